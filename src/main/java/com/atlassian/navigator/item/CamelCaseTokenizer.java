/*
 * Turns a search query into tokens that all match partially. A single-word camel-case query is
 * first split into words, then passed to the wrapped tokenizer.
 */
package com.atlassian.navigator.item;

import com.atlassian.confluence.search.contentnames.QueryToken;
import com.atlassian.confluence.search.contentnames.QueryTokenizer;

import java.util.List;

public class CamelCaseTokenizer implements QueryTokenizer {
    private final QueryTokenizer delegateQueryTokenizer;

    public CamelCaseTokenizer(QueryTokenizer delegateQueryTokenizer) {
        this.delegateQueryTokenizer = delegateQueryTokenizer;
    }

    public List<QueryToken> tokenize(String query) {
        // check it has only 1 word
        if (query.contains(" ") == false) {
            // Inserts a space before every capital letter, so "PageTree" becomes "Page Tree"; trim
            // drops the space added before a leading capital.
            query = query.replaceAll("([A-Z])", " $0").trim(); //split into words by using camel case.
        }

        List<QueryToken> queryTokens = delegateQueryTokenizer.tokenize(query);
        for (QueryToken queryToken : queryTokens) //let every token match partially
        {
            queryToken.setType(QueryToken.Type.PARTIAL);
        }

        return queryTokens;
    }
}
