/*
 * Turns a BaseResultEntity response into one of three outcomes by its string code: success with
 * the unwrapped data, a jump to the login route, or a failure message shown as a toast.
 */
package com.ixsadex.im.network;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.entity.BaseResultEntity;
import com.ixsadex.baselib.network.BaseCallBack;
import com.ixsadex.baselib.utils.ToastUtils;

public abstract class IMCallBack<T> extends BaseCallBack<BaseResultEntity<T>> {

    @Override public void onComplete() {

    }

    /**
     * A null or empty message shows nothing.
     */
    @Override public void onFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    public abstract void onSuccess(T t);

    @Override
    public void onBaseSuccess(BaseResultEntity<T> baseResultEntity) {
        // Codes are compared as strings, so "0" matches but a code such as "00" falls to default.
        switch (baseResultEntity.getCode()) {
            case "0":
                onSuccess(baseResultEntity.getData());
                break;
            case "20000":
                // With code "20000" neither onSuccess nor onFail runs, so the subclass gets no
                // callback.
                ARouter.getInstance().build("/IXSADEX/login").navigation();
                break;
            default:
                onFail(baseResultEntity.getMsg());
                break;
        }
    }
}
