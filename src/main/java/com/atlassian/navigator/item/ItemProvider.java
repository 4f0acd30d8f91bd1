/*
 * Returns the items to show for a request, query and space key.
 */
package com.atlassian.navigator.item;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface ItemProvider {
    public List<Item> getItems(HttpServletRequest request, String query, String spaceKey);
}
