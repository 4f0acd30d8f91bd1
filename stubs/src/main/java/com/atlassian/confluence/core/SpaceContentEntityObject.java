package com.atlassian.confluence.core;

import com.atlassian.confluence.spaces.Space;

/**
 * Stand-in for Confluence's content that lives in a space.
 */
public class SpaceContentEntityObject extends ContentEntityObject
{
    private Space space;

    public Space getSpace()
    {
        return space;
    }

    public void setSpace(Space space)
    {
        this.space = space;
    }

    public String getSpaceKey()
    {
        return space.getKey();
    }
}
