package com.atlassian.confluence.util;

import com.atlassian.confluence.pages.AbstractPage;

/**
 * Stand-in for Confluence's general utilities.
 */
public class GeneralUtil
{
    public static String getPageUrl(AbstractPage page)
    {
        return page.getUrlPath();
    }
}
