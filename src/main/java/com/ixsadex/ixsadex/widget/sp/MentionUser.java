package com.ixsadex.ixsadex.widget.sp;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.sunhapper.x.spedit.mention.span.IntegratedSpan;

/**
 * A mentioned user in the post text: "@name" in blue, deleted as a whole (like Topic).
 */
public class MentionUser implements IntegratedSpan, DataSpan {

    public int id;
    public String name;
    public Object colorSpan;

    public MentionUser(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getDisplayText() {
        return "@" + name;
    }

    /**
     * "@name" with a blue span and this object as span, followed by an unspanned space.
     */
    public Spannable getSpanableString() {
        colorSpan = new ForegroundColorSpan(Color.BLUE);
        SpannableString spanString = new SpannableString(getDisplayText());
        spanString.setSpan(colorSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanString.setSpan(this, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannableStringBuilder().append(spanString).append(" ");
    }

    @Override
    public String toString() {
        return "MentionUser{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
