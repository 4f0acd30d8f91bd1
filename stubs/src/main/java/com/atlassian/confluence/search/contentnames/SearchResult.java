package com.atlassian.confluence.search.contentnames;

/**
 * Stand-in for Confluence's content name search result.
 */
public class SearchResult
{
    private final String contentType;
    private final long id;
    private final String name;
    private final String spaceName;
    private final String spaceKey;
    private final String url;

    public SearchResult(String contentType, long id, String name, String spaceName, String spaceKey, String url)
    {
        this.contentType = contentType;
        this.id = id;
        this.name = name;
        this.spaceName = spaceName;
        this.spaceKey = spaceKey;
        this.url = url;
    }

    public String getContentType()
    {
        return contentType;
    }

    public long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getSpaceName()
    {
        return spaceName;
    }

    public String getSpaceKey()
    {
        return spaceKey;
    }

    public String getUrl()
    {
        return url;
    }
}
