/*
 * Compiles a regular expression once, at construction, and creates a fresh matcher over that
 * pattern for each text it is given.
 */
package com.torlanix.beacon;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PatternMatcher {

    protected Pattern pattern;

    public PatternMatcher(String regex) {
        pattern = Pattern.compile(regex);
    }

    public final Matcher matcher(String text) {
        return pattern.matcher(text);
    }

	public final Pattern getPattern() {
		return pattern;
	}
}
