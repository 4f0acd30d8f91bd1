package com.atlassian.confluence.core;

/**
 * Stand-in for Confluence's Beanable: an action whose result is getBean() written as JSON.
 */
public interface Beanable
{
    Object getBean();
}
