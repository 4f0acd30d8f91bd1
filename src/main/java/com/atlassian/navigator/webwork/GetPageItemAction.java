/*
 * Loads a page by numeric id and, if the remote user has VIEW permission on it, returns a
 * navigator Item for it together with its space key and space name. Without permission the bean
 * map stays empty, and the caller sees none of the three keys.
 */
package com.atlassian.navigator.webwork;

import com.atlassian.confluence.core.Beanable;
import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.Permission;
import com.atlassian.confluence.util.GeneralUtil;
import com.atlassian.navigator.item.Item;

import java.util.HashMap;
import java.util.Map;

public class GetPageItemAction extends ConfluenceActionSupport implements Beanable
{
    private PageManager pageManager;

    private long pageId;

    Map<String, Object> result = new HashMap<>();

    public String doDefault() throws Exception
    {
        Page page = pageManager.getPage(pageId);
        if (permissionManager.hasPermission(getRemoteUser(), Permission.VIEW, page))
        {
            // The Item receives the type "page", the id, the title, the space name, the space key,
            // the page URL from GeneralUtil, and the space name again as its last argument.
            result.put("item", new Item("page", page.getId(), page.getTitle(), page.getSpace().getName(), page.getSpaceKey(), GeneralUtil.getPageUrl(page), page.getSpace().getName()));
            result.put("spaceKey", page.getSpaceKey());
            result.put("spaceName", page.getSpace().getName());
        }
        return SUCCESS;
    }

    public Object getBean()
    {
        return result;
    }

    public void setPageManager(PageManager pageManager)
    {
        this.pageManager = pageManager;
    }

    public void setPageId(long pageId)
    {
        this.pageId = pageId;
    }

}
