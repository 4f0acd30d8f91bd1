package com.atlassian.confluence.pages;

/**
 * Stand-in for Confluence's blog post.
 */
public class BlogPost extends AbstractPage
{
    public String getType()
    {
        return "blogpost";
    }
}
