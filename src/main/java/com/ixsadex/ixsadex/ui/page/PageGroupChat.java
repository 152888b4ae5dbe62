/*
 * Joins a page's group chat in two chained steps. The HTTP request turns the page id into a group
 * id and name, then the IM presenter applies to join that group. The chat screen opens only when
 * that join succeeds, with the group id as "id" and the group name as "title". A failure at either
 * step stops the chain and shows its message as an error tip on the given activity.
 */
package com.ixsadex.ixsadex.ui.page;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.im.presentaion.IMCallBack;
import com.ixsadex.im.presentaion.presentaion.GroupManagerPresenter;
import com.ixsadex.ixsadex.entity.im.JoinImEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.page.JoinGroupImApi;
import com.kongzue.dialog.v3.TipDialog;

/**
 * A page's group chat, as the page screens join it.
 */
public final class PageGroupChat {

    /**
     * Only holds a static method, so no instances are made.
     */
    private PageGroupChat() {
    }

    /**
     * Asks for the page's group, joins it through IM, then opens the group chat; a failure shows
     * as an error tip on activity.
     */
    public static void join(final AppCompatActivity activity, int pageId) {
        JoinGroupImApi api = new JoinGroupImApi();
        api.setObject_id(pageId);
        api.setType(4);
        api.setBaseCallBack(new IxsaDexCallBack<JoinImEntity>() {
            @Override
            public void onSuccess(final JoinImEntity data) {
                // data is final so the inner IM callback can still read the group id and name
                // after the join returns.
                GroupManagerPresenter.applyJoinGroup(data.getGroup_id(), "", new IMCallBack() {
                    @Override
                    public void onSuccess() {
                        ARouter.getInstance().build("/IXSADEX_IM/ChatActivity")
                                .withInt("type", 2)
                                .withString("id", data.getGroup_id())
                                .withString("title", data.getGroup_name())
                                .navigation();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TipDialog.show(activity, desc, TipDialog.TYPE.ERROR);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                TipDialog.show(activity, error, TipDialog.TYPE.ERROR);
            }
        }).ToHttp();
    }
}
