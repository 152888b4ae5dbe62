/*
 * Builds the single header item of a note detail list from a NoteDetailEntity: a banner of images
 * or one video sized against the screen width, the author row with a follow button, a horizontal
 * goods strip, the title and content with tappable @mentions, the place, topic tags and the
 * comment count. onCreateViewHolder inflates the layout, and the ViewHolder finds the views and
 * sends follow, avatar and name taps to the listener. onBindViewHolder then fills those views
 * through the holder's setters and getters. The binder keeps the Activity for images, resources
 * and screen width, and also keeps the most recent goods adapter and one snap helper across binds.
 * The listener should be set before binding, because only then does the measured header height get
 * reported.
 */
package com.ixsadex.ixsadex.adapter.note;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.base.ImageEntity;
import com.ixsadex.ixsadex.entity.base.VideoEntity;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.ixsadex.entity.note.NoteDetailEntity;
import com.ixsadex.ixsadex.entity.note.NoticeUserEntity;
import com.ixsadex.ixsadex.widget.banner.NoteDetailVideoViewHolder;
import com.ixsadex.ixsadex.widget.banner.NoteDetailViewHolder;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.glide.EasyGlide;
import com.ixsadex.baselib.utils.DisplayUtils;
import com.ixsadex.baselib.utils.StartSnapHelper;
import com.ixsadex.baselib.utils.spannable.ClickSpan;
import com.ixsadex.baselib.widget.FlowLayout.FlowLayout;
import com.ixsadex.baselib.widget.FlowLayout.TagFlowLayout;
import com.kaola.api.KaolaLaunchHelper;
import com.ms.banner.Banner;
import com.sunhapper.x.spedit.view.SpXTextView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 笔记详情头部视图
 */
public class NoteContentViewBinder extends ItemViewBinder<NoteDetailEntity, NoteContentViewBinder.ViewHolder> {

    /**
     * Used to load images, to read resources in showFollowState, to get the screen width for
     * banner sizing, and as the context for goods launches and tag adapters.
     */
    private Activity activity;
    /**
     * Replaced on every bind, so it only refers to the adapter of the last bound holder.
     */
    private NoteCommodityAdapter commodityAdapter;
    /**
     * Stays null until the first bind, which creates it and attaches it to that holder's goods
     * recycler.
     */
    private StartSnapHelper snapHelper;

    /**
     * Optional; while null, the header height is not reported and follow, avatar and name taps do
     * nothing.
     */
    private onNoteContentClickListener clickListener;



    public NoteContentViewBinder(Activity activity) {
        this.activity = activity;
    }

    /**
     * Callbacks to the host: onHeightChange gets banner height plus head-row height in pixels,
     * onClickFollow gets the follow TextView so the caller can restyle it, and onToUserHome fires
     * for avatar or name taps.
     */
    public interface onNoteContentClickListener{
        void onHeightChange(int height);

        void onClickFollow(TextView mTxtFollow);//关注

        void onToUserHome();//去主页
    }

    public void setOnNoteContentClickListener(onNoteContentClickListener clickListener){
        this.clickListener = clickListener;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final NoteDetailEntity noteDetailEntity) {
        /**
         * 轮播
         */
        if (noteDetailEntity.getDynamic_type() == 1) {//图片
            // Only dynamic_type 1 takes the image path; any other value is bound as a video.
            holder.setImages(noteDetailEntity.getImages());
        } else {//视频
            holder.setVideo(noteDetailEntity.getVideo());
        }
        /**
         * 头部
         */
        //头像
        EasyGlide.loadCircleImage(activity,noteDetailEntity.getHead_portrait(),holder.getHeadImage());
        //用户名
        holder.getUserNameView().setText(noteDetailEntity.getNick_name());
        //等级
        holder.getVipView().setText("Lv."+noteDetailEntity.getLevel());
        //时间
        holder.getTimeView().setText(noteDetailEntity.getPublish_time());
        //关注
        holder.setFollowed(noteDetailEntity.isIs_follow());
        // Compares the stored user id, turned into a string, with the note's user_id; a match
        // means the viewer wrote the note, so the follow button is hidden with INVISIBLE, which
        // keeps its space in the head row.
        if (String.valueOf(IxsaDexSPUtil.getUserId()).equals(noteDetailEntity.getUser_id())){//自己
            holder.getLikeView().setVisibility(View.INVISIBLE);
        }else {
            holder.getLikeView().setVisibility(View.VISIBLE);
        }
        // The heights are read after the layout pass that takes in the banner height set above:
        // both views report 0 before their first layout.
        if (clickListener!=null){
            holder.getHeadLayout().post(new Runnable() {
                @Override
                public void run() {
                    clickListener.onHeightChange( holder.getBanner().getHeight()+ holder.getHeadLayout().getHeight());//头部实际高度
                }
            });
        }
        /**
         * 商品列表
         */
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // Goods scroll sideways in one row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        holder.getContentRecycler().setLayoutManager(manager);
        // A new adapter is built from this note's goods on every bind.
        commodityAdapter = new NoteCommodityAdapter(noteDetailEntity.getGoods());
        holder.getContentRecycler().setAdapter(commodityAdapter);
        commodityAdapter.setOnClickGoodsListenter(new NoteCommodityAdapter.onClickGoodsListenter() {
            @Override
            public void onClickGoods(GoodEntity good, int position) {
                // Tapping a goods item opens its tbk_url through KaolaLaunchHelper from the
                // activity.
                KaolaLaunchHelper.launchKaola(activity,good.getTbk_url());
            }

            // Closing an item has no effect here.
            @Override
            public void onClickClose(int position) {

            }
        });
        if (snapHelper==null){
            snapHelper = new StartSnapHelper();
            snapHelper.attachToRecyclerView(holder.getContentRecycler());
            // Turning off nested scrolling keeps the horizontal strip out of the parent's nested
            // scroll; this runs only with the first attach.
            holder.getContentRecycler().setNestedScrollingEnabled(false);
        }
        /**
         * 内容
         */
        if (TextUtils.isEmpty(noteDetailEntity.getTitle())){//标题
            // TextUtils.isEmpty is true for null or "", so a missing title collapses with GONE and
            // takes no space.
            holder.getTitleView().setVisibility(View.GONE);
        }else {
            holder.getTitleView().setVisibility(View.VISIBLE);
            holder.getTitleView().setText(noteDetailEntity.getTitle());
        }
        if (TextUtils.isEmpty(noteDetailEntity.getContent())){//内容
            holder.getContentView().setVisibility(View.GONE);
        }else {
            holder.getContentView().setVisibility(View.VISIBLE);
            // The mention list is passed on to showContent, which calls size() on it, so it must
            // not be null when there is content.
            holder.setContent(noteDetailEntity.getContent(),noteDetailEntity.getNotice_user());
        }
        if (TextUtils.isEmpty(noteDetailEntity.getDynamic_place())){//地址
            holder.getAddressView().setVisibility(View.GONE);
        }else {
            holder.getAddressView().setVisibility(View.VISIBLE);
            holder.getAddressView().setText(noteDetailEntity.getDynamic_place());
        }
        // A null or empty topic list hides the tag row.
        if (noteDetailEntity.getTopic()!=null&&noteDetailEntity.getTopic().size()>0){//标签
            holder.getTagLayout().setVisibility(View.VISIBLE);
            holder.setTopics(activity,noteDetailEntity.getTopic());
            holder.getTagLayout().setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The tag position indexes the same list the tag adapter was built from, so
                    // each tag opens the topic page for its own id.
                    NoticeUserEntity topic = noteDetailEntity.getTopic().get(position);
                    ARouter.getInstance().build("/IXSADEX/TopicPageActivity")
                            .withInt("id",topic.getId())
                            .navigation();
                    return false;
                }
            });
        }else {
            holder.getTagLayout().setVisibility(View.GONE);
        }

        if (noteDetailEntity.getComments_num()>0){//评论
            holder.getMsgCountView().setVisibility(View.VISIBLE);
            // A count of 12 shows as "(12)"; zero or a negative count hides the view.
            holder.getMsgCountView().setText("("+noteDetailEntity.getComments_num()+")");

        }else {
            holder.getMsgCountView().setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.ixsadex_view_notedetail_content,viewGroup,false));
    }

    /**
     * Inner, not static, so click handling and the show methods can reach the binder's activity
     * and clickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Banner banner;
        private RecyclerView contentRecycler;

        private RelativeLayout headLayout;

        private ImageView userImage;

        private TextView userName;

        private TextView vipView;

        private TextView timeView;

        private TextView likeView;

        private TextView titleView;

        private SpXTextView contentView;

        private TextView addressView;

        private TagFlowLayout tagLayout;
        private NoteTagAdapter tagAdapter;

        private TextView msgCountView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            /**
             * 轮播
             */
            banner = itemView.findViewById(R.id.notedetail_content_banner);
            /**
             * 头部
             */
            headLayout = itemView.findViewById(R.id.notedetail_head_headlayout);
            userImage = itemView.findViewById(R.id.notedetail_head_userimage);
            // Avatar, name and follow button share this holder as their click listener; onClick
            // tells them apart by view id.
            userImage.setOnClickListener(this);
            userName = itemView.findViewById(R.id.notedetail_head_username);
            userName.setOnClickListener(this);
            vipView = itemView.findViewById(R.id.notedetail_head_vip);
            timeView = itemView.findViewById(R.id.notedetail_head_time);
            likeView = itemView.findViewById(R.id.notedetail_head_like);
            likeView.setOnClickListener(this);
            /**
             * 商品
             */
            contentRecycler = itemView.findViewById(R.id.notedetail_content_recycler);
            /**
             * 内容
             */
            titleView = itemView.findViewById(R.id.notedetail_content_title);
            contentView = itemView.findViewById(R.id.notedetail_content_content);
            tagLayout = itemView.findViewById(R.id.notedetail_content_taglayout);
            addressView = itemView.findViewById(R.id.notedetail_content_addres);
            /**
             * 评论数
             */
            msgCountView = itemView.findViewById(R.id.notedetail_content_msgcount);
        }

        /**
         * Takes a raw List; showImages reads its elements as ImageEntity.
         */
        public void setImages(List images) {
            showImages(images);
        }

        public void setVideo(VideoEntity videoEntity) {
            showVideo(videoEntity);
        }

        public RecyclerView getContentRecycler() {
            return contentRecycler;
        }

        public void setContent(String content,List<NoticeUserEntity> userEntityList){
            showContent(content,userEntityList);
        }

        public void setTopics(Context context, List<NoticeUserEntity> list){
            showTags(context,list);
        }

        public void setFollowed(boolean isFollowed){
            showFollowState(isFollowed);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public SpXTextView getContentView() {
            return contentView;
        }

        public TextView getAddressView() {
            return addressView;
        }

        public TagFlowLayout getTagLayout() {
            return tagLayout;
        }

        public TextView getMsgCountView() {
            return msgCountView;
        }

        public ImageView getHeadImage() {
            return userImage;
        }

        public TextView getUserNameView() {
            return userName;
        }

        public TextView getVipView() {
            return vipView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getLikeView() {
            return likeView;
        }

        public Banner getBanner() {
            return banner;
        }

        public RelativeLayout getHeadLayout() {
            return headLayout;
        }

        /**
         * The follow button passes itself, cast to TextView, to onClickFollow; avatar and name
         * both go to onToUserHome.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.notedetail_head_like://关注
                    if (clickListener!=null){
                        clickListener.onClickFollow((TextView) v);
                    }
                break;
                case R.id.notedetail_head_userimage://头像
                case R.id.notedetail_head_username://名字
                    if (clickListener!=null){
                        clickListener.onToUserHome();
                    }
                break;
                default:
                break;
            }
        }

        /**
         * Sizes the banner from the tallest image. Because the test is strict, ties keep the
         * first: for heights 600, 900, 900 the second image's height and width are used. An empty
         * list leaves both at 0.
         */
        private void showImages(List<ImageEntity> entityList) {
            int newHeight = 0;
            int newWidth = 0;
            // Autoplay is off and the pages are drawn by NoteDetailViewHolder.
            banner.setAutoPlay(false).setBannerStyle(1).setPages(entityList, new NoteDetailViewHolder()).start();
            //处理高度
            for (ImageEntity entity:entityList){
                if (entity.getHeight()>newHeight){
                    newHeight = entity.getHeight();
                    newWidth = entity.getWidth();
                }
            }
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            // The new height comes from DisplayUtils.getNewHeight with the chosen height and width
            // and the screen width.
            layoutParams.height = DisplayUtils.getNewHeight(newHeight,newWidth,DisplayUtils.getScreenWidth(activity));
            banner.setLayoutParams(layoutParams);
        }

        /**
         * Wraps the single video in a one-item list so it can use the same banner, and sizes the
         * banner from the video's own height and width.
         */
        private void showVideo(VideoEntity videoEntity) {
            List entityList = new ArrayList();
            entityList.add(videoEntity);
            banner.setAutoPlay(false).setBannerStyle(1).setPages(entityList, new NoteDetailVideoViewHolder()).start();
            //处理高度
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            layoutParams.height = DisplayUtils.getNewHeight(videoEntity.getHeight(),videoEntity.getWidth(),DisplayUtils.getScreenWidth(activity));
            banner.setLayoutParams(layoutParams);
        }

        private void showTags(Context context,List<NoticeUserEntity> list){
            // A fresh tag adapter is set on each bind, so old tags are replaced.
            tagAdapter = new NoteTagAdapter(context,list);
            tagLayout.setAdapter(tagAdapter);
        }

        /**
         * A mentioned user gets a span where the content holds "@" followed by their name, and
         * none where it does not. Only the first occurrence gets a span, so users with the same
         * name share one span range.
         */
        private void showContent(final String content, List<NoticeUserEntity> userEntityList){
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(content);
            if (userEntityList.size()>0){
                for (NoticeUserEntity entity:userEntityList){
                    // Each span keeps its own entity, so a tap opens that user's page with their
                    // id.
                    ClickSpan clickSpan = new ClickSpan() {
                        @Override
                        public void onClick(View widget) {
                            ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                                    .withInt("id",entity.getId())
                                    .navigation();
                        }
                    };
                    // indexOf finds the first match: for content "hi @Ann" and name "Ann" the
                    // position is 3, and the span covers 3 to 7.
                    int position = content.indexOf("@"+entity.getName());
                    if (position < 0) {
                        continue;
                    }
                    // With EXCLUSIVE_INCLUSIVE, text inserted right at the span's end joins the
                    // span, but text inserted at its start does not.
                    spannableStringBuilder.setSpan(clickSpan,position,position+("@"+entity.getName()).length(),Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
            contentView.setText(spannableStringBuilder);
            // LinkMovementMethod passes taps on the text to the clickable spans in it.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        /**
         * Sets text, text colour and background together, so both states fully replace each
         * other's look.
         */
        private void showFollowState(boolean isFollowed){
            if (isFollowed){
                likeView.setText(activity.getResources().getString(R.string.ixsadex_search_followed));
                likeView.setTextColor(activity.getResources().getColor(R.color.ixsadex_color_home_note_detail_like_user_color));
                likeView.setBackground(activity.getResources().getDrawable(R.drawable.ixsadex_shape_notedetail_like_user));
            }else {
                likeView.setText(activity.getResources().getString(R.string.ixsadex_search_follow));
                likeView.setTextColor(activity.getResources().getColor(R.color.ixsadex_color_home_note_detail_dislike_user_color));
                likeView.setBackground(activity.getResources().getDrawable(R.drawable.ixsadex_shape_notedetail_dislike));
            }
        }
    }
}
