/*
 * Checks that PatternWebItemFilter shows an item when the value its extractor takes from it, here
 * the section string, matches one of the patterns as a whole, and that the inverted form hides
 * those items instead.
 */
package com.atlassian.navigator.action.webitem.filter;

import com.atlassian.navigator.action.webitem.Fragments;
import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;

import org.junit.Test;


import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PatternWebItemFilterTest
{
    /**
     * The dots are escaped so they match only a literal dot.
     */
    private static final String[] PATTERNS = {"system\\.admin/.*", "system\\.profile/profile"};

    private static WebItemModuleDescriptor<?> item(String section)
    {
        return Fragments.item(section, "Label", "/link.action");
    }

    @Test
    public void theWholeValueMustMatchAPattern()
    {
        PatternWebItemFilter filter = new PatternWebItemFilter(PATTERNS, new SectionExtractor());
        assertTrue(filter.shouldDisplay(null, null, item("system.admin/users")));
        assertTrue(filter.shouldDisplay(null, null, item("system.profile/profile")));
        // The second pattern matches "system.profile/profile" but not a longer value that starts
        // with it.
        assertFalse(filter.shouldDisplay(null, null, item("system.profile/profile/more")));
        // Matching starts at the first character, so a prefix before "system" fails.
        assertFalse(filter.shouldDisplay(null, null, item("my.system.admin/users")));
    }

    @Test
    public void invertHidesWhatMatches()
    {
        // The third argument turns the result around: items that match are hidden and the rest are
        // shown.
        PatternWebItemFilter filter = new PatternWebItemFilter(PATTERNS, new SectionExtractor(), true);
        assertFalse(filter.shouldDisplay(null, null, item("system.admin/users")));
        assertTrue(filter.shouldDisplay(null, null, item("system.footer/links")));
    }

    @Test
    public void aNullValueNeverMatches()
    {
        // A null section matches no pattern, so the plain filter hides the item and the inverted
        // one shows it.
        assertFalse(new PatternWebItemFilter(PATTERNS, new SectionExtractor()).shouldDisplay(null, null, item(null)));
        assertTrue(new PatternWebItemFilter(PATTERNS, new SectionExtractor(), true).shouldDisplay(null, null, item(null)));
    }
}
