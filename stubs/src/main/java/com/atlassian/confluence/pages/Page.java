package com.atlassian.confluence.pages;

/**
 * Stand-in for Confluence's page.
 */
public class Page extends AbstractPage
{
    public String getType()
    {
        return "page";
    }
}
