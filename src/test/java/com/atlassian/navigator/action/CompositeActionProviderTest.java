/*
 * Checks that CompositeActionProvider merges the sets from all of its providers into one set, so
 * duplicates fall away.
 */
package com.atlassian.navigator.action;

import com.atlassian.navigator.action.user.UserAction;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CompositeActionProviderTest
{
    @Test
    public void anActionThatTwoProvidersReturnAppearsOnce()
    {
        CompositeActionProvider provider = new CompositeActionProvider();
        provider.setActionProviders(Arrays.<ActionProvider>asList(
                (request, context) -> new HashSet<Action>(Arrays.asList(new UserAction("Open", "a()"), new UserAction("Close", "b()"))),
                (request, context) -> new HashSet<Action>(Arrays.asList(new UserAction("Open", "a()")))));

        // The request and context may be null here because the lambda providers ignore them.
        Set<Action> actions = provider.getActions(null, null);

        // The second provider's "Open" equals the first one's by value, so the merged set holds
        // two actions, not three.
        assertEquals(new HashSet<Action>(Arrays.asList(new UserAction("Open", "a()"), new UserAction("Close", "b()"))), actions);
    }
}
