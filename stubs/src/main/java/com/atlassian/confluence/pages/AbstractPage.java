package com.atlassian.confluence.pages;

import com.atlassian.confluence.core.SpaceContentEntityObject;

/**
 * Stand-in for Confluence's page or blog post: a titled piece of content in a space.
 */
public abstract class AbstractPage extends SpaceContentEntityObject
{
    private String title;

    public abstract String getType();

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getUrlPath()
    {
        return "/pages/viewpage.action?pageId=" + getId();
    }
}
