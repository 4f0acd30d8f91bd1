/*
 * Checks how CompositeWebItemFilter combines the answers of its filters according to its mode
 * string: AND, OR, or anything else.
 */
package com.atlassian.navigator.action.webitem.filter;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CompositeWebItemFilterTest
{
    private static final WebItemFilter SHOW = (request, context, item) -> true;
    private static final WebItemFilter HIDE = (request, context, item) -> false;

    private static boolean shouldDisplay(String mode, WebItemFilter... filters)
    {
        // Nulls are enough here because SHOW and HIDE ignore all their arguments.
        return new CompositeWebItemFilter(filters, mode).shouldDisplay(null, null, null);
    }

    @Test
    public void andNeedsEveryFilter()
    {
        assertTrue(shouldDisplay("AND", SHOW, SHOW));
        // The mode is read without regard to case.
        assertFalse(shouldDisplay("and", SHOW, HIDE));
        // With no filters AND shows the item, as nothing is left to say no.
        assertTrue(shouldDisplay("and"));
    }

    @Test
    public void orNeedsAnyFilter()
    {
        assertTrue(shouldDisplay("Or", HIDE, SHOW));
        assertFalse(shouldDisplay("or", HIDE, HIDE));
        // With no filters OR hides the item, as nothing says yes.
        assertFalse(shouldDisplay("or"));
    }

    @Test
    public void anyOtherModeHidesEverything()
    {
        assertFalse(shouldDisplay("xor", SHOW, SHOW));
    }
}
