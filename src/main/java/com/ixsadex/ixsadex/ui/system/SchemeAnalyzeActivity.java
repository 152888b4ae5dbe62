/*
 * Opened by ARouter path, this list screen shows its loading layout during recycler setup, then
 * finishes at once without ever showing list content.
 */
package com.ixsadex.ixsadex.ui.system;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseListActivity;

@Route(path = "/IXSADEX/SchemeAnalyzeActivity")
public class SchemeAnalyzeActivity extends BaseListActivity {

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        statusLayoutManager.showLoadingLayout();
        finish();
    }
}
