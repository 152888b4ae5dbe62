/*
 * Binds IMMessageFragment's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view, casts the two tiles to ConversationItemView, and routes
 * clicks on all six clickable views through ButterKnife's DebouncingOnClickListener to
 * onViewClicked. It keeps references to the clicked views so that unbind can detach their
 * listeners and clear every bound field, and unbind may run only once.
 */
package com.ixsadex.im.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixsadex.im.R;
import com.ixsadex.im.widget.ConversationItemView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class IMMessageFragment_ViewBinding implements Unbinder {
  private IMMessageFragment target;

  private View noticeLayoutView;
  private View serviceLayoutView;

  private View startChatView;
  private View likeView;
  private View followView;
  private View commonsView;

  /**
   * Each lookup throws IllegalStateException if its id is missing from source. The quoted
   * description names the field or method in that message.
   */
  @UiThread
  public IMMessageFragment_ViewBinding(final IMMessageFragment fragment, View source) {
    this.target = fragment;

    fragment.mConversationList = Utils.findRequiredViewAsType(source, R.id.message_converstaionlist, "field 'mConversationList'", ConversationListLayout.class);
    fragment.mStatusBar = Utils.findRequiredView(source, R.id.im_status_bar, "field 'mStatusBar'");

    View noticeView = Utils.findRequiredView(source, R.id.message_notice_layout, "field 'mNoticeLayout' and method 'onViewClicked'");
    // This view is both a field and a click target. castView checks that it really is a
    // ConversationItemView before it is assigned.
    fragment.mNoticeLayout = Utils.castView(noticeView, R.id.message_notice_layout, "field 'mNoticeLayout'", ConversationItemView.class);
    this.noticeLayoutView = noticeView;
    // Clicks pass through DebouncingOnClickListener, so rapid repeat taps are filtered before they
    // reach onViewClicked.
    noticeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });

    View serviceView = Utils.findRequiredView(source, R.id.message_service_layout, "field 'mServiceLayout' and method 'onViewClicked'");
    fragment.mServiceLayout = Utils.castView(serviceView, R.id.message_service_layout, "field 'mServiceLayout'", ConversationItemView.class);
    this.serviceLayoutView = serviceView;
    serviceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });

    // The four shortcut buttons are click targets only. No fragment field holds them, so they are
    // kept solely in this object for unbind.
    View chatView = Utils.findRequiredView(source, R.id.message_startchat, "method 'onViewClicked'");
    this.startChatView = chatView;
    chatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });

    View likeView = Utils.findRequiredView(source, R.id.message_like, "method 'onViewClicked'");
    this.likeView = likeView;
    likeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });

    View messageFollowView = Utils.findRequiredView(source, R.id.message_follow, "method 'onViewClicked'");
    this.followView = messageFollowView;
    messageFollowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });

    View commentView = Utils.findRequiredView(source, R.id.message_commons, "method 'onViewClicked'");
    this.commonsView = commentView;
    commentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IMMessageFragment fragment = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so even a partly failed unbind counts as
    // done.
    this.target = null;

    fragment.mConversationList = null;
    fragment.mStatusBar = null;
    fragment.mNoticeLayout = null;
    fragment.mServiceLayout = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    this.noticeLayoutView.setOnClickListener(null);
    this.noticeLayoutView = null;
    this.serviceLayoutView.setOnClickListener(null);
    this.serviceLayoutView = null;
    this.startChatView.setOnClickListener(null);
    this.startChatView = null;
    this.likeView.setOnClickListener(null);
    this.likeView = null;
    this.followView.setOnClickListener(null);
    this.followView = null;
    this.commonsView.setOnClickListener(null);
    this.commonsView = null;
  }
}
