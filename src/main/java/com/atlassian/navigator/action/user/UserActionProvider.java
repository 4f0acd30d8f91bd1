/*
 * Supplies the saved actions of the user named by the request's remote user, dropping the map keys
 * and ignoring the context.
 */
package com.atlassian.navigator.action.user;

import com.atlassian.navigator.action.Action;
import com.atlassian.navigator.action.ActionProvider;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class UserActionProvider implements ActionProvider
{
    private UserActionManager userActionsManager;

    public Set<Action> getActions(HttpServletRequest request, Map<String, Object> context)
    {
        // The values are copied into a new HashSet, so equal actions collapse and the caller may
        // change the set.
        return new HashSet<Action>(userActionsManager.getActions(request.getRemoteUser()).values());
    }

    public void setUserActionsManager(UserActionManager userActionsManager)
    {
        this.userActionsManager = userActionsManager;
    }
}
