/** Replacement for Android-PickerView 4.x (not served by the registry): only the members this app calls. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Receives the chosen position in each of the picker's columns when the user confirms.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
