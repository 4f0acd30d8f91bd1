/*
 * Merges the actions of each configured provider into one set, so an action returned by several
 * providers appears once, by Set equality.
 */
package com.atlassian.navigator.action;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class CompositeActionProvider implements ActionProvider
{
    private List<ActionProvider> actionProviders;

    public Set<Action> getActions(HttpServletRequest httpServletRequest, Map<String, Object> context)
    {
        Set<Action> actions = new HashSet<Action>();
        // setActionProviders must be called first; providers are asked in list order.
        for (ActionProvider actionProvider : actionProviders) {
            actions.addAll(actionProvider.getActions(httpServletRequest, context));
        }
        return actions;
    }

    public void setActionProviders(List<ActionProvider> actionProviders)
    {
        this.actionProviders = actionProviders;
    }
}
