package com.atlassian.confluence.search.contentnames;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Confluence's own tokenizer: the words of the query between white space, as FULL
 * tokens.
 */
public class DefaultQueryTokenizer implements QueryTokenizer
{
    public List<QueryToken> tokenize(String query)
    {
        List<QueryToken> tokens = new ArrayList<>();
        for (String word : query.trim().split("\\s+"))
        {
            if (!word.isEmpty())
            {
                tokens.add(new QueryToken(word, QueryToken.Type.FULL));
            }
        }
        return tokens;
    }
}
