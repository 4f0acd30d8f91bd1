package com.atlassian.plugin.web.descriptors;

import com.atlassian.plugin.web.model.WebLink;

/**
 * Stand-in for the plugin framework's web item: a link in a section, "location/key".
 */
public class WebItemModuleDescriptor<T> extends AbstractWebFragmentModuleDescriptor
{
    private String section;
    private String link;

    public String getSection()
    {
        return section;
    }

    public void setSection(String section)
    {
        this.section = section;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public WebLink getLink()
    {
        return new WebLink(link);
    }
}
