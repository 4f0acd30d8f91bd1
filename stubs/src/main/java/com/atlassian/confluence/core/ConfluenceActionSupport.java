/*
 * Actions get the injected permission manager and the thread's signed-in user, also as context.
 */
package com.atlassian.confluence.core;

import com.atlassian.confluence.plugin.descriptor.web.WebInterfaceContext;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.user.User;
import com.opensymphony.xwork.ActionSupport;

/**
 * Stand-in for Confluence's base action: the permission manager and the signed-in user.
 */
public class ConfluenceActionSupport extends ActionSupport
{
    protected PermissionManager permissionManager;

    public void setPermissionManager(PermissionManager permissionManager)
    {
        this.permissionManager = permissionManager;
    }

    public User getRemoteUser()
    {
        return AuthenticatedUserThreadLocal.getUser();
    }

    public WebInterfaceContext getWebInterfaceContext()
    {
        return new WebInterfaceContext(getRemoteUser());
    }
}
