/** Replacement for Kongzue DialogV3 (not served by the registry): only the members this app calls. */
package com.kongzue.dialog.interfaces;

/**
 * Told which menu item was chosen: its text and its position.
 */
public interface OnMenuItemClickListener {

    void onClick(String text, int index);
}
