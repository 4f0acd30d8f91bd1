/*
 * Contract for sources that supply the actions available for one request and its context.
 */
package com.atlassian.navigator.action;

import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public interface ActionProvider
{
    Set<Action> getActions(HttpServletRequest httpServletRequest, Map<String, Object> context);
}
