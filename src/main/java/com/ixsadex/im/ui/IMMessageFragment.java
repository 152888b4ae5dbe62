/*
 * Shows the instant-messaging conversation list, with two fixed tiles above it for the
 * conversations whose ids are "admin" and "1200", plus shortcut buttons that route to other
 * message screens. onResume calls the base class's tryLoadData, and loadData first logs into the
 * IM SDK when no user is logged in, then calls initDefault. An IM_LOGIN_SUCCESS event also calls
 * initDefault. initDefault loads the conversations, moves the two fixed ones out of the list into
 * their tiles, hands the rest to the adapter and chooses the loading, error, empty or success
 * layout. A tap on a row opens a chat, and a long press offers pin and delete.
 */
package com.ixsadex.im.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.LazyFragment;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.Log;
import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.im.R;
import com.ixsadex.im.presentaion.business.LoginBusiness;
import com.ixsadex.im.ui.chat.ChatActivity;
import com.ixsadex.im.widget.ConversationItemView;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered under an ARouter path so it can be built by that path. It implements both the list's
 * item-click listener and IConversationLayout, so the conversation UI kit can call back into it.
 */
@Route(path = "/IXSADEX_IM/IMMessageFragment", name = "会话列表")
public class IMMessageFragment extends LazyFragment implements ConversationListLayout.OnItemClickListener, IConversationLayout {


    @BindView(R.id.message_converstaionlist)
    ConversationListLayout mConversationList;
    @BindView(R.id.im_status_bar)
    View mStatusBar;
    @BindView(R.id.message_notice_layout)
    ConversationItemView mNoticeLayout;
    @BindView(R.id.message_service_layout)
    ConversationItemView mServiceLayout;
    private List<PopMenuAction> popMenuActions = new ArrayList<>();


    /**
     * Null until the first initDefault call creates it. After that the same adapter is kept and
     * only its data provider is replaced.
     */
    private IConversationAdapter conversationAdapter;


    @Override
    public int initLayoutRes() {
        return R.layout.im_fragment_message;
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isNeedReload() {
        return true;
    }

    @Override
    public void initView() {
        // Order matters: the status bar spacer is sized first, then the adapter is attached and
        // loading starts, then the list is styled and given its listeners.
        adjustStatusBarHeight();
        initDefault();
        customizeConversation();
    }

    @Override
    public View setupStatusLayoutManager() {
        // The conversation list is the view handed to the base class for its loading, error and
        // empty status layouts.
        return mConversationList;
    }

    @Override
    public void onClickStatusLayoutErrorChild(View childView) {
        super.onClickStatusLayoutErrorChild(childView);
        // Any tap on the error layout's child opens the login route, including an error shown
        // after a failed conversation load rather than a missing login.
        ARouter.getInstance().build("/IXSADEX/login").navigation();
    }

    @Override
    public void onClickStatusLayoutEmptyChild(View childView) {
        super.onClickStatusLayoutEmptyChild(childView);
        // A tap on the empty layout simply reloads the conversations.
        initDefault();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMainEvent only receives events
        // between these two lifecycle points.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call, EventBus would keep holding the destroyed fragment and keep
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }


    public void customizeConversation() {
        // Text sizes for each row's title, preview line and date: 16, 12 and 10. Icons are square
        // and the unread dot is hidden.
        mConversationList.setItemTopTextSize(16);
        mConversationList.setItemBottomTextSize(12);
        mConversationList.setItemDateTextSize(10);
        mConversationList.enableItemRoundIcon(false);
        mConversationList.disableItemUnreadDot(true);

        mConversationList.setOnItemClickListener(this);
        mConversationList.setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                // A long press never opens the chat; it only shows the pin/delete bottom menu for
                // that row.
                showConversationMenu(position, conversationInfo);
            }
        });
    }

    /**
     * 删除会话
     *
     * @param position 会话index
     * @param session  会话数据
     */
    @Override
    public void deleteConversation(int position, ConversationInfo session) {
        // Removes the conversation at this adapter position through the shared
        // ConversationManagerKit instance.
        ConversationManagerKit.getInstance().deleteConversation(position, session);
    }

    /**
     * 会话列表点击监听事件
     *
     * @param view
     * @param position
     * @param info
     */
    @Override
    public void onItemClick(View view, int position, ConversationInfo info) {
        // A tap on any row in the list opens that conversation's chat screen.
        openChat(info);
    }


    /**
     * 处理会话长按弹出菜单操作
     *
     * @param position 会话在Adapter中的索引
     * @param session  会话数据
     */
    private void showConversationMenu(final int position, final ConversationInfo session) {
        List<String> menuString = new ArrayList<>();
        // The first entry reads "unpin" when the session is already pinned and "pin" otherwise.
        // The second entry is always delete.
        menuString.add(session.isTop() ? getContext().getResources().getString(R.string.im_conversation_list_quit_chat_top) : getContext().getResources().getString(R.string.im_conversation_list_chat_top));
        menuString.add(getContext().getResources().getString(R.string.im_conversation_list_del_chat));
        BottomMenu.show((AppCompatActivity) getActivity(), menuString, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // The choice is matched by its label text, not by index. Both pinning labels call
                // setConversationTop with the same arguments, so the label only changes what the
                // user sees.
                if (text.equals(getContext().getResources().getString(R.string.im_conversation_list_quit_chat_top))) {
                    setConversationTop(position, session);
                } else if (text.equals(getContext().getResources().getString(R.string.im_conversation_list_chat_top))) {
                    setConversationTop(position, session);
                } else if (text.equals(getContext().getResources().getString(R.string.im_conversation_list_del_chat))) {
                    deleteConversation(position, session);
                }
            }
        });
    }

    /**
     * 设置或取消置顶
     *
     * @param position
     * @param session
     */
    @Override
    public void setConversationTop(int position, ConversationInfo session) {
        ConversationManagerKit.getInstance().setConversationTop(position, session);
    }

    private void adjustStatusBarHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
        // mStatusBar's layout params are cast to LinearLayout.LayoutParams, so its parent must be
        // a LinearLayout or this throws ClassCastException.
        layoutParams.height = getStatusBarHeight();
        mStatusBar.setLayoutParams(layoutParams);
    }

    // 初始化会话列表默认数据
    public void initDefault() {
        // Creates the adapter only once, so repeated reloads reuse it instead of stacking new
        // adapters on the list.
        if (conversationAdapter == null) {
            conversationAdapter = new ConversationListAdapter();
            mConversationList.setAdapter(conversationAdapter);
        }

        // The loading layout is shown before the asynchronous load. One of the callback branches
        // later replaces it.
        statusLayoutManager.showLoadingLayout();

        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                ConversationProvider provider = (ConversationProvider) data;
                // An explicit iterator is used because removing from the list inside a for-each
                // loop would throw ConcurrentModificationException.
                Iterator<ConversationInfo> it = provider.getDataSource().iterator();
                while (it.hasNext()) {
                    ConversationInfo conversationInfo = it.next();
                    // The "admin" conversation is shown in the notice tile and removed from the
                    // data source, so it does not appear twice.
                    if ("admin".equals(conversationInfo.getId())) {
                        // 系统通知
                        mNoticeLayout.setConversationInfo(conversationInfo);
                        it.remove();
                    } else if ("1200".equals(conversationInfo.getId())) {
                        mServiceLayout.setConversationInfo(conversationInfo);
                        it.remove();
                    }
                }
                // The provider is handed over only after removal, so the adapter never shows the
                // two fixed conversations.
                conversationAdapter.setDataProvider(provider);
                // Even when loading succeeds, the not-logged-in error layout wins if the IM SDK
                // reports no login user.
                if (Verifier.isNull(TIMManager.getInstance().getLoginUser())) {
                    statusLayoutManager.showErrorLayout(getResources().getString(R.string.im_not_logged_in), getResources().getString(R.string.im_click_to_login));
                } else {
                    // Only the conversations left after removal are counted. For example, if the
                    // only two conversations are "admin" and "1200", the size is 0 and the empty
                    // layout is shown.
                    if (provider.getDataSource().size() == 0) {
                        statusLayoutManager.showEmptyLayout("暂无消息", R.mipmap.im_ic_empty_chat, false);
                    } else {
                        statusLayoutManager.showSuccessLayout();
                    }
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A load failure shows the SDK's message on the error layout. Tapping it then
                // routes to login, as onClickStatusLayoutErrorChild does.
                statusLayoutManager.showErrorLayout(errMsg);
            }
        });
    }

    /**
     * 开始聊天
     *
     * @param info 会话对象
     */
    private void openChat(ConversationInfo info) {
        ChatInfo chatInfo = new ChatInfo();
        // The chat type follows the conversation's group flag: Group for groups, C2C otherwise.
        // The id and title are copied unchanged.
        chatInfo.setType(info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C);
        chatInfo.setId(info.getId());
        chatInfo.setChatName(info.getTitle());
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        // ChatActivity receives the ChatInfo under the "chatInfo" key.
        intent.putExtra("chatInfo", chatInfo);
        startActivity(intent);
    }


    @Override
    public void setParentLayout(Object parent) {

    }

    @Override
    public TitleBarLayout getTitleBar() {
        // There is no title bar here, so callers of getTitleBar get null.
        return null;
    }

    @Override
    public ConversationListLayout getConversationList() {
        return mConversationList;
    }


    @Override
    public void loadData() {
        // Logs in first when there is no IM login user. If login fails, the error is logged, the
        // not-logged-in error layout is shown and initDefault is not called.
        if (TIMManager.getInstance().getLoginUser() == null) {
            // The user id from preferences is sent as a string, for example 42 becomes "42",
            // together with the stored IM user signature.
            LoginBusiness.loginIm(String.valueOf(IxsaDexSPUtil.getUserId()), IxsaDexSPUtil.getImUserSig(), new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    Log.d("聊天登录失败 == " + desc);
                    statusLayoutManager.showErrorLayout(getResources().getString(R.string.im_not_logged_in), getResources().getString(R.string.im_click_to_login));
                }

                @Override
                public void onSuccess() {
                    initDefault();
                }
            });
        }else{
            initDefault();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusMsg msg) {
        // Only the "IM_LOGIN_SUCCESS" message is handled. Any other value falls through the switch
        // and does nothing.
        switch (msg.getMsg()) {
            case "IM_LOGIN_SUCCESS":
                // 初始化会话列表默认数据
                initDefault();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refreshed each time the fragment comes back into
        // view.
        tryLoadData();
    }


    /**
     * All six clickable views share this handler and are told apart by view id.
     */
    @OnClick({R.id.message_follow, R.id.message_startchat, R.id.message_like, R.id.message_commons, R.id.message_notice_layout, R.id.message_service_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //开始聊天
            case R.id.message_startchat:
                // Each shortcut route passes "login" as true.
                ARouter.getInstance().build("/IXSADEX/ChatFriendActivity")
                        .withBoolean("login", true).navigation();
                break;
            //点赞和收藏
            case R.id.message_like:
                ARouter.getInstance().build("/IXSADEX_IM/LikeAndCollectMsgActivity")
                        .withBoolean("login", true).navigation();
                break;

            //关注
            case R.id.message_follow:
                ARouter.getInstance().build("/IXSADEX_IM/FollowMsgActivity")
                        .withBoolean("login", true).navigation();
                break;

            //评论
            case R.id.message_commons:
                ARouter.getInstance().build("/IXSADEX_IM/CommentMsgActivity")
                        .withBoolean("login", true).navigation();
                break;

            case R.id.message_notice_layout:
                // Opens the chat with "admin" directly through the router, with type 1 and the
                // system notification title, instead of going through openChat.
                ARouter.getInstance().build("/IXSADEX_IM/ChatActivity")
                        .withInt("type", 1)
                        .withString("id", "admin")
                        .withString("title", getResources().getString(R.string.im_ixsadex_system_notification))
                        .withBoolean("login", true).navigation();
                break;

            case R.id.message_service_layout:
                // The same as the notice tile, but with id "1200" and the service title string.
                ARouter.getInstance().build("/IXSADEX_IM/ChatActivity")
                        .withInt("type", 1)
                        .withString("id", "1200")
                        .withString("title", getResources().getString(R.string.im_ixsadex_system_service))
                        .withBoolean("login", true).navigation();
                break;

            default:
                break;

        }

    }
}
