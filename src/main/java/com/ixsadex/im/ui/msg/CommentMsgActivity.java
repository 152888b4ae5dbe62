/*
 * Fills in SysMsgListActivity's hooks for comment notices (type 2) with CommentMsgAdapter and
 * handles the two clickable children of each row. A reply tap opens one shared InputBoxPopup whose
 * completion listener is swapped for each row opened. Non-empty text is sent through
 * CommentNoteApi, and the popup closes at once without waiting for the server.
 */
package com.ixsadex.im.ui.msg;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.popup.InputBoxPopup;
import com.ixsadex.im.R;
import com.ixsadex.im.adapter.CommentMsgAdapter;
import com.ixsadex.im.entity.SysMsgEntity;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.im.network.api.CommentNoteApi;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

/**
 * 评论和@: comments on the user's notes and replies to the user's comments; the avatar opens the
 * commenter's page and reply answers the comment under its note.
 */
@Route(path = "/IXSADEX_IM/CommentMsgActivity", name = "评论和@")
public class CommentMsgActivity extends SysMsgListActivity {

    /**
     * Created on the first reply and reused for later ones.
     */
    public InputBoxPopup inputPopup;

    @Override
    public int getMsgType() {
        return 2;
    }

    @Override
    public String getTitleText() {
        return "评论和@";
    }

    @Override
    public BaseQuickAdapter<SysMsgEntity, ?> createAdapter() {
        return new CommentMsgAdapter(new ArrayList<SysMsgEntity>());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on any other child view of the row are ignored.
        SysMsgEntity item = (SysMsgEntity) adapter.getItem(position);
        if (view.getId() == R.id.commentmsg_userimage) {
            openUserPage(item);
        } else if (view.getId() == R.id.commentmsg_reply) {
            showReplyInput(item);
        }
    }

    private void showReplyInput(final SysMsgEntity item) {
        if (inputPopup == null) {
            inputPopup = new InputBoxPopup(this);
        }
        inputPopup.inputEdit.setHint("回复 " + item.getSender_name());
        // Replaced on each open, so the text answers the comment tapped last.
        inputPopup.setOnInputCompletedListenter(new InputBoxPopup.onInputCompletedListenter() {
            @Override
            public void onCompleted(String content) {
                // Empty or null text keeps the popup open and shows a toast, so the user can type
                // again.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入回复内容");
                    return;
                }
                reply(item, content);
                // The popup closes before the HTTP result arrives. Only success shows feedback
                // here, because onFail is not overridden.
                inputPopup.dismiss();
            }
        });
        inputPopup.showPopupWindow();
    }

    /**
     * Answers the comment (the notice's id) under its note (content_id).
     */
    private void reply(SysMsgEntity item, String content) {
        // For example, replying to a notice with id 7 under the note with content_id 42 sends
        // comment_id 7 and comment_content_id 42, together with the typed text.
        CommentNoteApi api = new CommentNoteApi();
        api.setComment_content_id(item.getContent_id());
        api.setComment_id(item.getId());
        api.setComment_content(content);
        api.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShort("回复成功");
            }
        }).ToHttp();
    }
}
