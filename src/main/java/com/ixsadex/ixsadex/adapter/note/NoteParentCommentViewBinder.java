/*
 * Binds one top-level comment: avatar, nickname, the comment text followed by a grey relative
 * time, and a like count with an icon. Likes, taps on the row, and taps on the avatar or name are
 * handled here. Like and row taps go to the OnClickCommentListenter along with the current adapter
 * position. Avatar and name taps open the user page directly through ARouter. The Context passed
 * in at construction supplies images, colours and drawables.
 */
package com.ixsadex.ixsadex.adapter.note;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.ixsadex.baselib.utils.clickablespan.LinkTouchMovementMethod;
import com.ixsadex.baselib.utils.clickablespan.SpannableTextView;
import com.ixsadex.baselib.utils.time.TimeUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 父评论
 */
public class NoteParentCommentViewBinder extends ItemViewBinder<NoteCommentEntity, NoteParentCommentViewBinder.ViewHolder> {

    /**
     * Optional; while null, like and row taps are ignored, but avatar and name taps still
     * navigate.
     */
    private OnClickCommentListenter listener;
    private Context context;

    public void setOnClickCommentListenter(OnClickCommentListenter listener){
        this.listener = listener;
    }

    public NoteParentCommentViewBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(layoutInflater.inflate(R.layout.ixsadex_item_notedetail_parentcomment, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, @NonNull final NoteCommentEntity noteCommentEntity) {
        //头像
        EasyGlide.loadCircleImage(context,noteCommentEntity.getHead_portrait(),viewHolder.getAvatar());
        //昵称
        viewHolder.getNameView().setText(noteCommentEntity.getNick_name());
        //内容
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(noteCommentEntity.getComment_content());
        builder.append(" ");
        // The create time is turned into a relative time string by TimeUtils, and a single space
        // keeps it apart from the comment text.
        String unsplitTime = TimeUtils.getNoteTimeSpanByNowN(noteCommentEntity.getCreate_time());//时间Spaned
        SpannableString spannableString = new SpannableString(unsplitTime);
        // The grey span covers only the time string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps later text
        // from taking the colour.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#889199")),0,unsplitTime.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        viewHolder.getContentView().setText(builder);
        //点赞
        if (noteCommentEntity.getLike_num()>0){
            // A zero or negative count shows empty text, so only the icon is visible.
            viewHolder.getLikeView().setText(String.valueOf(noteCommentEntity.getLike_num()));
        }else {
            viewHolder.getLikeView().setText("");
        }
        // Icon and text colour both follow is_like, so a rebind after a like change restyles the
        // view.
        if (noteCommentEntity.isIs_like()){
            setLikeIcon(R.mipmap.im_chat_message_note_like, viewHolder.getLikeView());
            viewHolder.getLikeView().setTextColor(context.getResources().getColor(R.color.ixsadex_color_home_feed_like_color));
        }else {
            setLikeIcon(R.mipmap.im_chat_message_note_dislike, viewHolder.getLikeView());
            viewHolder.getLikeView().setTextColor(context.getResources().getColor(R.color.ixsadex_color_home_feed_dislike_color));
        }
        viewHolder.getLikeView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The branch reads is_like from the entity captured at bind time, so a tap
                    // picks unlike or like by the state shown when it was last bound; the same id
                    // and position go to either callback.
                    if (noteCommentEntity.isIs_like()){//已点赞
                        listener.onDisLike(3,noteCommentEntity.getId(),viewHolder.getAdapterPosition());
                    }else {//未点赞
                        listener.onClickLike(3,noteCommentEntity.getId(),viewHolder.getAdapterPosition());
                    }
                }
            }
        });
        //item点击
        viewHolder.getRootLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The reply prompt is built as "nickname:content" and passed with the comment
                    // id, 0 and the current position.
                    String unSplitContent = noteCommentEntity.getNick_name()+":"+noteCommentEntity.getComment_content();
                    listener.onClickItem(unSplitContent,noteCommentEntity.getId(),0,viewHolder.getAdapterPosition());
                }
            }
        });
        //头像
        viewHolder.getAvatar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_id is stored as a string, and a non-numeric value makes parseInt throw
                // NumberFormatException.
                int id = Integer.parseInt(noteCommentEntity.getUser_id());
                ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                        .withInt("id",id)
                        .navigation();
            }
        });
        //名字
        viewHolder.getNameView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = Integer.parseInt(noteCommentEntity.getUser_id());
                ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                        .withInt("id",id)
                        .navigation();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private ImageView avatar;
        private TextView nameView;
        private SpannableTextView contentView;
        private TextView likeView;
        private RelativeLayout rootLayout;

        /**
         * One movement method instance is given both to the TextView and to SpannableTextView, so
         * both use the same touch handling.
         */
        public LinkTouchMovementMethod linkMovement;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.item_notedetail_parentcomment_rootlayout);
            avatar = itemView.findViewById(R.id.item_notedetail_parentcomment_image);
            nameView = itemView.findViewById(R.id.item_notedetail_parentcomment_name);
            contentView = itemView.findViewById(R.id.item_notedetail_parentcomment_content);
            likeView = itemView.findViewById(R.id.item_notedetail_parentcomment_like);
            linkMovement = new LinkTouchMovementMethod();
            contentView.setMovementMethod(linkMovement);
            contentView.setLinkTouchMovementMethod(linkMovement);
        }

        public ImageView getAvatar() {
            return avatar;
        }

        public TextView getNameView() {
            return nameView;
        }

        public SpannableTextView getContentView() {
            return contentView;
        }

        public TextView getLikeView() {
            return likeView;
        }

        public RelativeLayout getRootLayout() {
            return rootLayout;
        }

    }

    /**
     * Puts the drawable on the left of the like view and clears the other three sides.
     */
    private void setLikeIcon(int resourceId, TextView targetView) {
        Drawable drawable = context.getResources().getDrawable(resourceId);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        targetView.setCompoundDrawables(drawable, null, null, null);
    }
}
