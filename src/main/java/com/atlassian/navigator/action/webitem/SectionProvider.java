/*
 * Finds the web section an item belongs to, using the item's section string of the form
 * "location/key", among the sections displayable for the context.
 */
package com.atlassian.navigator.action.webitem;

import com.atlassian.plugin.web.WebInterfaceManager;
import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;
import com.atlassian.plugin.web.descriptors.WebSectionModuleDescriptor;

import java.util.List;
import java.util.Map;

public class SectionProvider
{
    private WebInterfaceManager webInterfaceManager;

    public void setWebInterfaceManager(WebInterfaceManager webInterfaceManager)
    {
        this.webInterfaceManager = webInterfaceManager;
    }

    public WebSectionModuleDescriptor getSectionDescriptor(WebItemModuleDescriptor displayableItem, Map<String, Object> context)
    {
        String section = displayableItem.getSection();
        // A "/" must appear after the first character, otherwise the result is null. The last "/"
        // splits the string, so "a/b/c" gives location "a/b" and key "c".
        if (section.indexOf("/") > 0)
        {
            int separatorIndex = section.lastIndexOf("/");
            String location = section.substring(0, separatorIndex);
            String sectionKey = section.substring(separatorIndex + 1);
            List<WebSectionModuleDescriptor> displayableSections = webInterfaceManager.getDisplayableSections(location, context);
            for (WebSectionModuleDescriptor descriptor : displayableSections)
            {
                if (descriptor.getKey().equals(sectionKey))
                {
                    // The first displayable section with the key wins; if none matches, the result
                    // is null.
                    return descriptor;
                }
            }
        }
        return null;
    }
}
