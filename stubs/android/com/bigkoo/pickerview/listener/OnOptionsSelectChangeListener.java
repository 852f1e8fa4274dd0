// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served here): only the members this app calls.
package com.bigkoo.pickerview.listener;

/**
 * Told the wheel indexes each time the user turns one of the option wheels.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
