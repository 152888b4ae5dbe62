/*
 * Robolectric tests that open each notice list of the message tab through ARouter as a stored user
 * and check its rows against the backend replacement that AppRule starts. The open helper routes
 * to the list and builds the activity from the intent that routing started. It then polls the main
 * looper until the adapter holds rows. The follow and reply tests write through the backend and
 * read the result back by opening a list again, the reply test after switching the stored user.
 */
package com.ixsadex.im.ui.msg;

import static com.ixsadex.im.ImTesting.login;
import static com.ixsadex.im.ImTesting.row;
import static com.ixsadex.im.ImTesting.started;
import static com.ixsadex.im.ImTesting.texts;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.im.R;
import com.ixsadex.ixsadex.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The notice lists that the message tab opens (likes, new followers, comments) for user 1, whose
 * notices the backend's data file holds: two likes, two followers, two comments.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeListsTest {
    @Rule
    public AppRule app = new AppRule();

    /**
     * The bound on SysMsgListActivity lets one helper serve all three lists, since each test reads
     * adapter and mRecycler from what it returns.
     */
    private static <T extends SysMsgListActivity> T open(String path, Class<T> type) throws Exception {
        ARouter.getInstance().build(path).withBoolean("login", true).navigation();
        // Navigation only records the start, so the intent it produced is taken back and handed to
        // Robolectric, keeping the extras the route put in.
        Intent intent = started(type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // The wait returns only once at least one row is loaded, so an empty list fails here with
        // "timed out waiting" after about 15 s instead of returning.
        waitFor(() -> activity.adapter.getData().size() > 0);
        return activity;
    }

    @Test
    public void likesListWhoLikedWhichNote() throws Exception {
        login(1);
        LikeAndCollectMsgActivity likes = open("/IXSADEX_IM/LikeAndCollectMsgActivity", LikeAndCollectMsgActivity.class);

        assertEquals(2, likes.adapter.getData().size());
        List<String> first = texts(row(likes.mRecycler, 0));
        List<String> second = texts(row(likes.mRecycler, 1));
        assertEquals("林木 赞了你的笔记", first.get(0));
        assertEquals("阿青 赞了你的笔记", second.get(0));
        // The relation id is checked on the adapter's data because the row text does not show
        // which note was liked.
        assertEquals(7, likes.adapter.getData().get(0).getRelation_id());
    }

    @Test
    public void followersCanBeFollowedBack() throws Exception {
        login(1);
        FollowMsgActivity follows = open("/IXSADEX_IM/FollowMsgActivity", FollowMsgActivity.class);

        assertEquals(2, follows.adapter.getData().size());
        // 林木 follows the user, who does not follow him back yet; 阿青 and the user follow each other.
        TextView linmu = row(follows.mRecycler, 0).findViewById(R.id.item_follow_msg_btn);
        TextView aqing = row(follows.mRecycler, 1).findViewById(R.id.item_follow_msg_btn);
        assertEquals("回粉", linmu.getText().toString());
        assertEquals("已互粉", aqing.getText().toString());

        linmu.performClick();
        // The row is looked up again on each poll rather than reusing linmu, so the check sees the
        // view after the adapter rebinds it.
        waitFor(() -> "已互粉".equals(((TextView) row(follows.mRecycler, 0).findViewById(R.id.item_follow_msg_btn)).getText().toString()));

        // Read back: opened again, both follow each other.
        FollowMsgActivity again = open("/IXSADEX_IM/FollowMsgActivity", FollowMsgActivity.class);
        assertTrue(again.adapter.getData().get(0).isIs_follow());
        assertTrue(again.adapter.getData().get(1).isIs_follow());
    }

    @Test
    public void commentsCanBeAnsweredButNotWithNothing() throws Exception {
        login(1);
        CommentMsgActivity comments = open("/IXSADEX_IM/CommentMsgActivity", CommentMsgActivity.class);

        assertEquals(2, comments.adapter.getData().size());
        List<String> first = texts(row(comments.mRecycler, 0));
        List<String> second = texts(row(comments.mRecycler, 1));
        assertEquals("林木 评论了你的笔记", first.get(0));
        assertTrue(first.contains("露营灯是哪款？"));
        assertEquals("阿青 回复了你的评论", second.get(0));
        assertTrue(second.contains("谢谢！链接在商品里"));
        assertTrue(second.contains("我的评论：这条裙子好好看"));

        // Reply to 林木 without text: nothing is sent.
        row(comments.mRecycler, 0).findViewById(R.id.commentmsg_reply).performClick();
        // Idling lets the reply popup be shown and inputPopup set before its send button is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        comments.inputPopup.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With empty input the send is refused locally with a toast, so nothing reaches the
        // backend.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        comments.inputPopup.inputEdit.setText("是北岸户外的");
        comments.inputPopup.sendButton.performClick();
        // Success is reported only after the backend answers, so the toast is polled for instead
        // of read at once.
        waitFor(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));

        // Read back as 林木: the answer is a notice of his.
        login(3);
        CommentMsgActivity his = open("/IXSADEX_IM/CommentMsgActivity", CommentMsgActivity.class);
        assertEquals(1, his.adapter.getData().size());
        assertEquals("小艾 回复了你的评论", texts(row(his.mRecycler, 0)).get(0));
        assertTrue(texts(row(his.mRecycler, 0)).contains("是北岸户外的"));
        assertTrue(texts(row(his.mRecycler, 0)).contains("我的评论：露营灯是哪款？"));
    }
}
