package com.atlassian.confluence.pages.persistence.dao;

import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.PageManager;

/**
 * Stand-in for Confluence's blog post store, over the page manager's in-memory content.
 */
public class BlogPostDao
{
    private PageManager pageManager;

    public void setPageManager(PageManager pageManager)
    {
        this.pageManager = pageManager;
    }

    public BlogPost getBlogPostByTitle(String spaceKey, String title)
    {
        return (BlogPost) pageManager.find(BlogPost.class, spaceKey, title);
    }
}
