/*
 * Binds search suggestion rows, coloring the characters of the current keyword inside each name
 * and showing the extra text only when there is some. The keyword field is read on every bind, so
 * it has to be set before the rows are bound for the coloring to match.
 */
package com.ixsadex.ixsadex.adapter.search;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.search.SearchResultListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultListEntity, SearchResultAdapter.ViewHolder> {

    /**
     * Empty by default, so no characters are colored until a keyword is assigned.
     */
    public String keyword="";

    public SearchResultAdapter(@Nullable List<SearchResultListEntity> data) {
        super(R.layout.ixsadex_item_search_result, data);
    }

    private ForegroundColorSpan createHighlightSpan() {
        return new ForegroundColorSpan(Color.parseColor("#3A3D40"));
    }

    @Override
    public void convert(@NonNull ViewHolder helper, SearchResultListEntity item) {
        //给字符串中需要显示的文本添加颜色
        String content = item.getName();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        char[] chars = keyword.toCharArray();
        // Colors one character per keyword character, at the first place that character occurs in
        // the name. The length test holds whether or not the whole keyword is present, because a
        // missing keyword makes indexOf return -1. With keyword "ab" and name "cab", positions 1
        // and 2 get the span.
        for (char aChar : chars) {
            if (content.indexOf(aChar) >= 0 && content.indexOf(keyword) + keyword.length() <= content.length()) {
                builder.setSpan(createHighlightSpan(), content.indexOf(aChar), content.indexOf(aChar) + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ViewHolder.getName(helper).setText(builder);
        // INVISIBLE rather than GONE keeps the row's space for the description even when it is
        // empty.
        ViewHolder.getDesc(helper).setVisibility(TextUtils.isEmpty(item.getMore())?View.INVISIBLE:View.VISIBLE);
        ViewHolder.getDesc(helper).setText(item.getMore());
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView name;
        public TextView desc;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.item_search_result_name);
            desc = view.findViewById(R.id.item_search_result_desc);
        }

        public static TextView getName(ViewHolder holder) {
            return holder.name;
        }

        public static TextView getDesc(ViewHolder holder) {
            return holder.desc;
        }
    }
}
