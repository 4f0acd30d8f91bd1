package com.atlassian.navigator.item;

import com.atlassian.confluence.core.ContentEntityManager;
import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.user.history.UserHistory;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Lists recently viewed pages from the session history. contentEntityManager must be injected
 * through the setter before getItems is called.
 */
public class UserHistoryItemProvider implements ItemProvider {
    private ContentEntityManager contentEntityManager;

    /**
     * Retrieve the user's most recently viewed content
     *
     * @param request  the httpservlet request
     * @param query    the search query (not used in this class)
     * @param spaceKey the search space key (not used in this class)
     * @return A list of items corresponding to the user's recently viewed content
     */
    public List<Item> getItems(HttpServletRequest request, String query, String spaceKey) {
        List<Item> results = new ArrayList<Item>();

        // getSession() creates a session if none exists. Without a stored history the result is an
        // empty list.
        UserHistory history = (UserHistory) request.getSession().getAttribute("confluence.user.history");

        if (history != null) {
            List<Long> contentIds = history.getContent();
            // Results keep the order of the history list.
            for (Long entityId : contentIds) {
                ContentEntityObject entityObject = contentEntityManager.getById(entityId);
                // Ids that no longer resolve give null and fail instanceof. Content that is not an
                // AbstractPage is skipped too, so the list can be shorter than the history.
                if (entityObject instanceof AbstractPage) {
                    AbstractPage page = (AbstractPage) entityObject;
                    results.add(new Item(page.getType(), page.getId(), page.getTitle(), page.getSpace().getName(),
                            page.getSpaceKey(), page.getUrlPath(), page.getSpace().getName()));
                }
            }
        }

        return results;
    }

    public void setContentEntityManager(ContentEntityManager contentEntityManager) {
        this.contentEntityManager = contentEntityManager;
    }
}
