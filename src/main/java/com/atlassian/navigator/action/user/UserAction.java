package com.atlassian.navigator.action.user;

import com.atlassian.navigator.action.webitem.WebItemAction;

/**
 * An action that a user saved: a name and the script run on click, with no section or link. It
 * equals the search result that it becomes.
 */
public class UserAction extends WebItemAction
{
    public UserAction(String name, String onClick)
    {
        super(name, null, null, onClick);
    }
}
