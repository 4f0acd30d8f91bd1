/*
 * Converts one content-name search result into an Item, using the space name both as location and
 * as space name. It sets the class name that the content-type display mapper gives for the result.
 */
package com.atlassian.navigator.item;

import com.atlassian.confluence.search.contentnames.SearchResult;
import com.atlassian.confluence.util.actions.ContentTypesDisplayMapper;

public class ItemFactory {
    public Item createItem(SearchResult searchResult) {
        Item item = new Item(searchResult.getContentType(), searchResult.getId(), searchResult.getName(),
                searchResult.getSpaceName(), searchResult.getSpaceKey(), searchResult.getUrl(),
                searchResult.getSpaceName());

        item.setClassName(new ContentTypesDisplayMapper().getClassName(searchResult));
        return item;
    }
}
