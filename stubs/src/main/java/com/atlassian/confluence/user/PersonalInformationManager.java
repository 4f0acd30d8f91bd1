package com.atlassian.confluence.user;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.user.User;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Confluence's personal information: one content object per user, made when first
 * asked for.
 */
public class PersonalInformationManager
{
    private final Map<String, ContentEntityObject> personalInformation = new ConcurrentHashMap<>();

    public ContentEntityObject getPersonalInformation(User user)
    {
        return personalInformation.computeIfAbsent(user.getName(), name -> new ContentEntityObject());
    }
}
