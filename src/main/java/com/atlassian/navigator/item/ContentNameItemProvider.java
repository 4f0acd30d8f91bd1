/*
 * Runs a content-name search for a query and turns every hit into an Item. The query is tokenized,
 * then searched with the template provider's result template and the space key, and the factory
 * converts each result. The output order follows the result map's iteration order.
 */
package com.atlassian.navigator.item;

import com.atlassian.confluence.search.contentnames.Category;
import com.atlassian.confluence.search.contentnames.ContentNameSearcher;
import com.atlassian.confluence.search.contentnames.QueryToken;
import com.atlassian.confluence.search.contentnames.QueryTokenizer;
import com.atlassian.confluence.search.contentnames.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class ContentNameItemProvider implements ItemProvider {
    private final ContentNameSearcher contentNameSearcher;
    private final QueryTokenizer queryTokenizer;
    private final ItemFactory itemFactory;
    private final ResultTemplateProvider resultTemplateProvider;

    public ContentNameItemProvider(ContentNameSearcher contentNameSearcher, ItemFactory itemFactory,
            QueryTokenizer queryTokenizer, ResultTemplateProvider resultTemplateProvider) {
        this.contentNameSearcher = contentNameSearcher;
        this.itemFactory = itemFactory;
        this.queryTokenizer = queryTokenizer;
        this.resultTemplateProvider = resultTemplateProvider;
    }

    public List<Item> getItems(HttpServletRequest request, String query, String spaceKey) {
        List<QueryToken> tokens = getQueryTokens(query, spaceKey);

        Map<Category, List<SearchResult>> contentNameResults = contentNameSearcher.search(tokens,
                resultTemplateProvider.getResultTemplate(), spaceKey);

        List<Item> results = new ArrayList<Item>();
        // Categories are flattened into one list, and the category of each hit is dropped.
        for (Map.Entry<Category, List<SearchResult>> currentEntry : contentNameResults.entrySet()) {
            for (SearchResult searchResult : currentEntry.getValue()) {
                results.add(itemFactory.createItem(searchResult));
            }
        }
        return results;
    }

    /**
     * The space key is ignored here, so tokens depend only on the injected tokenizer, such as the
     * camel-case one.
     */
    public List<QueryToken> getQueryTokens(String query, String spaceKey) {
        return queryTokenizer.tokenize(query);
    }
}
