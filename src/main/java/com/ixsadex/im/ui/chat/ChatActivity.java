/*
 * Hosts one ChatFragment for a single conversation, filled either from a serialized ChatInfo in
 * the extras or from the type, id and title extras injected by ARouter. setContentLayout runs the
 * injection first, so onInitView can branch on type: 0 means the caller passed a ChatInfo, 1
 * builds a one-to-one chat and any other value a group chat. The ChatInfo ends up in the bundle
 * that becomes the fragment's arguments, where ChatFragment reads it.
 */
package com.ixsadex.im.ui.chat;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.Log;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

@Route(path = "/IXSADEX_IM/ChatActivity", name = "聊天页面")
public class ChatActivity extends BaseActivity {


    public ChatInfo chatInfo;
    @Autowired
    public int type;
    @Autowired
    public String id;
    @Autowired
    public String title;
    public ChatFragment chatFragment;

    @Override
    public void onInitData() {

    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        Bundle bundle = this.getIntent().getExtras();
        // Type 0 is the default when no type extra is given, so callers that pass the chatInfo
        // extra land here.
        if (this.type == 0) {
            if (bundle != null) {
                chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
            }
        } else {
            chatInfo = new ChatInfo();
            chatInfo.setType(this.type == 1 ? TIMConversationType.C2C : TIMConversationType.Group);
            chatInfo.setId(this.id);
            chatInfo.setChatName(this.title);
            // Stored under the key ChatFragment.initData reads, because this same bundle becomes
            // the fragment's arguments.
            bundle.putSerializable("chatInfo", chatInfo);
        }

        // Without a ChatInfo no fragment is added and the screen stays on its bare layout.
        if (null == chatInfo) {
            return;
        }
        Log.d(chatInfo.toString());

        chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction go through even after the activity's state
        // has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.chat_empty_view, chatFragment).commitAllowingStateLoss();

    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection runs here, before onInitView reads type, id and title.
        ARouter.getInstance().inject(this);
        return R.layout.im_activity_chat;
    }

    @Override
    public void showTitle(CommonTitleBar mTitleBar) {
        super.showTitle(mTitleBar);
        // The base title bar is hidden because the chat layout inside the fragment supplies its
        // own title bar.
        mTitleBar.setTitleBarVisible(false);
        mTitleBar.setVisibility(View.GONE);
        mTitleBar.setStatusBarMode(1);
    }
}
