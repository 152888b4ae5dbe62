/*
 * Builds GoodsDetailsActivity and NoteByGoodsActivty straight from intents with extras and checks
 * what they show after the backend answers. The task test clears the shared TaskWrapper list and
 * registers a goods task that needs two views. It then advances the main looper's clock past each
 * details screen's delays. The count reaching 1 after the first goods and onCheckTask turning
 * false after the second show that the task completes.
 */
package com.ixsadex.ixsadex.ui.goods;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.home.FeedEntity;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskType;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskWrapper;
import com.ixsadex.ixsadex.ui.shop.task.base.Tasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Goods details and the notes about the goods (routes /IXSADEX/GoodsDetails and
 * NoteByGoodsActivty, opened here with their extras).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * "type" is always 3. showBottom is put only when given, so null leaves the activity's
     * default. The method returns only once goods is loaded, so callers can read the views at
     * once.
     */
    private static GoodsDetailsActivity open(String goodsId, Boolean showBottom) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class)
                .putExtra("goodsId", goodsId).putExtra("type", 3);
        if (showBottom != null) {
            intent.putExtra("showBottom", showBottom);
        }
        GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        waitFor(() -> activity.goods != null);
        return activity;
    }

    @Test
    public void showsGoodsAndTheNotesThatNameThem() throws Exception {
        IxsaDexSPUtil.setUserId(3);
        GoodsDetailsActivity beans = open("1003", null);
        assertEquals("耶加雪菲咖啡豆 250g", beans.mTitle.getText().toString());
        assertEquals("¥88.00", beans.mPrice.getText().toString());
        // Without the extra, the bottom bar is shown.
        assertEquals(View.VISIBLE, beans.mBottom.getVisibility());

        // From the post preview, without the bottom bar.
        GoodsDetailsActivity tent = open("1005", false);
        assertEquals("四人速开帐篷", tent.mTitle.getText().toString());
        // With showBottom false, the bar is GONE.
        assertEquals(View.GONE, tent.mBottom.getVisibility());

        // Notes 2 and 4 name goods 1003.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoteByGoodsActivty.class).putExtra("goodsId", "1003");
        NoteByGoodsActivty notes = Robolectric.buildActivity(NoteByGoodsActivty.class, intent).setup().get();
        waitFor(() -> notes.adapter.getData().size() > 0);
        // Exactly two notes come back, and the loop checks that each is note 2 or 4.
        assertEquals(2, notes.adapter.getData().size());
        for (FeedEntity note : notes.adapter.getData()) {
            assertTrue(note.getId() == 2 || note.getId() == 4);
        }
    }

    @Test
    public void browsingGoodsForTheirTimeCompletesTheGoodsTask() throws Exception {
        IxsaDexSPUtil.setUserId(3);
        // tasks belongs to a singleton, so it is cleared to keep tasks from earlier tests out of
        // the count.
        TaskWrapper.getInstance().tasks.clear();
        TaskWrapper.getInstance().addTask(new Tasks(TaskType.GOODS, 2, "任务完成!"));
        open("1005", null);
        // Advances looper time by 11 seconds, running every delayed message due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> TaskWrapper.getInstance().tasks.get(0).getCount() == 1);
        // A second, different goods is viewed for the same span to reach the task's count of 2.
        open("1001", null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> !TaskWrapper.getInstance().onCheckTask(TaskType.GOODS));
    }
}
