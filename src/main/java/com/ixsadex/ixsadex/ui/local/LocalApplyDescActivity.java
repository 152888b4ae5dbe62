/*
 * Shows a fixed screen: it gives the base activity only its layout resource and does no data
 * loading or view setup.
 */
package com.ixsadex.ixsadex.ui.local;

import android.os.Bundle;

import com.ixsadex.ixsadex.R;
import com.ixsadex.baselib.base.BaseActivity;

public class LocalApplyDescActivity extends BaseActivity {

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_local_apply_desc;
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {

    }
}
