/*
 * Binds task rows with an icon, a description, an experience reward, an optional multiplier badge,
 * and either a go button or a finished mark. The adapter keeps no state of its own beyond the
 * listener. Both clickable views forward to onClickListenter: refresh passes the view, the row's
 * current position and the task id, and the go button passes the whole entity. With no listener
 * set, taps do nothing.
 */
package com.ixsadex.ixsadex.adapter.shop;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.shop.TaskEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.widget.btn.RoundButton;
import com.ixsadex.baselib.widget.text.ShapeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskEntity, TaskAdapter.ViewHolder> {

    /**
     * Checked at tap time rather than at bind time, so a listener registered after binding still
     * receives clicks.
     */
    public TaskAdapter.onClickListenter onClickListenter;

    public TaskAdapter(@Nullable List<TaskEntity> data) {
        super(R.layout.ixsadex_item_task, data);
    }

    public void setOnClickListenter(TaskAdapter.onClickListenter onClickListenter) {
        this.onClickListenter = onClickListenter;
    }

    @Override
    public void convert(@NonNull ViewHolder holder, TaskEntity entity) {

        EasyGlide.loadImage(mContext, entity.getIcon(), ViewHolder.getImage(holder));

        // A null or empty color leaves the badge's current color untouched, which for a recycled
        // row is the previous task's. A non-empty value must be a form Color.parseColor accepts,
        // such as "#FF8800", or it throws IllegalArgumentException.
        if (!TextUtils.isEmpty(entity.getColor())) {
            ViewHolder.getShapeText(holder).setSolidColor(Color.parseColor(entity.getColor()));
        }

        // A multiple of 1 or less hides the badge with INVISIBLE, which keeps its space in the
        // row. A multiple of 2 shows the badge reading "经验值x2".
        if (entity.getExperience_multiple() <= 1) {
            ViewHolder.getShapeText(holder).setVisibility(View.INVISIBLE);
        } else {
            ViewHolder.getShapeText(holder).setVisibility(View.VISIBLE);
        }

        // Exactly one of the go button and the finished mark is visible. Because a GONE view takes
        // no clicks, onGoTo can only fire for unfinished tasks.
        if (entity.isIs_finish()) {
            ViewHolder.getComplete(holder).setVisibility(View.GONE);
            ViewHolder.getFinished(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getComplete(holder).setVisibility(View.VISIBLE);
            ViewHolder.getFinished(holder).setVisibility(View.GONE);
        }

        ViewHolder.getContent(holder).setText(entity.getDesc());
        // An experience of 20 reads "经验值+20".
        ViewHolder.getExperience(holder).setText("经验值+" + entity.getExperience());
        ViewHolder.getShapeText(holder).setText("经验值x" + entity.getExperience_multiple());

        ViewHolder.getRefresh(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenter != null) {
                    // The position is taken when tapped, so it reflects moves since bind; it is -1
                    // if the row is no longer attached.
                    onClickListenter.onClickRefreshView(v, holder.getAdapterPosition(), entity.getId());
                }
            }
        });


        ViewHolder.getComplete(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenter != null) {
                    onClickListenter.onGoTo(entity);
                }
            }
        });
    }

    /**
     * Looks up the seven child views of the task layout once per holder; the static getters just
     * return them.
     */
    public class ViewHolder extends BaseViewHolder {

        public ImageView image;
        public ShapeTextView shapeText;
        public RoundButton complete;
        public ImageView finished;
        public TextView content;
        public TextView experience;
        public ImageView refresh;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_task_image);
            content = view.findViewById(R.id.item_task_content);
            experience = view.findViewById(R.id.item_task_experience);
            complete = view.findViewById(R.id.item_task_complete);
            finished = view.findViewById(R.id.item_task_finished);
            refresh = view.findViewById(R.id.item_task_refresh);
            shapeText = view.findViewById(R.id.item_task_shapetext);
        }

        public static ImageView getImage(ViewHolder holder) {
            return holder.image;
        }

        public static ShapeTextView getShapeText(ViewHolder holder) {
            return holder.shapeText;
        }

        public static RoundButton getComplete(ViewHolder holder) {
            return holder.complete;
        }

        public static ImageView getFinished(ViewHolder holder) {
            return holder.finished;
        }

        public static TextView getContent(ViewHolder holder) {
            return holder.content;
        }

        public static TextView getExperience(ViewHolder holder) {
            return holder.experience;
        }

        public static ImageView getRefresh(ViewHolder holder) {
            return holder.refresh;
        }

    }


    /**
     * onClickRefreshView gets the tapped view, the row position and the task id; onGoTo gets the
     * task entity from the bind.
     */
    public interface onClickListenter {
        void onClickRefreshView(View view, int position, int id);

        void onGoTo(TaskEntity entity);
    }


}
