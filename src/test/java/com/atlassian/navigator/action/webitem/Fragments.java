/*
 * Builds web section and web item descriptors and a plugin accessor that holds them, for the web
 * item tests. The section tests find a section by its location plus its key; an item refers to a
 * section by the string "location/key".
 */
package com.atlassian.navigator.action.webitem;

import com.atlassian.plugin.PluginAccessor;
import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;
import com.atlassian.plugin.web.descriptors.WebSectionModuleDescriptor;

import java.util.Arrays;

/**
 * Web sections and items for the tests, as the host would hold them.
 */
public class Fragments
{
    /**
     * For example, location "system" and key "admin" make the section that "system.admin" refers
     * to as a parent.
     */
    public static WebSectionModuleDescriptor section(String location, String key, String label)
    {
        WebSectionModuleDescriptor section = new WebSectionModuleDescriptor();
        section.setLocation(location);
        section.setKey(key);
        section.setLabel(label);
        return section;
    }

    /**
     * The section string is "location/key", which SectionProvider splits at its last slash.
     */
    public static WebItemModuleDescriptor<Object> item(String section, String label, String link)
    {
        WebItemModuleDescriptor<Object> item = new WebItemModuleDescriptor<Object>();
        item.setSection(section);
        item.setLabel(label);
        item.setLink(link);
        return item;
    }

    /**
     * Takes section and item descriptors mixed, in the order the lookups will see them.
     */
    public static PluginAccessor pluginAccessor(Object... descriptors)
    {
        PluginAccessor pluginAccessor = new PluginAccessor();
        pluginAccessor.setModuleDescriptors(Arrays.asList(descriptors));
        return pluginAccessor;
    }
}
