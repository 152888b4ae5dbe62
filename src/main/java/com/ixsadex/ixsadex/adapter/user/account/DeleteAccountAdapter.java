package com.ixsadex.ixsadex.adapter.user.account;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Each row is inflated from ixsadex_item_account_delete. The data list may be null, in which case
 * the base adapter starts with an empty list.
 */
public class DeleteAccountAdapter extends BaseQuickAdapter<String, DeleteAccountAdapter.ViewHolder> {
    public DeleteAccountAdapter(@Nullable List<String> data) {
        super(R.layout.ixsadex_item_account_delete, data);
    }


    @Override
    public void convert(@NonNull ViewHolder holder, String item) {

    }

    public class ViewHolder extends BaseViewHolder{

        public ViewHolder(View view) {
            super(view);
        }


    }
}
