/*
 * Renders a settings list with two kinds of row. Type 10001 rows show a section title. Type 10002
 * rows show a name plus, depending on the entity's button type, a switch, a description that can
 * be tapped through, or nothing. Taps and switch changes go to the optional listener set by
 * setOnClickSettingListener, along with the row's current adapter position. Switch changes are
 * also written back into the entity, so a rebind shows the new state.
 */
package com.ixsadex.ixsadex.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.SettingEntity;
import com.ixsadex.baselib.utils.Log;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SettingAdapter extends BaseMultiItemQuickAdapter<SettingEntity, SettingAdapter.ViewHolder> {

    /**
     * May be null; every callback checks it before use, so events are dropped until a listener is
     * set.
     */
    public onClickSettingListener clickListener;

    public SettingAdapter(List<SettingEntity> data) {
        super(data);
        // These ids must match what each SettingEntity returns as its item type, because convert
        // switches on the same two values to decide which views to fill.
        addItemType(10001, R.layout.ixsadex_item_setting_title);
        addItemType(10002, R.layout.ixsadex_item_setting_item);
    }

    /**
     * onSwitch receives the new checked state and the entity's method string; onNext receives only
     * the position of a tapped NEXT row.
     */
    public interface onClickSettingListener {
        void onSwitch(int position, boolean isChecked, String method);

        void onNext(int position);
    }

    public void setOnClickSettingListener(onClickSettingListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void convert(@NonNull ViewHolder holder, final SettingEntity item) {
        Log.d(item.toString());
        switch (holder.getItemViewType()) {
            case 10001:
                holder.titleView.setText(item.getTitle());
                break;
            case 10002:
                holder.nameView.setText(item.getTitle());
                // Cleared first because holders are reused; only NEXT rows set a new handler
                // below, so every other row ends up with no click handler here.
                holder.rootLayout.setOnClickListener(null);
                if (item.getType() == SettingEntity.BTN_TYPE.NONE) {
                    holder.switchView.setVisibility(View.GONE);
                    holder.nextView.setVisibility(View.GONE);
                } else if (item.getType() == SettingEntity.BTN_TYPE.SWITCH) {
                    holder.switchView.setVisibility(View.VISIBLE);
                    holder.nextView.setVisibility(View.GONE);
                } else if (item.getType() == SettingEntity.BTN_TYPE.NEXT) {
                    holder.switchView.setVisibility(View.GONE);
                    holder.nextView.setVisibility(View.VISIBLE);
                    holder.nextView.setText(item.getDes());
                    //跳转
                    holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (clickListener != null) {
                                // The position is read when the click happens rather than captured
                                // at bind time, so it follows moves in the list; it can be
                                // RecyclerView.NO_POSITION while the row is being removed.
                                clickListener.onNext(holder.getAdapterPosition());
                            }
                        }
                    });
                } else {
                    holder.switchView.setVisibility(View.GONE);
                    holder.nextView.setVisibility(View.GONE);
                }
                // Removing the old listener before setChecked keeps the programmatic state change
                // from firing the previous item's callback, which would write its value into
                // another entity.
                holder.switchView.setOnCheckedChangeListener(null);
                holder.switchView.setChecked(item.isCheck());
                // Attached for every item row, including rows whose switch is hidden, and captures
                // this bind's entity so the new state lands on the right item.
                holder.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        item.setCheck(isChecked);
                        if (clickListener != null) {
                            clickListener.onSwitch(holder.getAdapterPosition(), isChecked, item.getMethod());
                        }
                    }
                });
                break;
        }

    }

    public class ViewHolder extends BaseViewHolder {

        public TextView titleView;
        public RelativeLayout rootLayout;
        public TextView nameView;
        public Switch switchView;
        public TextView nextView;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.item_setting_title);
            rootLayout = view.findViewById(R.id.item_setting_rootlayout);
            nameView = view.findViewById(R.id.item_setting_name);
            switchView = view.findViewById(R.id.item_setting_switch);
            nextView = view.findViewById(R.id.item_setting_next);
        }
    }
}
