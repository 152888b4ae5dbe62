/*
 * Builds an editable topic chunk: the text wrapped in hash marks, coloured blue, with the Topic
 * object itself attached as a span over the same range. The chunk is padded with one space on each
 * side.
 */
package com.ixsadex.ixsadex.widget.sp;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.sunhapper.x.spedit.mention.span.IntegratedSpan;

public class Topic implements IntegratedSpan, DataSpan {

    public String text = "topic";
    public Object colorSpan;

    public String getDisplayText() {
        return "#" + text + "#";
    }

    public Spannable getSpanableString() {
        // A new colour span is created on each call and stored in colorSpan, so the field refers
        // only to the span of the latest result.
        colorSpan = new ForegroundColorSpan(Color.BLUE);
        SpannableString spanString = new SpannableString(getDisplayText());
        spanString.setSpan(colorSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(this, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The padding spaces sit outside both spans. For example, text "topic" gives " #topic# ",
        // with both spans on indices 1 to 8; EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
        // out of the spans.
        return new SpannableStringBuilder().append(" ").append(spanString).append(" ");
    }

    @Override
    public String toString() {
        return "Topic{" +
                "text='" + text + '\'' +
                '}';
    }
}
