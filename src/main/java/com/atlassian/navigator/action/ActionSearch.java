/*
 * Finds actions whose label matches every typed word as a prefix, using an in-memory Lucene index
 * rebuilt on each call. search indexes the given actions into a fresh RAMDirectory, builds a query
 * requiring each token, then rebuilds a WebItemAction from each hit's stored fields. Nothing
 * persists between calls, and results are WebItemActions whatever type the input actions had.
 */
package com.atlassian.navigator.action;

import com.atlassian.navigator.action.webitem.WebItemAction;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Hit;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.WildcardQuery;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.LockObtainFailedException;
import org.apache.lucene.store.RAMDirectory;

public class ActionSearch
{
    /**
     * An empty stop-word set keeps short words such as "the" in labels, so they can still be
     * matched.
     */
    private static final StandardAnalyzer ANALYZER = new StandardAnalyzer(new HashSet());
    private static final String LABEL_FIELD = "label";
    private static final String SECTION_LABEL_FIELD = "sectionLabel";
    private static final String LINK_FIELD = "link";
    private static final String ON_CLICK_FIELD = "onClick";

    public List<WebItemAction> search(String[] queryTokens, Set<Action> actionsToSearch) throws IOException
    {
        RAMDirectory directory = new RAMDirectory();
        indexActions(directory, actionsToSearch);
        BooleanQuery luceneQuery = new BooleanQuery();
        for (String token : queryTokens) {
            // Wildcard terms skip the analyzer, so the token is trimmed and lowercased here to
            // meet the lowercased indexed terms, and the trailing "*" makes it a prefix. Tokens
            // {"Edit ", "Pa"} match "Edit Page" but not "Edit Space".
            WildcardQuery wildcardQuery = new WildcardQuery(new Term(LABEL_FIELD, token.trim().toLowerCase() + "*"));
            // Each token is required; with no tokens the query has no clauses and returns an empty
            // list.
            luceneQuery.add(wildcardQuery, BooleanClause.Occur.MUST);
        }
        return searchActions(directory, luceneQuery);
    }

    private ArrayList<WebItemAction> searchActions(RAMDirectory directory, Query query) throws IOException
    {
        ArrayList<WebItemAction> result = new ArrayList<WebItemAction>();
        IndexSearcher searcher = new IndexSearcher(directory);
        Hits hits = searcher.search(query);
        Iterator<Hit> iterator = hits.iterator();
        while (iterator.hasNext()) {
            Hit hit = iterator.next();
            result.add(createAction(hit));
        }
        searcher.close();
        return result;
    }

    private void indexActions(Directory directory, Set<Action> actionsToSearch) throws CorruptIndexException, LockObtainFailedException, IOException
    {
        IndexWriter indexWriter = new IndexWriter(directory, ANALYZER);
        for (Action action : actionsToSearch) {
            // Actions whose link contains "$" are never indexed and so never returned; actions
            // without a link are kept.
            if (action.getHref() != null && action.getHref().contains("$")) {
                continue;
            }
            indexWriter.addDocument(createDocument(action));
        }
        indexWriter.close();

    }

    private WebItemAction createAction(Hit hit) throws CorruptIndexException, IOException
    {
        // Fields left null at index time were never stored, so get returns null and the rebuilt
        // action keeps those nulls.
        String label = hit.get(LABEL_FIELD);
        String sectionLabel = hit.get(SECTION_LABEL_FIELD);
        String link = hit.get(LINK_FIELD);
        String onClick = hit.get(ON_CLICK_FIELD);

        return new WebItemAction(label, sectionLabel, link, onClick);
    }

    private Document createDocument(Action action)
    {
        Document document = new Document();
        // Only the label is always added and queried; the other fields are stored so createAction
        // can rebuild the action.
        document.add(new Field(LABEL_FIELD, action.getName(), Field.Store.YES, Field.Index.TOKENIZED));
        if (action.getSectionLabel() != null) {
            document.add(new Field(SECTION_LABEL_FIELD, action.getSectionLabel(), Field.Store.YES, Field.Index.TOKENIZED));
        }

        //The link might be null if WebItemModule is not having any <link> in the atlassian-plugin.xml
        if (action.getHref() != null) {
            document.add(new Field(LINK_FIELD, action.getHref(), Field.Store.YES, Field.Index.TOKENIZED));
        }

        if (action.getOnClick() != null) {
            document.add(new Field(ON_CLICK_FIELD, action.getOnClick(), Field.Store.YES, Field.Index.TOKENIZED));
        }
        return document;
    }
}
