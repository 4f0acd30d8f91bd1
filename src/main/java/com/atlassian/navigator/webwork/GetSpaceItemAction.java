/*
 * Looks up a space by key and, if the remote user may view it, returns it as a navigator Item of
 * type "spacedesc". Without permission the bean map stays empty.
 */
package com.atlassian.navigator.webwork;

import com.atlassian.confluence.core.Beanable;
import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.atlassian.confluence.security.Permission;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.navigator.item.Item;

import java.util.HashMap;
import java.util.Map;

public class GetSpaceItemAction extends ConfluenceActionSupport implements Beanable
{
    private SpaceManager spaceManager;

    private String key;

    Map<String, Object> result = new HashMap<>();

    public String doDefault() throws Exception
    {
        Space space = spaceManager.getSpace(key);
        if (permissionManager.hasPermission(getRemoteUser(), Permission.VIEW, space))
        {
            // The space name fills the title position and both later name positions. The URL is
            // built from the key, so "DOC" gives "/display/DOC".
            result.put("item",
                    new Item("spacedesc", space.getId(), space.getName(), space.getName(),
                                space.getKey(), "/display/" + space.getKey(), space.getName()));
        }

        return SUCCESS;
    }

    public Object getBean()
    {
        return result;
    }

    public void setSpaceManager(SpaceManager spaceManager)
    {
        this.spaceManager = spaceManager;
    }

    public void setKey(String spaceKey)
    {
        this.key = spaceKey;
    }
}
