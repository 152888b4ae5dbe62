/*
 * Shows the photos held by UGCEditerWrapper in two horizontal lists that follow each other: a
 * thumbnail strip for navigation and a snapping full-size pager. Tags and stickers are added to
 * the photo at checkedPosition. The tag button or a tap on a photo stores the pending tag in tagX,
 * tagY and tagInfo and opens tag search. The result comes back through onActivityResult or an
 * ADD_TAG event and goes to addTagToCurrent. Each edited page's holder is cached by position. The
 * Next button starts a chain, configureWindow → applyStickers → StickerApplyTask.onPostResult →
 * advanceOrPreview, which renders the photos one at a time in order and then opens the preview
 * with the adapter's list.
 */
package com.ixsadex.ugc.ui.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.IxsaDexFileUtils;
import com.ixsadex.baselib.utils.StartSnapHelper;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.utils.View2BitmapUtil;
import com.ixsadex.baselib.utils.imagepicker.RedBookCropPresenter;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.R;
import com.ixsadex.ugc.adapter.post.EditPhotoAdapter;
import com.ixsadex.ugc.adapter.post.NaviPhotoAdapter;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;
import com.ixsadex.ugc.entity.tag.TagEntity;
import com.ixsadex.ugc.utils.StickerTask;
import com.ixsadex.ugc.widget.TouchRecyclerView;
import com.ixsadex.ugc.widget.imagezoom.ImageViewTouch;
import com.ixsadex.ugc.widget.sticker.StickerItem;
import com.ixsadex.ugc.widget.sticker.StickerView;
import com.ixsadex.ugc.widget.tag.TagInfoBean;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑图片
 */
@Route(path = "/IXSADEX_UGC/UGCPhotoEditActivity", name = "UGC图片编辑")
public class UGCPhotoEditActivity extends BaseActivity {
    @BindView(R.id.ugc_edit_photo_back)
    public TextView mBack;
    @BindView(R.id.ugc_edit_photo_navilist)
    public RecyclerView mNaviList;
    @BindView(R.id.ugc_edit_photo_count)
    public TextView mPhotoCount;
    @BindView(R.id.ugc_edit_photo_photolist)
    public TouchRecyclerView mPhotoList;

    public NaviPhotoAdapter naviAdapter;
    public EditPhotoAdapter photoAdapter;
    public StartSnapHelper snapHelper;
    public LinearLayoutManager layoutManager;

    /**
     * Shared by both adapters and the save chain; onInitView reads its size, so onInitData must
     * have loaded it first.
     */
    public ArrayList<EditPhotoEntity> mPhotos;
    public UGCPhotoStickerFragment stickerFragment;
    /**
     * Adapter position that the next tag or sticker is applied to; set from the navigation strip's
     * checked item or from the tapped page.
     */
    public int checkedPosition;
    public static final int REQUEST_TAG_SEARCH = 50;
    public static final int REQUEST_STICKER = 49;
    public static final String ADD_TAG = "ADD_TAG";

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return R.layout.ugc_activity_photo_edit;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the photo list from the wrapper and redraws both lists before jumping, so the
        // position in "p" refers to the current data.
        mPhotos = UGCEditerWrapper.getInstance().getEditPhoto();
        photoAdapter.notifyDataSetChanged();
        naviAdapter.notifyDataSetChanged();

        if (intent != null) {
            // The page to jump to defaults to 0; when "show" is true the picker also opens,
            // letting a caller land here and add photos in one step.
            int p = intent.getIntExtra("p", 0);
            inflateLayout(p);
            if (intent.getBooleanExtra("show", false)) {
                openImagePicker();
            }
        }
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        // The back button is visible in post mode and hidden in drafts mode; any other mode leaves
        // its visibility unchanged.
        switch (UGCEditerWrapper.getInstance().getUGC_POST_MODE()) {
            case "UGC_POST_MODE_POST":
                mBack.setVisibility(View.VISIBLE);
                break;

            case "UGC_POST_MODE_DRAFTS":
                mBack.setVisibility(View.INVISIBLE);
                break;
        }
        titleBar.setStatusBarMode(0);
        titleBar.getBottomLine().setVisibility(View.GONE);
        titleBar.setStatusBarColor(getResources().getColor(R.color.black));
        titleBar.setTitleBarVisible(false);
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        //图片导航列表
        mNaviList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        naviAdapter = new NaviPhotoAdapter(mPhotos);
        mNaviList.setAdapter(naviAdapter);
        mPhotoCount.setText(String.valueOf(mPhotos.size()));

        naviAdapter.setOnItemClickListenter(naviClickListener);

        //图片列表
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mPhotoList.setLayoutManager(layoutManager);
        photoAdapter = new EditPhotoAdapter(mPhotos);
        mPhotoList.setAdapter(photoAdapter);

        snapHelper = new StartSnapHelper();
        snapHelper.attachToRecyclerView(mPhotoList);
        mPhotoList.setNestedScrollingEnabled(false);
        mPhotoList.addOnScrollListener(scrollListener);
        photoAdapter.setOnEditPhotoListener(photoEditListener);
    }

    @Override
    public void onInitData() {
        mPhotos = UGCEditerWrapper.getInstance().getEditPhoto();
    }

    @OnClick({R.id.ugc_edit_photo_back, R.id.ugc_edit_photo_next, R.id.ugc_edit_photo_filter, R.id.ugc_edit_photo_tag, R.id.ugc_edit_photo_stickers})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ugc_edit_photo_back) {
            finish();
        } else if (view.getId() == R.id.ugc_edit_photo_next) {
            configureWindow();
        } else if (view.getId() == R.id.ugc_edit_photo_filter) {
        } else if (view.getId() == R.id.ugc_edit_photo_tag) {
            checkedPosition = naviAdapter.getCheckItem();
            // The tag starts at the centre of the tag bean's area; for a width of 1080 and a
            // height of 1440, tagX is 540 and tagY is 720, which addTagToCurrent later turns into
            // 0.5 and 0.5.
            tagInfo = photoAdapter.getTagBean(photoAdapter.getData().get(checkedPosition).getHeight(), photoAdapter.getData().get(checkedPosition).getWidth());
            tagX = tagInfo.getWidth() / 2.0F;
            tagY = tagInfo.getHeight() / 2.0F;
            ARouter.getInstance().build("/IXSADEX_UGC/TagSearchActivity").navigation(this, REQUEST_TAG_SEARCH);
        } else if (view.getId() == R.id.ugc_edit_photo_stickers) {
            checkedPosition = naviAdapter.getCheckItem();
            // The sheet is built once and reused, so its listener always applies the sticker to
            // whatever checkedPosition holds at the time of the pick.
            if (stickerFragment == null) {
                stickerFragment = new UGCPhotoStickerFragment();

                stickerFragment.setOnSelectStickerListener(new UGCPhotoStickerFragment.onSelectStickerListener() {
                    @Override
                    public void onClick(String path) {
                        setStickerRes(path);
                        stickerFragment.dismiss();
                    }
                });
            }
            stickerFragment.show(getSupportFragmentManager(), "sticker");
        }
    }

    /**
     * RecyclerView滑动监听，停在单张图片时同步导航栏
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            RecyclerView.LayoutManager ellm = recyclerView.getLayoutManager();
            if (ellm instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) ellm;

                int lastPosition = layoutManager.findLastVisibleItemPosition();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                // Syncing happens only when exactly one page is visible, that is once the snap
                // helper has settled on a page; while two pages overlap, the strip is left alone.
                if (lastPosition == firstPosition) {
                    //更新导航栏
                    naviAdapter.setCheckItem(firstPosition);
                    mNaviList.smoothScrollToPosition(firstPosition);
                }
            }
        }
    };

    /**
     * 导航列表的监听
     */
    public NaviPhotoAdapter.onItemClickListenter naviClickListener = new NaviPhotoAdapter.onItemClickListenter() {
        @Override
        public void onClickAdd() {
            openImagePicker();
        }

        @Override
        public void onSelectItem(int p) {
            mPhotoList.smoothScrollToPosition(p);
        }
    };

    /**
     * 选择图片
     */
    private void openImagePicker() {
        ImagePicker.withCrop(new RedBookCropPresenter())
                .setFirstImageItem(new ImageItem())
                .setMaxCount(naviAdapter.selectMax - mPhotos.size())
                .showBottomView(false)
                .showVideo(false)
                .showCamera(false)
                .showStausBar(true)
                .setCropPicSaveFilePath(IxsaDexFileUtils.getIxsaDexImageCacheFilePath())
                .pick(UGCPhotoEditActivity.this, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        for (ImageItem item : items) {
                            // New photos are appended through the wrapper using their cropped file
                            // paths, and both adapters are then refreshed to show them.
                            UGCEditerWrapper.getInstance().addEditPhoto(new EditPhotoEntity(item.getCropUrl()));
                        }
                        naviAdapter.notifyDataSetChanged();
                        photoAdapter.notifyDataSetChanged();
                        mPhotoCount.setText(String.valueOf(mPhotos.size()));
                    }
                });
    }

    /**
     * 跳转列表
     */
    private void inflateLayout(int p) {
        // Selects the page in the strip and scrolls both lists to it, so the strip and the pager
        // agree.
        naviAdapter.setCheckItem(p);
        mNaviList.smoothScrollToPosition(p);
        mPhotoList.smoothScrollToPosition(p);
    }

    /**
     * Pending tag placement, written when a tag is requested and read in addTagToCurrent when the
     * search result arrives; x and y are in the tag bean's pixel space.
     */
    public double tagX, tagY;
    public TagInfoBean tagInfo;

    public EditPhotoAdapter.onEditPhotoListener photoEditListener = new EditPhotoAdapter.onEditPhotoListener() {
        @Override
        public void onAddTagListener(int p, TagInfoBean tag, double x, double y) {
            tagX = x;
            tagY = y;
            // Remembers which page was tapped, so the tag goes to that photo even if the pager
            // moves during the search.
            checkedPosition = p;
            tagInfo = tag;
            ARouter.getInstance().build("/IXSADEX_UGC/TagSearchActivity").navigation(UGCPhotoEditActivity.this, REQUEST_TAG_SEARCH);
        }
    };

    public EditPhotoAdapter.ViewHolder currentHolder;

    private void setStickerRes(String url) {
        // This only finds a holder for a page that is currently laid out; otherwise the sticker is
        // dropped and a toast is shown.
        currentHolder = (EditPhotoAdapter.ViewHolder) mPhotoList.findViewHolderForAdapterPosition(checkedPosition);
        if (currentHolder != null) {
            currentHolder.setStickerRes(url);
            // Caching the holder is what lets configureWindow later find this page's stickers and
            // tags when saving.
            holderCache.put(checkedPosition, currentHolder);
        } else {
            ToastUtils.showShort("ViewHolder is null");
        }
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed in drafts mode, which matches the back button being hidden there.
        if ("UGC_POST_MODE_DRAFTS".equals(UGCEditerWrapper.getInstance().getUGC_POST_MODE())) {
            return;
        }
        super.onBackPressed();
    }

    private void addTagToCurrent(TagEntity entity) {
        tagInfo.setNotesTagId(entity.getLabel_id());
        tagInfo.setName(entity.getName());
        tagInfo.setNotesTagType(entity.getType());
        tagInfo.setUrl("tag点的链接url");
        // Stores the position as a fraction of the bean's size; tagX 540 over a width of 1080
        // gives 0.5.
        tagInfo.setX(tagX / tagInfo.getWidth());
        tagInfo.setY(tagY / tagInfo.getHeight());
        currentHolder = (EditPhotoAdapter.ViewHolder) mPhotoList.findViewHolderForAdapterPosition(checkedPosition);
        if (currentHolder != null) {
            // The new tag's index is the number of tags already on the page, so the first tag gets
            // 0, the second 1, and so on.
            int index = currentHolder.mTag.getInfoBeanList().size();
            tagInfo.setIndex(index);
            currentHolder.mTag.addTag(tagInfo);
            holderCache.put(checkedPosition, currentHolder);
        } else {
            ToastUtils.showShort("ViewHolder is null");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns here, so data is only read when the result is
        // RESULT_OK.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_TAG_SEARCH:
                TagEntity entity = (TagEntity) data.getSerializableExtra("entity");
                addTagToCurrent(entity);
                break;
            case REQUEST_STICKER:
                String path = data.getStringExtra("url");
                setStickerRes(path);
                break;
        }
    }

    /**
     * Delivered on the main thread, so it can touch views; an ADD_TAG event follows the same path
     * as a tag search result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusMsg msg) {
        switch (msg.getMsg()) {
            case ADD_TAG:
                TagEntity entity = (TagEntity) msg.getObject();
                addTagToCurrent(entity);
                break;
        }
    }

    /*****************************************************保存贴纸*****************************************************/
    public int stickerIndex = 0;//当前正在贴贴纸的图片
    public StickerApplyTask stickerTask;
    /**
     * Maps an adapter position to the page holder that last got a tag or sticker; because holders
     * are recycled, a cached entry may now show another photo.
     */
    public HashMap<Integer, EditPhotoAdapter.ViewHolder> holderCache = new HashMap<>();

    public final class StickerApplyTask extends StickerTask {

        public StickerApplyTask(ImageViewTouch imageView, StickerView stickerView) {
            super(imageView, stickerView);
        }

        @Override
        public void handleImage(Canvas canvas, Matrix m) {
            // Stickers are drawn in the map's iteration order, so later entries are painted over
            // earlier ones.
            LinkedHashMap<Integer, StickerItem> addItems2 = stickerView.getBank();
            for (Integer id : addItems2.keySet()) {
                StickerItem sticker = addItems2.get(id);
                // A copy of the sticker's matrix takes m, so the sticker stays where it is shown and
                // another pass applies m to it only once.
                Matrix matrix = new Matrix(sticker.matrix);
                matrix.postConcat(m); // matrix * "previous sticker matrix" * original sticker matrix

                canvas.drawBitmap(sticker.bitmap, matrix, null);
            }
        }

        @Override
        public void onPostResult(final Bitmap result) {
            // The photo's url is replaced by the saved composite file; if saving fails, the old url
            // is kept. The pass then moves on to the next photo.
            File file = View2BitmapUtil.saveImageToGallery(UGCPhotoEditActivity.this, result);
            if (file != null) {
                // stickerIndex still points at the photo whose bitmap was rendered, because
                // advanceOrPreview only runs after this line.
                mPhotos.get(stickerIndex).setUrl(file.getAbsolutePath());
            }
            advanceOrPreview();
        }
    }

    private void configureWindow() {
        // The wait dialog opens only for the first photo; later steps of the same chain re-enter
        // here and must not open it again.
        if (stickerIndex == 0) {
            WaitDialog.show(this, "图片处理中...");
        }
        // A cached page that now shows another photo no longer holds this photo's stickers.
        if (holderCache.containsKey(stickerIndex) && holderCache.get(stickerIndex).entity == photoAdapter.getData().get(stickerIndex)) {
            //有贴纸，保存
            EditPhotoAdapter.ViewHolder holder = holderCache.get(stickerIndex);
            // Tag info is copied from the page into its entity before rendering, so the preview
            // gets the tags even though the url changes afterwards.
            photoAdapter.getData().get(stickerIndex).setTagInfo(holder.loadTaginfo());
            applyStickers(holder.mImageView, holder.mSticker);
        } else {
            //没有贴纸，直接跳转
            advanceOrPreview();
        }
    }

    private void advanceOrPreview() {
        // With 3 photos the index goes 0 → 1 → 2 → 3; 3 is not below the size, so the chain ends.
        stickerIndex++;
        if (stickerIndex < mPhotos.size()) {
            configureWindow();
        } else {
            // Resetting to 0 lets a later Next press start again from the first photo and open the
            // wait dialog again.
            stickerIndex = 0;
            TipDialog.dismiss();
            ARouter.getInstance().build("/IXSADEX/PostPreviewActivity")
                    .withString("PostPreviewActivity_type", "IMAGE")
                    .withSerializable("IMAGE", (Serializable) photoAdapter.getData())
                    .navigation();
        }
    }

    public void applyStickers(ImageViewTouch mEditImage, StickerView mStickView) {
        if (stickerTask != null) {
            // Only one render runs at a time; a task that is still running is cancelled before a
            // new one starts.
            stickerTask.cancel(true);
        }
        stickerTask = new StickerApplyTask(mEditImage, mStickView);
        // Renders from the image view's current bitmap, so the view's drawable must be a
        // BitmapDrawable.
        stickerTask.execute(((BitmapDrawable) mEditImage.getDrawable()).getBitmap());
    }

    /****************************************************贴纸结束*****************************************************/

}
