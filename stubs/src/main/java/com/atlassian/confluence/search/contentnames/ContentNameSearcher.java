package com.atlassian.confluence.search.contentnames;

import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.security.Permission;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Confluence's content name search over the host's in-memory pages, blog posts and
 * spaces. A name matches when every token matches one of its words, case ignored; words are split
 * at anything but letters and digits, and at camel-case humps. Only what the signed-in user may
 * view is found.
 */
public class ContentNameSearcher
{
    private List<AbstractPage> content;
    private List<Space> spaces;
    private PermissionManager permissionManager;

    /**
     * Pages and blog posts for CONTENT, within the space key when one is given (not empty); spaces for SPACES;
     * each up to its limit in the template. No tokens find nothing.
     */
    public Map<Category, List<SearchResult>> search(List<QueryToken> tokens, ResultTemplate template, String spaceKey)
    {
        Map<Category, List<SearchResult>> results = new EnumMap<>(Category.class);
        for (Map.Entry<Category, Integer> limit : template.getLimits().entrySet())
        {
            List<SearchResult> found = new ArrayList<>();
            for (Object target : limit.getKey() == Category.CONTENT ? content : spaces)
            {
                SearchResult result = toResult(target);
                if (found.size() < limit.getValue() && !tokens.isEmpty() && matches(tokens, result.getName())
                        && (spaceKey == null || spaceKey.isEmpty() || spaceKey.equals(result.getSpaceKey()))
                        && permissionManager.hasPermission(AuthenticatedUserThreadLocal.getUser(), Permission.VIEW, target))
                {
                    found.add(result);
                }
            }
            results.put(limit.getKey(), found);
        }
        return results;
    }

    private SearchResult toResult(Object target)
    {
        if (target instanceof Space)
        {
            Space space = (Space) target;
            return new SearchResult("spacedesc", space.getId(), space.getName(), space.getName(), space.getKey(), "/display/" + space.getKey());
        }
        AbstractPage page = (AbstractPage) target;
        return new SearchResult(page.getType(), page.getId(), page.getTitle(), page.getSpace().getName(), page.getSpaceKey(), page.getUrlPath());
    }

    private boolean matches(List<QueryToken> tokens, String name)
    {
        String[] words = name.split("[^\\p{L}\\p{N}]+|(?<=\\p{Ll})(?=\\p{Lu})");
        for (QueryToken token : tokens)
        {
            String text = token.getText();
            boolean matched = false;
            for (String word : words)
            {
                matched |= token.getType() == QueryToken.Type.PARTIAL ? word.regionMatches(true, 0, text, 0, text.length()) : word.equalsIgnoreCase(text);
            }
            if (!matched)
            {
                return false;
            }
        }
        return true;
    }

    public void setContent(List<AbstractPage> content)
    {
        this.content = content;
    }

    public void setSpaces(List<Space> spaces)
    {
        this.spaces = spaces;
    }

    public void setPermissionManager(PermissionManager permissionManager)
    {
        this.permissionManager = permissionManager;
    }
}
