package com.atlassian.confluence.search.contentnames;

/**
 * Stand-in for Confluence's query token: a FULL token matches a whole word of a name, a PARTIAL one
 * the start of a word.
 */
public class QueryToken
{
    public enum Type
    {
        FULL, PARTIAL
    }

    private final String text;
    private Type type;

    public QueryToken(String text, Type type)
    {
        this.text = text;
        this.type = type;
    }

    public String getText()
    {
        return text;
    }

    public Type getType()
    {
        return type;
    }

    public void setType(Type type)
    {
        this.type = type;
    }
}
