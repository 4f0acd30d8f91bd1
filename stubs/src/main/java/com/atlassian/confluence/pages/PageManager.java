package com.atlassian.confluence.pages;

import java.util.List;

/**
 * Stand-in for Confluence's page manager, over the host's in-memory pages and blog posts.
 */
public class PageManager
{
    private List<AbstractPage> content;

    public void setContent(List<AbstractPage> content)
    {
        this.content = content;
    }

    /**
     * The page or blog post with the id, else null.
     */
    public AbstractPage getAbstractPage(long id)
    {
        for (AbstractPage page : content)
        {
            if (page.getId() == id)
            {
                return page;
            }
        }
        return null;
    }

    public Page getPage(long id)
    {
        AbstractPage page = getAbstractPage(id);
        return page instanceof Page ? (Page) page : null;
    }

    public Page getPage(String spaceKey, String title)
    {
        return (Page) find(Page.class, spaceKey, title);
    }

    /**
     * The content of the type whose space key and title are the given ones, else null.
     */
    public AbstractPage find(Class<? extends AbstractPage> type, String spaceKey, String title)
    {
        for (AbstractPage page : content)
        {
            if (type.isInstance(page) && page.getSpaceKey().equals(spaceKey) && page.getTitle().equals(title))
            {
                return page;
            }
        }
        return null;
    }
}
