/*
 * Declares three click callbacks, each receiving the clicked View, for error, empty and customer
 * children.
 */
package com.ixsadex.baselib.widget.statuslayout;

import android.view.View;

public interface OnStatusChildClickListener {
  void onErrorChildClick(View v);

  void onEmptyChildClick(View v);

  void onCustomerChildClick(View v);
}
