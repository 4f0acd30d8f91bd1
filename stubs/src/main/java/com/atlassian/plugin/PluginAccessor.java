package com.atlassian.plugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the plugin framework's accessor: the host's enabled module descriptors, kept in
 * memory.
 */
public class PluginAccessor
{
    private List<Object> moduleDescriptors;

    public void setModuleDescriptors(List<Object> moduleDescriptors)
    {
        this.moduleDescriptors = moduleDescriptors;
    }

    /**
     * Every descriptor set counts as enabled here; the plugin framework skips disabled modules.
     */
    public <D> List<D> getEnabledModuleDescriptorsByClass(Class<D> descriptorClass)
    {
        List<D> result = new ArrayList<>();
        for (Object descriptor : moduleDescriptors)
        {
            if (descriptorClass.isInstance(descriptor))
            {
                result.add(descriptorClass.cast(descriptor));
            }
        }
        return result;
    }
}
