/*
 * Supplies the image picker library with image loading, click handling and a fixed UI style. Grid
 * thumbnails load through EasyGlide and previews load through Glide. Tapping a grid item toggles
 * its selection instead of opening a preview. Picker prompts passed to tip show nothing.
 * getUiConfig builds a new style object on every call, setting theme, title bar, OK button,
 * background and camera colours and icons.
 */
package com.ixsadex.baselib.utils.imagepicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;

import com.ixsadex.baselib.glide.EasyGlide;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.ypx.imagepicker.R;
import com.ypx.imagepicker.adapter.multi.MultiGridAdapter;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.PickerUiConfig;
import com.ypx.imagepicker.presenter.IMultiPickerBindPresenter;
import com.ypx.imagepicker.utils.PCornerUtils;
import com.ypx.imagepicker.utils.PViewSizeUtils;

import java.util.ArrayList;

public class WXImgPickerPresenter implements IMultiPickerBindPresenter {

    @Override
    public void displayListImage(ImageView imageView, ImageItem imageItem, int size) {
        // The size argument is not used; loading relies on EasyGlide with the item's path.
        EasyGlide.loadImage(imageView.getContext(), imageItem.path,  imageView);
    }

    @Override
    public void displayPerViewImage(ImageView imageView, String item) {
        Glide.with(imageView.getContext())
                .load(item)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                .into(imageView);
    }

    /**
     * Prompts from the picker are dropped, so the user sees no message.
     */
    @Override
    public void tip(Context context, String prompt) {

    }

    /**
     * Selection is toggled through the adapter; the image lists and context are not used.
     */
    @Override
    public void imageItemClick(Context activity, ImageItem data, ArrayList<ImageItem> allImages, ArrayList<ImageItem> selected, MultiGridAdapter multiGridAdapter) {
        //默认为选择逻辑，有需要自己可改为系统预览
        multiGridAdapter.preformCheckItem(data);
    }

    @Override
    public PickerUiConfig getUiConfig(Context context) {
        PickerUiConfig uiConfig = new PickerUiConfig();
        uiConfig.setImmersionBar(true);

        uiConfig.setThemeColor(Color.parseColor("#09C768"));
        uiConfig.setSelectedIconID(R.mipmap.picker_wechat_select);
        uiConfig.setUnSelectIconID(R.mipmap.picker_wechat_unselect);

        uiConfig.setBackIconID(R.mipmap.picker_icon_back_black);
        uiConfig.setBackIconColor(Color.BLACK);
        uiConfig.setTitleBarBackgroundColor(Color.parseColor("#F1F1F1"));
        uiConfig.setTitleBarGravity(Gravity.START);
        uiConfig.setTitleColor(Color.BLACK);
        // The 2 dp corner radius is converted to pixels for the context's screen density.
        uiConfig.setOkBtnSelectBackground(PCornerUtils.cornerDrawable(Color.parseColor("#09C768"), PViewSizeUtils.dp(context, 2)));
        uiConfig.setOkBtnUnSelectBackground(PCornerUtils.cornerDrawable(Color.parseColor("#B4ECCE"), PViewSizeUtils.dp(context, 2)));
        uiConfig.setOkBtnSelectTextColor(Color.WHITE);
        uiConfig.setOkBtnUnSelectTextColor(Color.parseColor("#50ffffff"));
        uiConfig.setOkBtnText("完成");

        uiConfig.setPickerBackgroundColor(Color.WHITE);
        uiConfig.setPickerItemBackgroundColor(Color.parseColor("#484848"));
        uiConfig.setBottomBarBackgroundColor(Color.parseColor("#333333"));

        uiConfig.setCameraIconID(R.mipmap.picker_ic_camera);
        uiConfig.setCameraBackgroundColor(Color.parseColor("#484848"));
        return uiConfig;
    }
}
