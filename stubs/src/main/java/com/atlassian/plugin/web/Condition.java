package com.atlassian.plugin.web;

import java.util.Map;

/**
 * Stand-in for the plugin framework's display condition of a web fragment.
 */
public interface Condition
{
    void init(Map<String, String> params);

    boolean shouldDisplay(Map<String, Object> context);
}
