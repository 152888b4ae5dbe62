/** Replacement for YImagePicker 2.x (not served by the registry): only the members this app calls. */
package com.ypx.imagepicker.bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.ypx.imagepicker.R;

/**
 * Colours, icons and texts of the picker screen. A new config has a white title bar, the picker's
 * own icons and a green done button; the ok button backgrounds, when left null, are drawn in the
 * theme colour.
 */
public class PickerUiConfig {
    private boolean immersionBar;
    private int themeColor = Color.parseColor("#09C768");
    private int selectedIconID = R.mipmap.picker_wechat_select;
    private int unSelectIconID = R.mipmap.picker_wechat_unselect;
    private int backIconID = R.mipmap.picker_icon_back_black;
    private int backIconColor = Color.BLACK;
    private int titleBarBackgroundColor = Color.WHITE;
    private int titleBarGravity = Gravity.CENTER;
    private int titleColor = Color.BLACK;
    private Drawable okBtnSelectBackground;
    private Drawable okBtnUnSelectBackground;
    private int okBtnSelectTextColor = Color.WHITE;
    private int okBtnUnSelectTextColor = Color.parseColor("#80FFFFFF");
    private String okBtnText;
    private int pickerBackgroundColor = Color.WHITE;
    private int pickerItemBackgroundColor = Color.parseColor("#484848");
    private int bottomBarBackgroundColor = Color.parseColor("#333333");
    private int cameraIconID = R.mipmap.picker_ic_camera;
    private int cameraBackgroundColor = Color.parseColor("#484848");

    /**
     * Whether the status bar takes the title bar colour.
     */
    public boolean isImmersionBar() {
        return immersionBar;
    }

    public void setImmersionBar(boolean immersionBar) {
        this.immersionBar = immersionBar;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public int getSelectedIconID() {
        return selectedIconID;
    }

    public void setSelectedIconID(int selectedIconID) {
        this.selectedIconID = selectedIconID;
    }

    public int getUnSelectIconID() {
        return unSelectIconID;
    }

    public void setUnSelectIconID(int unSelectIconID) {
        this.unSelectIconID = unSelectIconID;
    }

    public int getBackIconID() {
        return backIconID;
    }

    public void setBackIconID(int backIconID) {
        this.backIconID = backIconID;
    }

    public int getBackIconColor() {
        return backIconColor;
    }

    public void setBackIconColor(int backIconColor) {
        this.backIconColor = backIconColor;
    }

    public int getTitleBarBackgroundColor() {
        return titleBarBackgroundColor;
    }

    public void setTitleBarBackgroundColor(int titleBarBackgroundColor) {
        this.titleBarBackgroundColor = titleBarBackgroundColor;
    }

    /**
     * Gravity of the title text within the title bar, such as Gravity.START or Gravity.CENTER.
     */
    public int getTitleBarGravity() {
        return titleBarGravity;
    }

    public void setTitleBarGravity(int titleBarGravity) {
        this.titleBarGravity = titleBarGravity;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public Drawable getOkBtnSelectBackground() {
        return okBtnSelectBackground;
    }

    public void setOkBtnSelectBackground(Drawable okBtnSelectBackground) {
        this.okBtnSelectBackground = okBtnSelectBackground;
    }

    public Drawable getOkBtnUnSelectBackground() {
        return okBtnUnSelectBackground;
    }

    public void setOkBtnUnSelectBackground(Drawable okBtnUnSelectBackground) {
        this.okBtnUnSelectBackground = okBtnUnSelectBackground;
    }

    public int getOkBtnSelectTextColor() {
        return okBtnSelectTextColor;
    }

    public void setOkBtnSelectTextColor(int okBtnSelectTextColor) {
        this.okBtnSelectTextColor = okBtnSelectTextColor;
    }

    public int getOkBtnUnSelectTextColor() {
        return okBtnUnSelectTextColor;
    }

    public void setOkBtnUnSelectTextColor(int okBtnUnSelectTextColor) {
        this.okBtnUnSelectTextColor = okBtnUnSelectTextColor;
    }

    /**
     * Label of the done button; null means the picker's default text.
     */
    public String getOkBtnText() {
        return okBtnText;
    }

    public void setOkBtnText(String okBtnText) {
        this.okBtnText = okBtnText;
    }

    public int getPickerBackgroundColor() {
        return pickerBackgroundColor;
    }

    public void setPickerBackgroundColor(int pickerBackgroundColor) {
        this.pickerBackgroundColor = pickerBackgroundColor;
    }

    /**
     * Colour behind a thumbnail while it loads.
     */
    public int getPickerItemBackgroundColor() {
        return pickerItemBackgroundColor;
    }

    public void setPickerItemBackgroundColor(int pickerItemBackgroundColor) {
        this.pickerItemBackgroundColor = pickerItemBackgroundColor;
    }

    public int getBottomBarBackgroundColor() {
        return bottomBarBackgroundColor;
    }

    public void setBottomBarBackgroundColor(int bottomBarBackgroundColor) {
        this.bottomBarBackgroundColor = bottomBarBackgroundColor;
    }

    public int getCameraIconID() {
        return cameraIconID;
    }

    public void setCameraIconID(int cameraIconID) {
        this.cameraIconID = cameraIconID;
    }

    public int getCameraBackgroundColor() {
        return cameraBackgroundColor;
    }

    public void setCameraBackgroundColor(int cameraBackgroundColor) {
        this.cameraBackgroundColor = cameraBackgroundColor;
    }
}
