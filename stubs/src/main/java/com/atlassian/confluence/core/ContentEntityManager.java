package com.atlassian.confluence.core;

import java.util.List;

/**
 * Stand-in for Confluence's content lookup, over the host's in-memory content.
 */
public class ContentEntityManager
{
    private List<ContentEntityObject> content;

    public void setContent(List<ContentEntityObject> content)
    {
        this.content = content;
    }

    /**
     * Null when no content has the id.
     */
    public ContentEntityObject getById(long id)
    {
        for (ContentEntityObject entity : content)
        {
            if (entity.getId() == id)
            {
                return entity;
            }
        }
        return null;
    }
}
