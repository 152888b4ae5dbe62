/*
 * Binds note entries of two view types into equal-width columns. Type 1 shows the main image and
 * type 2 shows a video player with its cover. Both are scaled to the column width while keeping
 * the source aspect ratio. Every type shares a caption, which prefers the title over the content,
 * and a checkbox. A press on the box writes the state into the data list and notifies the
 * listener.
 */
package com.ixsadex.im.adapter.action;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.glide.config.GlideConfigImpl;
import com.ixsadex.baselib.utils.DisplayUtils;
import com.ixsadex.baselib.widget.video.RecyclerVideoView;
import com.ixsadex.im.R;
import com.ixsadex.im.entity.acion.NoteEntity;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectNoteAdapter extends BaseMultiItemQuickAdapter<NoteEntity, SelectNoteAdapter.ViewHolder> {

    public onCheckStatUpdateListener listener;

    public SelectNoteAdapter(List<NoteEntity> list) {
        super(list);

        // Each NoteEntity must report item type 1 for an image note or 2 for a video note; any
        // other type skips the media step in convert and binds only the caption and the checkbox.
        addItemType(1, R.layout.im_item_acion_select_image_feed);
        addItemType(2, R.layout.im_item_action_select_video_feed);
    }

    public void setOnCheckStatUpdateListener(onCheckStatUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NonNull final ViewHolder helper, final NoteEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                EasyGlide.loadImage(mContext, GlideConfigImpl.builder()
                        .url(item.getMain_img().getUrl())
                        .cacheStrategy(0)
                        .isCrossFade(true)
                        .errorPic(R.drawable.ic_base_image_error)
                        .placeholder(R.drawable.ic_base_image_error)
                        .imageView(helper.image)
                        .build());

                // Only the height is changed; the layout width is left to the column.
                int imageHeight = getNewHeight(item.getMain_img().getWidth(), item.getMain_img().getHeight(), getItemWidth());

                ViewGroup.LayoutParams imageLayoutParams = helper.image.getLayoutParams();
                imageLayoutParams.height = imageHeight;
                helper.image.setLayoutParams(imageLayoutParams);
                break;
            case 2:
                // Uses the video's own dimensions, so the player keeps the clip's aspect ratio at
                // column width.
                int videoHeight = getNewHeight(item.getVideo().getWidth(), item.getVideo().getHeight(), getItemWidth());

                ViewGroup.LayoutParams videoLayoutParams = helper.video.getLayoutParams();
                videoLayoutParams.height = videoHeight;
                helper.video.setLayoutParams(videoLayoutParams);

                helper.video.setUp(item.getVideo().getVideo_play_url(), item.getTitle());

                EasyGlide.loadImage(mContext, GlideConfigImpl.builder()
                        .url(item.getVideo().getVideo_frontcover())
                        .cacheStrategy(0)
                        .isCrossFade(true)
                        .errorPic(R.drawable.ic_base_image_error)
                        .placeholder(R.drawable.ic_base_image_error)
                        .imageView(helper.video.thumbImageView)
                        .build());
                break;
            default:
                break;
        }

        // The caption is hidden only when both the title and the content are empty; one non-empty
        // field is enough to show it.
        if (TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getContent())) {
            helper.content.setVisibility(View.GONE);
        } else {
            helper.content.setVisibility(View.VISIBLE);
        }

        helper.content.setText(TextUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle());

        helper.checkBox.setChecked(item.isCheck());

        helper.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (compoundButton.isPressed()) {
                    // The state is written to the entry at the current adapter position rather
                    // than to the captured item, and the captured item is then what goes to the
                    // listener.
                    getData().get(helper.getAdapterPosition()).setCheck(isChecked);
                    if (listener != null) {
                        listener.onCheck(helper.getAdapterPosition(), item);
                    }
                }
            }
        });
    }

    /**
     * Uses the same formula as the goods grid, so a 1080-pixel screen gives a 515-pixel column.
     */
    public int getItemWidth() {
        int width = DisplayUtils.getScreenWidth(mContext);
        return (width - 50) / 2;
    }

    public int getNewHeight(int width, int height, int newWidth) {
        int newHeight;

        // The 1.0f forces float division so the ratio keeps its fraction; a 800 by 1200 source at
        // 515 wide gives a ratio of 1.5 and a height of 772 after truncation. The width must not
        // be zero.
        float ratio = 1.0f * height / width;
        newHeight = (int) (newWidth * ratio);
        return newHeight;
    }

    /**
     * Both media fields are looked up in either layout, so the one a layout lacks stays null, and
     * convert touches only the field that matches the view type.
     */
    public class ViewHolder extends BaseViewHolder {

        public ImageView image;

        public RecyclerVideoView video;

        public CheckBox checkBox;

        public TextView content;

        public ViewHolder(View view) {
            super(view);

            image = view.findViewById(R.id.item_select_note_image);
            video = view.findViewById(R.id.item_select_note_video);
            checkBox = view.findViewById(R.id.item_select_note_checkbox);
            content = view.findViewById(R.id.item_select_note_content);
        }
    }

    /**
     * Receives the adapter position read at press time and the entity bound to that row.
     */
    public interface onCheckStatUpdateListener {
        void onCheck(int position, NoteEntity action);
    }
}
