/*
 * Shows one conversation with the IM UI kit's ChatLayout and adapts it to this app. initData reads
 * the ChatInfo the host put in the arguments; initView then initialises the layout, applies the
 * customizing and styling calls, sets the chat info and wires the title-bar buttons, so initData
 * must run before initView. The right title button opens a user menu for one-to-one chats, a fixed
 * hobby page for the service account and group management for groups. The user menu first queries
 * the block status, then offers block or unblock, which sends the matching request.
 */
package com.ixsadex.im.ui.chat;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseFragment;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.network.api.AddBlackListApi;
import com.ixsadex.baselib.network.api.CheckBlackApi;
import com.ixsadex.im.R;
import com.ixsadex.im.R2;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.im.presentaion.message.CustomMessageDraw;
import com.ixsadex.im.ui.action.InputActionFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX_IM/ChatFragment", name = "聊天页面")
public class ChatFragment extends BaseFragment {


    public View rootView;
    @BindView(R2.id.chat_chatlayout)
    public ChatLayout mChatLayout;
    public List<InputMoreActionUnit> moreActions = new ArrayList<>();

    public TitleBarLayout titleBar;

    public ChatInfo chatInfo;


    /**
     * Builds the custom "more" input panel from the user's role type and the chat's type and id;
     * sheet dialogs it asks to show are shown with this fragment's fragment manager, and hide
     * requests are not acted on.
     */
    private BaseInputFragment createActionFragment() {
        InputActionFragment fragment = new InputActionFragment();
        fragment.setType(IxsaDexSPUtil.getRoleType());
        fragment.setConversationType(chatInfo.getType());
        fragment.setPeer(chatInfo.getId());
        fragment.setOnShowSheetDialog(new InputActionFragment.onShowSheetDialog() {
            @Override
            public void show(BottomSheetDialogFragment dialog) {
                dialog.show(getFragmentManager(), "action");
            }

            @Override
            public void hide(BottomSheetDialogFragment dialog) {

            }
        });
        return fragment;
    }

    public void customizeChatLayout(final ChatLayout layout) {

        // Runs before initView's styling calls, so the transparent message background set here is
        // replaced by styleMessageLayout.
        final MessageLayout messageLayout = layout.getMessageLayout();
        messageLayout.setBackground(new ColorDrawable(0x00FFFFFF));
        messageLayout.setAvatarRadius(50);
        messageLayout.setRightBubble(getResources().getDrawable(R.drawable.im_shape_chat_messge_layout_right_bubble));
        messageLayout.setLeftBubble(getResources().getDrawable(R.drawable.im_shape_chat_messge_layout_left_bubble));
        messageLayout.setChatContextFontSize(15);
        messageLayout.setRightChatContentFontColor(Color.WHITE);
        messageLayout.setLeftChatContentFontColor(0xFF3A3D40);
        messageLayout.setOnCustomMessageDrawListener(new CustomMessageDraw(getActivity()));
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Messages without an underlying IM message are ignored; otherwise the sender id
                // must be numeric for Integer.valueOf to build the user page route.
                if (null == messageInfo || messageInfo.getTIMMessage() == null) {
                    return;
                }
                ARouter.getInstance().build("/IXSADEX/UserPageActivity").withInt("id", Integer.valueOf(messageInfo.getFromUser())).navigation();

            }
        });


        InputLayout inputLayout = layout.getInputLayout();
        // The system-notification chat, matched by its name against a string resource, has its
        // input hidden with INVISIBLE, though the action panel below is still attached.
        if (getResources().getString(R.string.im_ixsadex_system_notification).equals(chatInfo.getChatName())) {
            inputLayout.setVisibility(View.INVISIBLE);
        }
        inputLayout.replaceMoreInput(createActionFragment().setChatLayout(mChatLayout));
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // ChatActivity adds this fragment only once a non-null ChatInfo is in the bundle.
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
    }

    @Override
    public int initLayoutRes() {
        return R.layout.im_fragment_chat;
    }

    @Override
    public void initView() {
        // Initialises the layout's defaults before the customizing and styling calls below
        // override them.
        mChatLayout.initDefault();
        customizeChatLayout(mChatLayout);
        styleMessageLayout(mChatLayout.getMessageLayout());
        styleInputLayout(mChatLayout.getInputLayout());
        styleTitleBar(mChatLayout.getTitleBar());


        mChatLayout.setChatInfo(chatInfo);
        titleBar = mChatLayout.getTitleBar();
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        if (chatInfo.getType() == TIMConversationType.C2C) {//单聊
            // The system-notification chat gets no right-button action.
            if (chatInfo.getChatName().equals(getResources().getString(R.string.im_ixsadex_system_notification)))
                return;

            titleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The service account, matched by chat name, opens a fixed hobby page; every
                    // other one-to-one chat checks block status first.
                    if (getResources().getString(R.string.im_ixsadex_system_service).equals(chatInfo.getChatName())) {
                        ARouter.getInstance().build("/IXSADEX/HobbyPageActivity")
                                .withInt("id", 186)
                                .navigation();
                    } else {
                        refreshBlackStatus();
                    }
                }
            });
        } else if (chatInfo.getType() == TIMConversationType.Group) {
            titleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/IXSADEX_IM/GroupManageActivity")
                            .withString("id", chatInfo.getId())
                            .navigation();

                }
            });
        }
    }


    /**
     * Asks the server whether the peer is blocked; a result of 1 puts unblock as the second menu
     * entry, any other value puts block there.
     */
    private void refreshBlackStatus() {
        CheckBlackApi checkBlackApi = new CheckBlackApi();
        checkBlackApi.setBe_pulled_black(chatInfo.getId());
        checkBlackApi.setBaseCallBack(new IMCallBack<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (integer == 1) {
                    showActionMenu("查看个人主页", "取消拉黑", "举报");
                } else {
                    showActionMenu("查看个人主页", "拉黑", "举报");
                }
            }
        }).ToHttp();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the chat through the layout only if it was bound.
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message that is playing when the fragment leaves the foreground.
        AudioPlayer.getInstance().stopPlay();
    }

    private void styleMessageLayout(MessageLayout messageLayout) {
        messageLayout.setBackground(new ColorDrawable(0xFFF3F6FA));
    }

    private void styleInputLayout(InputLayout inputLayout) {
        inputLayout.setBackground(new ColorDrawable(0xFFF3F6FA));
    }

    private void styleTitleBar(TitleBarLayout titleBar) {
        titleBar.setBackground(new ColorDrawable(Color.WHITE));
        titleBar.getMiddleTitle().setTextSize(18);
        titleBar.getMiddleTitle().setTextColor(getResources().getColor(R.color.im_chat_message_title_title_color));
        titleBar.getMiddleTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatInfo.getType() == TIMConversationType.Group) {

                }
            }
        });
    }

    /**
     * Entries are handled by index: 0 opens the peer's page, 1 toggles blocking based on the
     * entry's text, and 2 has no action.
     */
    private void showActionMenu(String... strings) {
        BottomMenu.show((AppCompatActivity) getActivity(), strings, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0://查看个人主页
                        ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                                .withInt("id", Integer.valueOf(chatInfo.getId()))
                                .navigation();
                        break;
                    case 1://拉黑
                        // The label tells which state was shown: unblock sends type 0, block sends
                        // type 1.
                        if ("取消拉黑".equals(text)) {
                            sendBlackListRequest(0);
                        } else {
                            sendBlackListRequest(1);
                        }
                        break;
                    case 2://举报
                        break;
                }
            }
        });
    }

    /**
     * Type 1 blocks and 0 unblocks the peer, matching the menu labels; the response is not read
     * and the menu is not refreshed.
     */
    private void sendBlackListRequest(int type) {

        AddBlackListApi addBlackListApi = new AddBlackListApi();
        addBlackListApi.setBe_pulled_black(chatInfo.getId());
        addBlackListApi.setType(type);
        addBlackListApi.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object o) {

            }
        }).ToHttp();
    }
}
