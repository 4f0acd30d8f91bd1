package com.atlassian.plugin.web.descriptors;

import com.atlassian.plugin.web.model.WebLabel;

/**
 * Stand-in for the plugin framework's web fragment descriptor: a module of a plugin, with a label.
 */
public class AbstractWebFragmentModuleDescriptor
{
    private String pluginKey;
    private String key;
    private String label;

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setPluginKey(String pluginKey)
    {
        this.pluginKey = pluginKey;
    }

    public String getCompleteKey()
    {
        return pluginKey + ":" + key;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public WebLabel getWebLabel()
    {
        return new WebLabel(label);
    }
}
