/*
 * Finds a page or blog post by space key and exact title, then returns its id as a string under
 * "id" in the bean map. contentType decides the lookup: "page" goes through PageManager,
 * "blogpost" through BlogPostDao, and any other value leaves the target null. The id is added only
 * when the permission manager grants the remote user VIEW on the result. Otherwise the map stays
 * empty, so the caller sees no "id" key.
 */
package com.atlassian.navigator.webwork;

import com.atlassian.confluence.core.Beanable;
import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.atlassian.confluence.core.SpaceContentEntityObject;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.pages.persistence.dao.BlogPostDao;
import com.atlassian.confluence.security.Permission;

import java.util.HashMap;
import java.util.Map;

public class GetIdAction extends ConfluenceActionSupport implements Beanable
{
    private PageManager pageManager;
    private BlogPostDao blogPostDao;
    
    private String spaceKey;
    private String pageTitle;
    private String contentType;

    Map<String, Object> result = new HashMap<>();

    public String doDefault() throws Exception
    {
        Object o = null;
        // Matching is exact and case-sensitive, so "Page" selects neither branch.
        if (contentType.equals("page"))
        {
            o = pageManager.getPage(spaceKey, pageTitle);
        }
        else if (contentType.equals("blogpost"))
        {
            o = blogPostDao.getBlogPostByTitle(spaceKey, pageTitle);
        }
        if (permissionManager.hasPermission(getRemoteUser(), Permission.VIEW, o))
        {
            // The id is sent as a string, as getIdAsString produces it.
            result.put("id", ((SpaceContentEntityObject) o).getIdAsString());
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

    public void setSpaceKey(String spaceKey)
    {
        this.spaceKey = spaceKey;
    }

    public void setPageTitle(String pageTitle)
    {
        this.pageTitle = pageTitle;
    }

    public void setContentType(String contentType)
    {
        this.contentType = contentType;
    }

    public void setBlogPostDao(BlogPostDao blogPostDao)
    {
        this.blogPostDao = blogPostDao;
    }
}
