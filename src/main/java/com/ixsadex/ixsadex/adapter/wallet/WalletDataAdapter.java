/*
 * Binds WalletDataEntity rows into the ixsadex_item_wallet_data layout by copying the title,
 * creation time and money text straight into three TextViews. ViewHolder finds those views when it
 * is built. convert formats nothing, so any sign or currency text must already be in the entity's
 * money value.
 */
package com.ixsadex.ixsadex.adapter.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.wallet.WalletDataEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows of the wallet's funding details: what the money was for, when, and the signed amount
 * (income "+", withdrawals "-").
 */
public class WalletDataAdapter extends BaseQuickAdapter<WalletDataEntity, WalletDataAdapter.ViewHolder> {

    public WalletDataAdapter(@Nullable List<WalletDataEntity> data) {
        super(R.layout.ixsadex_item_wallet_data, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, WalletDataEntity item) {
        helper.titleView.setText(item.getTitle());
        helper.timeView.setText(item.getCreate_time());
        helper.moneyView.setText(item.getMoney());
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView moneyView;

        /**
         * The three lookups happen once per inflated row, so rebinding only replaces text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_wallet_data_title);
            timeView = itemView.findViewById(R.id.item_wallet_data_time);
            moneyView = itemView.findViewById(R.id.item_wallet_data_money);
        }
    }
}
