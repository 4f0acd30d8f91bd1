package com.atlassian.navigator.action.user.persistence;

/**
 * Class loader that asks the delegatee first and only falls back to the given parent
 * when the delegatee cannot find the class (child-first lookup).
 */
public class DelegatingClassLoader extends ClassLoader
{

    private final ClassLoader delegatee;
    private final ClassLoader parent;


    /**
     * parent is not passed to super. It is kept in its own field and asked only after the delegatee
     * fails.
     */
    public DelegatingClassLoader(final ClassLoader parent, final ClassLoader delegatee)
    {

        this.parent = parent;
        this.delegatee = delegatee;
    }

    /**
     * Only this overload is redirected. loadClass(name, resolve) and findClass keep the default
     * behaviour.
     */
    @Override
    public Class<?> loadClass(String name) throws ClassNotFoundException
    {
        try
        {
            return delegatee.loadClass(name);
        }
        catch (ClassNotFoundException cnfe)
        {
            return parent.loadClass(name);
        }
    }
}
