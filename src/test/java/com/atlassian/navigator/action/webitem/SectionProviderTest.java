/*
 * Checks how SectionProvider finds an item's section: the item's section string is split at its
 * last slash into a location and a key, which must both match a section in the web interface
 * manager.
 */
package com.atlassian.navigator.action.webitem;

import com.atlassian.plugin.web.WebInterfaceManager;
import com.atlassian.plugin.web.descriptors.WebSectionModuleDescriptor;

import org.junit.Test;

import static com.atlassian.navigator.action.webitem.Fragments.item;
import static com.atlassian.navigator.action.webitem.Fragments.pluginAccessor;
import static com.atlassian.navigator.action.webitem.Fragments.section;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class SectionProviderTest
{
    private final WebSectionModuleDescriptor users = section("system.admin", "users", "Users");
    /**
     * Same key as users, but its location itself holds a slash.
     */
    private final WebSectionModuleDescriptor nested = section("system/admin", "users", "Nested Users");
    private final SectionProvider provider = new SectionProvider();

    public SectionProviderTest()
    {
        WebInterfaceManager webInterfaceManager = new WebInterfaceManager();
        webInterfaceManager.setPluginAccessor(pluginAccessor(users, nested));
        provider.setWebInterfaceManager(webInterfaceManager);
    }

    private WebSectionModuleDescriptor sectionOf(String section)
    {
        return provider.getSectionDescriptor(item(section, "Item", "/item.action"), null);
    }

    @Test
    public void theSectionIsSplitAtTheLastSlash()
    {
        // Splits into location "system.admin" and key "users".
        assertSame(users, sectionOf("system.admin/users"));
        // The last slash gives location "system/admin" and key "users", so the nested section is
        // found.
        assertSame(nested, sectionOf("system/admin/users"));
    }

    @Test
    public void noSectionWithoutASlashOrAMatch()
    {
        // No slash, so there is no location to look up.
        assertNull(sectionOf("users"));
        // The empty location before the slash matches no section.
        assertNull(sectionOf("/users"));
        // The location exists, but no section there has the key "groups".
        assertNull(sectionOf("system.admin/groups"));
    }
}
