/*
 * Lists Baidu map search results (PoiInfo) as a name line above an address line, and tints
 * characters of the name that appear in the current search keyword. An entry whose name equals the
 * ixsadex_poi_do_not_show_positioning string is shown as that text alone, with its address hidden.
 * A keyword set through setStr affects only rows bound afterwards, so the caller must refresh the
 * list for visible rows to be re-highlighted.
 */
package com.ixsadex.ixsadex.adapter.lbs;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mapapi.search.core.PoiInfo;
import com.ixsadex.ixsadex.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PoiAdapter extends BaseQuickAdapter<PoiInfo, PoiAdapter.PoiViewHolder> {
    /**
     * Starts empty, so the highlight loop runs zero times until setStr is called. Passing null to
     * setStr would make convert throw when it calls toCharArray.
     */
    public String keyword = "";
    public PoiAdapter(@Nullable List<PoiInfo> data) {
        super(R.layout.ixsadex_item_poi, data);
    }

    @Override
    public void convert(@NonNull PoiViewHolder helper, PoiInfo item) {

        if (mContext.getResources().getString(R.string.ixsadex_poi_do_not_show_positioning).equals(item.getName())){
            helper.nameText.setText(mContext.getResources().getString(R.string.ixsadex_poi_do_not_show_positioning));
            helper.addressText.setVisibility(View.GONE);
        }else {
            String name= item.getName();
            SpannableStringBuilder spannable = new SpannableStringBuilder(name);
            // Highlighting works per character, not per substring: each keyword character is
            // tinted only at its first occurrence in the name. For example, keyword "ab" on name
            // "abcab" tints index 0 and index 1. The length check after && also passes when the
            // keyword is absent as a whole, since indexOf then returns -1.
            for (char a : keyword.toCharArray()) {
                if (name.indexOf(a)>=0&& (name.indexOf(keyword)+keyword.length())<=name.length()){
                    spannable.setSpan(highlightSpan(), name.indexOf(a), name.indexOf(a)+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            helper.nameText.setText(spannable);
            helper.addressText.setText(item.getAddress());
            // Visibility is set back to VISIBLE because a recycled row may come from the special
            // entry that hid the address.
            helper.addressText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 自定义关键字span
     */
    private ForegroundColorSpan highlightSpan() {
        return new ForegroundColorSpan(Color.parseColor("#889199"));
    }

    /**
     * 设置搜索关键词
     */
    public void setStr(String text) {
        keyword=text;
    }

    public class PoiViewHolder extends BaseViewHolder {

        public TextView nameText;
        public TextView addressText;
        public PoiViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_poi_name);
            addressText = itemView.findViewById(R.id.item_poi_addres);
        }
    }
}
