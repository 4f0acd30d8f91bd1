/*
 * Combines several web item filters into one verdict. It asks them in array order and stops early:
 * in "and" mode at the first rejection, in "or" mode at the first acceptance. Modes are compared
 * case-insensitively.
 */
package com.atlassian.navigator.action.webitem.filter;

import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class CompositeWebItemFilter implements WebItemFilter {
    private final WebItemFilter[] webItemFilters;
    private final String mode;

    public CompositeWebItemFilter(WebItemFilter[] webItemFilters) {
        this(webItemFilters, "and");
    }

    public CompositeWebItemFilter(WebItemFilter[] webItemFilters, String mode) {
        this.webItemFilters = webItemFilters;
        this.mode = mode;
    }

    public boolean shouldDisplay(HttpServletRequest request, Map<String, Object> context,
            WebItemModuleDescriptor<?> displayableItem) {
        for (WebItemFilter filter : webItemFilters) {
            if (!filter.shouldDisplay(request, context, displayableItem)) {
                if ("and".equalsIgnoreCase(mode)) {
                    return false;
                }
            } else {
                if ("or".equalsIgnoreCase(mode)) {
                    return true;
                }
            }
        }

        // Reached only when no filter ended the loop. An empty array yields true in "and" mode and
        // false otherwise, and any mode other than "and" or "or" always ends here with false.
        return "and".equalsIgnoreCase(mode);
    }
}
