package com.atlassian.confluence.security;

import com.atlassian.confluence.core.SpaceContentEntityObject;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.user.User;

import java.util.Arrays;

/**
 * Stand-in for Confluence's permission checks: a space, and the content in it, may be viewed by its
 * viewers, or by anyone when it names none.
 */
public class PermissionManager
{
    public boolean hasPermission(User user, Permission permission, Object target)
    {
        if (target instanceof SpaceContentEntityObject)
        {
            target = ((SpaceContentEntityObject) target).getSpace();
        }
        if (!(target instanceof Space))
        {
            return false;
        }
        Space space = (Space) target;
        return space.getViewers() == null || (user != null && Arrays.asList(space.getViewers()).contains(user.getName()));
    }
}
