/*
 * Picks one string from a web item for pattern filters.
 */
package com.atlassian.navigator.action.webitem.filter;

import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;

public interface WebItemValueExtractor {
    public String getValue(WebItemModuleDescriptor<?> module);
}
