package com.atlassian.confluence.core;

import com.atlassian.confluence.pages.PageManager;

/**
 * Stand-in for Confluence's content lookup. The stand-in's only content is the page manager's
 * pages and blog posts.
 */
public class ContentEntityManager
{
    private PageManager pageManager;

    public void setPageManager(PageManager pageManager)
    {
        this.pageManager = pageManager;
    }

    /**
     * Null when no content has the id.
     */
    public ContentEntityObject getById(long id)
    {
        return pageManager.getAbstractPage(id);
    }
}
