// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Gets the picker's custom layout once it is inflated, to wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
