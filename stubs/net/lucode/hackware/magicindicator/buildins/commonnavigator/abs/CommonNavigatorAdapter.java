/** Replacement for MagicIndicator 1.x (not served by the registry): only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies a CommonNavigator with its titles and its indicator.
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable dataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * May return null for no indicator.
     */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }

    /**
     * Makes the navigators using this adapter rebuild their titles.
     */
    public final void notifyDataSetChanged() {
        dataSetObservable.notifyChanged();
    }
}
