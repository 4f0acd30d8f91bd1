package com.atlassian.confluence.user;

import com.atlassian.user.User;

import java.util.List;

/**
 * Stand-in for Confluence's user lookup, over the host's in-memory users.
 */
public class UserAccessor
{
    private List<User> users;

    public void setUsers(List<User> users)
    {
        this.users = users;
    }

    /**
     * Null for an unknown or null name.
     */
    public User getUser(String name)
    {
        for (User user : users)
        {
            if (user.getName().equals(name))
            {
                return user;
            }
        }
        return null;
    }
}
