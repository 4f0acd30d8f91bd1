package com.atlassian.confluence.user.actions;

import com.atlassian.confluence.core.ConfluenceActionSupport;

/**
 * Stand-in for Confluence's base of the user profile actions.
 */
public class AbstractUserProfileAction extends ConfluenceActionSupport
{
}
