package com.atlassian.navigator.action.webitem;

import com.atlassian.navigator.action.Action;

import java.util.Objects;

/**
 * An action found by the action search: a web item's label, its section's label and its link, or a
 * saved action's name and onClick. Equal values make equal actions.
 */
public class WebItemAction implements Action
{
    private final String label;
    private final String sectionLabel;
    private final String link;
    private final String onClick;

    public WebItemAction(String label, String sectionLabel, String link, String onClick)
    {
        this.label = label;
        this.sectionLabel = sectionLabel;
        this.link = link;
        this.onClick = onClick;
    }

    public String getName()
    {
        return label;
    }

    public String getSectionLabel()
    {
        return sectionLabel;
    }

    public String getHref()
    {
        return link;
    }

    public String getOnClick()
    {
        return onClick;
    }

    /**
     * Like an item's, so that the browser script handles the click.
     */
    public String getClassName()
    {
        return "onclick-handler";
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof WebItemAction))
        {
            return false;
        }
        WebItemAction other = (WebItemAction) o;
        return Objects.equals(label, other.label) && Objects.equals(sectionLabel, other.sectionLabel)
                && Objects.equals(link, other.link) && Objects.equals(onClick, other.onClick);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(label, sectionLabel, link, onClick);
    }
}
