package com.ixsadex.ixsadex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.config.IxsaDexSPUtil;

import java.util.function.BooleanSupplier;

/**
 * Helpers of the shop and user screen tests: log a user in as the login screen stores him, wait
 * for network answers on the main looper, and reach the views of a list row.
 */
public final class ShopUserTesting {

    private ShopUserTesting() {
    }

    /**
     * MMKV is set up on a worker thread when the Application starts, so this waits for it.
     */
    public static void login(int userId) throws InterruptedException {
        for (int i = 0; ; i++) {
            try {
                IxsaDexSPUtil.setUserId(userId);
                break;
            } catch (IllegalStateException notReady) {
                if (i > 250) {
                    throw notReady;
                }
                Thread.sleep(20);
            }
        }
        IxsaDexSPUtil.setImUserSig("im-sig-user-" + userId);
        IxsaDexSPUtil.setRoleType(1);
    }

    /**
     * Runs the main looper until the condition holds (at most about 15 s).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 750; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /**
     * Lays the list out again and returns the view of the row at the adapter position.
     */
    public static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 100000);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
