package com.atlassian.confluence.search.contentnames;

/**
 * Stand-in for Confluence's content name categories.
 */
public enum Category
{
    CONTENT, SPACES
}
