/*
 * Shows goods search suggestions as text rows and tints the characters of the current keyword gray
 * inside each title. The caller stores the keyword with setStr, and convert reads it on every
 * bind. The keyword must therefore be set before the first row binds, because convert calls
 * toCharArray on it without a null check. The nested ViewHolder caches the single TextView that
 * convert writes the styled title into.
 */
package com.ixsadex.ugc.adapter.search;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsadex.ugc.R;
import com.ixsadex.ugc.entity.GoodsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchGoodsPromptAdapter extends BaseQuickAdapter<GoodsEntity, SearchGoodsPromptAdapter.ViewHolder> {

    public String keyword;

    public SearchGoodsPromptAdapter(@Nullable List<GoodsEntity> data) {
        super(R.layout.ugc_item_search_goods_prompt,data);
    }

    public void setStr(String keyword){
        this.keyword = keyword;
    }

    @Override
    public void convert(@NonNull ViewHolder helper, GoodsEntity item) {
        String goods_title = item.getGoods_title();

        // The builder copies the title, so spans are added to it while goods_title stays plain for
        // the index lookups below.
        SpannableStringBuilder sb = new SpannableStringBuilder(goods_title);
        char[] chars = keyword.toCharArray();
        // Highlight each keyword character at its first occurrence in the title
        for (char aChar : chars) {
            if(goods_title.indexOf(aChar) >= 0 && goods_title.indexOf(keyword) + keyword.length() <= goods_title.length()){
                // Only the first occurrence is tinted. For the keyword "ab" and the title "cab",
                // 'a' spans 1 to 2 and 'b' spans 2 to 3.
                sb.setSpan(createGrayColorSpan(), goods_title.indexOf(aChar), goods_title.indexOf(aChar)+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        ViewHolder.getTextView(helper).setText(sb);
    }

    public class ViewHolder extends BaseViewHolder {

        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_search_goods_prompt_tv);
        }

        public static TextView getTextView(ViewHolder holder) {
            return holder.textView;
        }
    }

    /**
     * A new span object is returned on each call because one span instance can cover only one
     * range of a Spannable, and setting it again would move it.
     */
    private ForegroundColorSpan createGrayColorSpan() {
        return new ForegroundColorSpan(Color.parseColor("#889199"));
    }

}
