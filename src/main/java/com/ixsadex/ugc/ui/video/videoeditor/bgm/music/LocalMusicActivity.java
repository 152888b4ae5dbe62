/*
 * Lists the audio files on the device for picking. A BGMListFragment is placed in the layout's
 * container, and a ContentDataLoadTask sends each found track straight to that fragment's
 * listener. Every edit of the search box passes the full text to the fragment's onSearch.
 * onDestroy detaches and cancels the task.
 */
package com.ixsadex.ugc.ui.video.videoeditor.bgm.music;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.R2;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.BGMListFragment;
import com.ixsadex.ugc.ui.video.videoeditor.bgm.utils.ContentDataLoadTask;

@Route(path = "/IXSADEX_UGC/LocalMusicActivity",name = "本地音乐")
public class LocalMusicActivity extends BaseActivity {


    @BindView(R2.id.localmusic_search)
    public EditText mSearch;
    public BGMListFragment listFragment;

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle save) {
        listFragment = new BGMListFragment();
        // The fragment must exist before loadLocalMusic, which reads its listener field;
        // commitAllowingStateLoss lets the commit go through even after state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.localmusic_empty_view, listFragment).commitAllowingStateLoss();
        loadLocalMusic();

        mSearch.addTextChangedListener(searchWatcher);
    }

    public ContentDataLoadTask loadTask;

    private void loadLocalMusic() {
        loadTask = new ContentDataLoadTask(this);
        // The activity keeps no copy of the rows; they go only to the fragment.
        loadTask.setmOnContentDataLoadListener(listFragment.onContentDataLoadListener);
        loadTask.execute();
    }

    @Override
    public void onDestroy() {
        if (loadTask != null) {
            // The read loop does not stop on cancel, so the listener is dropped first.
            loadTask.setmOnContentDataLoadListener(null);
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public int setContentLayout(Bundle save) {
        return R.layout.ugc_activity_local_music;
    }
    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.getCenterTextView().setText("本地音乐");

    }


    public TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so each typed or deleted character starts a new search.
            String text = getTextByView(mSearch);
            listFragment.onSearch(text);
        }
    };
}
