/*
 * Reads the user's current labels from the launching intent, fetches the full label list and shows
 * it in a tag flow layout, then pre-selects the tags that match by name. onInitData must run
 * before onInitView, because the adapter is built around the labels list that onInitData creates
 * and that the fetch later refills in place. Saving joins the names at the selected positions with
 * commas and sends them in one update request, and the screen closes once that request succeeds.
 */
package com.ixsadex.ixsadex.ui.user;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.FlowLayout.TagFlowLayout;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.UserLabelAdapter;
import com.ixsadex.ixsadex.entity.base.LabelEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.user.LabelListApi;
import com.ixsadex.ixsadex.network.api.user.UpdateUserInfoApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Chooses the user's labels among all labels; the user's current labels (extra mLabelData, a
 * list of LabelEntity, as a Serializable list or its JSON) start selected. Saving needs at least
 * one label.
 */
@Route(path = "/IXSADEX/UserLabelActivity", name = "个人标签")
public class UserLabelActivity extends BaseActivity {

    /**
     * Labels the user already has; only their names are used, to pick which tags start selected.
     */
    public List<LabelEntity> mLabelData;
    /**
     * Full label list from the server; the adapter holds this same list object, so it is cleared
     * and refilled rather than replaced.
     */
    public List<LabelEntity> labels;
    public UserLabelAdapter adapter;
    public TagFlowLayout mFlowLayout;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_user_label;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onInitData() {
        mLabelData = new ArrayList<>();
        // get() returns whatever type the caller stored, so both a JSON string and a serialized
        // list are accepted; a missing key or any other type leaves mLabelData empty.
        Object extra = getIntent().getExtras() == null ? null : getIntent().getExtras().get("mLabelData");
        if (extra instanceof String) {
            // The TypeToken keeps the generic element type, so Gson builds LabelEntity objects
            // instead of maps; JSON "null" parses to null, hence the check below.
            List<LabelEntity> parsed = new Gson().fromJson((String) extra, new TypeToken<List<LabelEntity>>() {
            }.getType());
            if (parsed != null) {
                mLabelData.addAll(parsed);
            }
        } else if (extra instanceof Serializable && extra instanceof List) {
            // The cast is unchecked: the element type of the incoming list is not verified here.
            mLabelData.addAll((List<LabelEntity>) extra);
        }
        labels = new ArrayList<>();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mFlowLayout = findViewById(R.id.userlabel_flowlayout);
        adapter = new UserLabelAdapter(labels, this);
        mFlowLayout.setAdapter(adapter);
        // Stays visible until loadLabels reports success or error.
        statusLayoutManager.showLoadingLayout();
        loadLabels();
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText(R.string.ixsadex_user_label_title);
        titleBar.setStatusBarMode(1);
        addTextMenu(R.id.userlabel_save, getString(R.string.ixsadex_user_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void loadLabels() {
        LabelListApi api = new LabelListApi();
        api.setBaseCallBack(new IxsaDexCallBack<List<LabelEntity>>() {
            @Override
            public void onSuccess(List<LabelEntity> data) {
                // Refilling in place keeps the list the adapter was given valid.
                labels.clear();
                if (data != null) {
                    labels.addAll(data);
                }
                // The flow layout must rebuild its children before the loop below, which treats
                // list index i as child i.
                adapter.notifyDataChanged();
                // The user's labels are selected the way a tap selects them.
                for (int i = 0; i < labels.size(); i++) {
                    // Matching is by name only, so an own label with a null name never matches;
                    // with own labels {"Music"} and the list ["Art","Music"], only child 1 is
                    // clicked.
                    if (isUserLabel(labels.get(i))) {
                        mFlowLayout.getChildAt(i).performClick();
                    }
                }
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void onFail(String msg) {
                statusLayoutManager.showErrorLayout(msg);
            }
        }).ToHttp();
    }

    private boolean isUserLabel(LabelEntity label) {
        for (LabelEntity own : mLabelData) {
            if (own.getLabel_name() != null && own.getLabel_name().equals(label.getLabel_name())) {
                return true;
            }
        }
        return false;
    }

    public void save() {
        // mSelectedView holds positions into labels, filled by the taps and the simulated clicks.
        if (mFlowLayout.mSelectedView.isEmpty()) {
            ToastUtils.showShort(R.string.ixsadex_user_label_empty);
            return;
        }
        // The comma goes only between names, so the selected names "Art" and "Music" become
        // "Art,Music".
        StringBuilder names = new StringBuilder();
        for (int position : mFlowLayout.mSelectedView) {
            if (names.length() > 0) {
                names.append(",");
            }
            names.append(labels.get(position).getLabel_name());
        }
        UpdateUserInfoApi api = new UpdateUserInfoApi();
        api.setLabels(names.toString());
        // The screen closes only on success; otherwise it stays open with the selection kept.
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort(R.string.ixsadex_user_saved);
                finish();
            }
        }).ToHttp();
    }
}
