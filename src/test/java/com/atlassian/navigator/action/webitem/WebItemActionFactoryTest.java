/*
 * Checks that WebItemActionFactory turns a web item into an action whose label is the item's text
 * without markup and whose link starts with the request's context path.
 */
package com.atlassian.navigator.action.webitem;

import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import static com.atlassian.navigator.action.webitem.Fragments.item;
import static org.junit.Assert.assertEquals;

public class WebItemActionFactoryTest
{
    @Test
    public void markupIsStrippedFromTheLabel()
    {
        // Every call on this request returns "/wiki", which is what the factory reads as the
        // context path.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> "/wiki");

        WebItemAction action = new WebItemActionFactory().createAction(item("system.admin/configuration",
                "<b>General</b> <span class=\"x\">Configuration</span>", "/admin/config.action"), null, request, Collections.<String, Object>emptyMap());

        // The tags are removed and the remaining text kept; no section label is expected, and the
        // link is "/wiki" plus the item's link.
        assertEquals(new WebItemAction("General Configuration", null, "/wiki/admin/config.action", null), action);
    }
}
