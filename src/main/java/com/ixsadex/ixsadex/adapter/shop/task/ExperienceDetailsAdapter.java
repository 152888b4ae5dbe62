/*
 * Shows a list of ExperienceEntity records, one row per record, through BaseQuickAdapter. For each
 * row view the library builds a ViewHolder, which looks up the three TextViews once. convert then
 * fills in the description, the creation time and the signed amount for each item.
 */
package com.ixsadex.ixsadex.adapter.shop.task;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.shop.task.ExperienceEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ExperienceDetailsAdapter extends BaseQuickAdapter<ExperienceEntity, ExperienceDetailsAdapter.ViewHolder> {

    public ExperienceDetailsAdapter(@Nullable List<ExperienceEntity> data) {
        super(R.layout.ixsadex_item_experience_details, data);
    }

    @Override
    public void convert(@NonNull ViewHolder helper, ExperienceEntity item) {
        helper.nameText.setText(item.getDesc());
        helper.timeText.setText(item.getCreate_time());
        // "0" marks a deduction, anything else an addition
        if (item.getIs_add().equals("0")) {
            // The stored amount carries no sign, so the sign is added here. For example,
            // experience "20" with is_add "0" shows "-20" in the first color, and with is_add "1"
            // it shows "+20" in the second color.
            helper.countText.setText("-" + item.getExperience());
            helper.countText.setTextColor(Color.parseColor("#F23658"));
        } else {
            helper.countText.setText("+" + item.getExperience());
            helper.countText.setTextColor(Color.parseColor("#363B40"));
        }
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView nameText;
        public TextView timeText;
        public TextView countText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.experience_detail_name);
            timeText = itemView.findViewById(R.id.experience_detail_time);
            countText = itemView.findViewById(R.id.experience_detail_count);
        }
    }
}
