package com.atlassian.confluence.spaces;

/**
 * Stand-in for Confluence's space. Viewers, when set, are the only users who may view it;
 * otherwise anyone may, signed in or not.
 */
public class Space
{
    private long id;
    private String key;
    private String name;
    private String[] viewers;

    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String[] getViewers()
    {
        return viewers;
    }

    public void setViewers(String[] viewers)
    {
        this.viewers = viewers;
    }
}
