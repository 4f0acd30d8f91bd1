/*
 * Placeholder list entry that carries raw HTML and the fixed CSS class "error", used when a search
 * finds nothing.
 */
package com.atlassian.navigator.webwork;

public class ErrorItem
{
    private final String statusMessage;

    public ErrorItem(String statusMessage)
    {
        this.statusMessage = statusMessage;
    }

    public String getHtml()
    {
        return statusMessage;
    }

    public String getClassName()
    {
        return "error";
    }
}
