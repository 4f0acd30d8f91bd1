/*
 * Turns a displayable web item into a WebItemAction, rendering its label and URL for the request
 * and context and adding the section label when a section is given.
 */
package com.atlassian.navigator.action.webitem;

import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;
import com.atlassian.plugin.web.descriptors.WebSectionModuleDescriptor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class WebItemActionFactory
{
    private SectionLabelProvider sectionLabelProvider;

    public void setSectionLabelProvider(SectionLabelProvider sectionLabelProvider)
    {
        this.sectionLabelProvider = sectionLabelProvider;
    }

    public WebItemAction createAction(WebItemModuleDescriptor displayableItem, WebSectionModuleDescriptor displayableSection, HttpServletRequest request, Map<String, Object> context)
    {
        String label = displayableItem.getWebLabel().getDisplayableLabel(request, context);
        String link = displayableItem.getLink().getDisplayableUrl(request, context);
        String sectionLabel = null;
        if (displayableSection != null)
        {
            sectionLabel = sectionLabelProvider.getLabel(displayableSection, request, context);
        }
        // strip any markup from the label
        label = label.replaceAll("<[^>]*>", "");
        // The regex removes tags, so "<b>Edit</b> page" becomes "Edit page". onClick is always
        // null, and sectionLabel stays null when there is no section.
        return new WebItemAction(label, sectionLabel, link, null);
    }
}
