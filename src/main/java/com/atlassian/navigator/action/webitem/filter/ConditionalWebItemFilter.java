/*
 * Adapts a plugin web Condition into a web item filter. The condition is initialised once at
 * construction, and each check then consults only the context map, ignoring the request and the
 * item.
 */
package com.atlassian.navigator.action.webitem.filter;

import com.atlassian.plugin.web.Condition;
import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ConditionalWebItemFilter implements WebItemFilter {
    private final Condition condition;

    public ConditionalWebItemFilter(Condition condition) {
        // An empty parameter map still gives the condition its init call.
        this(condition, new HashMap());
    }

    public ConditionalWebItemFilter(Condition condition, Map<String, String> parameters) {
        this.condition = condition;
        this.condition.init(parameters);
    }

    public boolean shouldDisplay(HttpServletRequest request, Map<String, Object> context,
            WebItemModuleDescriptor<?> displayableItem) {
        return condition.shouldDisplay(context);
    }
}
