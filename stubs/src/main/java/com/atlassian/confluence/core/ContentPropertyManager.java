package com.atlassian.confluence.core;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Confluence's content properties: text kept in memory per content object and key.
 */
public class ContentPropertyManager
{
    private final Map<List<Object>, String> properties = new ConcurrentHashMap<>();

    public String getTextProperty(ContentEntityObject entity, String key)
    {
        return properties.get(Arrays.asList(entity, key));
    }

    public void setTextProperty(ContentEntityObject entity, String key, String value)
    {
        properties.put(Arrays.asList(entity, key), value);
    }
}
