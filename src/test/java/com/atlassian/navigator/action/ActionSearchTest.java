/*
 * Checks how ActionSearch matches query tokens against action labels, using two web item actions
 * and one saved action; the results are compared as lists of actions, which works because actions
 * with equal fields are equal.
 */
package com.atlassian.navigator.action;

import com.atlassian.navigator.action.user.UserAction;
import com.atlassian.navigator.action.webitem.WebItemAction;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActionSearchTest
{
    private final ActionSearch actionSearch = new ActionSearch();
    private final WebItemAction editPage = new WebItemAction("Edit Page", "Page Actions", "/pages/editpage.action?pageId=1", null);
    private final Set<Action> actions = new HashSet<Action>(Arrays.asList(editPage,
            new WebItemAction("Edit Profile", null, "/users/editprofile.action?name=$user.name", null),
            new UserAction("Open Dashboard", "go()")));

    @Test
    public void everyTokenMustStartAWordOfTheLabelCaseIgnored() throws Exception
    {
        // Case is ignored: "ED" and "pa" begin the words "Edit" and "Page".
        assertEquals(Collections.singletonList(editPage), actionSearch.search(new String[] {"ED", "pa"}, actions));
        // "dit" lies inside a word rather than at its start, so nothing matches.
        assertTrue(actionSearch.search(new String[] {"dit"}, actions).isEmpty());
        // Every token has to match the same action; "edit" and "dash" fit two different ones.
        assertTrue(actionSearch.search(new String[] {"edit", "dash"}, actions).isEmpty());
        // The saved action equals a WebItemAction with the same four fields, so it can be compared
        // that way.
        assertEquals(Collections.singletonList(new WebItemAction("Open Dashboard", null, null, "go()")),
                actionSearch.search(new String[] {"dash"}, actions));
    }

    @Test
    public void aLinkWithADollarIsNeverReturned() throws Exception
    {
        assertTrue(actionSearch.search(new String[] {"profile"}, actions).isEmpty());
    }

    @Test
    public void anEmptyTokenArrayMatchesNothing() throws Exception
    {
        assertTrue(actionSearch.search(new String[0], actions).isEmpty());
    }
}
