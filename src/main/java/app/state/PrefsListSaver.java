/*
 * Saves a PrefsHolder's values as one string under the holder's key in its SharedPreferences, with
 * each value followed by the separator.
 */
package app.state;

import android.content.SharedPreferences;

import java.util.Iterator;

public final class PrefsListSaver implements Runnable {
    public final PrefsHolder holder;

    @Override
    public final void run() {
        PrefsHolder prefsHolder = this.holder;
        synchronized (prefsHolder.values) {
            SharedPreferences.Editor edit = prefsHolder.prefs.edit();
            String key = prefsHolder.key;
            // With values a and b and separator "," this builds "a,b,", and with no values it
            // builds an empty string.
            StringBuilder sb = new StringBuilder();
            Iterator it = prefsHolder.values.iterator();
            while (it.hasNext()) {
                sb.append((String) it.next());
                sb.append(prefsHolder.separator);
            }
            edit.putString(key, sb.toString()).commit();
        }
    }

    public PrefsListSaver(PrefsHolder prefsHolder) {
        this.holder = prefsHolder;
    }
}
