package com.atlassian.plugin.web.model;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Stand-in for the plugin framework's link of a web item: rendered like a label, after the
 * request's context path.
 */
public class WebLink
{
    private final String url;

    public WebLink(String url)
    {
        this.url = url;
    }

    public String getDisplayableUrl(HttpServletRequest request, Map<String, Object> context)
    {
        return request.getContextPath() + WebLabel.render(url, context);
    }
}
