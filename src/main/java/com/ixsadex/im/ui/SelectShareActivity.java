/*
 * A share picker that lists recent IM conversations followed by pages of followed users, and sends
 * the intent's message and title to whichever row is tapped. initRecyclerView attaches the
 * adapter, shows loading and starts configureWindow. Once the conversation load succeeds or fails,
 * configureWindow calls loadFollowList. Page 1 rebuilds the whole list from the conversation
 * entries plus the first page of follows, and each later page requested by load-more only appends
 * users. conversationEntries holds the recent-chat section between these two steps, and page is
 * shared by the load-more handler and the request callback.
 */
package com.ixsadex.im.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.ixsadex.im.adapter.SelectShareAdapter;
import com.ixsadex.im.entity.SelectShareEntity;
import com.ixsadex.im.entity.SelectShareSectionEntity;
import com.ixsadex.im.entity.UserFollowListEntity;
import com.ixsadex.im.network.IMCallBack;
import com.ixsadex.im.network.api.UserFollowListApi;
import com.ixsadex.im.presentaion.message.SendMesageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/IXSADEX_IM/SelectShareActivity", name = "选择分享")
public class SelectShareActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    private SelectShareAdapter shareAdapter;
    /**
     * This is the "recent chats" header plus one row per conversation, kept separately so that
     * page 1 can put it in front of the follow section.
     */
    private List<SelectShareSectionEntity> conversationEntries;
    private List<SelectShareSectionEntity> sectionList;
    @Autowired
    String message;
    @Autowired(name = "title")
    String desc;
    /**
     * The page is 1-based. Page 1 rebuilds the full list, and every higher page only appends rows.
     */
    private int page = 1;

    @Override
    public void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built around sectionList, so onInitData must already have created that
        // list.
        shareAdapter = new SelectShareAdapter(sectionList);
        recyclerView.setAdapter(shareAdapter);

        statusLayoutManager.showLoadingLayout();

        configureWindow();

        shareAdapter.setOnItemClickListener(this);
        // Load-more is on from the start, and onLoadMoreRequested asks for the next follow page.
        shareAdapter.setEnableLoadMore(true);
        shareAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        sectionList = new ArrayList<>();
        conversationEntries = new ArrayList<>();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SelectShareSectionEntity entity = (SelectShareSectionEntity) adapter.getData().get(position);
        // Header rows are section titles, so taps on them are ignored.
        if (!entity.isHeader) {
            // Conversation rows send to their IM id and use the group flag to pick the type.
            // Follow rows always send C2C to the user id as a string, for example 42 becomes "42".
            if(entity.t.isIm()){
                SendMesageUtil.SendC2CMessage(this, entity.t.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, entity.t.getImId(), entity.t.getNick_name(), message, desc);
            }else{
                SendMesageUtil.SendC2CMessage(this, TIMConversationType.C2C, String.valueOf(entity.t.getUser_id()), entity.t.getNick_name(), message, desc);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request. onComplete lowers it again if nothing arrived.
        page++;
        loadFollowList();
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        // Injection runs before the base layout setup, so message and desc come from the intent
        // extras before anything else reads them.
        ARouter.getInstance().inject(this);
        return super.setContentLayout(savedInstanceState);
    }

    @Override
    public void showTitle(CommonTitleBar commonTitleBar) {
        super.showTitle(commonTitleBar);
        commonTitleBar.getCenterTextView().setText("分享至");
    }

    private void configureWindow() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Cleared first so that a repeated load does not duplicate the rows.
                conversationEntries.clear();
                SelectShareSectionEntity sectionEntity = new SelectShareSectionEntity(true, "最近聊天");
                conversationEntries.add(sectionEntity);
                ConversationProvider provider = (ConversationProvider) data;
                List<ConversationInfo> list = provider.getDataSource();
                for (ConversationInfo info : list) {
                    SelectShareEntity entity = new SelectShareEntity();
                    entity.setHead_portrait(info.getIconUrl());
                    entity.setNick_name(info.getTitle());
                    entity.setImId(info.getId());
                    entity.setGroup(info.isGroup());
                    entity.setIm(true);
                    conversationEntries.add(new SelectShareSectionEntity(entity));
                }
                // The follow list is requested only after the conversations are in, so page 1 can
                // put them first.
                loadFollowList();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                statusLayoutManager.showErrorLayout(errMsg);
                // Follows are still loaded after a failure. conversationEntries then keeps
                // whatever it already held, which is empty on the first load.
                loadFollowList();
            }
        });
    }

    private void loadFollowList() {
        UserFollowListApi api = new UserFollowListApi();
        api.setType(3);
        api.setPage(page);
        api.setBaseCallBack(new IMCallBack<UserFollowListEntity>() {
                    // This flag is set only by onSuccess and read in onComplete to decide whether
                    // the page counter is rolled back.
                    private boolean loaded;

                    @Override
                    public void onSuccess(UserFollowListEntity entity) {
                        loaded = true;
                        if (page == 1) {
                            // On page 1 the success layout replaces loading or error, and
                            // sectionList is rebuilt from scratch.
                            statusLayoutManager.showSuccessLayout();
                            sectionList.clear();
                            sectionList.addAll(conversationEntries);
                            // The "my follows" header is added only when the response carries a
                            // follow list.
                            if (entity != null && entity.getFollow() != null) {
                                SelectShareSectionEntity selectShareSectionEntity = new SelectShareSectionEntity(true, "我的关注");
                                sectionList.add(selectShareSectionEntity);
                                for (SelectShareEntity selectShareEntity : entity.getFollow()) {
                                    sectionList.add(new SelectShareSectionEntity(selectShareEntity));
                                }
                            }
                            shareAdapter.setNewData(sectionList);
                        } else {
                            if (entity != null && entity.getFollow() != null) {
                                for (SelectShareEntity selectShareEntity : entity.getFollow()) {
                                    shareAdapter.addData(new SelectShareSectionEntity(selectShareEntity));
                                }
                            }
                        }

                        // An empty or missing follow page ends load-more, including on page 1 when
                        // the user follows no one.
                        if (entity == null || entity.getFollow() == null || entity.getFollow().size() == 0) {
                            shareAdapter.loadMoreEnd();
                        }
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // A load-more page that did not arrive is requested again next time.
                        if (!loaded && page > 1) {
                            page--;
                        }
                        // loadMoreComplete is called only while the adapter is in its loading
                        // state, which skips it on the first page load.
                        if (shareAdapter.isLoading()) {
                            shareAdapter.loadMoreComplete();
                        }
                    }
                }).ToHttp();
    }
}
