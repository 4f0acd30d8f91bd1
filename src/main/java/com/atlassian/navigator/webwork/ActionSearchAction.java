/*
 * Runs a JSON search over the web-item actions available on the current page and returns the
 * matches through getBean. The page id, query and space key arrive through setters before
 * doDefault runs. doDefault loads the page, builds a web-interface context that carries a helper
 * bound to this action, and asks the action provider for candidate actions. It then filters those
 * candidates by the whitespace-split query. It fills the shared result map with the matches, the
 * raw query and its tokens, and getBean returns that map.
 */
package com.atlassian.navigator.webwork;

import com.atlassian.confluence.core.Beanable;
import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.confluence.themes.GlobalHelper;
import com.atlassian.confluence.themes.ThemeHelper;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.navigator.action.Action;
import com.atlassian.navigator.action.ActionProvider;
import com.atlassian.navigator.action.ActionSearch;
import com.atlassian.navigator.action.webitem.WebItemAction;
import com.atlassian.user.User;
import com.opensymphony.webwork.interceptor.ServletRequestAware;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class ActionSearchAction extends ConfluenceActionSupport implements Beanable, ServletRequestAware
{
    private PageManager pageManager;
    private SpaceManager spaceManager;
    private ActionSearch actionSearch;
    private ActionProvider actionProvider;
    private String query;
    /**
     * Holds exactly the three keys doDefault writes; it stays empty if getBean is read before
     * doDefault runs.
     */
    private Map<String, Object> result = new HashMap<>(3);
    private AbstractPage page;
    private HttpServletRequest request;
    /**
     * Stays 0 when no pageId parameter is bound.
     */
    private long pageId;
    private String spaceKey;

    public void setSpaceKey(String spaceKey)
    {
        this.spaceKey = spaceKey;
    }

    public String getSpaceKey()
    {
        return spaceKey;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    public Object getBean()
    {
        return result;
    }

    public void setActionSearch(ActionSearch actionSearch)
    {
        this.actionSearch = actionSearch;
    }

    public void setActionProvider(ActionProvider actionProvider)
    {
        this.actionProvider = actionProvider;
    }

    public void setPageManager(PageManager pageManager)
    {
        this.pageManager = pageManager;
    }

    public void setSpaceManager(final SpaceManager spaceManager)
    {
        this.spaceManager = spaceManager;
    }

    public SpaceManager getSpaceManager()
    {
        return spaceManager;
    }

    public String doDefault() throws Exception
    {
        // The page must be set on this action before the provider runs, because the helper in the
        // context reads it back through getPage.
        page = pageManager.getAbstractPage(pageId);
        final Map<String, Object> map = getWebInterfaceContext().toMap();
        map.put("viewMode", Boolean.TRUE);
        // Expose a helper that resolves the page and space of this request to the web item templates
        map.put("helper", getHelper());
        // The same request and context map, including viewMode and the helper, reach every
        // candidate action the provider evaluates.
        final Set<Action> actionsToSearch = actionProvider.getActions(request, map);
        // Adjacent spaces produce no empty tokens, so "edit  page" gives ["edit", "page"].
        final String[] queryTokens = StringUtils.split(query, " ");
        final List<WebItemAction> actions = actionSearch.search(queryTokens, actionsToSearch);
        final List<List<?>> finalResult = new ArrayList<>();
        // The client always receives one group: either the matches, or a single ErrorItem whose
        // HTML is a placeholder link.
        if (actions.size() > 0)
        {
            finalResult.add(actions);
        }
        else
        {
            finalResult.add(Collections.singletonList(new ErrorItem("<a href=\"#\"><span>No actions found</span></a>")));
        }
        result.put("contentNameMatches", finalResult);
        result.put("query", query);
        // The tokens are returned as the list that was actually used for matching.
        result.put("queryTokens", Arrays.asList(queryTokens));
        return SUCCESS;
    }

    public User getUser()
    {
        return AuthenticatedUserThreadLocal.getUser();
    }

    public AbstractPage getPage()
    {
        return page;
    }

    public void setPageId(long pageId)
    {
        this.pageId = pageId;
    }

    public void setServletRequest(final HttpServletRequest request)
    {
        this.request = request;
    }

    /**
     * Each call builds a new helper tied to this action, so it reflects the page and space key set
     * at that moment.
     */
    public ThemeHelper getHelper()
    {
        return new ActionSearchHelper(this);
    }

    /**
     * A theme helper for the search context that answers page and space questions from the owning
     * ActionSearchAction.
     */
    private static class ActionSearchHelper extends GlobalHelper
    {
        public ActionSearchHelper(final ActionSearchAction action)
        {
            super(action);
        }

        public AbstractPage getPage()
        {
            return ((ActionSearchAction) getAction()).getPage();
        }

        public String getSpaceKey()
        {
            return ((ActionSearchAction) getAction()).getSpaceKey();
        }

        @Override
        public Space getSpace()
        {
            // When the inherited lookup finds no space, the space is resolved from the request's
            // spaceKey through this action's SpaceManager.
            Space space = super.getSpace();
            if (space == null)
            {
                space = ((ActionSearchAction) getAction()).getSpaceManager().getSpace(getSpaceKey());
            }
            return space;
        }
    }

}
