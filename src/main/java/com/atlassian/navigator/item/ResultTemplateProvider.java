/*
 * Supplies the result template that shapes a content-name search.
 */
package com.atlassian.navigator.item;

import com.atlassian.confluence.search.contentnames.ResultTemplate;

public interface ResultTemplateProvider {
    public ResultTemplate getResultTemplate();
}
