package com.atlassian.confluence.plugin.descriptor.web;

import com.atlassian.user.User;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Confluence's web interface context: what web fragments are rendered against.
 */
public class WebInterfaceContext
{
    private final User user;

    public WebInterfaceContext(User user)
    {
        this.user = user;
    }

    /**
     * A new mutable map on every call.
     */
    public Map<String, Object> toMap()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("user", user);
        return map;
    }
}
