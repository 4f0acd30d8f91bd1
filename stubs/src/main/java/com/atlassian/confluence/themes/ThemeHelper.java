package com.atlassian.confluence.themes;

/**
 * Stand-in for Confluence's theme helper, which templates reach as $helper.
 */
public interface ThemeHelper
{
}
