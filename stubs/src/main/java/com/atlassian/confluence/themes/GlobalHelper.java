package com.atlassian.confluence.themes;

import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.atlassian.confluence.pages.AbstractPage;
import com.atlassian.confluence.spaces.Space;

/**
 * Stand-in for Confluence's helper outside any page. Its methods are public here so that templates
 * can call them on a subclass that is not.
 */
public class GlobalHelper implements ThemeHelper
{
    private final ConfluenceActionSupport action;

    public GlobalHelper(ConfluenceActionSupport action)
    {
        this.action = action;
    }

    public ConfluenceActionSupport getAction()
    {
        return action;
    }

    /**
     * None outside a page.
     */
    public AbstractPage getPage()
    {
        return null;
    }

    public String getSpaceKey()
    {
        Space space = getSpace();
        return space == null ? null : space.getKey();
    }

    /**
     * The space of getPage(), or null without a page.
     */
    public Space getSpace()
    {
        AbstractPage page = getPage();
        return page == null ? null : page.getSpace();
    }
}
