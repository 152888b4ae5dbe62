/*
 * Binds one reply row of a note's comment thread for a MultiType list. The row shows an avatar, a
 * nickname and one styled text that chains an optional clickable reply prefix, the comment body
 * and a tinted relative time. Like taps and row taps go to the OnClickCommentListenter set through
 * setOnClickCommentListenter. Taps on the avatar, the name and the reply prefix open
 * /IXSADEX/UserPageActivity through ARouter with a user id. Each holder wires a
 * LinkTouchMovementMethod into its SpannableTextView so that the UserLinkSpan in the prefix
 * receives touches.
 */
package com.ixsadex.ixsadex.adapter.note;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.note.listenter.OnClickCommentListenter;
import com.ixsadex.ixsadex.entity.note.NoteCommentEntity;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.baselib.utils.clickablespan.LinkTouchMovementMethod;
import com.ixsadex.baselib.utils.clickablespan.SpannableTextView;
import com.ixsadex.baselib.utils.time.TimeUtils;

import me.drakeet.multitype.ItemViewBinder;

public class NoteChildCommentViewBinder extends ItemViewBinder<NoteCommentEntity, NoteChildCommentViewBinder.ViewHolder> {
    /**
     * Used for resources, drawables and image loading. It is fixed by the constructor, so every
     * bind uses the context the binder was created with.
     */
    public Context context;
    /**
     * May stay null. The like and row-tap handlers check it and do nothing when it is null. Avatar
     * and name taps never use it.
     */
    public OnClickCommentListenter listener;

    public NoteChildCommentViewBinder(Context context) {
        this.context = context;
    }

    public void setOnClickCommentListenter(OnClickCommentListenter listener) {
        this.listener = listener;
    }

    /**
     * 给左边加drawable图标
     */
    private void applyLeftDrawable(int id, TextView textView) {
        // Replaces all four compound drawables, leaving only the left one, so switching between
        // the like and dislike icons on a rebind leaves no stale icon.
        Drawable drawable= context.getResources().getDrawable(id);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoteCommentEntity item) {
        EasyGlide.loadCircleImage(context, item.getHead_portrait(), holder.headImage);
        holder.nameText.setText(item.getNick_name());
        //拿到被回复的名字
        String replayName=Verifier.existence(item.getReply_user().getReply_nick_name());
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(replayName)){
            String content= String.format(context.getResources().getString(R.string.ixsadex_notedetail_comment_reply), replayName);
            SpannableString spannableStr = new SpannableString(content);
            // The reply user id must be a decimal integer string. Otherwise parseInt throws
            // NumberFormatException and the bind fails.
            int userId= Integer.parseInt(item.getReply_user().getReply_user_id());
            // The span runs from one character before the first occurrence of the name to the end
            // of the name. For example, if the content is "xx Tom" with the name at index 3, the
            // span covers indices 2 to 6, so the character just before the name is clickable too.
            spannableStr.setSpan(new UserLinkSpan(userId), content.indexOf(replayName) - 1, content.indexOf(replayName) + replayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.append(spannableStr);
        }
        spannable.append(item.getComment_content());
        spannable.append(" ");
        String time= TimeUtils.getNoteTimeSpanByNowN(item.getCreate_time());
        SpannableString timeSpannable = new SpannableString(time);
        // The tint is applied to the time's own SpannableString before it is appended, so it
        // covers exactly the time characters and not the body.
        timeSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#889199")), 0, time.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.append(timeSpannable);
        holder.contentText.setText(spannable);
        // A count of zero or below shows no number, leaving only the icon.
        if (item.getLike_num()>0){
            holder.likeText.setText(String.valueOf(item.getLike_num()));
        }else {
            holder.likeText.setText("");
        }
        // Both branches set the icon and the text color, so a recycled holder never keeps the
        // other like state.
        if (item.isIs_like()){
            applyLeftDrawable(R.mipmap.im_chat_message_note_like, holder.likeText);
            holder.likeText.setTextColor(context.getResources().getColor(R.color.ixsadex_color_home_feed_like_color));
        }else {
            applyLeftDrawable(R.mipmap.im_chat_message_note_dislike, holder.likeText);
            holder.likeText.setTextColor(context.getResources().getColor(R.color.ixsadex_color_home_feed_dislike_color));
        }
        holder.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (item.isIs_like()){
                        // The like or dislike callback is chosen from item.isIs_like() at tap
                        // time. getAdapterPosition is also read at tap time, so it reflects the
                        // row's current position and can be RecyclerView.NO_POSITION while the
                        // holder is being removed.
                        listener.onDisLike(3, item.getId(), holder.getAdapterPosition());
                    }else {
                        listener.onClickLike(3, item.getId(), holder.getAdapterPosition());
                    }
                }
            }
        });
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Builds a "nickname:content" preview, so nickname Tom and content hello give
                    // "Tom:hello". The preview is passed with the parent comment id and this
                    // comment's id.
                    String reply=item.getNick_name()+":"+item.getComment_content();
                    listener.onClickItem(reply, item.getParentId(), item.getId(), holder.getAdapterPosition());
                }
            }
        });
        holder.headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The commenter's user id must parse as an int, or the tap throws. Avatar and name
                // taps navigate the same way and bypass the listener.
                int author_id= Integer.parseInt(item.getUser_id());
                ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                        .withInt("id",author_id)
                        .navigation();
            }
        });
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int author_id= Integer.parseInt(item.getUser_id());
                ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                        .withInt("id",author_id)
                        .navigation();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.ixsadex_item_notedetail_childcomment, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public ImageView headImage;
        public TextView nameText;
        public SpannableTextView contentText;
        public TextView likeText;
        public LinkTouchMovementMethod linkMovementMethod;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_notedetail_childcomment_rootlayout);
            headImage = itemView.findViewById(R.id.item_notedetail_childcomment_image);
            nameText = itemView.findViewById(R.id.item_notedetail_childcomment_name);
            contentText = itemView.findViewById(R.id.item_notedetail_childcomment_content);
            likeText = itemView.findViewById(R.id.item_notedetail_childcomment_like);

            // One LinkTouchMovementMethod instance is set both as the TextView's movement method
            // and on the SpannableTextView, so taps on ClickableSpans in the content reach their
            // onClick.
            linkMovementMethod = new LinkTouchMovementMethod();
            contentText.setMovementMethod(linkMovementMethod);
            contentText.setLinkTouchMovementMethod(linkMovementMethod);
        }
    }


    /**
     * 用户详情跳转 ClickableSpan
     */
    public class UserLinkSpan extends ClickableSpan {

        //用户ID
        public int userId;

        public UserLinkSpan(int userId) {
            this.userId = userId;
        }

        /**
         * Opens the same profile route as the avatar and name taps, but with the reply target's id
         * instead of the commenter's.
         */
        @Override
        public void onClick(View view) {
            ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                    .withInt("id",userId)
                    .navigation();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the color and does not call super, so the underline that ClickableSpan
            // applies by default is not drawn.
            ds.setColor(Color.parseColor("#ff3198ff"));
        }

    }

}
