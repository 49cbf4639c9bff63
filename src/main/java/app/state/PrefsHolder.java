package app.state;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * A set of strings kept in preferences under one key as a single string, each item followed by
 * the separator; PrefsListSaver writes it.
 */
public final class PrefsHolder {
    /**
     * The constructor stores the set by reference without copying it, so later changes made
     * through the caller's set show up here.
     */
    public final Set<String> values;
    public final SharedPreferences prefs;
    public final String key;
    public final String separator;

    public PrefsHolder(Set<String> values, SharedPreferences prefs, String key, String separator) {
        this.values = values;
        this.prefs = prefs;
        this.key = key;
        this.separator = separator;
    }
}
