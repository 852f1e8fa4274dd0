// Stand-in for MobSDK (Mob's SDK core, needed by ShareSDK, not served here): only the members this app calls.
package com.mob;

import android.content.Context;

public class MobSDK {

    /** Nothing to register: the ShareSDK stand-in needs no app key or server. */
    public static void init(Context context) {
    }
}
