/*
 * Accessors for one action: name, section label, link, click handler and class name.
 */
package com.atlassian.navigator.action;

public interface Action
{
    String getName();

    String getSectionLabel();

    String getHref();

    String getOnClick();

    String getClassName();

}
