package com.atlassian.confluence.core;

/**
 * Stand-in for Confluence's FormAware: an action that shows a form.
 */
public interface FormAware
{
    boolean isEditMode();
}
