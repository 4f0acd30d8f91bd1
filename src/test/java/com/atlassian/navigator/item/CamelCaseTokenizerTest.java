/*
 * Checks that CamelCaseTokenizer splits a single-word query at its capitals and otherwise keeps
 * the tokens of the DefaultQueryTokenizer it wraps, with every token typed PARTIAL.
 */
package com.atlassian.navigator.item;

import com.atlassian.confluence.search.contentnames.DefaultQueryTokenizer;
import com.atlassian.confluence.search.contentnames.QueryToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CamelCaseTokenizerTest
{
    private final CamelCaseTokenizer tokenizer = new CamelCaseTokenizer(new DefaultQueryTokenizer());

    private List<String> tokenize(String query)
    {
        List<String> tokens = new ArrayList<String>();
        for (QueryToken token : tokenizer.tokenize(query))
        {
            // Text and type are joined as "text:type" so that each list can be compared in a
            // single assert.
            tokens.add(token.getText() + ":" + token.getType());
        }
        return tokens;
    }

    @Test
    public void oneWordIsSplitAtCapitalsAndEveryTokenMatchesPartially()
    {
        assertEquals(Arrays.asList("Quick:PARTIAL", "Navigation:PARTIAL"), tokenize("QuickNavigation"));
        // Each capital in a run starts its own token: "HTTPServer" gives H, T, T, P and then
        // "Server".
        assertEquals(Arrays.asList("H:PARTIAL", "T:PARTIAL", "T:PARTIAL", "P:PARTIAL", "Server:PARTIAL"), tokenize("HTTPServer"));
    }

    @Test
    public void severalWordsAreNotSplitAtCapitals()
    {
        // A query of two words is not split at capitals; each word stays one token.
        assertEquals(Arrays.asList("QuickNavigation:PARTIAL", "guide:PARTIAL"), tokenize("QuickNavigation guide"));
    }
}
