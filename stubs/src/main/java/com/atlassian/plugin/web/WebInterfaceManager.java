package com.atlassian.plugin.web;

import com.atlassian.plugin.PluginAccessor;
import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;
import com.atlassian.plugin.web.descriptors.WebSectionModuleDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the plugin framework's web interface manager: the enabled web items of a section
 * and the enabled web sections of a location. The stand-in's fragments have no conditions, so all
 * of them are displayable.
 */
public class WebInterfaceManager
{
    private PluginAccessor pluginAccessor;

    public void setPluginAccessor(PluginAccessor pluginAccessor)
    {
        this.pluginAccessor = pluginAccessor;
    }

    public List<WebItemModuleDescriptor> getDisplayableItems(String section, Map<String, Object> context)
    {
        List<WebItemModuleDescriptor> items = new ArrayList<>();
        for (WebItemModuleDescriptor item : pluginAccessor.getEnabledModuleDescriptorsByClass(WebItemModuleDescriptor.class))
        {
            if (item.getSection().equals(section))
            {
                items.add(item);
            }
        }
        return items;
    }

    public List<WebSectionModuleDescriptor> getDisplayableSections(String location, Map<String, Object> context)
    {
        List<WebSectionModuleDescriptor> sections = new ArrayList<>();
        for (WebSectionModuleDescriptor section : pluginAccessor.getEnabledModuleDescriptorsByClass(WebSectionModuleDescriptor.class))
        {
            if (section.getLocation().equals(location))
            {
                sections.add(section);
            }
        }
        return sections;
    }
}
