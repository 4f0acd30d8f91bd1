/*
 * Supplies a web item's section as the value that pattern filters match.
 */
package com.atlassian.navigator.action.webitem.filter;

import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;

public class SectionExtractor implements WebItemValueExtractor {
    public String getValue(WebItemModuleDescriptor<?> moduleDescriptor) {
        return moduleDescriptor.getSection();
    }
}
