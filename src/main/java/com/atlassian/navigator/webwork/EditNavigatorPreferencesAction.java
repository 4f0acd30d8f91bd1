/*
 * Lets a signed-in user keep a personal set of custom actions, each a label plus an onClick
 * script, stored under a string key. Every handler reads the user's whole map from the
 * UserActionManager by user name, changes it, and writes the whole map back with saveActions. The
 * default view seeds one example action when the map is empty. doEditAction fills the form fields
 * from a stored entry. doSaveAction validates the form and creates or replaces an entry, and
 * doDeleteAction removes one. The form's "name" property is stored in the label field.
 */
package com.atlassian.navigator.webwork;

import com.atlassian.confluence.core.FormAware;
import com.atlassian.confluence.user.actions.AbstractUserProfileAction;
import com.atlassian.navigator.action.Action;
import com.atlassian.navigator.action.user.UserAction;
import com.atlassian.navigator.action.user.UserActionManager;
import com.atlassian.xwork.RequireSecurityToken;

import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;

/**
 * Action for configuring Confluence user preferences.
 */
public class EditNavigatorPreferencesAction extends AbstractUserProfileAction implements FormAware
{
    private UserActionManager userActionsManager;
    private String newAction;
    private String actionKey;
    private String label;
    private String onClick;
    private String saveAndEdit;

    public String doDefault() throws Exception
    {
        // Anonymous users get the "loginrequired" result before any lookup by user name.
        if (getRemoteUser() == null)
        {
            return "loginrequired";
        }

        final Map<String, UserAction> actions = getActions();

        // Add an example
        if (actions.isEmpty())
        {
            // The example gets a random UUID key, and its script sends the browser to the
            // dashboard. It is saved at once, so it is added again whenever a user who has deleted
            // every action opens this page.
            actions.put(UUID.randomUUID().toString(), new UserAction("Example", "location.href = contextPath + \"/dashboard.action\";"));
            userActionsManager.saveActions(getRemoteUser().getName(), actions);
        }

        return SUCCESS;
    }

    public String doEditAction() throws Exception
    {
        final Map<String, UserAction> actions = getActions();
        // A blank key means a new action, so the form fields stay empty. An unknown key also
        // returns INPUT but leaves the fields unset.
        if (StringUtils.isNotBlank(actionKey))
        {
            final Action action = actions.get(actionKey);
            if (action == null)
            {
                return INPUT;
            }
            setName(action.getName());
            setOnClick(action.getOnClick());
        }
        return INPUT;
    }

    @RequireSecurityToken(true)
    public String doSaveAction() throws Exception
    {
        // Label is checked before onClick, so a request that is missing both reports only the
        // label error.
        if (StringUtils.isBlank(label))
        {
            addFieldError("label", "actions.edit.label.mandatory");
            return INPUT;
        }

        if (StringUtils.isBlank(onClick))
        {
            addFieldError("onClick", "actions.edit.onClick.mandatory");
            return INPUT;
        }

        final Map<String, UserAction> actions = getActions();
        // A blank key creates a new entry under a fresh UUID. A given key replaces whatever is
        // stored under it, or adds it if nothing is.
        if (StringUtils.isBlank(actionKey))
        {
            actionKey = UUID.randomUUID().toString();
        }
        actions.put(actionKey, new UserAction(label, onClick));
        userActionsManager.saveActions(getRemoteUser().getName(), actions);
        // Returning INPUT redisplays the form with actionKey now set, so the next save updates
        // this same entry instead of creating another.
        if (!StringUtils.isBlank(saveAndEdit))
        {
            return INPUT;
        }
        return SUCCESS;
    }

    @RequireSecurityToken(true)
    public String doDeleteAction()
    {
        // A blank key changes nothing but still returns SUCCESS.
        if (!StringUtils.isBlank(actionKey))
        {
            final Map<String, UserAction> actions = userActionsManager.getActions(getRemoteUser().getName());
            actions.remove(actionKey);
            userActionsManager.saveActions(getRemoteUser().getName(), actions);
        }
        return SUCCESS;
    }

    public Map<String, UserAction> getActions()
    {
        return userActionsManager.getActions(getRemoteUser().getName());
    }


    public void setUserActionsManager(UserActionManager userActionsManager)
    {
        this.userActionsManager = userActionsManager;
    }

    public void setActionKey(String actionKey)
    {
        this.actionKey = actionKey;
    }

    public String getActionKey()
    {
        return actionKey;
    }

    /**
     * Form binding on "name" reads and writes label, which doSaveAction validates and stores.
     */
    public String getName()
    {
        return label;
    }

    public void setName(String name)
    {
        this.label = name;
    }

    public String getOnClick()
    {
        return onClick;
    }

    public void setOnClick(String onClick)
    {
        this.onClick = onClick;
    }

    public String getNewAction()
    {
        return newAction;
    }

    public void setNewAction(String newAction)
    {
        this.newAction = newAction;
    }

    /**
     * Always true, so the views render in edit mode for every handler.
     */
    public boolean isEditMode()
    {
        return true;
    }

    public void setSaveAndEdit(String saveAndEdit)
    {
        this.saveAndEdit = saveAndEdit;
    }
}
