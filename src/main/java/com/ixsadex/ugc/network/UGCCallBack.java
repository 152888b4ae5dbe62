/*
 * Turns a UGCResultEntity response into one of three outcomes by its string code. Codes "0" and
 * "200" unwrap the data for the subclass's onSuccess. Code "20000" opens the login route. Any
 * other code passes the server message to onFail, which shows it as a short toast.
 */
package com.ixsadex.ugc.network;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.network.BaseCallBack;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.ugc.entity.UGCResultEntity;

public abstract class UGCCallBack<M> extends BaseCallBack<UGCResultEntity<M>> {
    @Override
    public void onFail(String msg) {
        // Empty or null messages are dropped, so a failure with no text gives the user no
        // feedback.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onBaseSuccess(UGCResultEntity<M> result) {
        // The case labels are strings, so only an exact text match counts, and a null code makes
        // the switch throw NullPointerException.
        switch (result.getCode()) {
            case "0":
            case "200":
                onSuccess(result.getData());
                break;
            case "20000":
                // this code sends the user to the login page
                ARouter.getInstance().build("/IXSADEX/login").navigation();
                break;
            default:
                onFail(result.getMsg());
                break;
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(M data);

}
