/*
 * Loads and stores a user's saved actions as XML in a text property, under PROPERTY_KEY, on the
 * user's personal information object. getActions reads the property and deserializes it through
 * XStreamSerializer. saveActions serializes the whole map and writes it back, replacing what was
 * stored. The four collaborators are injected through setters and must be set before either call.
 */
package com.atlassian.navigator.action.user;

import com.atlassian.confluence.core.ContentPropertyManager;
import com.atlassian.confluence.user.PersonalInformationManager;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.navigator.action.user.persistence.XStreamSerializer;
import com.atlassian.user.User;
import com.opensymphony.util.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class UserActionManager {
    private static final Logger log = Logger.getLogger(UserActionManager.class);
    
    static final String PROPERTY_KEY = "com.atlassian.navigator.user.actions";
    
    private PersonalInformationManager personalInformationManager;
    private ContentPropertyManager contentPropertyManager;
    private UserAccessor userAccessor;
    private XStreamSerializer serializer;

    public Map<String,UserAction> getActions(String username) {
        User user = userAccessor.getUser(username);
        // An unknown user gets an immutable empty map, unlike the mutable map returned at the end.
        if (user == null)
        {
            return Collections.emptyMap();
        }
        String userInfoXml = contentPropertyManager.getTextProperty(personalInformationManager.getPersonalInformation(user), PROPERTY_KEY);
        // Only text that TextUtils reports as set is parsed; a missing property falls through to
        // an empty map.
        if (TextUtils.stringSet(userInfoXml)) {
            try {
                return serializer.fromXML(userInfoXml);
            } catch (Throwable e) {
                log.error("Error unpacking user's personal information for user '" + username + "'.\n\n" + userInfoXml, e);
            }
        }
        return new HashMap<String, UserAction>();

    }

    public void saveActions(String username, Map<String,UserAction> actions) {
        String xml = serializer.toXML(actions);
        contentPropertyManager.setTextProperty(personalInformationManager.getPersonalInformation(userAccessor.getUser(username)), PROPERTY_KEY, xml);
    }

    public void setPersonalInformationManager(PersonalInformationManager personalInformationManager)
    {
        this.personalInformationManager = personalInformationManager;
    }

    public void setContentPropertyManager(ContentPropertyManager contentPropertyManager)
    {
        this.contentPropertyManager = contentPropertyManager;
    }

    public void setUserAccessor(UserAccessor userAccessor)
    {
        this.userAccessor = userAccessor;
    }


    public void setSerializer(XStreamSerializer serializer)
    {
        this.serializer = serializer;
    }
}
