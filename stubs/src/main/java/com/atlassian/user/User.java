package com.atlassian.user;

/**
 * Stand-in for the user API's User: a name, and the password that the stand-in host checks.
 */
public class User
{
    private String name;
    private String password;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }
}
