/*
 * Produces an action for each web item the current user can see. It collects the distinct section
 * strings of all enabled web items and asks the WebInterfaceManager for the displayable items at
 * each one. It drops the items the WebItemFilter rejects and converts the rest through
 * SectionProvider and WebItemActionFactory. All collaborators come from the constructor and are
 * never reassigned.
 */
package com.atlassian.navigator.action.webitem;

import com.atlassian.navigator.action.Action;
import com.atlassian.navigator.action.ActionProvider;
import com.atlassian.navigator.action.webitem.filter.WebItemFilter;
import com.atlassian.plugin.PluginAccessor;
import com.atlassian.plugin.web.WebInterfaceManager;
import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;
import com.atlassian.plugin.web.descriptors.WebSectionModuleDescriptor;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

public class WebItemActionProvider implements ActionProvider
{

    private final PluginAccessor pluginAccessor;
    private final WebInterfaceManager webInterfaceManager;
    private final WebItemActionFactory actionFactory;
    private final SectionProvider sectionProvider;
    private final WebItemFilter webItemFilter;

    public WebItemActionProvider(PluginAccessor pluginAccessor,
                                 WebInterfaceManager webInterfaceManager,
                                 WebItemActionFactory actionFactory,
                                 SectionProvider sectionProvider, WebItemFilter webItemFilter)
    {
        this.pluginAccessor = pluginAccessor;
        this.webInterfaceManager = webInterfaceManager;
        this.actionFactory = actionFactory;
        this.sectionProvider = sectionProvider;
        this.webItemFilter = webItemFilter;
    }

    public Set<Action> getActions(HttpServletRequest request, Map<String, Object> context)
    {
        // A set, so a section shared by many items is queried only once.
        Set<String> locations = new HashSet<String>();
        List<WebItemModuleDescriptor> itemDescriptors = pluginAccessor.getEnabledModuleDescriptorsByClass(WebItemModuleDescriptor.class);
        for (WebItemModuleDescriptor itemDescriptor : itemDescriptors)
        {
            // The item's whole section string, such as "system.admin/config", is what gets passed
            // to getDisplayableItems as the location.
            locations.add(itemDescriptor.getSection());
        }

        Set<Action> result = new HashSet<Action>();

        for (String location : locations)
        {
            List<WebItemModuleDescriptor> displayableItems = webInterfaceManager.getDisplayableItems(location, context);
            for (WebItemModuleDescriptor displayableItem : displayableItems)
            {

                // Filtering comes before the section lookup, so rejected items cost no section
                // search.
                if (!webItemFilter.shouldDisplay(request, context, displayableItem))
                    continue;

                // This is null when the item's section has no displayable match, and the action
                // then has no section label.
                WebSectionModuleDescriptor sectionDescriptor = sectionProvider.getSectionDescriptor(displayableItem, context);
                WebItemAction action = actionFactory.createAction(displayableItem, sectionDescriptor, request, context);
                // Adding to a Set drops any action equal to one already added.
                result.add(action);
            }
        }
        return result;
    }
}
