/*
 * Inflates a layout holding a four-column grid of sticker entries and a close control.
 * setPasterInfoList replaces the grid's list as a whole. A tap looks up the entry in the adapter's
 * current data and hands it, with its position, to the listener set here. show and dismiss only
 * change visibility, and the close control calls dismiss.
 */
package com.ixsadex.ugc.ui.video.videoeditor.paster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.adapter.stickers.localStickersSelectAdapter;
import com.ixsadex.ugc.ui.video.videoeditor.paster.TCPasterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker picker of the video sticker tool: a grid of stickers over the effect screen, shown
 * while picking; a tap hands the sticker to the listener.
 */
public class TCPasterSelectView extends LinearLayout {

    private final localStickersSelectAdapter adapter;
    private OnItemClickListener itemClickListener;

    public TCPasterSelectView(Context context) {
        this(context, null);
    }

    public TCPasterSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this layout makes the inflated children its own, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.ugc_layout_paster_select, this, true);
        RecyclerView recycler = findViewById(R.id.paster_select_recycler);
        recycler.setLayoutManager(new GridLayoutManager(context, 4));
        // The grid starts empty and shows nothing until setPasterInfoList is called.
        adapter = new localStickersSelectAdapter(new ArrayList<TCPasterInfo>());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Taps are dropped while no listener is set.
                if (itemClickListener != null) {
                    // The data is read at tap time, so the entry comes from the latest list.
                    itemClickListener.onItemClick(adapter.getData().get(position), position);
                }
            }
        });
        findViewById(R.id.paster_select_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setPasterInfoList(List<TCPasterInfo> list) {
        adapter.setNewData(list);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        // GONE rather than INVISIBLE, so the hidden picker takes no layout space.
        setVisibility(GONE);
    }

    /**
     * A sticker picked from the grid.
     */
    public interface OnItemClickListener {
        void onItemClick(TCPasterInfo info, int position);
    }
}
