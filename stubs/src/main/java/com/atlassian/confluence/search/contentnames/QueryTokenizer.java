package com.atlassian.confluence.search.contentnames;

import java.util.List;

/**
 * Stand-in for Confluence's query tokenizer.
 */
public interface QueryTokenizer
{
    List<QueryToken> tokenize(String query);
}
