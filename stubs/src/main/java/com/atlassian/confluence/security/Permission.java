package com.atlassian.confluence.security;

/**
 * Stand-in for Confluence's permissions; the plugin only asks to view.
 */
public enum Permission
{
    VIEW
}
