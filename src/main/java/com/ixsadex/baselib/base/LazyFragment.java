package com.ixsadex.baselib.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Fragment that loads its data lazily: loadData runs once the view exists and the fragment is
 * first visible (user visible hint, not hidden, resumed), and again on later visits only if
 * isNeedReload() returns true. Repeated calls within one visit load only once.
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean isViewCreated;
    private boolean isDataLoaded;
    /**
     * Set when loadData ran during the current visit; cleared when the fragment is left.
     */
    private boolean isVisitLoaded;

    public abstract void loadData();

    /**
     * Whether each new visit loads the data again.
     */
    public boolean isNeedReload() {
        return false;
    }

    /**
     * Calls loadData if the view exists, the fragment is visible, and it is either the first load
     * or a new visit of a fragment that reloads.
     */
    public void tryLoadData() {
        if (!isViewCreated || !isResumed() || !getUserVisibleHint() || isHidden()) {
            return;
        }
        if (isVisitLoaded || (isDataLoaded && !isNeedReload())) {
            return;
        }
        isDataLoaded = true;
        isVisitLoaded = true;
        loadData();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        tryLoadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisitLoaded = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            tryLoadData();
        } else {
            isVisitLoaded = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isVisitLoaded = false;
        } else {
            tryLoadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new view starts empty, so it loads again.
        isViewCreated = false;
        isDataLoaded = false;
        isVisitLoaded = false;
    }
}
