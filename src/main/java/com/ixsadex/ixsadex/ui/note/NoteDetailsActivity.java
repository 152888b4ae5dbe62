/*
 * Loads one note by id and builds a mixed list in items for a MultiTypeAdapter, which picks a
 * binder by item class. The list holds the note at index 0, then top-level comments, replies,
 * reply-loader rows, the LOAD_COMMENT string row and an empty-comments row. A successful loadNote
 * fills index 0, starts the first comment page and begins the browse task. Comment, reply, like
 * and follow calls go to the server first and change items or note only in their success
 * callbacks, then redraw the list and the bottom bar. Share opens a share sheet, and a share
 * result reports the count and starts the share task.
 */
package com.ixsadex.ixsadex.ui.note;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.baselib.network.api.FollowApi;
import com.ixsadex.baselib.utils.ShareUtil;
import com.ixsadex.baselib.utils.ToastUtils;
import com.ixsadex.baselib.widget.popup.InputBoxPopup;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.im.presentaion.message.CustomMessageEntity;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.note.NoteChildCommentViewBinder;
import com.ixsadex.ixsadex.adapter.note.NoteCommentEmptyViewBinder;
import com.ixsadex.ixsadex.adapter.note.NoteContentViewBinder;
import com.ixsadex.ixsadex.adapter.note.NoteLoadCommentViewBinder;
import com.ixsadex.ixsadex.adapter.note.NoteParentCommentViewBinder;
import com.ixsadex.ixsadex.adapter.note.NoteloadMoreViewBinder;
import com.ixsadex.ixsadex.adapter.note.listenter.OnClickCommentListenter;
import com.ixsadex.ixsadex.entity.note.NoteCommentEntity;
import com.ixsadex.ixsadex.entity.note.NoteDetailEntity;
import com.ixsadex.ixsadex.entity.note.NoteEmptyCommentEntity;
import com.ixsadex.ixsadex.entity.note.NoteLoadEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.feed.CancelLikeApi;
import com.ixsadex.ixsadex.network.api.feed.LikeApi;
import com.ixsadex.ixsadex.network.api.note.CommentNoteApi;
import com.ixsadex.ixsadex.network.api.note.DeleteNoteApi;
import com.ixsadex.ixsadex.network.api.note.NoteCommentListApi;
import com.ixsadex.ixsadex.network.api.note.NoteDetailApi;
import com.ixsadex.ixsadex.network.api.note.NoteShareNumberApi;
import com.ixsadex.ixsadex.ui.shop.task.base.BaseTaskActivity;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskType;
import com.ixsadex.ixsadex.widget.popup.NoteCommentMorePopup;
import com.ixsadex.ixsadex.widget.popup.NoteDetailMenuPopup;

import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.Linker;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Note detail for the "dynamic_id" extra: the note (images or video, author, text, topics, goods),
 * then its comments with their replies; like, comment, follow the author, share, and the menu.
 */
@Route(name = "笔记详情", path = "/IXSADEX/NoteDetails")
public class NoteDetailsActivity extends BaseTaskActivity implements OnClickCommentListenter,
        NoteContentViewBinder.onNoteContentClickListener, View.OnClickListener {

    /**
     * The row at the end of the comments that loads the next page of them.
     */
    private static final String LOAD_COMMENT = "load_comment";

    /**
     * Read from the intent with a default of 0. It is the note id sent with the detail,
     * comment-list, comment, like, delete and share-count requests.
     */
    @Autowired
    public int dynamic_id;

    public RecyclerView mRecycler;
    public TextView mInput;
    public TextView mLike;
    public TextView mComment;
    public TextView mShare;

    /**
     * The adapter's backing list. Position arguments from the binders are used as indexes into it,
     * so each insert moves every later position down.
     */
    public Items items;
    public MultiTypeAdapter adapter;
    /**
     * Null until the note has loaded; the actions wait for it.
     */
    public NoteDetailEntity note;
    /**
     * Page of top-level comments loaded last.
     */
    public int commentPage = 1;

    /**
     * Built once and reused. Its listener is set again on every show so it targets the latest
     * comment.
     */
    public InputBoxPopup inputPopup;

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // No ARouter injector is generated for this class, so the route's extra is read here.
        dynamic_id = getIntent().getIntExtra("dynamic_id", 0);
        return R.layout.ixsadex_activity_note_details;
    }

    @Override
    public void onInitData() {
        items = new Items();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        mRecycler = findViewById(R.id.notedetail_recycler);
        mInput = findViewById(R.id.notedetail_input);
        mLike = findViewById(R.id.notedetail_like);
        mComment = findViewById(R.id.notedetail_comment);
        mShare = findViewById(R.id.notedetail_share);
        mInput.setOnClickListener(this);
        mLike.setOnClickListener(this);
        mComment.setOnClickListener(this);
        mShare.setOnClickListener(this);

        // Each registration ties an item class to its binder, and the adapter picks the binder
        // from the class of the item at each position.
        adapter = new MultiTypeAdapter(items);
        NoteContentViewBinder contentBinder = new NoteContentViewBinder(this);
        contentBinder.setOnNoteContentClickListener(this);
        adapter.register(NoteDetailEntity.class, contentBinder);
        NoteParentCommentViewBinder parentBinder = new NoteParentCommentViewBinder(this);
        parentBinder.setOnClickCommentListenter(this);
        NoteChildCommentViewBinder childBinder = new NoteChildCommentViewBinder(this);
        childBinder.setOnClickCommentListenter(this);
        // A comment with a parent is a reply.
        adapter.register(NoteCommentEntity.class).to(parentBinder, childBinder).withLinker(new Linker<NoteCommentEntity>() {
            @Override
            public int index(int position, NoteCommentEntity comment) {
                // The index follows the to(...) order: parentId 0 uses the parent binder, anything
                // else the child binder.
                return comment.getParentId() == 0 ? 0 : 1;
            }
        });
        NoteloadMoreViewBinder loadMoreBinder = new NoteloadMoreViewBinder();
        loadMoreBinder.setOnClickCommentListenter(this);
        adapter.register(NoteLoadEntity.class, loadMoreBinder);
        NoteLoadCommentViewBinder loadCommentBinder = new NoteLoadCommentViewBinder();
        loadCommentBinder.setOnClickCommentListenter(this);
        // LOAD_COMMENT is the only String added to items, so every String row is the "more
        // comments" row.
        adapter.register(String.class, loadCommentBinder);
        adapter.register(NoteEmptyCommentEntity.class, new NoteCommentEmptyViewBinder());
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);

        statusLayoutManager.showLoadingLayout();
        loadNote();
    }

    @Override
    public void showTitle(CommonTitleBar commonTitleBar) {
        super.showTitle(commonTitleBar);
        commonTitleBar.getRightImageButton(this).setImageResource(R.mipmap.ixsadex_ic_notedetail_more);
    }

    @Override
    public void onTitleBarAction(View v, int action, String titleStr) {
        super.onTitleBarAction(v, action, titleStr);
        // 4: right button (menu)
        if (action == 4 && note != null) {
            showMenu();
        }
    }

    @Override
    public void onClick(View v) {
        if (note == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.notedetail_input:
            case R.id.notedetail_comment:
                // Zeros mean a comment on the note itself rather than a reply.
                showCommentInput(0, 0, 0);
                break;
            case R.id.notedetail_like:
                toggleLike();
                break;
            case R.id.notedetail_share:
                share();
                break;
            default:
                break;
        }
    }

    private void loadNote() {
        NoteDetailApi api = new NoteDetailApi();
        api.setDynamic_id(dynamic_id);
        api.setBaseCallBack(new IxsaDexCallBack<NoteDetailEntity>() {
            @Override
            public void onSuccess(NoteDetailEntity data) {
                note = data;
                // The list is rebuilt from scratch with the note at index 0, and the comment page
                // is reset before the first comment request.
                items.clear();
                items.add(data);
                adapter.notifyDataSetChanged();
                statusLayoutManager.showSuccessLayout();
                showBottom();
                commentPage = 1;
                loadComments();
                // The browse task starts only after a successful load and passes the id as a
                // string.
                startBrowseTask(TaskType.NOTE, String.valueOf(dynamic_id));
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                statusLayoutManager.showErrorLayout(msg);
            }
        }).ToHttp();
    }

    /**
     * Appends the top-level comments of commentPage, each followed by a "more replies" row when it
     * has replies, and a "more comments" row while pages keep coming; the first page being empty
     * shows the empty row.
     */
    private void loadComments() {
        NoteCommentListApi api = new NoteCommentListApi();
        api.setDynamic_id(dynamic_id);
        api.setComment_id(0);
        api.setPage(commentPage);
        api.setBaseCallBack(new IxsaDexCallBack<List<NoteCommentEntity>>() {
            @Override
            public void onSuccess(List<NoteCommentEntity> comments) {
                // remove(Object) drops the previous page's trailing row, so after appending the
                // row sits at the end again.
                items.remove(LOAD_COMMENT);
                // An empty later page removes the row without adding it back, which ends comment
                // paging. Example: if page 3 is empty, the row disappears and nothing is appended.
                if (comments == null || comments.isEmpty()) {
                    if (commentPage == 1) {
                        items.add(new NoteEmptyCommentEntity());
                    }
                } else {
                    for (NoteCommentEntity comment : comments) {
                        items.add(comment);
                        // Each reply loader starts at page 1 and carries reply_num so
                        // onChildLoadMore knows when to stop.
                        if (comment.getReply_num() > 0) {
                            NoteLoadEntity load = new NoteLoadEntity();
                            load.setPage(1);
                            load.setReply_num(comment.getReply_num());
                            items.add(load);
                        }
                    }
                    items.add(LOAD_COMMENT);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // A failed later page gives back its increment. The row is left in place, since it
                // is only removed on success, so the next tap retries the same page.
                if (commentPage > 1) {
                    commentPage--;
                }
            }
        }).ToHttp();
    }

    @Override
    public void onParentLoadMore(int position) {
        commentPage++;
        loadComments();
    }

    /**
     * Loads the next page of the replies of the comment above the row; the row goes once all
     * replies are shown or a page comes back empty.
     */
    @Override
    public void onChildLoadMore(final NoteLoadEntity entity, int position) {
        // Walks up from the loader row to the comment that owns it.
        final NoteCommentEntity parent = findParent(position);
        NoteCommentListApi api = new NoteCommentListApi();
        api.setDynamic_id(dynamic_id);
        api.setComment_id(parent.getId());
        api.setPage(entity.getPage());
        api.setBaseCallBack(new IxsaDexCallBack<List<NoteCommentEntity>>() {
            @Override
            public void onSuccess(List<NoteCommentEntity> replies) {
                // The replies go in just before the loader row, between the parent and the row.
                int at = items.indexOf(entity);
                if (replies != null) {
                    items.addAll(at, replies);
                }
                // Counts the items between the parent and the row. Example: parent at 4 and row at
                // 5; three replies move the row to 8, so shown is 8-4-1=3. With reply_num 5 the
                // page becomes 2. Two more replies move the row to 10, shown becomes 5, and the
                // row is removed.
                int shown = items.indexOf(entity) - items.indexOf(parent) - 1;
                if (replies == null || replies.isEmpty() || shown >= entity.getReply_num()) {
                    items.remove(entity);
                } else {
                    entity.setPage(entity.getPage() + 1);
                }
                adapter.notifyDataSetChanged();
            }
        }).ToHttp();
    }

    /**
     * The top-level comment at or above position.
     */
    private NoteCommentEntity findParent(int position) {
        // Scans from position down to 0. Index 0 holds the note entity, so it never matches.
        for (int i = position; i >= 0; i--) {
            Object item = items.get(i);
            if (item instanceof NoteCommentEntity && ((NoteCommentEntity) item).getParentId() == 0) {
                return (NoteCommentEntity) item;
            }
        }
        return null;
    }

    @Override
    public void onClickLike(int type, int commentId, final int position) {
        LikeApi api = new LikeApi();
        api.setObject_id(commentId);
        api.setType(type);
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Reads the item at the position from tap time, then raises its count by one once
                // the server confirms.
                NoteCommentEntity comment = (NoteCommentEntity) items.get(position);
                comment.setIs_like(true);
                comment.setLike_num(comment.getLike_num() + 1);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }

    @Override
    public void onDisLike(int type, int commentId, final int position) {
        CancelLikeApi api = new CancelLikeApi();
        api.setObject_id(commentId);
        api.setType(type);
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Mirrors onClickLike: the item at the tap-time position loses its flag and one
                // from its count.
                NoteCommentEntity comment = (NoteCommentEntity) items.get(position);
                comment.setIs_like(false);
                comment.setLike_num(comment.getLike_num() - 1);
                adapter.notifyItemChanged(position);
            }
        }).ToHttp();
    }

    /**
     * A tapped comment opens its sheet: reply writes an answer to it, report opens the feedback
     * screen.
     */
    @Override
    public void onClickItem(String replyText, final int commentId, final int replyId, final int position) {
        NoteCommentMorePopup morePopup = new NoteCommentMorePopup(this);
        // The tapped comment's text is shown in the sheet.
        morePopup.setmContent(replyText);
        morePopup.setOnClickMoreListenter(new NoteCommentMorePopup.onClickMoreListenter() {
            @Override
            public void onClickReply() {
                showCommentInput(commentId, replyId, position);
            }

            @Override
            public void onClickReport() {
                // Feedback type 2: a report.
                ARouter.getInstance().build("/IXSADEX/FeedBackActivity")
                        .withInt("type", 2)
                        .navigation();
            }
        });
        morePopup.showPopupWindow();
    }

    /**
     * commentId 0 comments on the note; otherwise the text answers that comment (replyId: the
     * reply tapped, 0 for the comment itself) and is listed under the row at position.
     */
    private void showCommentInput(final int commentId, final int replyId, final int position) {
        if (inputPopup == null) {
            inputPopup = new InputBoxPopup(this);
        }
        // Setting the listener again means the one popup sends to the target of this call rather
        // than an earlier one.
        inputPopup.setOnInputCompletedListenter(new InputBoxPopup.onInputCompletedListenter() {
            @Override
            public void onCompleted(String content) {
                // Empty text only shows a toast, and the popup stays open.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(R.string.ixsadex_notedetail_comment_empty);
                    return;
                }
                inputPopup.dismiss();
                sendComment(content, commentId, replyId, position);
            }
        });
        inputPopup.showPopupWindow();
    }

    private void sendComment(String content, final int commentId, int replyId, final int position) {
        CommentNoteApi api = new CommentNoteApi();
        // The note id, the text, and the comment and reply targets are all sent together.
        api.setComment_content_id(dynamic_id);
        api.setComment_content(content);
        api.setComment_id(commentId);
        api.setReply_id(replyId);
        api.setBaseCallBack(new IxsaDexCallBack<NoteCommentEntity>() {
            @Override
            public void onSuccess(NoteCommentEntity comment) {
                if (commentId == 0) {
                    // A new comment goes first, right under the note.
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (items.get(i) instanceof NoteEmptyCommentEntity) {
                            items.remove(i);
                        }
                    }
                    // Index 1 is right after the note at index 0.
                    items.add(1, comment);
                } else {
                    // A reply goes directly under the row that was tapped.
                    items.add(position + 1, comment);
                }
                // Comments and replies both raise the counter, and showBottom redraws the bar from
                // note.
                note.setComments_num(note.getComments_num() + 1);
                adapter.notifyDataSetChanged();
                showBottom();
            }
        }).ToHttp();
    }

    /**
     * The note's like goes with its dynamic_type, as in the feeds.
     */
    private void toggleLike() {
        // The state is snapshotted before the request, and the callback flips from this snapshot.
        // Example: liked with like_num 10 sends CancelLikeApi, and on success the note becomes
        // unliked with 9.
        final boolean liked = note.isIs_like();
        IxsaDexCallBack callBack = new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                note.setIs_like(!liked);
                note.setLike_num(note.getLike_num() + (liked ? -1 : 1));
                showBottom();
            }
        };
        // Both branches share one callback and differ only in which API gets the note id and type.
        if (liked) {
            CancelLikeApi api = new CancelLikeApi();
            api.setObject_id(dynamic_id);
            api.setType(note.getDynamic_type());
            api.setBaseCallBack(callBack).ToHttp();
        } else {
            LikeApi api = new LikeApi();
            api.setObject_id(dynamic_id);
            api.setType(note.getDynamic_type());
            api.setBaseCallBack(callBack).ToHttp();
        }
    }

    private void showBottom() {
        // The like count, its color and its left icon all follow is_like; the comment count is
        // shown next to them.
        mLike.setText(String.valueOf(note.getLike_num()));
        mLike.setTextColor(getResources().getColor(note.isIs_like()
                ? R.color.ixsadex_color_home_feed_like_color : R.color.ixsadex_color_home_feed_dislike_color));
        mLike.setCompoundDrawablesWithIntrinsicBounds(note.isIs_like()
                ? R.mipmap.im_chat_message_note_like : R.mipmap.im_chat_message_note_dislike, 0, 0, 0);
        mComment.setText(String.valueOf(note.getComments_num()));
    }

    @Override
    public void onHeightChange(int height) {

    }

    @Override
    public void onClickFollow(TextView mTxtFollow) {
        // The current follow flag is sent with type 3. On success the flag flips and row 0, the
        // note content row, is redrawn.
        final boolean follow = note.isIs_follow();
        FollowApi followApi = new FollowApi();
        followApi.setFollow_id(note.getUser_id());
        followApi.setFollow(follow);
        followApi.setType(3);
        followApi.setBaseCallBack(new IMCallBack() {
            @Override
            public void onSuccess(Object data) {
                note.setIs_follow(!follow);
                adapter.notifyItemChanged(0);
            }
        }).ToHttp();
    }

    @Override
    public void onToUserHome() {
        // user_id is a string here, so it is parsed to an int for the route's id extra.
        ARouter.getInstance().build("/IXSADEX/UserPageActivity")
                .withInt("id", Integer.parseInt(note.getUser_id()))
                .navigation();
    }

    /**
     * The author's menu holds delete; anyone else's holds not-interested, don't-watch and
     * feedback.
     */
    private void showMenu() {
        final NoteDetailMenuPopup menuPopup = new NoteDetailMenuPopup(this);
        // Author check: the stored user id, as a string, is compared with the note's user_id.
        menuPopup.setShow(String.valueOf(IxsaDexSPUtil.getUserId()).equals(note.getUser_id()));
        menuPopup.setOnClickMenuListener(new NoteDetailMenuPopup.onClickMenuListener() {
            @Override
            public void onDel() {
                menuPopup.dismiss();
                deleteNote();
            }

            @Override
            public void onClickInterest() {
                menuPopup.dismiss();
                ToastUtils.showShort(R.string.ixsadex_notedetail_menu_done);
            }

            @Override
            public void onClickWatch() {
                menuPopup.dismiss();
                ToastUtils.showShort(R.string.ixsadex_notedetail_menu_done);
            }

            @Override
            public void onClickFeedback() {
                menuPopup.dismiss();
                ARouter.getInstance().build("/IXSADEX/FeedBackActivity").navigation();
            }
        });
        menuPopup.showPopupWindow();
    }

    private void deleteNote() {
        DeleteNoteApi api = new DeleteNoteApi();
        api.setDynamic_id(dynamic_id);
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShort(R.string.ixsadex_notedetail_deleted);
                // After a confirmed delete the screen closes.
                finish();
            }
        }).ToHttp();
    }

    /**
     * Shares through the share sheet; the in-app entry sends the note as a note card to a chat. A
     * share done is counted for the note and completes a pending share task.
     */
    private void share() {
        // Type 1 uses the first image's URL when there is one; any other type uses the video's
        // cover frame.
        String image = note.getDynamic_type() == 1
                ? (note.getImages() == null || note.getImages().isEmpty() ? "" : note.getImages().get(0).getUrl())
                : note.getVideo().getVideo_frontcover();
        ShareUtil.onShowShare(this, "http://shop.example", note.getTitle(), image, note.getContent()
                , new ShareUtil.onItemClickListener() {
                    @Override
                    public void onClick() {
                        // The card copies the note's fields. It is wrapped in a note-type
                        // CustomMessageEntity and passed as a Gson JSON string to the chat picker.
                        HashMap<String, Object> card = new HashMap<>();
                        card.put("id", dynamic_id);
                        card.put("title", note.getTitle());
                        card.put("content", note.getContent());
                        card.put("dynamic_type", note.getDynamic_type());
                        card.put("like_num", note.getLike_num());
                        card.put("user_id", note.getUser_id());
                        card.put("nick_name", note.getNick_name());
                        card.put("head_portrait", note.getHead_portrait());
                        if (note.getDynamic_type() == 1) {
                            if (note.getImages() != null && !note.getImages().isEmpty()) {
                                // main_img holds the first image object itself rather than its
                                // URL.
                                card.put("main_img", note.getImages().get(0));
                            }
                        } else {
                            card.put("video", note.getVideo());
                        }
                        CustomMessageEntity<HashMap<String, Object>> message = new CustomMessageEntity<>();
                        message.setType(CustomMessageEntity.MESSAGE_TYPE_NOTE);
                        message.setData(card);
                        ARouter.getInstance()
                                .build("/IXSADEX_IM/SelectShareActivity")
                                .withString("message", new Gson().toJson(message))
                                .withString("title", note.getTitle())
                                .navigation();
                    }
                }
                , new ShareUtil.onShareListener() {
                    @Override
                    public void onResult() {
                        // A finished share reports the count and starts the share task for this
                        // note id.
                        reportShare();
                        initTask(TaskType.SHARE, dynamic_id);
                    }
                });
    }

    private void reportShare() {
        // The success result is ignored; only the count update on the server matters.
        NoteShareNumberApi api = new NoteShareNumberApi();
        api.setNode_id(dynamic_id);
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object o) {

            }
        }).ToHttp();
    }
}
