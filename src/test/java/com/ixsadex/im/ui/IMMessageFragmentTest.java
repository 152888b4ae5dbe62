package com.ixsadex.im.ui;

import static com.ixsadex.im.ImTesting.chatHistory;
import static com.ixsadex.im.ImTesting.row;
import static com.ixsadex.im.ImTesting.storeUser;
import static com.ixsadex.im.ImTesting.texts;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.im.R;
import com.ixsadex.im.presentaion.business.LoginBusiness;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.ui.MainActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * The message tab of the main screen, for a stored user that it logs in to IM itself.
 */
@RunWith(RobolectricTestRunner.class)
public class IMMessageFragmentTest {
    @Rule
    public AppRule app = new AppRule();

    private static IMMessageFragment openMessageTab(MainActivity main) throws InterruptedException {
        main.findViewById(com.ixsadex.ixsadex.R.id.main_tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (IMMessageFragment) main.fragments[MainActivity.TAB_MESSAGE];
    }

    private static String title(ConversationListLayout list, int position) {
        return texts(row(list, position)).get(0);
    }

    @Test
    public void listsTheConversationsWithTheNoticeOnTopAndPinsAndDeletes() throws Exception {
        chatHistory("1", TIMConversationType.C2C, "2", "周末去露营吗");
        chatHistory("1", TIMConversationType.C2C, "3", "咖啡豆到了");
        chatHistory("admin", TIMConversationType.C2C, "1", "收到系统通知");
        chatHistory("1200", TIMConversationType.C2C, "1", "有问题随时找我");
        storeUser(1, "im-sig-user-1");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IMMessageFragment fragment = openMessageTab(main);
        // The two chats, then the group chat of page 1, which 1 manages.
        waitFor(() -> fragment.mConversationList.getAdapter() != null && fragment.mConversationList.getAdapter().getItemCount() == 3);

        assertEquals("1", TIMManager.getInstance().getLoginUser());
        assertEquals("2", title(fragment.mConversationList, 0));
        assertEquals("3", title(fragment.mConversationList, 1));
        assertTrue(texts(row(fragment.mConversationList, 1)).contains("咖啡豆到了"));
        // The system notice is not a row of the list but the fixed row above it.
        // The notice was sent to 1, who has not read it.
        assertTrue(texts(fragment.mNoticeLayout).containsAll(Arrays.asList("系统通知", "收到系统通知", "1")));
        // The 消息助手 row shows the conversation with 1200 and opens it.
        assertTrue(texts(fragment.mServiceLayout).contains("有问题随时找我"));
        fragment.mServiceLayout.performClick();
        assertEquals("1200", Waits.nextStarted().getStringExtra("id"));

        // Pin the chat with 3: it moves to the top.
        row(fragment.mConversationList, 1).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", title(fragment.mConversationList, 0));

        // Delete the chat with 2.
        row(fragment.mConversationList, 1).performLongClick();
        menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.im_conversation_list_del_chat), menu.getListView().getAdapter().getItem(1));
        shadowOf(menu).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // Back on the tab later the list is loaded again: 3 stays pinned, 2 is gone.
        main.findViewById(com.ixsadex.ixsadex.R.id.main_tab_home).performClick();
        main.findViewById(com.ixsadex.ixsadex.R.id.main_tab_message).performClick();
        waitFor(() -> fragment.mConversationList.getAdapter().getItemCount() == 2);
        assertEquals("3", title(fragment.mConversationList, 0));
    }

    @Test
    public void withoutAnImSignatureNothingIsListedUntilTheLoginSucceeds() throws Exception {
        chatHistory("2", TIMConversationType.C2C, "1", "裙子链接发你了");
        chatHistory("2", TIMConversationType.C2C, "4", "你好");
        // A stored user whose IM signature is missing: the IM login fails.
        storeUser(2, "");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IMMessageFragment fragment = openMessageTab(main);
        waitFor(() -> fragment.mConversationList.getAdapter() == null || fragment.mConversationList.getAdapter().getItemCount() == 0);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TIMManager.getInstance().getLoginUser());
        assertTrue(fragment.mConversationList.getAdapter() == null || fragment.mConversationList.getAdapter().getItemCount() == 0);

        // The login screen stores the signature, logs in to IM and tells the tab.
        IxsaDexSPUtil.setImUserSig("im-sig-user-2");
        LoginBusiness.loginIm("2", IxsaDexSPUtil.getImUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new EventBusMsg("IM_LOGIN_SUCCESS"));
            }
        });
        waitFor(() -> fragment.mConversationList.getAdapter() != null && fragment.mConversationList.getAdapter().getItemCount() == 3);
        List<String> first = texts(row(fragment.mConversationList, 0));
        List<String> second = texts(row(fragment.mConversationList, 1));
        assertEquals("1", first.get(0));
        assertTrue(first.contains("裙子链接发你了"));
        assertEquals("4", second.get(0));
    }
}
