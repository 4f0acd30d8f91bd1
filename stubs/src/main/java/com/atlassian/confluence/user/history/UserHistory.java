package com.atlassian.confluence.user.history;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Confluence's history of the content viewed in a session.
 */
public class UserHistory
{
    private final List<Long> content = new ArrayList<>();

    /**
     * Puts the id first, once.
     */
    public synchronized void addContentEntity(long id)
    {
        content.remove(Long.valueOf(id));
        content.add(0, id);
    }

    /**
     * Content ids, most recent first.
     */
    public synchronized List<Long> getContent()
    {
        return new ArrayList<>(content);
    }
}
