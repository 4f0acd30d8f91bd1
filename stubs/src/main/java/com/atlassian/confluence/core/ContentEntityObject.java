package com.atlassian.confluence.core;

/**
 * Stand-in for Confluence's content object: an id.
 */
public class ContentEntityObject
{
    private long id;

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getIdAsString()
    {
        return String.valueOf(id);
    }
}
