/*
 * Shows a web item when a value the extractor takes from it fully matches any configured regular
 * expression, and the verdict can optionally be inverted. Patterns are compiled once in the
 * constructor, so a malformed pattern fails construction rather than a later check.
 */
package com.atlassian.navigator.action.webitem.filter;

import com.atlassian.plugin.web.descriptors.WebItemModuleDescriptor;

import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

public class PatternWebItemFilter implements WebItemFilter {
    private final WebItemValueExtractor valueExtractor;
    private final Pattern[] compiledFilterPatterns;
    private final boolean invert;

    public PatternWebItemFilter(String[] filterPatterns, WebItemValueExtractor valueExtractor) {
        this(filterPatterns, valueExtractor, false);
    }

    public PatternWebItemFilter(String[] filterPatterns, WebItemValueExtractor valueExtractor, boolean invert) {
        this.valueExtractor = valueExtractor;
        this.invert = invert;

        // compile patterns
        compiledFilterPatterns = new Pattern[filterPatterns.length];
        for (int i = 0; i < filterPatterns.length; i++) {
            String filterPattern = filterPatterns[i];
            compiledFilterPatterns[i] = Pattern.compile(filterPattern);
        }
    }

    public boolean shouldDisplay(HttpServletRequest request, Map<String, Object> context,
            WebItemModuleDescriptor<?> displayableItem) {
        boolean shouldDisplay = false;

        for (Pattern pattern : compiledFilterPatterns) {
            String value = valueExtractor.getValue(displayableItem);
            // A null value matches nothing, so with no patterns or a null value the result is
            // false, or true when inverted. matches() needs the whole value to fit, so "foo.*"
            // accepts "foobar" but "oo" does not.
            if ((value != null) && pattern.matcher(value).matches()) {
                shouldDisplay = true;

                break;
            }
        }

        if (invert) {
            return !shouldDisplay;
        } else {
            return shouldDisplay;
        }
    }
}
