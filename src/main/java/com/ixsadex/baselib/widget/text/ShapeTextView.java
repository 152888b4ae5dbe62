/*
 * Builds a TextView with a rounded, stroked background that can show a separate fill when pressed
 * or selected, and with text colors that change on the same states, all from XML attributes. The
 * attribute constructors call initAttributes, which reads the attributes and stores cornerRadius
 * and strokeWidth. It then has addPressedState and addDefaultState shape each GradientDrawable
 * through applyCornerRadii, wrap it in a LayerDrawable with applyLayerInsets, and add it to
 * stateListDrawable. Later, setRadius and setSolidColor replace the whole background with
 * solidDrawable alone, which drops the pressed fill and the insets.
 */
package com.ixsadex.baselib.widget.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixsadex.baselib.R;

/**
 * textview
 */

public class ShapeTextView extends TextView {

    //圆角
    public int cornerRadius;
    //状态显示按钮
    public StateListDrawable stateListDrawable;
   //按压实心圆角
    public GradientDrawable stateSolidDrawable;
    //普通状态实心圆角
    public GradientDrawable solidDrawable;
    //边框宽度
    public int strokeWidth;


    /**
     * This constructor leaves stateListDrawable and both GradientDrawables unset, so setRadius,
     * setSolidColor and setStrokeColorAndWidth need one of the attribute constructors to have run
     * initAttributes first.
     */
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

    }


    public ShapeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        //获取属性的TypeArray
        TypedArray typedArray = null;
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.customTextView);

        // Every color attribute defaults to 0 and later checks treat 0 as unset, so an explicitly
        // transparent color behaves as if it were missing.
        int strokeColor = typedArray.getColor(R.styleable.customTextView_textStrokeColor, 0);
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.customTextView_textRadius, 0);
        int cornerLeftT = typedArray.getDimensionPixelSize(R.styleable.customTextView_textLeftTopRadius, 0);
        int cornerLeftB = typedArray.getDimensionPixelSize(R.styleable.customTextView_textLeftBottomRadius, 0);
        int cornerRightT = typedArray.getDimensionPixelSize(R.styleable.customTextView_textRightTopRadius, 0);
        int cornerRightB = typedArray.getDimensionPixelSize(R.styleable.customTextView_textRightBottomRadius, 0);
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.customTextView_textStrokeWidth, 0);
        int normalColor = typedArray.getColor(R.styleable.customTextView_textNormalTextColor, 0);
        int selectedColor = typedArray.getColor(R.styleable.customTextView_textSelectedTextColor, 0);
        int normalSolidColor = typedArray.getColor(R.styleable.customTextView_textNormalSolidColor, 0);
        int pressedSolidColor = typedArray.getColor(R.styleable.customTextView_textPressedSolidColor, 0);
        boolean isSelected = typedArray.getBoolean(R.styleable.customTextView_textIsSelected, false);
        boolean noLeftStroke =typedArray.getBoolean(R.styleable.customTextView_textNoLeftStroke,false);
        boolean noRightStroke = typedArray.getBoolean(R.styleable.customTextView_textNoRightStroke,false);
        boolean noTopStroke = typedArray.getBoolean(R.styleable.customTextView_textNoTopStroke,false);
        boolean noBottomStroke = typedArray.getBoolean(R.styleable.customTextView_textNoBottomStroke,false);

        Drawable textDrawable = typedArray.getDrawable(R.styleable.customTextView_textDrawable);
        typedArray.recycle();


        // cornerRadius and strokeWidth must already be stored at this point, because the state
        // builders and helpers read those fields rather than parameters.
        stateListDrawable = new StateListDrawable();
        solidDrawable = new GradientDrawable();
        stateSolidDrawable = new GradientDrawable();


        //添加按下效果
        addPressedState(cornerLeftT, cornerLeftB, cornerRightB, cornerRightT, strokeColor, pressedSolidColor, noLeftStroke,
                noRightStroke, noTopStroke, noBottomStroke, isSelected);
        // The default entry uses an empty state set, which matches every state. StateListDrawable
        // uses the first matching entry in the order they were added, so this entry must come
        // after the pressed or selected one, or that one would never show.
        addDefaultState(cornerLeftT, cornerLeftB, cornerRightB, cornerRightT, strokeColor, normalSolidColor, noLeftStroke,
                noRightStroke, noTopStroke, noBottomStroke);
        //设置背景
        setBackgroundDrawable(stateListDrawable);
        if (textDrawable != null) {
            // textDrawable must be a BitmapDrawable; a shape or vector drawable fails this cast.
            BitmapDrawable bd = (BitmapDrawable) textDrawable;
            //将左边的一坨东西作为要插入的对象
            ImageSpan imgSpan = new ImageSpan(getContext(), bd.getBitmap());
            // The placeholder is six characters long, so the span from 0 to 6 covers all of it.
            // The view then shows only the image, and any android:text is replaced.
            SpannableString spanString = new SpannableString("[icon]");
            //指定插入位置
            spanString.setSpan(imgSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置上去
            this.setText(spanString);
        }
        // Text colors apply only when both are set. With isSelected the text changes color only
        // when selected; otherwise pressing also shows selectedColor. The empty state set is
        // listed last because ColorStateList uses the first set that matches.
        if (normalColor != 0 && selectedColor != 0) {
            // A view that is not clickable does not enter the pressed state on touch, so the
            // pressed color and background need this.
            setClickable(true);
            ColorStateList colorStateList;
            if (isSelected) {
                int[][] colorStates = new int[][]{{android.R.attr.state_selected}, {}};
                int[] colors = new int[]{selectedColor, normalColor};
                colorStateList = new ColorStateList(colorStates, colors);
            } else {
                int[][] colorStates = new int[][]{{android.R.attr.state_selected}, /*pressed*/{android.R.attr.state_pressed}, {}};
                int[] colors = new int[]{selectedColor, selectedColor, normalColor};
                colorStateList = new ColorStateList(colorStates, colors);
            }
            this.setTextColor(colorStateList);

        } else {
            // This overrides any android:clickable set in XML, because it runs after the super
            // constructor.
            setClickable(false);
        }
    }

    public void setRadius(int leftTop, int leftBottom, int rightTop, int rightBottom) {
        // The eight values are x and y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so leftBottom comes last.
        solidDrawable.setCornerRadii(new float[]{leftTop, leftTop, rightTop, rightTop, rightBottom, rightBottom, leftBottom, leftBottom});
        setBackgroundDrawable(solidDrawable);
    }

    /**
     * 按下文字颜色变换
     *
     * @param normalColor   普通文字颜色
     * @param selectedColor 按下文字颜色
     */
    public void setSelectedTextColor(int normalColor, int selectedColor) {
        // Both arguments are color resource ids. The zero check is made on the resolved colors, so
        // a transparent color resource turns the effect off.
        int normalColorInt = getResources().getColor(normalColor);
        int selectedColorInt = getResources().getColor(selectedColor);

        if (normalColorInt != 0 && selectedColorInt != 0) {

            setClickable(true);
            int[][] colorStates = new int[3][1];
            colorStates[0] = new int[]{android.R.attr.state_selected};
            colorStates[1] = new int[]{android.R.attr.state_pressed};
            colorStates[2] = new int[]{};
            int[] colors = new int[]{selectedColorInt, selectedColorInt, normalColorInt};

            ColorStateList colorStateList = new ColorStateList(colorStates, colors);

            setTextColor(colorStateList);
        } else {
            setClickable(false);
        }
    }

    /**
     * 动态设置背景
     */
    public void setSolidColor(int solidColor) {
        // Takes a color value, not a resource id. The background becomes the plain default shape,
        // so the pressed fill no longer shows.
        solidDrawable.setColor(solidColor);
        setBackgroundDrawable(solidDrawable);
    }

    /**
     * 动态设置边框,
     */
    public void setStrokeColorAndWidth(int strokeWidth, int stokeColor) {
        // stokeColor is a resource id. The width parameter shadows the field, so strokeWidth and
        // the insets built from it keep their old values. The background is not reset, so the
        // change appears wherever solidDrawable is currently drawn.
        solidDrawable.setStroke(strokeWidth, getResources().getColor(stokeColor));
    }

    /**
     * 左边添加drawable
     */
    public void setTextDrawable(int drawableAble) {
        // An id of 0 is skipped. Otherwise the same BitmapDrawable requirement and whole-text
        // replacement as in initAttributes apply.
        if (drawableAble != 0) {
            BitmapDrawable bd = (BitmapDrawable) getResources().getDrawable(drawableAble);
            //将左边的一坨东西作为要插入的对象
            ImageSpan imgSpan = new ImageSpan(getContext(), bd.getBitmap());
            SpannableString spanString = new SpannableString("[icon]");
            //指定插入位置
            spanString.setSpan(imgSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置上去
            this.setText(spanString);
        }
    }

    private void addDefaultState(int cornerLeftT, int cornerLeftBottom,
                                 int cornerRightBottom, int cornerRightTop, int strokeColor,
                                 int solidColor, boolean noLeftStroke,
                                 boolean noRightStroke, boolean noTopStroke, boolean noBottmStroke) {
        solidDrawable.setColor(solidColor);
        solidDrawable.setStroke(strokeWidth, strokeColor);
        applyCornerRadii(solidDrawable, cornerLeftT, cornerLeftBottom, cornerRightBottom, cornerRightTop);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{solidDrawable});
        applyLayerInsets(layerDrawable, 0, noLeftStroke, noRightStroke, noTopStroke, noBottmStroke);
        stateListDrawable.addState(new int[]{}, layerDrawable);
    }


    /**
     * An entry is added only when a pressed fill is set; without one, every state shows the
     * default shape. With isSelect, the entry responds to the selected state instead of pressed.
     */
    private void addPressedState(int cornerLeftT, int cornerLeftBottom, int cornerRightBottom,
                                 int cornerRightTop, int strokeColor, int pressedSolidColor,
                                 boolean noLeftStroke, boolean noRightStroke, boolean noTopStroke,
                                 boolean noBottmStroke, boolean isSelect) {
        if (pressedSolidColor != 0) {
            stateSolidDrawable.setColor(pressedSolidColor);
            stateSolidDrawable.setStroke(strokeWidth, strokeColor);
            applyCornerRadii(stateSolidDrawable, cornerLeftT, cornerLeftBottom, cornerRightBottom, cornerRightTop);
            LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{stateSolidDrawable});
            applyLayerInsets(layerDrawable, 0, noLeftStroke, noRightStroke, noTopStroke, noBottmStroke);
            if (isSelect) {
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, layerDrawable);
            } else {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, layerDrawable);
            }

        }
    }

    /**
     * A uniform textRadius wins over the per-corner values. When it and all four corners are 0,
     * the corners stay square. Example: textRadius 8px with textLeftTopRadius 20px gives 8px on
     * every corner.
     */
    private void applyCornerRadii(GradientDrawable drawable, int cornerLeftT, int cornerLeftB,
                                  int cornerRightB, int cornerRightT) {
        if (cornerRadius != 0) {
            drawable.setCornerRadius(cornerRadius);
        } else {
            if (cornerLeftT != 0 || cornerLeftB != 0 || cornerRightT != 0 || cornerRightB != 0) {
                drawable.setCornerRadii(new float[]{
                        cornerLeftT, cornerLeftT,
                        cornerRightT, cornerRightT,
                        cornerRightB, cornerRightB,
                        cornerLeftB, cornerLeftB});
            }
        }
    }

    private void applyLayerInsets(LayerDrawable layerDrawable, int index,
                                  boolean noLeftStroke, boolean noRightStroke,
                                  boolean noTopStroke, boolean noBottmStroke) {
        // A negative inset pushes that edge of the shape outside the view by the stroke width, so
        // that side's border is drawn off the view. Example: strokeWidth 2 with noLeftStroke gives
        // a left inset of -2, which moves the shape's left edge 2px past the view's left side.
        int leftInset = noLeftStroke ? -strokeWidth : 0;
        int topInset = noTopStroke ? -strokeWidth : 0;
        int rightInset = noRightStroke ? -strokeWidth : 0;
        int bottomInset = noBottmStroke ? -strokeWidth : 0;
        layerDrawable.setLayerInset(index, leftInset, topInset, rightInset, bottomInset);
    }
}
