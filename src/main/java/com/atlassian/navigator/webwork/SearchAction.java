/*
 * Serves quick-navigation content search as a JSON bean. A query starting with "h:" is answered
 * from the user's history provider with no space limit. Any other query goes to the content-name
 * provider scoped by spaceKey, which also supplies the query tokens. The matches, or a placeholder
 * error item, are wrapped in a single group and stored with the query and the elapsed time in a
 * map that getBean returns.
 */
package com.atlassian.navigator.webwork;

import com.atlassian.confluence.core.Beanable;
import com.atlassian.confluence.core.ConfluenceActionSupport;
import com.atlassian.confluence.search.contentnames.QueryToken;
import com.atlassian.navigator.item.ContentNameItemProvider;
import com.atlassian.navigator.item.Item;
import com.atlassian.navigator.item.UserHistoryItemProvider;
import com.opensymphony.webwork.interceptor.ServletRequestAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * JSON action for retrieving confluence pages/blogs from quick nav servlet/javascript
 */
public class SearchAction extends ConfluenceActionSupport implements Beanable, ServletRequestAware
{
	private ContentNameItemProvider contentNameItemProvider;
    private UserHistoryItemProvider userHistoryItemProvider;
	private String query;
    private String spaceKey;
    /**
     * Stays null until doDefault runs, so getBean returns null before then.
     */
    private Object result;
    private HttpServletRequest request;

    public void setContentNameItemProvider(ContentNameItemProvider contentNameItemProvider)
    {
        this.contentNameItemProvider = contentNameItemProvider;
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
        List<Item> results;

        // The whole query, "h:" prefix included, is passed to the history provider. In this branch
        // the response has no queryTokens key.
        if (query.startsWith("h:"))
        {
            results = userHistoryItemProvider.getItems(request, query, null);
        }
        else
        {
            results = contentNameItemProvider.getItems(request, query, spaceKey);

            ArrayList<String> tokens = new ArrayList<>();
            // Tokens come from the provider's own parsing of the same query and space key, so the
            // client can highlight exactly what was matched.
            List<QueryToken> queryTokens = contentNameItemProvider.getQueryTokens(query, spaceKey);
            for (QueryToken queryToken : queryTokens)
                tokens.add(queryToken.getText());

            resultMap.put("queryTokens", tokens);
        }

        // The response always holds exactly one group: the matches, or a single "No results found"
        // placeholder.
        final List<List<?>> finalResult = new ArrayList<>();
        if (results.size() > 0)
        {
            finalResult.add(results);
        }
        else
        {
            finalResult.add(Collections.singletonList(new ErrorItem("<a href=\"#\"><span>No results found</span></a>")));
        }
        resultMap.put("contentNameMatches", finalResult);
        resultMap.put("query", query);

        long end = System.currentTimeMillis();
        long timeSearchContent = end - start;
        // The timing covers the search and, for non-history queries, the token extraction. A 42 ms
        // run is reported as "Search Content: 42ms".
        resultMap.put("time", "Search Content: " + timeSearchContent + "ms");

        return SUCCESS;
    }

    public void setServletRequest(HttpServletRequest request)
    {
        this.request = request;
    }

    public void setUserHistoryItemProvider(UserHistoryItemProvider userHistoryItemProvider)
    {
        this.userHistoryItemProvider = userHistoryItemProvider;
    }

    public void setSpaceKey(String spaceKey)
    {
        this.spaceKey = spaceKey;
    }
}
