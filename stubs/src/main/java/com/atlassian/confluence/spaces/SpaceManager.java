package com.atlassian.confluence.spaces;

import java.util.List;

/**
 * Stand-in for Confluence's space manager, over the host's in-memory spaces.
 */
public class SpaceManager
{
    private List<Space> spaces;

    public void setSpaces(List<Space> spaces)
    {
        this.spaces = spaces;
    }

    /**
     * Null when no space has the key.
     */
    public Space getSpace(String key)
    {
        for (Space space : spaces)
        {
            if (space.getKey().equals(key))
            {
                return space;
            }
        }
        return null;
    }
}
