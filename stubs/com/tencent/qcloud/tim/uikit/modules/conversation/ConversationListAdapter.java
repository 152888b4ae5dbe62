/** Stand-in for TUIKit (Tencent IM's UI kit, not served by the registry): only the members this app calls, as plain views over the IM SDK stand-in. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Rows of the conversation list: icon, title, last message, its time and the unread count, over
 * the provider's data. Pinned rows have a grey background.
 */
public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.RowHolder> implements IConversationAdapter {
    private ConversationProvider provider;
    private ConversationListLayout layout;

    @Override
    public void setDataProvider(ConversationProvider provider) {
        this.provider = provider;
        provider.attachAdapter(this);
        notifyDataSetChanged();
    }

    @Override
    public ConversationInfo getItem(int position) {
        return provider.getDataSource().get(position);
    }

    void attachLayout(ConversationListLayout layout) {
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        return provider == null ? 0 : provider.getDataSource().size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
        final ConversationInfo info = getItem(position);
        holder.itemView.setBackgroundColor(info.isTop() ? 0xFFF2F3F5 : Color.WHITE);
        holder.title.setText(info.getTitle());
        holder.message.setText(info.getLastMessage() == null ? "" : info.getLastMessage().getExtra());
        holder.date.setText(info.getLastMessageTime() == 0 ? ""
                : new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(info.getLastMessageTime() * 1000)));
        holder.unread.setText(String.valueOf(info.getUnRead()));
        if (layout != null) {
            holder.title.setTextSize(layout.topTextSize);
            holder.message.setTextSize(layout.bottomTextSize);
            holder.date.setTextSize(layout.dateTextSize);
            ((GradientDrawable) holder.icon.getBackground()).setCornerRadius(layout.roundIcon ? holder.dp(24) : holder.dp(4));
        }
        boolean dot = info.getUnRead() > 0 && (layout == null || !layout.unreadDotDisabled);
        holder.unread.setVisibility(dot ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(info.getIconUrl())) {
            Glide.with(holder.icon.getContext()).load(info.getIconUrl()).into(holder.icon);
        } else {
            holder.icon.setImageDrawable(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout != null && layout.itemClickListener != null) {
                    layout.itemClickListener.onItemClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (layout != null && layout.itemLongClickListener != null) {
                    layout.itemLongClickListener.OnItemLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            }
        });
    }

    /** One row, built in code. */
    static class RowHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView message;
        final TextView date;
        final TextView unread;

        RowHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            icon = new ImageView(row.getContext());
            GradientDrawable face = new GradientDrawable();
            face.setColor(0xFFC5CBD3);
            icon.setBackground(face);
            LinearLayout texts = new LinearLayout(row.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            title = text(Color.BLACK);
            message = text(0xFF889199);
            texts.addView(title);
            texts.addView(message);
            LinearLayout side = new LinearLayout(row.getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            date = text(0xFF889199);
            unread = text(Color.WHITE);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(0xFFFF4D4F);
            dot.setCornerRadius(dp(9));
            unread.setBackground(dot);
            unread.setPadding(dp(5), 0, dp(5), 0);
            side.addView(date);
            side.addView(unread);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            textParams.leftMargin = dp(12);
            row.addView(icon, new LinearLayout.LayoutParams(dp(48), dp(48)));
            row.addView(texts, textParams);
            row.addView(side);
        }

        private TextView text(int color) {
            TextView view = new TextView(itemView.getContext());
            view.setTextColor(color);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            return view;
        }

        int dp(int value) {
            return (int) (value * itemView.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
