package com.atlassian.confluence.user;

import com.atlassian.user.User;

/**
 * Stand-in for Confluence's holder of the user signed in for the current request.
 */
public class AuthenticatedUserThreadLocal
{
    private static final ThreadLocal<User> USER = new ThreadLocal<>();

    public static User getUser()
    {
        return USER.get();
    }

    public static void setUser(User user)
    {
        USER.set(user);
    }
}
