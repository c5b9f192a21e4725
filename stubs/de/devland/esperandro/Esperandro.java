/*
 * Stand-in for esperandro's Esperandro (de.devland.esperandro), which is not served here. Only
 * getPreferences is provided: it builds the hand-kept "<interface name>$$Impl" class next to the
 * interface (e.g. com.lorlatra.app.common.SharedPref$$Impl) through its (Context) constructor, the
 * way the real library loads its generated classes.
 */
package de.devland.esperandro;

import android.content.Context;

public class Esperandro {

    public static <T> T getPreferences(Class<T> preferenceClass, Context context) {
        try {
            Class<?> implClass = Class.forName(preferenceClass.getName() + "$$Impl", true,
                    preferenceClass.getClassLoader());
            return preferenceClass.cast(implClass.getConstructor(Context.class).newInstance(context));
        } catch (Exception e) {
            throw new RuntimeException("No preference implementation for " + preferenceClass.getName(), e);
        }
    }
}
