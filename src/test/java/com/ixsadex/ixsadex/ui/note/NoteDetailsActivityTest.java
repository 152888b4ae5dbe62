/*
 * Builds the note detail screen with a dynamic_id extra, waits until its note and more than one
 * list item have loaded, and then reads what the RecyclerView shows. listShows forces a very tall
 * layout so that the bound rows exist before shows searches the view tree for text. Each test sets
 * the user id first, and several reopen the same note to confirm the backend kept a comment, like
 * or follow. The browse test shares the TaskWrapper singleton and clears its queue before adding
 * its own task.
 */
package com.ixsadex.ixsadex.ui.note;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.note.NoteDetailEntity;
import com.ixsadex.ixsadex.ui.page.user.UserPageActivity;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskType;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskWrapper;
import com.ixsadex.ixsadex.ui.shop.task.base.Tasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The note detail page (route /IXSADEX/NoteDetails, opened here with its dynamic_id extra): the
 * note and its comments from the backend, commenting, replies, likes, following the author and
 * the note-browsing task.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteDetailsActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Waits for the note and for more than one item, since tests look for rows below the note and
     * the note alone loading is not enough.
     */
    private static NoteDetailsActivity open(int dynamicId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteDetailsActivity.class)
                .putExtra("dynamic_id", dynamicId);
        final NoteDetailsActivity activity = Robolectric.buildActivity(NoteDetailsActivity.class, intent).setup().get();
        waitFor(() -> activity.note != null && activity.items.size() > 1);
        return activity;
    }

    /**
     * Whether some view of the list shows text containing the given piece.
     */
    private static boolean shows(View view, String text) {
        // Depth-first search that stops at the first TextView whose text contains the piece.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean listShows(NoteDetailsActivity activity, String text) {
        RecyclerView recycler = activity.findViewById(R.id.notedetail_recycler);
        // Measures with at most 20000 pixels of height and lays out at 20000, so the RecyclerView
        // binds far more rows than one screen would; without this pass it has no children to
        // match.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 20000);
        return shows(recycler, text);
    }

    @Test
    public void showsTheNoteAndItsCommentsAndLoadsReplies() throws Exception {
        IxsaDexSPUtil.setUserId(3);
        NoteDetailsActivity activity = open(1);

        NoteDetailEntity note = activity.note;
        assertEquals("春天的第一条连衣裙", note.getTitle());
        assertEquals(2, note.getImages().size());
        assertTrue(listShows(activity, "春天的第一条连衣裙"));
        // Comments arrive after the note, so this polls instead of asserting at once.
        waitFor(() -> listShows(activity, "这条裙子好好看"));
        // The reply is behind its "more replies" row until that is tapped.
        assertFalse(listShows(activity, "谢谢！链接在商品里"));
        assertTrue(listShows(activity, "展开1条回复"));
        // The loop keeps the index of the last NoteLoadEntity in the items.
        int row = -1;
        for (int i = 0; i < activity.items.size(); i++) {
            if (activity.items.get(i) instanceof com.ixsadex.ixsadex.entity.note.NoteLoadEntity) {
                row = i;
            }
        }
        // The load-more handler is called directly with that item and its position.
        activity.onChildLoadMore((com.ixsadex.ixsadex.entity.note.NoteLoadEntity) activity.items.get(row), row);
        waitFor(() -> listShows(activity, "谢谢！链接在商品里"));
        // Once the reply is loaded, the expand row is no longer shown.
        assertFalse(listShows(activity, "展开1条回复"));

        // A note with a video and no comment yet.
        NoteDetailsActivity video = open(3);
        // Dynamic type 2 is asserted for this video note.
        assertEquals(2, video.note.getDynamic_type());
        waitFor(() -> listShows(video, "还没有评论"));
    }

    @Test
    public void aMentionedUserWhoseNameIsNoLongerInTheTextLeavesTheTextShown() throws Exception {
        IxsaDexSPUtil.setUserId(3);
        NoteDetailsActivity activity = open(2);
        assertTrue(listShows(activity, "@阿青"));
        // Content is changed locally so the mentioned name no longer appears in it, then the
        // header at position 0 is rebound.
        activity.note.setContent("山野咖啡的耶加雪菲，柑橘香很明显");
        activity.adapter.notifyItemChanged(0);
        assertTrue(listShows(activity, "柑橘香很明显"));
    }

    @Test
    public void aCommentPostedIsListedAndAnEmptyOneIsRefused() throws Exception {
        IxsaDexSPUtil.setUserId(3);
        NoteDetailsActivity activity = open(4);
        int before = activity.note.getComments_num();

        // Tapping the input bar opens the popup whose edit field and send button are used below.
        activity.findViewById(R.id.notedetail_input).performClick();
        // Whitespace only counts as empty and is refused with a toast.
        activity.inputPopup.inputEdit.setText("   ");
        activity.inputPopup.sendButton.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        activity.inputPopup.inputEdit.setText("看着就很香");
        activity.inputPopup.sendButton.performClick();
        waitFor(() -> listShows(activity, "看着就很香"));
        // The page's own comment count rises by one after the send.
        assertEquals(before + 1, activity.note.getComments_num());

        // Stored: a fresh page lists it too.
        NoteDetailsActivity again = open(4);
        waitFor(() -> listShows(again, "看着就很香"));
    }

    @Test
    public void aLikeCountsAndAFollowShowsOnTheUsersPage() throws Exception {
        IxsaDexSPUtil.setUserId(3);
        NoteDetailsActivity activity = open(4);
        int likes = activity.note.getLike_num();
        assertFalse(activity.note.isIs_like());
        TextView like = activity.findViewById(R.id.notedetail_like);
        like.performClick();
        waitFor(() -> activity.note.isIs_like());
        // The like view shows the count, so it reads the old count plus one after liking.
        assertEquals(String.valueOf(likes + 1), like.getText().toString());
        // A reopened page reflects the stored like and the raised count.
        NoteDetailsActivity again = open(4);
        assertTrue(again.note.isIs_like());
        assertEquals(likes + 1, again.note.getLike_num());

        // User 3 does not follow user 2, the author of note 1.
        NoteDetailsActivity other = open(1);
        assertFalse(other.note.isIs_follow());
        // The follow handler is called directly with a null view instead of a click.
        other.onClickFollow(null);
        waitFor(() -> other.note.isIs_follow());
        assertTrue(listShows(other, "已关注"));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPageActivity.class).putExtra("id", 2);
        UserPageActivity page = Robolectric.buildActivity(UserPageActivity.class, intent).setup().get();
        // The author's own page, user 2, also shows the followed state.
        waitFor(() -> shows(page.getWindow().getDecorView(), "已关注"));
    }

    @Test
    public void browsingANoteForItsTimeCompletesTheTask() throws Exception {
        IxsaDexSPUtil.setUserId(3);
        // As TaskActivity queues it for its "browse two notes" task.
        TaskWrapper.getInstance().tasks.clear();
        // A note task that needs two browsed notes.
        TaskWrapper.getInstance().addTask(new Tasks(TaskType.NOTE, 2, "任务完成!"));

        NoteDetailsActivity first = open(1);
        assertTrue(first.browseTasksView != null);
        // Moves the main looper's clock 11 seconds forward so the browse timer can run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> "任务完成".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After one of the two notes the task is still pending.
        assertTrue(TaskWrapper.getInstance().onCheckTask(TaskType.NOTE));

        NoteDetailsActivity second = open(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The second browsed note clears the pending task.
        waitFor(() -> !TaskWrapper.getInstance().onCheckTask(TaskType.NOTE));

        // The backend counts the task as done.
        final java.util.List<com.ixsadex.ixsadex.entity.shop.TaskEntity> tasks = new java.util.ArrayList<>();
        new com.ixsadex.ixsadex.network.api.shop.TaskListApi().setBaseCallBack(
                new com.ixsadex.ixsadex.network.IxsaDexCallBack<java.util.List<com.ixsadex.ixsadex.entity.shop.TaskEntity>>() {
                    @Override
                    public void onSuccess(java.util.List<com.ixsadex.ixsadex.entity.shop.TaskEntity> list) {
                        tasks.addAll(list);
                    }
                }).ToHttp();
        waitFor(() -> !tasks.isEmpty());
        boolean finished = false;
        for (com.ixsadex.ixsadex.entity.shop.TaskEntity task : tasks) {
            // Only the entry with id 8 decides the result; if none is listed, finished stays
            // false.
            if (task.getId() == 8) {
                finished = task.isIs_finish();
            }
        }
        assertTrue(finished);

        // Nothing is pending any more, so a third note shows no countdown.
        NoteDetailsActivity third = open(7);
        // With no note task queued, no countdown view is created.
        assertTrue(third.browseTasksView == null);
    }
}
