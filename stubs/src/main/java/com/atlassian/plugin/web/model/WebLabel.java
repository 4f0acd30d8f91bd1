package com.atlassian.plugin.web.model;

import java.io.StringWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;
import org.apache.velocity.runtime.log.NullLogChute;

/**
 * Stand-in for the plugin framework's label of a web fragment: Velocity text rendered against the
 * context, where a reference that does not resolve stays as written.
 */
public class WebLabel
{
    private static final VelocityEngine VELOCITY = new VelocityEngine();

    static
    {
        VELOCITY.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM_CLASS, NullLogChute.class.getName());
    }

    private final String text;

    public WebLabel(String text)
    {
        this.text = text;
    }

    public String getDisplayableLabel(HttpServletRequest request, Map<String, Object> context)
    {
        return render(text, context);
    }

    static String render(String text, Map<String, Object> context)
    {
        StringWriter writer = new StringWriter();
        VELOCITY.evaluate(new VelocityContext(context), writer, "web fragment", text);
        return writer.toString();
    }
}
