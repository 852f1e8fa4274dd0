// Stand-in for Android-PickerView 4.x (com.contrarywind.interfaces, not served here): only the members this app calls.
package com.contrarywind.interfaces;

/**
 * An option item that supplies the text its picker wheel shows.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
