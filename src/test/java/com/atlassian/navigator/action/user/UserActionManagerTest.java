/*
 * Wires a UserActionManager by hand from a user accessor, a personal information manager, a
 * content property manager and the XStream serializer, then stores XML that describes a different
 * type under the manager's property key.
 */
package com.atlassian.navigator.action.user;

import com.atlassian.confluence.core.ContentPropertyManager;
import com.atlassian.confluence.user.PersonalInformationManager;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.navigator.action.user.persistence.XStreamSerializer;
import com.atlassian.user.User;

import java.util.Collections;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class UserActionManagerTest
{
    @Test
    public void storedXmlThatNamesAnotherTypeGivesAnEmptyMap()
    {
        User user = new User();
        user.setName("bob");
        UserAccessor userAccessor = new UserAccessor();
        // The accessor knows only bob, and the manager looks him up by the name passed to
        // getActions.
        userAccessor.setUsers(Collections.singletonList(user));
        PersonalInformationManager personalInformationManager = new PersonalInformationManager();
        ContentPropertyManager contentPropertyManager = new ContentPropertyManager();
        // The saved actions live as a text property on bob's personal information; here that text
        // is a list of strings, not a map of actions.
        contentPropertyManager.setTextProperty(personalInformationManager.getPersonalInformation(user), UserActionManager.PROPERTY_KEY,
                "<list><string>x</string></list>");
        UserActionManager manager = new UserActionManager();
        manager.setUserAccessor(userAccessor);
        manager.setPersonalInformationManager(personalInformationManager);
        manager.setContentPropertyManager(contentPropertyManager);
        manager.setSerializer(new XStreamSerializer());

        // The XML the serializer refuses gives an empty result instead of an exception reaching
        // the caller.
        assertTrue(manager.getActions("bob").isEmpty());
    }
}
