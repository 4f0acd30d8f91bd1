package com.atlassian.navigator.item;

/**
 * Display model for one navigator result. Location and space name can hold the same text, as both
 * providers pass the space name for both.
 */
public class Item {
    private String type;
    private long id;
    private String name;
    private String location;
    private final String spaceKey;
    private final String href;
    private final String spaceName;
    private String className;

    /**
     * @param type      the type of the content e.g. page, blogpost
     * @param id        the id of the content
     * @param name      the title of the content
     * @param location  the location phrase e.g Dev Space -> Running Confluence
     * @param spaceKey  the space key of the content
     * @param href      relative url for the content
     * @param spaceName name of the space e.g. Confluence, Studio, TestSpace
     */
    public Item(String type, long id, String name, String location, String spaceKey, String href, String spaceName) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.location = location;
        this.spaceKey = spaceKey;
        this.href = href;
        this.spaceName = spaceName;
    }

    public String getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public String getSpaceKey() {
        return spaceKey;
    }

    public String getHref() {
        return href;
    }

    public String getSpaceName() {
        return spaceName;
    }

    /**
     * Adds "onclick-handler" on every read, alone when no class name was set. The setter stores the
     * bare name, so the suffix never doubles.
     */
    public String getClassName() {
        return className == null ? "onclick-handler" : className + " onclick-handler";
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
