package com.atlassian.confluence.util.actions;

import com.atlassian.confluence.search.contentnames.SearchResult;

/**
 * Stand-in for Confluence's mapping of content types to CSS classes.
 */
public class ContentTypesDisplayMapper
{
    public String getClassName(SearchResult searchResult)
    {
        return "content-type-" + searchResult.getContentType();
    }
}
