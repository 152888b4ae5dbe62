/*
 * showShort checks whether it is running on the main looper, and otherwise hands the same toast
 * call to a handler on that looper. The resource overload resolves the text and then delegates.
 */
package com.ixsadex.baselib.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.ixsadex.baselib.base.BaseApplication;

/**
 * Short toasts on the application context; calls from other threads are posted to the main thread.
 */
public class ToastUtils {

    /**
     * Created when the class loads and bound to the main looper, so work posted to it from any
     * thread runs on the UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getsInstance(), text, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getsInstance(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showShort(@StringRes int resId) {
        // The string is resolved on the calling thread; only the toast itself may be deferred.
        showShort(BaseApplication.getsInstance().getText(resId));
    }
}
