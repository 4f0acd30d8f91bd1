/*
 * Supplies a web item's complete module key as the value that pattern filters match.
 */
package com.atlassian.navigator.action.webitem.filter;

import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;

public class PluginKeyExtractor implements WebItemValueExtractor {
    public String getValue(WebItemModuleDescriptor<?> moduleDescriptor) {
        return moduleDescriptor.getCompleteKey();
    }
}
