/*
 * Shows a post before publishing and publishes it, in image mode or video mode chosen by the
 * POST_TYPE extra. onInitData reads the intent and the editor singletons. onInitView then builds
 * the image, goods and topic lists and restores draft text, while user actions add mentions,
 * topics, goods and a place through activity results and an EventBus event. Publishing images
 * uploads local files first and then calls submitPost; publishing video generates the file when
 * needed, fetches an upload signature, uploads the video, then calls submitPost with the returned
 * ids. Backing out either saves a draft to the local database or returns to the drafts list,
 * depending on the editor's post mode.
 */
package com.ixsadex.ixsadex.ui.post;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.search.core.PoiInfo;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.note.NoteCommodityAdapter;
import com.ixsadex.ixsadex.adapter.post.PostPreviewAdapter;
import com.ixsadex.ixsadex.adapter.post.TopicAdapter;
import com.ixsadex.ixsadex.entity.MentionUserEntity;
import com.ixsadex.ixsadex.entity.base.UploadFileEntity;
import com.ixsadex.ixsadex.entity.goods.GoodEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.UploadImageApi;
import com.ixsadex.ixsadex.network.api.ugc.PostApi;
import com.ixsadex.ixsadex.ui.lbs.PoiActivity;
import com.ixsadex.ixsadex.ui.post.drafts.DraftsDataBase;
import com.ixsadex.ixsadex.ui.post.drafts.PostPreviewDrafts;
import com.ixsadex.ixsadex.widget.popup.ImagePreViewPopup;
import com.ixsadex.ixsadex.widget.sp.MentionUser;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.base.BaseApplication;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.ConvertUtils;
import com.ixsadex.baselib.utils.Log;
import com.ixsadex.baselib.utils.StartSnapHelper;
import com.ixsadex.baselib.utils.Verifier;
import com.ixsadex.baselib.widget.layoutmanager.FlowLayoutManager;
import com.ixsadex.baselib.widget.layoutmanager.SpaceItemDecoration;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.ixsadex.ugc.entity.GoodsEntity;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;
import com.ixsadex.ugc.entity.post.VideoSigCallBackEntity;
import com.ixsadex.ugc.network.UGCCallBack;
import com.ixsadex.ugc.network.api.post.VideoSigApi;
import com.ixsadex.ugc.ui.video.GenerateVideoUtil;
import com.ixsadex.ugc.ui.video.videoeditor.UGCVideoEditerWrapper;
import com.ixsadex.ugc.video.upload.TXUGCPublish;
import com.ixsadex.ugc.video.upload.TXUGCPublishTypeDef;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.DraggableController;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.sunhapper.x.spedit.SpUtil;
import com.sunhapper.x.spedit.view.SpXEditText;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered as an ARouter route so other screens open it by path; it also receives child clicks
 * from the image list adapter.
 */
@Route(path = "/IXSADEX/PostPreviewActivity")
public class PostPreviewActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * The two values of the POST_TYPE extra; any other value leaves every mode branch in setup,
     * publishing and back handling untaken.
     */
    public static final String IMAGE = "IMAGE";
    public static final String VIDEO = "VIDEO";

    public static final String POST_TYPE = "PostPreviewActivity_type";

    /**
     * Selects image or video mode and is compared with equals in setup, publishing and back
     * handling; it stays IMAGE unless the intent supplies a type.
     */
    public String postType = IMAGE;

    /**
     * Request codes passed to ARouter navigation and matched in onActivityResult. The location
     * picker uses PoiActivity.POI_CODE.
     */
    public static final int REQUEST_CODE_MENTION_USER = 17184;
    public static final int REQUEST_CODE_TOPIC = 17185;

    @BindView(R.id.post_preview_content)
    public SpXEditText mContent;

    @BindView(R.id.post_preview_poi)
    public TextView mPoi;

    @BindView(R.id.post_preview_recycler)
    public RecyclerView mRecycler;

    @BindView(R.id.post_preview_goodsrecycler)
    public RecyclerView mGoodsRecycler;

    @BindView(R.id.post_preview_title)
    public EditText mTitle;

    @BindView(R.id.post_preview_video)
    public ImageView mVideo;

    @BindView(R.id.post_preview_topic_tip)
    public TextView mTopicTip;

    @BindView(R.id.post_preview_topic)
    public RecyclerView mTopicRecycler;

    /**
     * Mentions picked on this screen or passed in with a draft; submitPost prunes it against the
     * content text before sending.
     */
    public List<MentionUserEntity> mentionUsers;
    public List<TopicAdapter.TopicEntity> topics;
    public PostPreviewAdapter imageAdapter;

    /**
     * videoEditPath is the editor source used to generate a video. mVideoPath and mThumbPath hold
     * the finished file and its cover, either passed in or filled after generation. When
     * Verifier.isNull reports mVideoPath, publishing generates first and previewing falls back to
     * videoEditPath.
     */
    public String videoEditPath;
    public String mVideoPath;
    public String mThumbPath;

    /**
     * Initial goods handed to goodsAdapter; removals and additions afterwards go through the
     * adapter, whose data is what submitPost and saveDraft read.
     */
    public List<GoodEntity> goods;
    public TopicAdapter topicAdapter;
    public NoteCommodityAdapter goodsAdapter;
    public StartSnapHelper snapHelper;

    /**
     * Edited photos taken from UGCEditerWrapper in image mode; the same list is given to
     * imageAdapter, and uploadImages rewrites its URLs in place.
     */
    public List<EditPhotoEntity> photos;

    /**
     * Draft text passed in as extras; these are only written into the views when the editor is in
     * draft mode.
     */
    public String title,content,addres;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        return R.layout.ixsadex_activity_post_preview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy so onMainEvent can receive goods picked on
        // the search screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onInitData() {
        // Fresh lists are made first, but when an intent exists the extras below overwrite them,
        // with null for any extra that is missing.
        goods = new ArrayList<>();
        topics = new ArrayList<>();
        mentionUsers = new ArrayList<>();
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, so the IMAGE default above
            // is kept in that case.
            String type = getIntent().getStringExtra(POST_TYPE);
            if (type != null) {
                postType = type;
            }
            if (IMAGE.equals(postType)) {

                // In image mode the photos come from the editor singleton, not from the intent.
                photos = UGCEditerWrapper.getInstance().getEditPhoto();


            } else if (VIDEO.equals(postType)) {
                videoEditPath = getIntent().getStringExtra("key_video_editer_path");
                mVideoPath = getIntent().getStringExtra("videoPath");
                mThumbPath = getIntent().getStringExtra("thumbPath");
            }

            // The casts take the serialized lists as given; an absent extra yields null, which the
            // later null checks on mentionUsers and topics allow for.
            goods = (List<GoodEntity>) getIntent().getSerializableExtra("goods");
            topics = (List<TopicAdapter.TopicEntity>) getIntent().getSerializableExtra("topic");
            mentionUsers = (List<MentionUserEntity>) getIntent().getSerializableExtra("mentionUser");

            title = getIntent().getStringExtra("title");
            content= getIntent().getStringExtra("content");
            addres= getIntent().getStringExtra("addres");
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Goods show as a horizontal strip, and the snap helper aligns items as the strip scrolls.
        LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(this);
        goodsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);     // 设置 recyclerview 布局方式为横向布局
        mGoodsRecycler.setLayoutManager(goodsLayoutManager);

        snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(mGoodsRecycler);

        goodsAdapter = new NoteCommodityAdapter(goods);
        mGoodsRecycler.setAdapter(goodsAdapter);
        // Each goods card shows a close button that removes the card from the adapter, so the item
        // also drops out of what is published or saved.
        goodsAdapter.setShowClose(true);
        goodsAdapter.setOnClickGoodsListenter(new NoteCommodityAdapter.onClickGoodsListenter() {
            @Override
            public void onClickClose(int position) {
                goodsAdapter.remove(position);
            }

            @Override
            public void onClickGoods(GoodEntity bean, int position) {
                // Opens the goods details screen for the tapped item by its id, with type 3 and
                // the bottom bar hidden.
                ARouter.getInstance().build("/IXSADEX/GoodsDetails")
                        .withString("goodsId", String.valueOf(bean.getId()))
                        .withInt("type", 3)
                        .withBoolean("showBottom", false)
                        .navigation();
            }
        });
        mGoodsRecycler.setNestedScrollingEnabled(false);

        // Topics wrap in a flow layout, spaced by 5dp converted to pixels.
        mTopicRecycler.setLayoutManager(new FlowLayoutManager());
        mTopicRecycler.addItemDecoration(new SpaceItemDecoration(ConvertUtils.dp2px(5)));
        topicAdapter = new TopicAdapter(topics);
        mTopicRecycler.setAdapter(topicAdapter);
        topicAdapter.setOnClickTopicListenter(topicClickListener);

        // The mode decides which preview is built; restoreDraftContent runs after either one, so
        // draft text lands in views that are already bound.
        if (postType.equals(IMAGE)) {
            setupImageList();
        } else if (postType.equals(VIDEO)) {
            showVideoPreview();
        }


        //恢复草稿内容
        restoreDraftContent();


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping an image opens the preview popup for that position; the add tile opens the photo
        // editor with show set to true.
        switch (view.getId()) {
            case R.id.item_post_preview_iv:
                inflateLayout(position);
                break;
            case R.id.item_post_preview_add:
                ARouter.getInstance().build("/IXSADEX_UGC/UGCPhotoEditActivity").withBoolean("show", true).navigation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusMsg msg) {
        // The search screen is opened without a request code, so its pick arrives here on the main
        // thread. The ugc GoodsEntity is copied field by field into the GoodEntity type the
        // adapter holds, then appended.
        switch (msg.getMsg()) {
            case "SEARCH_GOODS_RESULT":
                GoodsEntity goodsBean = (GoodsEntity) msg.getObject();

                GoodEntity goodEntity = new GoodEntity();
                goodEntity.setGoods_main_img(goodsBean.getGoods_main_img());
                goodEntity.setGoods_price(goodsBean.getGoods_price());
                goodEntity.setGoods_title(goodsBean.getGoods_title());
                goodEntity.setSeller_num(goodsBean.getSeller_num());
                goodEntity.setId(goodsBean.getId());

                goodsAdapter.addData(goodEntity);
                goodsAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only image mode reacts: photos is re-read from the editor singleton and the image
        // adapter is notified.
        if (IMAGE.equals(postType)) {
            photos = UGCEditerWrapper.getInstance().getEditPhoto();
            imageAdapter.notifyDataSetChanged();

        }

    }

    @Override
    public void onBackPressed() {
        // Back goes through onBack so the draft prompt or the drafts-list return applies instead
        // of a plain finish.
        onBack();
    }

    @Override
    public void onTitleBarAction(View v, int status, String title) {
        // Status 2 is handled like the back key and status 3 like the publish text menu, using the
        // same mode check.
        if (status == 2) {
            onBack();
        } else if (status == 3) {
            if (postType.equals(IMAGE)) {
                publishPhotos();
            } else if (postType.equals(VIDEO)) {
                publishVideo();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled pickers change nothing; on that path data is
        // expected to be non-null.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PoiActivity.POI_CODE:
                        PoiInfo poiInfo = data.getParcelableExtra(PoiActivity.POI);
                        // Picking the "do not show positioning" entry clears both the place text
                        // and its tag. Otherwise the name is shown and the province is kept in the
                        // tag, which submitPost sends as the address code.
                        if (getResources().getString(R.string.ixsadex_poi_do_not_show_positioning).equals(poiInfo.getName())) {
                            mPoi.setText("");
                            mPoi.setTag("");
                        } else {
                            mPoi.setText(poiInfo.getName());
                            mPoi.setTag(poiInfo.getProvince());
                        }

                        break;
                    case REQUEST_CODE_MENTION_USER:
                        // The picked user is recorded and inserted into the content as a span; the
                        // name extra must be present, because it is trimmed.
                        String name = data.getStringExtra("name");
                        int id = data.getIntExtra("id", 0);
                        MentionUserEntity mention = new MentionUserEntity(id, name.trim());

                        // mentionUsers is null when the intent had no such extra, so it is created
                        // before the add.
                        if (mentionUsers==null){
                            mentionUsers = new ArrayList<>();
                        }
                        mentionUsers.add(mention);
                        insertMention(new MentionUser(mention.getId(), mention.getName()).getSpanableString());
                        break;
                    case REQUEST_CODE_TOPIC:
                        String topicName = data.getStringExtra("name");
                        String topicId = data.getStringExtra("id");

                        // Adding a topic also swaps the hint for the topic list, since the list is
                        // no longer empty.
                        TopicAdapter.TopicEntity entity = new TopicAdapter.TopicEntity(topicId, topicName);

                        topicAdapter.addData(entity);

                        mTopicTip.setVisibility(View.GONE);
                        mTopicRecycler.setVisibility(View.VISIBLE);

                        break;
                }
        }
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        // Close icon on the left and a "发布预览" title; the right "发布" text menu runs the same mode
        // check as title bar status 3.
        titleBar.getLeftImageButton().setImageResource(R.mipmap.ic_close_black);
        titleBar.setStatusBarMode(1);
        titleBar.getCenterTextView().setText("发布预览");
        addTextMenu("发布", R.color.black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postType.equals(PostPreviewActivity.IMAGE)) {
                    publishPhotos();
                } else if (postType.equals(PostPreviewActivity.VIDEO)) {
                    publishVideo();
                }
            }
        });
    }

    @OnClick({R.id.post_preview_sp_goods, R.id.post_preview_video, R.id.post_preview_topic_tip, R.id.post_preview_sp_ait})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.post_preview_topic_tip:
                // Topic and mention pickers reply through onActivityResult under their request
                // codes; the goods search is opened plainly and replies through EventBus.
                ARouter.getInstance().build("/IXSADEX_UGC/TopicListActivity").navigation(this, REQUEST_CODE_TOPIC);
                break;
            case R.id.post_preview_sp_goods:
                ARouter.getInstance().build("/IXSADEX_UGC/SearchGoodsActivity").navigation();
                break;
            case R.id.post_preview_sp_ait:
                ARouter.getInstance().build("/IXSADEX_UGC/MentionUserListActivity").navigation(this, REQUEST_CODE_MENTION_USER);
                break;
            case R.id.post_preview_video:

                // "编辑视频" finishes this screen to go back to the editor beneath it. "预览视频" plays
                // the video full screen.
                BottomMenu.show(this, new String[]{"编辑视频", "预览视频"}, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if ("编辑视频".equals(text)) {
                            finish();
                        } else if ("预览视频".equals(text)) {
                            ARouter.getInstance().build("/IXSADEX_UGC/VideoPreviewActivity")
                                    .withString("videoPath", Verifier.isNull(mVideoPath) ? videoEditPath : mVideoPath)
                                    .withString("imagePath", mThumbPath).navigation();
                        }
                    }
                });
                break;
        }
    }

    @OnClick(R.id.post_preview_poi)
    public void onViewClicked() {
        // Uses a plain Intent instead of ARouter; the pick comes back under PoiActivity.POI_CODE.
        startActivityForResult(new Intent(this, PoiActivity.class), PoiActivity.POI_CODE);
    }

    /**
     * 恢复草稿内容
     */
    private void restoreDraftContent() {

        // Only draft mode writes the saved title, content and place into the views and shows the
        // topic list when topics came with the draft; post mode leaves the form as built.
        switch (UGCEditerWrapper.getInstance().getUGC_POST_MODE()) {
            case "UGC_POST_MODE_DRAFTS":
                mTitle.setText(title);
                mContent.setText(content);
                mPoi.setText(addres);
                if (topics!=null&&topics.size()>0){
                    mTopicTip.setVisibility(View.GONE);
                    mTopicRecycler.setVisibility(View.VISIBLE);
                }else {
                    mTopicTip.setVisibility(View.VISIBLE);
                    mTopicRecycler.setVisibility(View.GONE);
                }
                break;
            case "UGC_POST_MODE_POST":
                break;
        }
    }

    /**
     * Shared topic listener: add opens the topic picker under REQUEST_CODE_TOPIC, and close
     * removes that topic from the adapter.
     */
    public TopicAdapter.onClickTopicListenter topicClickListener = new TopicAdapter.onClickTopicListenter() {
        @Override
        public void onAddTopic() {
            ARouter.getInstance().build("/IXSADEX_UGC/TopicListActivity").navigation(PostPreviewActivity.this, REQUEST_CODE_TOPIC);

        }

        @Override
        public void onCloseTopic(int position) {
            topicAdapter.remove(position);
        }
    };

    /**
     * One popup is made lazily and reused, with its tag set to the latest tapped position. The
     * delete and edit callbacks read the tag at click time, so they act on the image the popup was
     * last opened for: open at 0, later at 2, then delete removes index 2.
     */
    private void inflateLayout(int position) {
        ImagePreViewPopup pop;
        if (imagePreviewPopup == null) {
            pop = new ImagePreViewPopup(this);
            pop.setOnClickMoreListenter(new ImagePreViewPopup.onClickMoreListenter() {
                @Override
                public void onClickDel() {
                    int position = (int) pop.getTag();
                    imageAdapter.remove(position);
                }

                @Override
                public void onClickEdit() {
                    // Edit sends the tagged index as "p" to the photo editor.
                    ARouter.getInstance().build("/IXSADEX_UGC/UGCPhotoEditActivity").withInt("p", (int) pop.getTag()).navigation();
                }
            });
            imagePreviewPopup = pop;
        }
        imagePreviewPopup.setTag(position);
        imagePreviewPopup.showPopupWindow();
    }

    /**
     * Inserts the mention span into the content field's editable text through SpUtil.
     */
    private void insertMention(CharSequence name) {
        SpUtil.insertSpannableString(mContent.getText(), name);
    }


    /**
     * The single reused preview popup, null until the first image tap.
     */
    public ImagePreViewPopup imagePreviewPopup;

    /**
     * Image mode hides the video view, lays photos out horizontally and turns on both drag and
     * swipe through the adapter's DraggableController and an ItemTouchHelper on the same list.
     */
    private void setupImageList() {

        mVideo.setVisibility(View.GONE);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageAdapter = new PostPreviewAdapter(photos);
        mRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnItemChildClickListener(this);
        DraggableController draggableController = imageAdapter.getDraggableController();
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(draggableController);

        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecycler);
        draggableController.enableSwipeItem();
        draggableController.enableDragItem(mItemTouchHelper);

    }

    private void onBack() {
        // In post mode the back menu asks whether to save. Index 0 shows a wait dialog and saves,
        // generating the video first in video mode; any other choice finishes and opens the main
        // screen. Draft mode returns to the drafts list, and any other mode leaves back with no
        // effect.
        switch (UGCEditerWrapper.getInstance().getUGC_POST_MODE()) {
            case "UGC_POST_MODE_POST":
                String[] strings = getResources().getStringArray(R.array.ixsadex_ugc_post_preview_back_title);
                BottomMenu.show(this, strings, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {

                        if (index == 0) {
                            WaitDialog.show(PostPreviewActivity.this, R.string.ixsadex_ugc_postpreview_saveing);
                            if (postType.equals(IMAGE)) {
                                saveDraft();
                            } else if (postType.equals(VIDEO)) {
                                generateVideoThenSaveDraft();

                            }
                        } else {
                            finish();
                            ARouter.getInstance().build("/IXSADEX/main").navigation();
                        }
                    }
                }).setTitle(getResources().getString(R.string.ixsadex_ugc_postpreview_back_draft_tip));

                break;
            case "UGC_POST_MODE_DRAFTS":
                ARouter.getInstance().build("/IXSADEX/UGCDraftsActivity").navigation();
                finish();
                break;
        }

    }

    private void showVideoPreview() {
        mVideo.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.GONE);
        // With a finished video its cover file is shown; otherwise the first editor thumbnail is
        // used, so the editor must hold at least one. Corners are rounded by 6 pixels.
        if (!Verifier.isNull(mVideoPath)) {
            Glide.with(this)
                    .load(mThumbPath)
                    .transform(new RoundedCorners(6))
                    .into(mVideo);
        } else {
            Bitmap bitmap = UGCVideoEditerWrapper.getInstance().getAllThumbnails().get(0);
            Glide.with(this)
                    .load(bitmap)
                    .transform(new RoundedCorners(6))
                    .into(mVideo);
        }
    }

    //生成视频
    private void generateVideoThenSaveDraft() {
        // Generates the edited video first; onPostExecute stores the new video and cover paths and
        // only then saves, so the draft records the generated file. A generation error shows a tip
        // and nothing is saved.
        GenerateVideoUtil mGenerateVideoUtil = new GenerateVideoUtil(this, UGCVideoEditerWrapper.getInstance(), videoEditPath);
        mGenerateVideoUtil.setUgcVideoGenerateListener(new GenerateVideoUtil.UGCVideoGenerateListener() {
            @Override
            public void onGenerateErroe(int what, String msg) {
                TipDialog.show(PostPreviewActivity.this, msg, TipDialog.TYPE.ERROR);
            }

            @Override
            public void onGenerateProgress(float progress) {

            }

            @Override
            public void onPostExecute(String videoPath, String coverPath) {
                mVideoPath = videoPath;
                mThumbPath = coverPath;
                saveDraft();
            }

            @Override
            public void onGenerateComplete(int msgWhat, String coverPath) {

            }

            @Override
            public void onStartGenerate() {

            }
        });
        mGenerateVideoUtil.startGenerateVideo();
    }


    private void publishPhotos() {
        List<String> files = new ArrayList<>();
        for (EditPhotoEntity photo : photos) {
            if (!URLUtil.isNetworkUrl(photo.getUrl())) {
                files.add(photo.getUrl());
            }
        }

        if (files.size() == 0) {
            submitPost(photos, "", "", "", "");
        } else {
            uploadImages(files);
        }
    }

    private void uploadImages(List<String> files) {
        WaitDialog.show(this, R.string.ixsadex_ugc_postpreview_posting);
        UploadImageApi imageApi = new UploadImageApi();
        imageApi.setImage(files);
        imageApi.setBaseCallBack(new IxsaDexCallBack<UploadFileEntity>() {
            @Override
            public void onSuccess(UploadFileEntity uploadFileEntity) {

                // Each returned URL replaces the first photo still holding a non-network path, so
                // URLs fill local photos in list order. For [remote, local1, local2] with returned
                // [u1, u2], local1 gets u1 and local2 gets u2. If fewer URLs come back, the
                // remaining local photos keep their paths.
                for (String url : uploadFileEntity.getImage_url()) {

                    for (int i = 0; i < photos.size(); i++) {
                        if (!URLUtil.isNetworkUrl(photos.get(i).getUrl())) {
                            photos.get(i).setUrl(url);
                            break;
                        }
                    }
                }

                // 图片上传成功之后去发布
                submitPost(photos, "", "", "", "");
            }

            @Override
            public void onFail(String msg) {
                TipDialog.show(PostPreviewActivity.this, msg, TipDialog.TYPE.ERROR);

            }
        }).ToHttp();

    }

    private void publishVideo() {
        // Video chain: generate if there is no finished file, then configureWindow fetches a
        // signature, publishVideoToCloud uploads, and its completion calls submitPost with the
        // video id, cover URL and video URL.
        WaitDialog.show(this, R.string.ixsadex_ugc_postpreview_posting);
        if (!Verifier.isNull(mVideoPath)) {
            // 获得视频路经 ，则直接上传

            configureWindow();

        } else {
            GenerateVideoUtil mGenerateVideoUtil = new GenerateVideoUtil(this, UGCVideoEditerWrapper.getInstance(), videoEditPath);
            mGenerateVideoUtil.setUgcVideoGenerateListener(new GenerateVideoUtil.UGCVideoGenerateListener() {
                @Override
                public void onGenerateErroe(int what, String msg) {
                    TipDialog.show(PostPreviewActivity.this, msg, TipDialog.TYPE.ERROR);
                }

                @Override
                public void onGenerateProgress(float progress) {

                }

                @Override
                public void onPostExecute(String videoPath, String coverPath) {
                    mVideoPath = videoPath;
                    mThumbPath = coverPath;

                    // 视频合成成功之后再去上传
                    configureWindow();
                }

                @Override
                public void onGenerateComplete(int msgWhat, String coverPath) {

                }

                @Override
                public void onStartGenerate() {

                }
            });
            mGenerateVideoUtil.startGenerateVideo();
        }
    }

    /**
     * The draft snapshots the current view text together with the list fields themselves, not
     * copies; topics and goods are the adapters' lists, which are on screen even when the fields
     * stayed null.
     */
    private void saveDraft() {
        PostPreviewDrafts draft = new PostPreviewDrafts();
        draft.type = postType;
        draft.title = getTextByView(mTitle);
        draft.content = getTextByView(mContent);
        draft.addres = getTextByView(mPoi);
        // Save time in epoch milliseconds.
        draft.time = System.currentTimeMillis();
        draft.videoPath = mVideoPath;
        draft.coverPath = mThumbPath;
        draft.images = photos;
        draft.mentionUser = mentionUsers;
        draft.topics = topicAdapter.getData();
        draft.goods = goodsAdapter.getData();


        // The insert runs on an IO thread and the emitter only completes, so onNext never runs.
        // Completion on the main thread shows success, finishes and opens the main screen; a
        // database error shows its message and keeps the screen open.
        Observable.create((ObservableEmitter<PostPreviewDrafts> emitter) -> {
            DraftsDataBase.getDatabase(PostPreviewActivity.this)
                    .draftsDao()
                    .insertDrafts(draft);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PostPreviewDrafts>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(PostPreviewDrafts o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        TipDialog.show(PostPreviewActivity.this, e.getMessage(), TipDialog.TYPE.ERROR);

                    }

                    @Override
                    public void onComplete() {
                        TipDialog.show(PostPreviewActivity.this, "", TipDialog.TYPE.SUCCESS);
                        finish();
                        ARouter.getInstance().build("/IXSADEX/main").navigation();
                    }
                });
    }

    /**
     * Images get the photo list with empty video fields; video gets null images plus the upload's
     * id, cover and URL, and name is passed as empty. Title, content and place are read from the
     * views at call time.
     */
    private void submitPost(List<EditPhotoEntity> images, String fileId, String name, String cover, String url) {
        String title = getTextByView(mTitle);
        String content = getTextByView(mContent);
        String poi = getTextByView(mPoi);

        PostApi postApi = new PostApi();
        postApi.setDynamic_title(title);
        postApi.setContent(content);
        postApi.setGroup_page_id(UGCEditerWrapper.getInstance().getmPageId());
        if (images != null) {
            postApi.setImage(images);
        }
        if (!TextUtils.isEmpty(fileId)) {
            postApi.setVideo(fileId, name, cover, url);
        }

        //提醒用户
        if (mentionUsers!=null&&mentionUsers.size()>0){
            Iterator<MentionUserEntity> iterator = mentionUsers.iterator();
            while (iterator.hasNext()) {
                if(!content.contains(iterator.next().getName())){
                    iterator.remove();
                }
            }
            postApi.setNotice_user(mentionUsers);
        }

        // A non-zero page topic id from the editor goes first, and the adapter's topic ids are
        // appended to the same list. Example: page topic 12 with chosen topics "3" and "5" sends
        // ["12", "3", "5"].
        List<String> topicList = new ArrayList<>();
        if (UGCEditerWrapper.getInstance().getmTopicId() != 0) {
            topicList.add(""+UGCEditerWrapper.getInstance().getmTopicId());
            postApi.setTopic(topicList);
        }

        //话题
        if (topicAdapter != null && topicAdapter.getData().size() > 0) {
            for (TopicAdapter.TopicEntity topic : topicAdapter.getData()) {
                topicList.add(topic.getId());
            }
            postApi.setTopic(topicList);
        }

        //商品
        if (goodsAdapter.getData().size() > 0) {
            List<String> goodsList = new ArrayList<>();
            for (GoodEntity goods : goodsAdapter.getData()) {
                goodsList.add(goods.getId());
            }
            postApi.setGoods(goodsList);
        }

        //地点
        if (!TextUtils.isEmpty(poi)) {
            postApi.setPlace(poi);
            postApi.setAddress_code((String) mPoi.getTag());
        }

        // Success only shows a tip and the screen stays open; failure shows the server message.
        postApi.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                TipDialog.show(PostPreviewActivity.this, "发布成功", TipDialog.TYPE.SUCCESS);
            }

            @Override
            public void onFail(String msg) {
                TipDialog.show(PostPreviewActivity.this, msg, TipDialog.TYPE.ERROR);

            }
        }).ToHttp();

    }

    private void configureWindow() {
        // Asks the server for an upload signature and app id and passes both to
        // publishVideoToCloud; on failure the message is shown and nothing is uploaded.
        final VideoSigApi videoSigApi = new VideoSigApi();
        videoSigApi.setBaseCallBack(new UGCCallBack<VideoSigCallBackEntity>() {
            @Override
            public void onSuccess(VideoSigCallBackEntity videoSigCallBackEntity) {
                publishVideoToCloud(videoSigCallBackEntity.getSignature(), videoSigCallBackEntity.getAppid());
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                TipDialog.show(PostPreviewActivity.this, msg, TipDialog.TYPE.ERROR);
            }
        }).ToHttp();
    }

    private void publishVideoToCloud(String signature, String appid) {

        Log.d("appid  == " + appid);

        // appid must be a decimal integer string, since Integer.valueOf throws on anything else.
        TXUGCPublish mVideoPublish = new TXUGCPublish(BaseApplication.getsInstance(), "independence_android");
        mVideoPublish.setAppId(Integer.valueOf(appid));
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                // A non-zero retCode counts as failure: descMsg is shown and the post is not
                // submitted.
                if (result.retCode != 0) {
                    TipDialog.show(PostPreviewActivity.this, result.descMsg, TipDialog.TYPE.ERROR);
                    return;
                }
                submitPost(null, result.videoId, "", result.coverURL, result.videoURL);
            }
        });

        // The upload sends the finished video and cover paths with the fetched signature.
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;
        param.videoPath = mVideoPath;
        param.coverPath = mThumbPath;
        int ret = mVideoPublish.publishVideo(param);
        // A result other than PUBLISH_OK from publishVideo is logged and shown as an error.
        if (ret != TXUGCPublish.PUBLISH_OK) {
            Log.d("发布失败，错误码：" + ret);
            TipDialog.show(PostPreviewActivity.this, "发布失败，错误码：" + ret, TipDialog.TYPE.ERROR);
        }
    }

}
