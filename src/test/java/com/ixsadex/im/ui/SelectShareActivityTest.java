/*
 * Tests the in-app share picker, opened in two ways: by its route with a note card serialized into
 * the "message" extra, or from the follow feed's share sheet. Each test logs user 1 in and builds
 * SelectShareActivity from the intent that the navigation or click produced. It then waits for the
 * picker's section rows and taps a followed user's row. Finally it builds the ChatActivity that
 * this tap starts and checks that the chat's only message shows the shared note as a
 * ShareNoteView. The helper rows reads the picker adapter's data, headers included, so its indexes
 * line up with positions passed to row.
 */
package com.ixsadex.im.ui;

import static com.ixsadex.im.ImTesting.chatHistory;
import static com.ixsadex.im.ImTesting.login;
import static com.ixsadex.im.ImTesting.row;
import static com.ixsadex.im.ImTesting.started;
import static com.ixsadex.im.ImTesting.texts;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.im.entity.SelectShareSectionEntity;
import com.ixsadex.im.presentaion.message.CustomMessageEntity;
import com.ixsadex.im.presentaion.message.view.ShareNoteView;
import com.ixsadex.im.ui.chat.ChatActivity;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.ui.MainActivity;
import com.ixsadex.ixsadex.ui.MainActivityTest;
import com.ixsadex.ixsadex.ui.home.FollowFeedFragment;
import com.ixsadex.ixsadex.ui.home.HomeFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;

/**
 * Sharing a note inside the app. The share picker is opened by its route with the extras that
 * the note screens send (message: the note card, title: the note's title), or from the follow
 * feed's share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectShareActivityTest {
    /**
     * The rule gives access to the test backend, whose url() is used below to build the note's
     * image address.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Searches depth-first, the view itself before its children and children in index order, and
     * returns the first ShareNoteView found; a subtree without one, or a plain non-group view of
     * another type, gives null.
     */
    private static ShareNoteView card(View view) {
        if (view instanceof ShareNoteView) {
            return (ShareNoteView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ShareNoteView found = card(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void sharesANoteToAFollowedUserAndOpensThatChatWithTheCard() throws Exception {
        // A one-to-one history between 1 and 3 makes 3 a recent chat, so the picker opens with a
        // 最近聊天 header at row 0 and 3 at row 1.
        chatHistory("1", TIMConversationType.C2C, "3", "周末见");
        login(1);

        // The card of note 2 as the note screen builds it.
        HashMap<String, Object> note = new HashMap<>();
        note.put("id", 2);
        note.put("title", "周末手冲咖啡");
        note.put("content", "山野咖啡的耶加雪菲，柑橘香很明显");
        note.put("dynamic_type", 1);
        // like_num 1 is what the chat card later shows as "1次赞".
        note.put("like_num", 1);
        HashMap<String, Object> image = new HashMap<>();
        image.put("url", app.backend.url() + "/static/n2a.png");
        image.put("width", 800);
        image.put("height", 800);
        note.put("main_img", image);
        // Type MESSAGE_TYPE_NOTE and the map as data make up the whole custom message that is
        // serialized.
        CustomMessageEntity<HashMap<String, Object>> message = new CustomMessageEntity<>();
        message.setType(CustomMessageEntity.MESSAGE_TYPE_NOTE);
        message.setData(note);
        // Under Robolectric the navigation only records the started intent; the picker is then
        // built from that intent, so its extras arrive as the route set them.
        ARouter.getInstance().build("/IXSADEX_IM/SelectShareActivity")
                .withString("message", new Gson().toJson(message))
                .withString("title", "周末手冲咖啡")
                .navigation();
        SelectShareActivity share = Robolectric.buildActivity(SelectShareActivity.class, started(SelectShareActivity.class)).setup().get();
        // At least four rows are needed: the recent-chat header, 3, the follow header and 阿青.
        waitFor(() -> rows(share).size() >= 4);

        // Recent chats first (3), then the user's follows (阿青, id 2).
        List<?> rows = rows(share);
        // Both indexes start at -1, so the later assertion fails if either the header or 阿青 is
        // missing; if several rows match, the last one wins.
        int follows = -1;
        int aqing = -1;
        for (int i = 0; i < rows.size(); i++) {
            SelectShareSectionEntity entity = (SelectShareSectionEntity) rows.get(i);
            // Header entities carry isHeader and their text; user rows carry the user in t.
            if (entity.isHeader && "我的关注".equals(entity.header)) {
                follows = i;
            } else if (!entity.isHeader && "阿青".equals(entity.t.getNick_name())) {
                aqing = i;
            }
        }
        assertTrue(texts(row(share.mRecycler, 0)).contains("最近聊天"));
        assertTrue(texts(row(share.mRecycler, 1)).contains("3"));
        // follows > 1 puts the follow header after the recent-chat header and at least one recent
        // chat; aqing > follows puts 阿青 inside that section.
        assertTrue(follows > 1 && aqing > follows);

        // A tap on a section title shares nothing.
        row(share.mRecycler, follows).performClick();
        // The main looper is idled first, so a start caused by the header tap would already be
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Tapping 阿青 sends the card and starts the chat with her; the picker is expected to
        // finish.
        row(share.mRecycler, aqing).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());
        // The chat title is the followed user's nick name, not the id.
        assertEquals("阿青", chat.chatFragment.titleBar.getMiddleTitle().getText().toString());
        // Exactly one message: the shared card, with no other history with 阿青.
        waitFor(() -> chat.chatFragment.mChatLayout.getMessageLayout().getAdapter().getItemCount() == 1);
        ShareNoteView shown = card(row(chat.chatFragment.mChatLayout.getMessageLayout(), 0));
        assertTrue(texts(shown).contains("周末手冲咖啡"));
        assertTrue(texts(shown).contains("1次赞"));

        // The message carries the note's title as its description (the "title" extra).
        TIMCustomElem sent = (TIMCustomElem) TIMManager.getInstance().getConversation(TIMConversationType.C2C, "2").getLastMsg().getElement(0);
        // The description comes from the "title" extra, here the same text as the note's title.
        assertEquals("周末手冲咖啡", sent.getDesc());
    }

    @Test
    public void aNoteSharedFromTheFollowFeedArrivesAsItsCard() throws Exception {
        login(1);
        // openMain returns the main screen; the home tab's first child fragment is the follow
        // feed, and the pager is moved to it.
        HomeFragment home = (HomeFragment) MainActivityTest.openMain().fragments[MainActivity.TAB_HOME];
        FollowFeedFragment follow = (FollowFeedFragment) home.fragments.get(0);
        home.mViewpager.setCurrentItem(0);
        // The feed for user 1 holds four notes; row 0 is the one shared.
        waitFor(() -> follow.adapter.getData().size() == 4);
        row(follow.mRecycler, 0).findViewById(com.ixsadex.ixsadex.R.id.item_home_followfeed_share).performClick();
        // The share sheet's last target, 好友.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 6, 6);
        // The main screen's location requests are passed over.
        SelectShareActivity share = Robolectric.buildActivity(SelectShareActivity.class, Waits.nextStarted()).setup().get();
        // Under 最近聊天 (the group of the page user 1 manages) and 我的关注, the followed 阿青.
        waitFor(() -> rows(share).size() == 4);
        // Rows are 最近聊天, the managed page's group, 我的关注 and 阿青, so index 3 is 阿青.
        row(share.mRecycler, 3).performClick();
        // The tap is expected to start ChatActivity directly, checked by the component class name.
        Intent opened = Waits.nextStarted();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, opened).setup().get();
        waitFor(() -> chat.chatFragment.mChatLayout.getMessageLayout().getAdapter().getItemCount() == 1);
        // The card holds the title of the first note in the follow feed.
        assertTrue(texts(card(row(chat.chatFragment.mChatLayout.getMessageLayout(), 0))).contains("男友风衬衫怎么穿"));
    }

    /**
     * The cast to BaseQuickAdapter gives the entity list the RecyclerView shows, header entities
     * included.
     */
    private static List<?> rows(SelectShareActivity share) {
        return ((BaseQuickAdapter<?, ?>) share.mRecycler.getAdapter()).getData();
    }
}
