package com.atlassian.confluence.search.contentnames;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Confluence's result template: the categories to search, each with its limit.
 */
public class ResultTemplate
{
    private final Map<Category, Integer> limits = new LinkedHashMap<>();

    public void addCategory(Category category, int limit)
    {
        limits.put(category, limit);
    }

    public Map<Category, Integer> getLimits()
    {
        return limits;
    }
}
