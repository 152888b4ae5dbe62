/*
 * Lets the user pick a person to mention and returns that person's nick name and user id to the
 * caller as the activity result. On start it loads a default list of followed users into one
 * shared list. That list feeds the RecyclerView adapter, the sticky section-header decoration and
 * the side index bar, and each load hands the new data to all three. After every edit, a non-blank
 * keyword queries the search API and a blank input reloads the default list. Tapping a row sets
 * RESULT_OK with the extras and finishes.
 */
package com.ixsadex.ugc.ui.mention;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.SideBar.IndexBar.widget.IndexBar;
import com.ixsadex.baselib.widget.SideBar.suspension.SuspensionDecoration;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.R2;
import com.ixsadex.ugc.adapter.mention.MentionUserAdapter;
import com.ixsadex.ugc.entity.mention.MentionUserEntity;
import com.ixsadex.ugc.entity.mention.MentionUserListEntity;
import com.ixsadex.ugc.network.UGCCallBack;
import com.ixsadex.ugc.network.api.mention.PostPreviewMentionUserApi;
import com.ixsadex.ugc.network.api.mention.SearchPostPreviewMentionUserApi;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX_UGC/MentionUserListActivity", name = "UGC发布预览@好友")
public class MentionUserListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener {

    public static final String UP_ARROW = "↑";
    /**
     * The adapter, the decoration and the index bar all receive this reference, and the search
     * callback reassigns it, so every load passes the current list to all three again.
     */
    public List<MentionUserEntity> datas;  //数据源
    public LinearLayoutManager layoutManager;
    public MentionUserAdapter adapter;
    public SuspensionDecoration decoration;

    @BindView(R2.id.mention_user_list_input)
    public EditText mInput; // 输入框
    @BindView(R2.id.mention_user_list_close)
    public TextView mClose; //关闭
    @BindView(R2.id.mention_user_list_rv)
    public RecyclerView mRv;
    @BindView(R2.id.mention_user_list_indexbar)
    public IndexBar mIndexbar;
    @BindView(R2.id.mention_user_list_hint)
    public TextView mHint;

    @Override
    public void onInitData() {
        datas = new ArrayList<>();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The same layout manager is handed to the index bar below so that pressing a letter there
        // can move this list.
        mRv.setLayoutManager(layoutManager = new LinearLayoutManager(this));
        adapter = new MentionUserAdapter(datas);
        mRv.setAdapter(adapter);
        mRv.addItemDecoration(decoration = new SuspensionDecoration(this, datas));
        decoration.setColorTitleBg(Color.parseColor("#FFFFFF"));
        decoration.setColorTitleFont(Color.parseColor("#889199"));
        mIndexbar.setmPressedShowTextView(mHint) //设置HintTextView
                .setNeedRealIndex(true) //设置需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager
        adapter.setOnItemClickListener(this);
        // Loads the default list at once; the text watcher is attached only after this, so nothing
        // searches until the user edits the input.
        configureWindow();
        mInput.addTextChangedListener(textWatcher);
        mInput.setOnEditorActionListener(this);
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ugc_activity_mention_user_list;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setTitleBarVisible(false);
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, including the clearing done by the close button, so emptying the
            // box reloads the default list.
            searchUsers();
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed; returning false for any other action
        // leaves it to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchUsers();
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) mInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }

    private void searchUsers() {
        // Trimming means a keyword of only spaces counts as empty and reloads the default list
        // instead of searching.
        final String key = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            //配置
            configureWindow();
        } else {
            SearchPostPreviewMentionUserApi api = new SearchPostPreviewMentionUserApi();
            api.setKeywords(key);
            api.setBaseCallBack(new UGCCallBack<List<MentionUserEntity>>() {
                @Override
                public void onSuccess(List<MentionUserEntity> data) {
                    // Replies can arrive out of order while the user types, so a result whose
                    // keyword no longer matches the trimmed input is dropped; for example, a reply
                    // for "ab" arriving after the input became "abc" changes nothing.
                    if (!key.equals(mInput.getText().toString().trim())) {
                        return;
                    }
                    datas.clear();
                    // The old list is cleared first, then the field points at the returned list,
                    // which the next three calls hand to the adapter, index bar and decoration so
                    // they share it.
                    datas = data;
                    // 设置数据
                    adapter.setNewData(datas);
                    mIndexbar.setmSourceDatas(datas).invalidate();
                    decoration.setmDatas(datas);
                }
            }).ToHttp();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter's current data rather than from datas, so the position matches
        // the rows actually shown.
        MentionUserEntity user = (MentionUserEntity) adapter.getData().get(position);

        Intent intent = new Intent();
        // The caller reads the pick from the two extras "name" and "id" of the result intent.
        intent.putExtra("name", user.getNick_name());
        intent.putExtra("id", user.getUser_id());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void configureWindow(){
        PostPreviewMentionUserApi userApi = new PostPreviewMentionUserApi();
        userApi.setBaseCallBack(new UGCCallBack<MentionUserListEntity>() {
            @Override
            public void onSuccess(MentionUserListEntity myFollowUser) {
                // Unlike the search path, the existing list object is refilled in place before
                // being handed to each consumer again.
                datas.clear();
                datas.addAll(myFollowUser.getMy_follow_user());
                // 设置数据
                adapter.setNewData(datas);
                mIndexbar.setmSourceDatas(datas).invalidate();
                decoration.setmDatas(datas);
            }
        }).ToHttp();
    }

    @OnClick(R2.id.mention_user_list_close)
    public void onViewClicked() {
        // With text present, a tap clears the input, and the watcher then reloads the default
        // list; a tap on an empty input closes the screen.
        if(onViewTextEmpty(mInput)){
            finish();
        }else {
            mInput.setText("");
        }
    }

}
