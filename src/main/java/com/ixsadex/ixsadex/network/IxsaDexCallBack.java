package com.ixsadex.ixsadex.network;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.entity.BaseResultEntity;
import com.ixsadex.baselib.network.BaseCallBack;
import com.ixsadex.baselib.utils.ToastUtils;

/**
 * Callback of every app request: code "0" delivers the data, "20000" (not logged in) opens the
 * login page, any other code passes the server message to onFail.
 */
public abstract class IxsaDexCallBack<T> extends BaseCallBack<BaseResultEntity<T>> {

    @Override
    public void onComplete() {

    }

    /**
     * A null or empty message shows no toast.
     */
    @Override
    public void onFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    public abstract void onSuccess(T t);

    @Override
    public void onBaseSuccess(BaseResultEntity<T> baseResultEntity) {
        switch (baseResultEntity.getCode()) {
            case "0":
                onSuccess(baseResultEntity.getData());
                break;
            case "20000":
                ARouter.getInstance().build("/IXSADEX/login").navigation();
                break;
            default:
                onFail(baseResultEntity.getMsg());
                break;
        }
    }
}
