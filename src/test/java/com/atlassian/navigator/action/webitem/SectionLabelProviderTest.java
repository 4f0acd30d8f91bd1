/*
 * Checks that SectionLabelProvider puts the parent section's label and " > " in front of a
 * section's own label, finding the parent from the section's location.
 */
package com.atlassian.navigator.action.webitem;

import org.junit.Test;

import static com.atlassian.navigator.action.webitem.Fragments.pluginAccessor;
import static com.atlassian.navigator.action.webitem.Fragments.section;
import static org.junit.Assert.assertEquals;

public class SectionLabelProviderTest
{
    @Test
    public void theParentSectionsLabelIsPrefixed()
    {
        SectionLabelProvider provider = new SectionLabelProvider();
        provider.setPluginAccessor(pluginAccessor(section("system", "admin", "Administration"), section("system", "other", "Other"),
                section("system.admin", "users", "Users")));

        // Location "system.admin" is the section at location "system" with key "admin", so its
        // label "Administration" comes first.
        assertEquals("Administration > Users", provider.getLabel(section("system.admin", "users", "Users"), null, null));
        // No section fits "system.missing", so only the section's own label is used.
        assertEquals("Users", provider.getLabel(section("system.missing", "users", "Users"), null, null));
        // No section in the accessor fits location "system", so the label stays as it is.
        assertEquals("Users", provider.getLabel(section("system", "users", "Users"), null, null));
    }
}
