package com.atlassian.plugin.web.descriptors;

/**
 * Stand-in for the plugin framework's web section, keyed at its location.
 */
public class WebSectionModuleDescriptor extends AbstractWebFragmentModuleDescriptor
{
    private String location;

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }
}
