/*
 * Adapter for a TagFlowLayout that inflates one TextView per topic entity and labels it "# " plus
 * the topic name.
 */
package com.ixsadex.ixsadex.adapter.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.note.NoticeUserEntity;
import com.ixsadex.baselib.widget.FlowLayout.FlowLayout;
import com.ixsadex.baselib.widget.FlowLayout.TagAdapter;

import java.util.List;

public class NoteTagAdapter extends TagAdapter<NoticeUserEntity> {
    private Context context;

    public NoteTagAdapter(Context context, List<NoticeUserEntity> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, NoticeUserEntity entity) {
        // With a null parent, the inflater ignores the layout_* attributes of the layout's root;
        // the TagFlowLayout gives the view its layout params instead.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.ixsadex_item_note_tag, null, false);
        textView.setText("# "+entity.getName());
        return textView;
    }

}
