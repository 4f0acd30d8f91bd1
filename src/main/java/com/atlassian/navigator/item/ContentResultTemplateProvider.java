/*
 * Builds a new result template on each call that requests only the content category, passing 10
 * for it.
 */
package com.atlassian.navigator.item;

import com.atlassian.confluence.search.contentnames.Category;
import com.atlassian.confluence.search.contentnames.ResultTemplate;

public class ContentResultTemplateProvider implements ResultTemplateProvider {
    public ResultTemplate getResultTemplate() {
        ResultTemplate resultTemplate = new ResultTemplate();
        resultTemplate.addCategory(Category.CONTENT, 10);

        return resultTemplate;
    }
}
