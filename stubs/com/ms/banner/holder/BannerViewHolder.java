/** Replacement for the com.ms.banner Banner library (not served by the registry): only the members this app calls. */
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes the view of one banner page from its data item.
 */
public interface BannerViewHolder<T> {

    View createView(Context context, int position, T data);
}
