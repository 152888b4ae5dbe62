/*
 * Base for chat bubbles that render a custom message payload. Every constructor funnels into the
 * four-argument one, which inflates the subclass layout through initView. Callers then pass the
 * decoded payload to initData and may pass the raw message to initMessage. convertKeyValueToJSON
 * turns the Gson key-value tree in that payload back into a JSONObject, so subclasses can re-parse
 * it into their own entity types.
 */
package com.ixsadex.im.presentaion.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.gson.internal.LinkedTreeMap;
import com.tencent.imsdk.TIMMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 自定义控件的基类
 */
public abstract class CustomMessageView extends FrameLayout {

    public CustomMessageView(Context context) {
        this(context, null);
    }

    public CustomMessageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CustomMessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // initView runs inside the superclass constructor, before subclass field initializers run,
        // so a subclass field given an initializer would overwrite what initView stored in it.
        initView(context);
    }

    public abstract void initView(Context context);

    public abstract void initData(Object data);

    public void initMessage(TIMMessage message) {

    }

    /**
     * Nested LinkedTreeMap values recurse into nested JSONObjects, and any other value is put as
     * it is. If a put throws, for example on a NaN or infinite double, the exception is printed
     * and only that key is skipped.
     */
    public JSONObject convertKeyValueToJSON(LinkedTreeMap<String, Object> linkedTreeMap) {
        JSONObject jsonObject = new JSONObject();
        Object[] s = linkedTreeMap.entrySet().toArray();
        for (int i = 0; i < s.length; i++) {
            Map.Entry<String, Object> o = (Map.Entry<String, Object>) s[i];
            try {
                if (o.getValue() instanceof LinkedTreeMap<?, ?>) {
                    jsonObject.put(o.getKey().toString(), convertKeyValueToJSON((LinkedTreeMap<String, Object>) o.getValue()));
                } else {
                    jsonObject.put(o.getKey().toString(), o.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}
