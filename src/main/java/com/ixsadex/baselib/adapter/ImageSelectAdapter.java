package com.ixsadex.baselib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixsadex.baselib.R;
import com.ixsadex.baselib.entity.ImageSelectEntity;
import com.ixsadex.baselib.glide.EasyGlide;

import java.util.List;

/**
 * Picked images followed by one "add" cell. The data holds only the images, at most MAX_COUNT;
 * the add cell is always counted in getItemCount but is hidden once the images are full. A tap on
 * an image calls onSelect with its position, a tap on the add cell onAdd.
 */
public class ImageSelectAdapter extends BaseQuickAdapter<ImageSelectEntity, BaseViewHolder> {

    public static final int MAX_COUNT = 9;

    private static final int TYPE_ADD = 1;

    private onSelectImageListener onSelectImageListener;

    public interface onSelectImageListener {
        void onSelect(int position);

        void onAdd();
    }

    public ImageSelectAdapter(List<ImageSelectEntity> data) {
        super(R.layout.base_item_image_select, data);
    }

    public void setOnSelectImageListener(onSelectImageListener onSelectImageListener) {
        this.onSelectImageListener = onSelectImageListener;
    }

    /**
     * Images past MAX_COUNT are dropped.
     */
    @Override
    public void addData(ImageSelectEntity data) {
        if (getData().size() >= MAX_COUNT) {
            return;
        }
        super.addData(data);
        // The add cell is not a data row, so it is rebound here to hide it when full.
        notifyItemChanged(getData().size());
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getData().size() ? TYPE_ADD : super.getItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ADD) {
            return createBaseViewHolder(parent, R.layout.base_item_image_select_add);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }

    /**
     * item is null for the add cell.
     */
    @Override
    protected void convert(final BaseViewHolder helper, ImageSelectEntity item) {
        if (item == null) {
            boolean full = getData().size() >= MAX_COUNT;
            ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
            int size = helper.itemView.getResources().getDimensionPixelSize(R.dimen.base_image_select_size);
            params.width = full ? 0 : size;
            params.height = full ? 0 : size;
            helper.itemView.setLayoutParams(params);
            helper.itemView.setVisibility(full ? View.GONE : View.VISIBLE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSelectImageListener != null && getData().size() < MAX_COUNT) {
                        onSelectImageListener.onAdd();
                    }
                }
            });
            return;
        }
        ImageView image = helper.getView(R.id.base_item_image_select_image);
        EasyGlide.loadImage(mContext, item.getUrl(), image);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = helper.getAdapterPosition();
                if (onSelectImageListener != null && position != RecyclerView.NO_POSITION) {
                    onSelectImageListener.onSelect(position);
                }
            }
        });
    }
}
