/*
 * Implements every callback as a no-op, so a caller can subclass it and override only the clicks
 * it handles.
 */
package com.ixsadex.baselib.widget.statuslayout;

import android.view.View;

public class DefaultOnStatusChildClickListener implements OnStatusChildClickListener {

  @Override public void onErrorChildClick(View v) {

  }

  @Override public void onEmptyChildClick(View v) {

  }

  @Override public void onCustomerChildClick(View v) {

  }
}
