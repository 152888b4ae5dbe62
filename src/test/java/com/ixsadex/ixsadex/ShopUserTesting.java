package com.ixsadex.ixsadex;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.config.IxsaDexSPUtil;

/**
 * Helpers of the shop and user screen tests: log a user in as the login screen stores him, and
 * reach the views of a list row.
 */
public final class ShopUserTesting {

    private ShopUserTesting() {
    }

    public static void login(int userId) throws InterruptedException {
        IxsaDexSPUtil.setUserId(userId);
        IxsaDexSPUtil.setImUserSig("im-sig-user-" + userId);
        IxsaDexSPUtil.setRoleType(1);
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
