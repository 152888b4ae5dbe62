/*
 * Collects user feedback: a text body, an optional contact value, images chosen up to nine per
 * pick, and a type taken from the launch intent. Text changes update a character counter and
 * enable the submit button. The image adapter's add and select callbacks open a picker or a remove
 * menu. Submitting either uploads the local image paths first and then sends the returned URLs
 * with the text, or sends the text at once with an empty image list; success closes the screen.
 */
package com.ixsadex.ixsadex.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.entity.base.UploadFileEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.FeedbackApi;
import com.ixsadex.ixsadex.network.api.UploadImageApi;
import com.ixsadex.baselib.adapter.ImageSelectAdapter;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.entity.ImageSelectEntity;
import com.ixsadex.baselib.utils.imagepicker.WXImgPickerPresenter;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX/FeedBackActivity", name = "问题反馈")
public class FeedBackActivity extends BaseActivity {

    /**
     * Defaults to 1. The inject call in setContentLayout overwrites it from the "type" extra when
     * present, and submitFeedback sends whatever value is held at that point.
     */
    @Autowired
    public int type = 1;
    @BindView(R.id.feedback_next)
    public TextView mNext;
    @BindView(R.id.feedback_content)
    public EditText mContent;
    @BindView(R.id.feedback_content_count)
    public TextView mContentCount;
    @BindView(R.id.feedback_recycler)
    public RecyclerView mRecycler;
    @BindView(R.id.feedback_image_count)
    public TextView mImageCount;
    @BindView(R.id.feedback_phone)
    public EditText mPhone;
    public ImageSelectAdapter imageAdapter;
    public List<ImageSelectEntity> imageList;

    /**
     * Creates the list that onInitView hands to ImageSelectAdapter, so it has to exist before view
     * setup runs.
     */
    @Override
    public void onInitData() {
        imageList = new ArrayList<>();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mContent.addTextChangedListener(contentWatcher);
        mRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new ImageSelectAdapter(imageList);
        mRecycler.setAdapter(imageAdapter);
        imageAdapter.setOnSelectImageListener(imageSelectListener);
    }

    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The counter shows the current length against 200, so typing "hello" shows "5/200".
            // The button is enabled only while the content field passes onViewTextEmpty's
            // non-empty test.
            mContentCount.setText(s.length() + "/" + 200);
            mNext.setEnabled(!onViewTextEmpty(mContent));
        }
    };

    public ImageSelectAdapter.onSelectImageListener imageSelectListener = new ImageSelectAdapter.onSelectImageListener() {
        @Override
        public void onSelect(int position) {
            onSelectShow(position);
        }

        @Override
        public void onAdd() {
            // Each pick allows at most nine images in four columns, with camera capture and
            // preview but no video.
            ImagePicker
                    .withMulti(
                            new WXImgPickerPresenter()
                    )
                    //设置选择模式，多选还是单选
                    .setSelectMode(1)
                    //设置最大选择数
                    .setMaxCount(9)
                    .setColumnCount(4)
                    //是否显示拍照
                    .showCamera(true)
                    //是否预览
                    .setPreview(true)
                    .showVideo(false)
                    .setVideoSinglePick(true)
                    .setSinglePickImageOrVideoType(true)
                    .pick(FeedBackActivity.this,
                            new OnImagePickCompleteListener() {
                                @Override
                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                    for (ImageItem item : items) {
                                        // Every picked item is appended with its local path and
                                        // the fixed value 1003; onViewClicked later uploads these
                                        // paths.
                                        imageAdapter.addData(new ImageSelectEntity(item.getPath(), 1003));
                                    }
                                    // The label subtracts one from the adapter's item count, so an
                                    // item count of 4 shows "3/9".
                                    mImageCount.setText((imageAdapter.getItemCount() - 1) + "/" + 9);
                                }
                            });
        }
    };


    public void onSelectShow(final int position) {
        // Choosing any menu entry removes the image at the position captured when the menu opened;
        // the chosen index is not checked.
        BottomMenu.show(FeedBackActivity.this, getResources().getStringArray(R.array.ixsadex_feedback_menu), new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                //首先从适配器里删除，
                imageAdapter.remove(position);
                mImageCount.setText((imageAdapter.getItemCount() - 1) + "/" + 9);
            }
        });
    }


    @OnClick(R.id.feedback_next)
    public void onViewClicked() {
        // Collects each entry's URL, which for picked images is the local path stored at pick
        // time.
        List<ImageSelectEntity> imagesList = imageAdapter.getData();
        List<String> urlList = new ArrayList<>();
        // With images, the wait dialog is shown inside uploadImages and the feedback is sent only
        // after the upload. Without images, the feedback goes out at once with an empty list.
        if (imagesList.size() > 0) {
            for (ImageSelectEntity imageUrl : imagesList) {
                urlList.add(imageUrl.getUrl());
            }
            uploadImages(urlList);
        } else {
            WaitDialog.show(FeedBackActivity.this, "");
            submitFeedback(urlList);
        }
    }

    private void uploadImages(List<String> imageList) {
        WaitDialog.show(FeedBackActivity.this, "");
        UploadImageApi attFileApi = new UploadImageApi();
        attFileApi.setImage(imageList);
        attFileApi.setBaseCallBack(new IxsaDexCallBack<UploadFileEntity>() {
            @Override
            public void onSuccess(UploadFileEntity entity) {
                // Only a non-empty list of uploaded URLs leads to submitFeedback; an upload
                // failure shows the returned message as an error tip.
                if (entity.getImage_url().size() > 0) {
                    showImageUrls(FeedBackActivity.this, entity.getImage_url());
                }
            }

            @Override
            public void onFail(String msg) {
                TipDialog.show(FeedBackActivity.this, msg, TipDialog.TYPE.ERROR);
            }
        }).ToHttp();
    }

    /**
     * Passes the untyped list of uploaded URLs straight to submitFeedback.
     */
    private static void showImageUrls(FeedBackActivity feedBackActivity, List photos) {
        feedBackActivity.submitFeedback(photos);
    }

    /**
     * Reads the content and contact text at send time, so edits made while images upload are
     * included. Success shows a success tip and finishes the activity; failure shows an error tip
     * and keeps the form open.
     */
    private void submitFeedback(List<String> urlList) {
        String content = getTextByView(mContent);
        String contact_way = getTextByView(mPhone);
        FeedbackApi feedbackApi = new FeedbackApi();
        feedbackApi.setContent(content);
        feedbackApi.setContact_way(contact_way);
        feedbackApi.setImage(urlList);
        feedbackApi.setType(type);
        feedbackApi.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onFail(String msg) {
                TipDialog.show(FeedBackActivity.this, msg, TipDialog.TYPE.ERROR);
            }

            @Override
            public void onSuccess(Object entity) {
                TipDialog.show(FeedBackActivity.this, "", TipDialog.TYPE.SUCCESS);
                finish();
            }
        }).ToHttp();
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection runs before the layout id is returned, so type holds the intent value before
        // any view setup or submission.
        ARouter.getInstance().inject(FeedBackActivity.this);
        return R.layout.ixsadex_activity_feedback;
    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        titleBar.setStatusBarMode(1);
        titleBar.getCenterTextView().setText(getResources().getString(R.string.ixsadex_feedback_feedback));
    }
}
