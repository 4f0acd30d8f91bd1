/*
 * Checks that ConditionalWebItemFilter hands the choice to a plugin Condition, passing along the
 * context map, and initialises that condition only once.
 */
package com.atlassian.navigator.action.webitem.filter;

import com.atlassian.plugin.web.Condition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ConditionalWebItemFilterTest
{
    @Test
    public void theConditionIsInitialisedOnceAndDecidesFromTheContext()
    {
        final List<Map<String, String>> initialisations = new ArrayList<Map<String, String>>();
        ConditionalWebItemFilter filter = new ConditionalWebItemFilter(new Condition()
        {
            public void init(Map<String, String> params)
            {
                // Records each init call so the count and the parameters can be checked at the
                // end.
                initialisations.add(params);
            }

            public boolean shouldDisplay(Map<String, Object> context)
            {
                return context.containsKey("user");
            }
        });

        assertTrue(filter.shouldDisplay(null, Collections.<String, Object>singletonMap("user", "bob"), null));
        assertFalse(filter.shouldDisplay(null, Collections.<String, Object>emptyMap(), null));
        // Two shouldDisplay calls but only one init, with an empty parameter map.
        assertEquals(Collections.singletonList(Collections.emptyMap()), initialisations);
    }
}
