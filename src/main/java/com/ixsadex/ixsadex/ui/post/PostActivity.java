/*
 * Hosts the post screen, where three radio buttons switch between a photo/video picker and a
 * shared recording fragment. The photo tab shows the picker. The record and take tabs show the
 * same recording fragment and differ only in the camera mode posted on EventBus. switchFragment
 * adds each fragment once under a fixed tag and afterwards only hides or shows it. The getters use
 * that tag to adopt a fragment the manager already holds. pageId and topicId from the Intent are
 * passed to every fragment or screen started from here. The activity listens on EventBus between
 * onCreate and onDestroy, so it can show or hide the tab bar.
 */
package com.ixsadex.ixsadex.ui.post;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.ui.post.ugc.UGCVideoPreprocessActivity;
import com.ixsadex.ixsadex.ui.post.ugc.UGCVideoRecordFragment;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.utils.IxsaDexFileUtils;
import com.ixsadex.baselib.utils.imagepicker.RedBookCropPresenter;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.ugc.base.UGCEditerWrapper;
import com.ixsadex.ugc.entity.post.EditPhotoEntity;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.activity.crop.ImagePickAndCropFragment;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/IXSADEX/PostActivity", name = "发布")
public class PostActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    //注解类
    @Autowired
    public int pageId;
    @Autowired
    public int topicId;

    /**
     * Used as the EventBus message key that toggles the tab bar.
     */
    public static final String TAG = PostActivity.class.getSimpleName();
    public static final String POST_TITLE = "POST_TITLE";

    @BindView(R.id.post_photo)
    public RadioButton mPhoto;
    @BindView(R.id.post_record)
    public RadioButton mRecord;
    @BindView(R.id.post_take)
    public RadioButton mTake;
    @BindView(R.id.post_rg)
    public RadioGroup mRadioGroup;

    public UGCVideoRecordFragment ugcRecordFragment;
    public ImagePickAndCropFragment imagePickFragment;
    /**
     * The fragment now visible in the frame. It is null until the first switch and is compared by
     * identity to skip redundant switches.
     */
    public Fragment currentFragment;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection runs before the layout id is returned. pageId and topicId must be filled
        // before either fragment getter reads them.
        ARouter.getInstance().inject(this);
        return R.layout.ixsadex_activity_post;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // The listener is attached before check is called, so check fires onCheckedChanged and the
        // photo tab is shown at start.
        mRadioGroup.setOnCheckedChangeListener(this);
        mRadioGroup.check(R.id.post_photo);
    }

    @Override
    public void onInitData() {

    }

    @Override
    public void showTitle(CommonTitleBar titleBar) {
        super.showTitle(titleBar);
        // The shared title bar is hidden; the radio group serves as this screen's header.
        titleBar.setVisibility(View.GONE);
        titleBar.setStatusBarMode(1);
    }

    private void inflateLayout(int showMode) {
        // Posted as sticky so that a subscriber registering after this call still receives the
        // latest mode. For example, this covers a record fragment whose view is created after the
        // add is committed.
        EventBus.getDefault().postSticky(new EventBusMsg("CAMERA_MODE", showMode));
    }

    /**
     * Tab 0 is the picker. Tabs 1 and 2 both show the record fragment, then post mode 1 or 2. Any
     * other value does nothing.
     */
    private void showTab(int postTab) {
        switch (postTab) {
            case 0:
                showRedBookFragment();
                break;
            case 1:
                showUgcFragment();
                inflateLayout(1);
                break;
            case 2:
                showUgcFragment();
                inflateLayout(2);
                break;
            default:
                break;
        }
    }

    private void showUgcFragment() {
        switchFragment(getUgcRecordFragment(), "ugc_fragment");
    }

    private void showRedBookFragment() {
        switchFragment(configureWindow(), "redbook_fragment");
    }

    @Override
    public void onBackPressed() {
        // The record fragment gets the first chance to consume back on either tab. A true result
        // means it handled the press, and the activity does not finish.
        if (getUgcRecordFragment().onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The id is read from the group, not from checkedId, so the styling always matches the
        // group's current state.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.post_photo:
                showTab(0);
                // The photo tab uses a white bar with dark text and a red dot under the photo
                // label. The other labels turn grey with no dot.
                mRadioGroup.setBackgroundColor(0xFFFFFFFF);
                mPhoto.setTextColor(Color.parseColor("#3A3D40"));
                setButtonDot(R.drawable.ixsadex_shape_post_dot_red, mPhoto);

                mRecord.setTextColor(Color.parseColor("#889199"));
                mRecord.setCompoundDrawables(null, null, null, null);
                mTake.setTextColor(Color.parseColor("#889199"));
                mTake.setCompoundDrawables(null, null, null, null);
                break;
            case R.id.post_record:
                showTab(1);
                // Record mode uses a transparent bar (0) with white labels, so the camera preview
                // shows through. Only the selected label gets the white dot.
                mRadioGroup.setBackgroundColor(0);

                mPhoto.setTextColor(Color.parseColor("#FFFFFF"));
                mPhoto.setCompoundDrawables(null, null, null, null);

                mRecord.setTextColor(Color.parseColor("#FFFFFF"));
                setButtonDot(R.drawable.ixsadex_shape_post_dot_white, mRecord);

                mTake.setTextColor(Color.parseColor("#FFFFFF"));
                mTake.setCompoundDrawables(null, null, null, null);
                break;
            case R.id.post_take:
                showTab(2);
                mRadioGroup.setBackgroundColor(0);

                mPhoto.setTextColor(Color.parseColor("#FFFFFF"));
                mPhoto.setCompoundDrawables(null, null, null, null);

                mRecord.setTextColor(Color.parseColor("#FFFFFF"));
                mRecord.setCompoundDrawables(null, null, null, null);

                mTake.setTextColor(Color.parseColor("#FFFFFF"));
                setButtonDot(R.drawable.ixsadex_shape_post_dot_white, mTake);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so main-thread events reach this activity
        // only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(EventBusMsg msg) {
        switch (msg.getMsg()) {
            case POST_TITLE:
                // Unboxing expects an Integer payload. View.VISIBLE shows the tab bar, and any
                // other value, INVISIBLE included, hides it completely.
                int visible = (int) msg.getObject();
                if (visible == View.VISIBLE) {
                    mRadioGroup.setVisibility(View.VISIBLE);
                } else {
                    mRadioGroup.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    private void switchFragment(Fragment show, String tag) {
        // This guard avoids committing an empty transaction when the selected tab is tapped again.
        if (show == currentFragment) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        //判断此fragment是否已经被添加到FragmentTransaction事务中
        if (!show.isAdded()){
            transaction.add(R.id.post_frame, show, tag);
        }else {
            transaction.show(show);
        }

        currentFragment = show;
        // commit is asynchronous: the hide and show take effect on a later main-thread pass.
        transaction.commit();
    }

    /**
     * Created once and reused; one restored by the manager is taken over. The cast fails if the
     * route resolves to a different type.
     */
    private UGCVideoRecordFragment getUgcRecordFragment() {
        if (ugcRecordFragment == null) {
            ugcRecordFragment = (UGCVideoRecordFragment) getSupportFragmentManager().findFragmentByTag("ugc_fragment");
        }
        if (ugcRecordFragment == null) {
            // pageId and topicId are copied into the new fragment when it is built. Later changes
            // to the fields do not reach it.
            ugcRecordFragment = (UGCVideoRecordFragment) ARouter.getInstance().build("/IXSADEX/UGCVideoRecordFragment")
                    .withInt("pageId", pageId)
                    .withInt("topicId",topicId)
                    .navigation();
        }
        return ugcRecordFragment;
    }

    /**
     * Built once with at most 9 items, videos included and no camera; one restored by the manager
     * is taken over. The listener is attached only when the fragment is first taken.
     */
    private Fragment configureWindow() {
        if (imagePickFragment == null) {
            imagePickFragment = (ImagePickAndCropFragment) getSupportFragmentManager().findFragmentByTag("redbook_fragment");
            if (imagePickFragment == null) {
                imagePickFragment = ImagePicker.withCropFragment(new RedBookCropPresenter())
                        .setMaxCount(9)
                        .showBottomView(false)
                        .showVideo(true)
                        .showCamera(false)
                        .showStausBar(true)
                        .setCropPicSaveFilePath(IxsaDexFileUtils.getIxsaDexImageCacheFilePath())
                        .pickWithFragment();
            }

            // If the first item is a video, two or more items go to the joiner route with all
            // their paths. For example, three picks produce a three-path list, and the later
            // items' types are not checked. A single video opens the preprocess screen. Otherwise
            // each item's cropped URL is sent to the image editor.
            imagePickFragment.setImageListener(new OnImagePickCompleteListener() {
                @Override
                public void onImagePickComplete(ArrayList<ImageItem> items) {
                    // A null or empty result is ignored.
                    if (items == null || items.size() <= 0) return;
                    if (items.get(0).isVideo()) {
                        if (items.size() > 1) {
                            ArrayList<String> allPath = new ArrayList<>();
                            for (ImageItem imageItem : items) {
                                allPath.add(imageItem.getPath());
                            }
                            ARouter.getInstance().build("/IXSADEX_UGC/UGCVideoJoinerActivity")
                                    .withStringArrayList("allVideo", allPath)
                                    .withInt("pageId",pageId)
                                    .withInt("topicId",topicId)
                                    .navigation();
                        } else {
                            Intent intent=new Intent(PostActivity.this,UGCVideoPreprocessActivity.class);
                            intent.putExtra("key_video_editer_path", items.get(0).getPath());
                            intent.putExtra("pageId",pageId);
                            intent.putExtra("topicId",topicId);
                            startActivity(intent);
                        }
                    } else {
                        ArrayList<EditPhotoEntity> editPhotoEntities = new ArrayList<>();
                        for (ImageItem item : items) {
                            editPhotoEntities.add(new EditPhotoEntity(item.getCropUrl()));
                        }
                        // The topic is set on the editor wrapper before toImageEdit, which
                        // receives only pageId.
                        UGCEditerWrapper.getInstance().setmTopicId(topicId);
                        UGCEditerWrapper.getInstance().toImageEdit(editPhotoEntities, pageId);
                    }
                }
            });
        }

        return imagePickFragment;
    }

    private void setButtonDot(int resId, RadioButton button) {
        // setCompoundDrawables draws a drawable at its bounds, so bounds are set to the drawable's
        // minimum size first. Without bounds, the dot under the label would have no size.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        button.setCompoundDrawables(null, null, null, drawable);
    }
}
