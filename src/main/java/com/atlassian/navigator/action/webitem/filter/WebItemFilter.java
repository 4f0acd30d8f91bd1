/*
 * Decides whether a web item is displayed for a request and context; filters can nest inside the
 * composite one.
 */
package com.atlassian.navigator.action.webitem.filter;

import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface WebItemFilter {
    public boolean shouldDisplay(HttpServletRequest request, Map<String, Object> context,
            WebItemModuleDescriptor<?> displayableItem);
}
