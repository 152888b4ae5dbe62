/*
 * Shows a three-column grid of sticker images under a horizontal row of group items and returns
 * the tapped sticker's address to the caller as the "url" extra with RESULT_OK. onInitData fills
 * both lists before onInitView builds the adapters from them, so the lists must exist first. The
 * close and back views both finish without setting a result.
 */
package com.ixsadex.ugc.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.R2;
import com.ixsadex.ugc.adapter.stickers.StickersGroupAdapter;
import com.ixsadex.ugc.adapter.stickers.StickersSelectAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX_UGC/StickersSelectActivity", name = "贴纸选择")
public class StickersSelectActivity extends BaseActivity {
    @BindView(R2.id.sticker_select_title)
    public TextView mTitle;
    @BindView(R2.id.sticker_select_close)
    public ImageView mClose;
    @BindView(R2.id.sticker_select_tip)
    public TextView mTip;
    @BindView(R2.id.sticker_select_recycler)
    public RecyclerView mRecycler;
    @BindView(R2.id.sticker_select_stickerlayout)
    public RelativeLayout mStickerlayout;
    @BindView(R2.id.sticker_select_grouprecycler)
    public RecyclerView mGrouprecycler;

    /**
     * Holds six entries, one per item in the horizontal group row; nothing in this class links a
     * group to the stickers shown.
     */
    public List<String> groupNames;
    public List<String> stickerUrls;
    public StickersGroupAdapter groupAdapter;
    public StickersSelectAdapter stickerAdapter;

    @Override
    public void onInitData() {
        groupNames = new ArrayList<>();
        groupNames.add("");
        groupNames.add("");
        groupNames.add("");
        groupNames.add("");
        groupNames.add("");
        groupNames.add("");

        // Four fixed image addresses; in the three-column grid they lay out as a full row of three
        // and a second row of one.
        stickerUrls = new ArrayList<>();
        stickerUrls.add("https://i.loli.net/2019/10/23/7WpYFUN3edSQnMb.png");
        stickerUrls.add("https://i.loli.net/2019/10/23/O8Hlm1fbWjpcQTw.png");
        stickerUrls.add("https://i.loli.net/2019/10/23/DAvGdCYktq7MVK5.png");
        stickerUrls.add("https://i.loli.net/2019/10/23/1KTy8AMkdtIhqmH.png");
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mGrouprecycler.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        groupAdapter = new StickersGroupAdapter(groupNames);
        mGrouprecycler.setAdapter(groupAdapter);

        mRecycler.setLayoutManager(new GridLayoutManager(this,3));
        stickerAdapter = new StickersSelectAdapter(stickerUrls);
        mRecycler.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes back from the adapter's data as a String, the same value placed
                // in stickerUrls, and becomes the "url" extra.
                String pathurl = (String) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("url", pathurl);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Route arguments are injected through ARouter here, before the content layout is returned
        // and set.
        ARouter.getInstance().inject(this);
        return R.layout.ugc_activity_stickers_select;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        // Hides the shared title bar, since this layout has its own close and back views, and
        // tints the status bar with the sticker background color.
        titleBar.setStatusBarMode(0);
        titleBar.setTitleBarVisible(false);
        titleBar.setStatusBarColor(getResources().getColor(R.color.ugc_color_sticker_bg));
    }

    @OnClick({R2.id.sticker_select_close, R2.id.sticker_select_back})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both ids lead to the same finish with no result set, so the caller receives
        // RESULT_CANCELED.
        if(id == R.id.sticker_select_close
                || id == R.id.sticker_select_back){
            finish();
        }
    }
}
