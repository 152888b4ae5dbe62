/*
 * Lets the user pick a topic and returns its "name" and "id" to the caller through setResult. On
 * open it shows hot topics. Each text edit or press of the search key runs a search, and an empty
 * query brings the hot topics back. When a search finds nothing, one "add" entry holding the typed
 * words is shown; tapping it creates the topic on the server before returning. The searchSeq
 * counter is shared by all response callbacks, so only the response to the newest request may
 * replace the list.
 */
package com.ixsadex.ugc.ui.topic;

import android.content.Context;
import android.content.Intent;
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
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.R2;
import com.ixsadex.ugc.adapter.topic.TopicAdapter;
import com.ixsadex.ugc.entity.topic.AddTopicEntity;
import com.ixsadex.ugc.entity.topic.TopicEntity;
import com.ixsadex.ugc.network.UGCCallBack;
import com.ixsadex.ugc.network.api.topic.AddLabelApi;
import com.ixsadex.ugc.network.api.topic.HotTopicApi;
import com.ixsadex.ugc.network.api.topic.SearchTopicApi;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so other modules open the screen by the path string.
 */
@Route(path = "/IXSADEX_UGC/TopicListActivity", name = "发布预览选择话题")
public class TopicListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, TextView.OnEditorActionListener {

    @BindView(R2.id.topic_list_input)
    public EditText mInput;
    @BindView(R2.id.topic_list_rv)
    public RecyclerView mRv;
    public TopicAdapter adapter;
    /**
     * The adapter is built over this list. The no-match branch later clears it and reuses it for
     * the single "add" entry.
     */
    public List<TopicEntity> topicList;
    /**
     * Raised on every search so that only the latest request may update the list.
     */
    private int searchSeq;



    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ugc_activity_topic_list;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        // The layout brings its own close view (topic_list_close), so the base title bar is
        // hidden.
        titleBar.setTitleBarVisible(false);
    }

    @Override
    public void onInitData() {
        // onInitView builds the adapter from this list, so it must not be null by then.
        topicList = new ArrayList<>();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TopicAdapter(topicList);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);


        // Every edit triggers searchTopics, including deleting back to empty, which reloads the
        // hot topics.
        mInput.addTextChangedListener(textWatcher);
        mInput.setOnEditorActionListener(this);
        loadHotTopics();


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes whichever list setNewData last supplied: hot topics, search results
        // or the synthetic "add" entry.
        TopicEntity entity = (TopicEntity) adapter.getData().get(position);
        // Only the entry built in the no-match branch has isAdd set. Its "-1" id is never
        // returned; the server creates the topic instead.
        if (entity.isAdd()) {
            addTopic(entity.getName());
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", entity.getName());
            intent.putExtra("id", entity.getLabel_id());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R2.id.topic_list_close)
    public void onViewClicked() {
        finish();
    }


    private void loadHotTopics() {
        // The counter is read without incrementing it, so this response counts only if no search
        // started since. Example: on open searchSeq is 0; typing "a" raises it to 1, and the late
        // hot-topic response tagged 0 is dropped.
        final int seq = searchSeq;
        new HotTopicApi()
                .setBaseCallBack(new UGCCallBack<List<TopicEntity>>() {
                    @Override
                    public void onSuccess(List<TopicEntity> data) {
                        if (seq != searchSeq) {
                            return;
                        }
                        adapter.setNewData(data);
                    }
                }).ToHttp();
    }


    private void searchTopics() {
        String keywords = mInput.getText().toString().trim();
        // The increment happens before the branch, so even an empty query makes pending searches
        // stale. Example: 3 becomes 4, loadHotTopics then captures 4, and a late reply tagged 3 is
        // ignored.
        final int seq = ++searchSeq;
        if (TextUtils.isEmpty(keywords)) {
            loadHotTopics();
        } else {
            SearchTopicApi api = new SearchTopicApi();
            api.setKeywords(keywords);
            api.setBaseCallBack(new UGCCallBack<List<TopicEntity>>() {
                @Override
                public void onSuccess(List<TopicEntity> data) {
                    if (seq != searchSeq) {
                        return;
                    }
                    if (data.size() > 0) {
                        adapter.setNewData(data);
                    } else {
                        // No match: offer the typed keywords as a new topic
                        topicList.clear();
                        TopicEntity entity = new TopicEntity();
                        entity.setAdd(true);
                        entity.setName(keywords);
                        // This placeholder id is never put in a result, because onItemClick sends
                        // isAdd entries to addTopic.
                        entity.setLabel_id("-1");
                        topicList.add(entity);
                        adapter.setNewData(topicList);
                    }
                }
            }).ToHttp();
        }
    }

    private void addTopic(String name) {
        AddLabelApi api = new AddLabelApi();
        api.setLabel_name(name);
        api.setBaseCallBack(new UGCCallBack<AddTopicEntity>() {
            @Override
            public void onSuccess(AddTopicEntity data) {
                Intent intent = new Intent();
                intent.putExtra("name", data.getName());
                // String.valueOf makes the "id" extra a String, matching what the existing-topic
                // branch of onItemClick puts.
                intent.putExtra("id", String.valueOf(data.getId()));
                setResult(RESULT_OK, intent);
                finish();
            }
        }).ToHttp();
    }

    /**
     * Only afterTextChanged acts, so each keystroke sends one request and searchSeq keeps only the
     * last one.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            searchTopics();
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search runs again even though the watcher has already searched this text. That bumps
        // searchSeq once more, so the earlier identical request is discarded. The keyboard is then
        // hidden, and returning true consumes the action; any other action returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchTopics();
            InputMethodManager inputMethodManager = (InputMethodManager) mInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        }
        return false;
    }
}
