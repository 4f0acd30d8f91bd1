/*
 * Builds a display label for a web section, prefixed with its parent section's label when a parent
 * is found.
 */
package com.atlassian.navigator.action.webitem;

import com.atlassian.plugin.PluginAccessor;
import com.atlassian.plugin.web.descriptors.WebSectionModuleDescriptor;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class SectionLabelProvider
{
    private PluginAccessor pluginAccessor;

    public void setPluginAccessor(PluginAccessor pluginAccessor)
    {
        this.pluginAccessor = pluginAccessor;
    }

    public String getLabel(WebSectionModuleDescriptor webSectionModuleDescriptor, HttpServletRequest request, Map<String, Object> context)
    {
        String location = webSectionModuleDescriptor.getLocation();
        String label = webSectionModuleDescriptor.getWebLabel().getDisplayableLabel(request, context);

        // The location's last dot splits it into the parent's location and key:
        // "system.admin.config" gives location "system.admin" and key "config". A location with no
        // dot, or with only a leading one, keeps the section's own label.
        int separatorPosition = location.lastIndexOf(".");
        if (separatorPosition > 0)
        {
            String parentLabel = null;
            String parentSectionLocation = location.substring(0, separatorPosition);
            String parentSectionKey = location.substring(separatorPosition + 1);
            List<WebSectionModuleDescriptor> modulesDescriptors = pluginAccessor.getEnabledModuleDescriptorsByClass(WebSectionModuleDescriptor.class);
            // Every enabled section is scanned; if several match, the last one's label is used.
            for (WebSectionModuleDescriptor moduleDescriptor : modulesDescriptors)
            {
                if (moduleDescriptor.getLocation() != null)
                    if (moduleDescriptor.getLocation().equals(parentSectionLocation) && moduleDescriptor.getKey().equals(parentSectionKey))
                    {
                        parentLabel = moduleDescriptor.getWebLabel().getDisplayableLabel(request, context);
                    }
            }

            if (parentLabel != null)
            {
                // A parent label "Configuration" and an own label "Users" give "Configuration >
                // Users". Only one parent level is added.
                label = parentLabel + " > " + label;
            }
        }
        return label;
    }
}
