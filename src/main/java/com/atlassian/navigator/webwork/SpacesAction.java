/*
 * Serves quick-navigation space search as a JSON bean. It runs the query through the injected
 * content-name provider with no space key. It wraps the matches, or a "No spaces found"
 * placeholder, in a single group and stores that group with the query, its tokens and the elapsed
 * time in a map that getBean returns.
 */
package com.atlassian.navigator.webwork;

import com.atlassian.confluence.core.Beanable;
import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.atlassian.confluence.search.contentnames.QueryToken;
import com.atlassian.navigator.item.ContentNameItemProvider;
import com.atlassian.navigator.item.Item;
import com.opensymphony.webwork.interceptor.ServletRequestAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * JSON action for retrieving confluence spaces for the quick nav javascript
 */
public class SpacesAction extends ConfluenceActionSupport implements Beanable, ServletRequestAware
{
	private ContentNameItemProvider spaceProvider;
	private String query;
    /**
     * Stays null until doDefault assigns the map.
     */
    private Object result;
    private HttpServletRequest request;

    public void setSpaceProvider(ContentNameItemProvider spaceProvider)
    {
        this.spaceProvider = spaceProvider;
    }

    public void setQuery(String query)
    {
        this.query = query;
    }

    public Object getBean()
    {
        return result;
    }

    public String doDefault() throws Exception
    {
        Map<String, Object> resultMap = new HashMap<>();
        this.result = resultMap;

        long start = System.currentTimeMillis();
        // A null space key is passed because spaces are searched across the whole site rather than
        // within one space.
        List<Item> results = spaceProvider.getItems(request, query, null);


        final List<List<?>> finalResult = new ArrayList<>();
        // Whatever the match count, the client always receives exactly one group.
        if (results.size() > 0)
        {
            finalResult.add(results);
        }
        else
        {
            finalResult.add(Collections.singletonList(new ErrorItem("<a href=\"#\"><span>No spaces found</span></a>")));
        }
		resultMap.put("contentNameMatches", finalResult);

		ArrayList<String> tokens = new ArrayList<>();
        // Tokens are parsed by the same provider, again with no space key, so they line up with
        // how the matches were found.
        List<QueryToken> queryTokens = spaceProvider.getQueryTokens(query, null);
        for (QueryToken queryToken : queryTokens)
            tokens.add(queryToken.getText());

        resultMap.put("query", query);
		resultMap.put("queryTokens", tokens);

        long end = System.currentTimeMillis();
        long timeSearchContent = end - start;
        // The measured time covers both the search and the token extraction, because the end time
        // is taken after both.
        resultMap.put("time", "Search Content: " + timeSearchContent + "ms");

        return SUCCESS;
    }

    public void setServletRequest(HttpServletRequest request)
    {
        this.request = request;
    }
}
