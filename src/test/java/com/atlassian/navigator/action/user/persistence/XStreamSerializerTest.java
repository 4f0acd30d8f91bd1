/*
 * Checks that XStreamSerializer turns a map of saved actions into XML and back unchanged, and that
 * it refuses XML naming a type it does not allow.
 */
package com.atlassian.navigator.action.user.persistence;

import com.atlassian.navigator.action.user.UserAction;
import com.thoughtworks.xstream.security.ForbiddenClassException;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class XStreamSerializerTest
{
    private final XStreamSerializer serializer = new XStreamSerializer();

    @Test
    public void actionsComeBackAsTheyWereWritten()
    {
        Map<String, UserAction> actions = new HashMap<String, UserAction>();
        actions.put("a", new UserAction("Open Dashboard", "location.href = \"/dashboard.action\";"));
        // A name with angle brackets and a script with an ampersand check that the XML escaping
        // works both ways.
        actions.put("b", new UserAction("Say <hi>", "alert('hi & bye')"));

        // The maps compare equal because actions with equal fields are equal.
        assertEquals(actions, serializer.fromXML(serializer.toXML(actions)));
    }

    @Test(expected = ForbiddenClassException.class)
    public void storedXmlThatNamesAnotherTypeIsRefused()
    {
        // XML naming java.io.File is refused with ForbiddenClassException instead of being turned
        // into an object.
        serializer.fromXML("<java.io.File><path>/etc/passwd</path></java.io.File>");
    }
}
