// Stand-in for Stetho (Chrome debug bridge, not served here): only the members this app calls.
package com.facebook.stetho;

import android.content.Context;

public final class Stetho {

    private Stetho() {
    }

    /** No debug bridge is opened: there is no chrome://inspect target behind this stand-in. */
    public static void initializeWithDefaults(Context context) {
    }
}
