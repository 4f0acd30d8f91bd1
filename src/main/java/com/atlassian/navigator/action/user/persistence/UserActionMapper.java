/*
 * Converts a UserAction to and from a plain map with "name" and "onClick" entries, the form
 * XStreamSerializer stores.
 */
package com.atlassian.navigator.action.user.persistence;

import com.atlassian.navigator.action.user.UserAction;

import java.util.HashMap;
import java.util.Map;

/**
 * For now doing this mapping by hand rather than via elaborate XStream mapping.
 */
public class UserActionMapper
{
    private static final String ON_CLICK = "onClick";
    private static final String NAME = "name";

    public Map<String, Object> toMap(UserAction action)
    {
        HashMap<String, Object> result = new HashMap<String, Object>();
        result.put(NAME, action.getName());
        result.put(ON_CLICK, action.getOnClick());
        return result;
    }

    public UserAction fromMap(Map<String, Object> actionMap)
    {
        // A missing key yields null for that field; a non-String value fails the cast with
        // ClassCastException.
        return new UserAction((String) actionMap.get(NAME), (String) actionMap.get(ON_CLICK));
    }
}
