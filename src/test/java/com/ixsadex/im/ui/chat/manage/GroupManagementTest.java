/*
 * Tests group chat management against a group made with GroupManagerPresenter: the owner handles
 * members, admins, mutes and join requests, a member quits, and a page's group is joined from the
 * page. groupId and groupName drive openChat, which finds the group's row by peer id in
 * GroupListActivity and checks the chat title against groupName. openManagement builds on openChat
 * and keeps the controller in manageController so a test can pause and resume the management
 * screen. login changes the IM user for everything that follows, so each step logs in again as the
 * user whose view it checks and reopens the screens it needs. menu picks an item of the latest
 * AlertDialog by its text, and rowOf finds a member's row by user id.
 */
package com.ixsadex.im.ui.chat.manage;

import static com.ixsadex.im.ImTesting.login;
import static com.ixsadex.im.ImTesting.row;
import static com.ixsadex.im.ImTesting.started;
import static com.ixsadex.im.ImTesting.texts;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.im.R;
import com.ixsadex.im.adapter.group.GroupMemberAdapter;
import com.ixsadex.im.entity.group.GroupMenmberEntity;
import com.ixsadex.im.presentaion.IMCallBack;
import com.ixsadex.im.presentaion.presentaion.GroupManagerPresenter;
import com.ixsadex.im.ui.chat.ChatActivity;
import com.ixsadex.im.ui.contact.GroupListActivity;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.ui.page.hobby.HobbyPageActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMValueCallBack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The owner of a group chat manages it from the chat's title bar (members, admins,
 * mute, join requests); a member quits it. A page's group chat is joined from the page.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManagementTest {
    /**
     * The rule provides the app and backend behind login and the group calls.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Set by createGroup's callback or, for a page's group, directly by the test.
     */
    private String groupId;
    /**
     * Compared with the chat title in openChat; the page-group test replaces it, and JUnit makes a
     * new instance for each test, so the change does not leak.
     */
    private String groupName = "露营小队";
    /**
     * Kept so ownerApprovesJoinRequestsAndAMemberQuits can pause and resume the management screen
     * to make it reload.
     */
    private ActivityController<GroupManageActivity> manageController;

    /** Group chat "露营小队" of owner 1 with members 2 and 3, as the app creates one. */
    private void createGroup() throws Exception {
        // Logging in as 1 before creating the group makes 1 its owner.
        login(1);
        // With 2 and 3 added, the group starts with three members, shown as "(3)".
        GroupManagerPresenter.createGroup("露营小队", "Public", Arrays.asList("2", "3"), new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(String id) {
                groupId = id;
            }
        });
        waitFor(() -> groupId != null);
    }

    /**
     * Logs in as user and asks to join; a request that awaits approval is reported through onError
     * with code 0 and "申请成功", so onSuccess ("member") would fail the assertion.
     */
    private void applyAs(int user) throws Exception {
        login(user);
        // A one-element array lets the anonymous callback write the result that the wait then
        // reads.
        final String[] result = new String[1];
        GroupManagerPresenter.applyJoinGroup(groupId, "想一起去露营", new IMCallBack() {
            @Override
            public void onSuccess() {
                result[0] = "member";
            }

            @Override
            public void onError(int code, String msg) {
                // Code and message are joined with a space, so a pending request gives "0 申请成功".
                result[0] = code + " " + msg;
            }
        });
        waitFor(() -> result[0] != null);
        assertEquals("0 申请成功", result[0]);
    }

    /** The logged-in owner gives member user the role, as the member list's menu does. */
    private void setRole(int role, String user) throws Exception {
        // The array holds the flag the callback sets and the wait reads.
        final boolean[] done = new boolean[1];
        GroupManagerPresenter.setRoleType(role, groupId, user, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Any failure to change the role ends the test with the description.
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    /** From the group list, into the chat, then its management screen. */
    private GroupManageActivity openManagement() throws Exception {
        // The management screen is reached through the chat, as in the app.
        ChatActivity chat = openChat();
        ((ViewGroup) chat.chatFragment.titleBar).getChildAt(2).performClick();
        manageController = Robolectric.buildActivity(GroupManageActivity.class, started(GroupManageActivity.class)).setup();
        GroupManageActivity manage = manageController.get();
        // The screen is ready once the group info is loaded and the member list has at least one
        // row.
        waitFor(() -> manage.getGroupInfo() != null && manage.mRecycler.getAdapter().getItemCount() > 0);
        return manage;
    }

    /** From the group list into the chat. */
    private ChatActivity openChat() throws Exception {
        // The list is opened by its route, and the activity is built from the intent that
        // navigation started.
        ARouter.getInstance().build("/IXSADEX_IM/GroupListActivity").navigation();
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, started(GroupListActivity.class)).setup().get();
        // -1 means not found; the last row whose peer equals groupId is the one clicked.
        int position = -1;
        for (int i = 0; i < groups.adapter.getData().size(); i++) {
            if (groups.adapter.getData().get(i).getPeer().equals(groupId)) {
                position = i;
            }
        }
        assertTrue(position >= 0);
        row(groups.mRecycler, position).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup().get();
        // The chat title must be the group name, which checks that the right row was opened.
        assertEquals(groupName, chat.chatFragment.titleBar.getMiddleTitle().getText().toString());
        return chat;
    }

    /**
     * Finds the item by equality with its text, clicks it and idles the main looper; if no item
     * matches, the test fails.
     */
    private static void menu(String item) {
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            if (item.equals(menu.getListView().getAdapter().getItem(i))) {
                shadowOf(menu).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + item);
    }

    private static GroupMemberAdapter adapter(GroupMemberActivity members) {
        return (GroupMemberAdapter) members.mRecycler.getAdapter();
    }

    /**
     * Matches on the member's user id string; positions move as roles and mutes change, so rows
     * are looked up each time instead of being stored.
     */
    private static int rowOf(GroupMemberActivity members, String user) {
        for (int i = 0; i < adapter(members).getData().size(); i++) {
            GroupMenmberEntity entity = adapter(members).getData().get(i);
            if (entity.getInfo().getDetail().getUser().equals(user)) {
                return i;
            }
        }
        throw new AssertionError("no member " + user);
    }

    @Test
    public void ownerSetsAndRevokesAnAdminAndMutesAMember() throws Exception {
        createGroup();
        GroupManageActivity manage = openManagement();
        // Owner 1 plus members 2 and 3 give "(3)".
        assertEquals("(3)", manage.mCount.getText().toString());
        // The owner sees the dissolve-and-exit text and the join-request entry.
        assertEquals("解散并退出群聊", manage.mExit.getText().toString());
        assertEquals(View.VISIBLE, manage.mApplyLayout.getVisibility());

        manage.findViewById(R.id.groupmanage_all).performClick();
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, started(GroupMemberActivity.class)).setup().get();
        // Three members, with the owner listed first and labelled "群主".
        waitFor(() -> adapter(members).getData().size() == 3);
        assertEquals("1", adapter(members).getData().get(0).getInfo().getDetail().getUser());
        assertTrue(texts(row(members.mRecycler, 0)).contains("群主"));

        // 2 becomes an admin, then is normal again.
        row(members.mRecycler, rowOf(members, "2")).performClick();
        // 2 is made admin, then the label is removed again by "撤销管理员".
        menu("设为管理员");
        waitFor(() -> texts(row(members.mRecycler, rowOf(members, "2"))).contains("管理员"));
        row(members.mRecycler, rowOf(members, "2")).performClick();
        menu("撤销管理员");
        waitFor(() -> !texts(row(members.mRecycler, rowOf(members, "2"))).contains("管理员"));

        // 3 is muted for an hour, chosen on the mute screen.
        row(members.mRecycler, rowOf(members, "3")).performClick();
        // "禁言" opens the mute screen, where one hour is chosen and confirmed.
        menu("禁言");
        GroupSilenceActivity silence = Robolectric.buildActivity(GroupSilenceActivity.class, started(GroupSilenceActivity.class)).setup().get();
        silence.findViewById(R.id.group_silence_one_hour).performClick();
        silence.findViewById(R.id.group_silence_determine).performClick();
        waitFor(silence::isFinishing);
        // onResume is called by hand to reload the member screen, which was not paused while the
        // mute screen was open.
        members.onResume();
        waitFor(() -> texts(row(members.mRecycler, rowOf(members, "3"))).contains("已禁言"));
        long left = adapter(members).getData().get(rowOf(members, "3")).getInfo().getDetail().getSilenceSeconds();
        // An hour is 3600 s; the lower bound of 3500 allows up to 100 s to pass before the value
        // is read.
        assertTrue(left > 3500 && left <= 3600);

        // The owner's own row offers only the name card: no mute of himself.
        row(members.mRecycler, 0).performClick();
        AlertDialog own = ShadowAlertDialog.getLatestAlertDialog();
        // The owner's own row offers one item, "修改群名片", with no mute entry.
        assertEquals(1, own.getListView().getAdapter().getCount());
        assertEquals("修改群名片", own.getListView().getAdapter().getItem(0));
    }

    @Test
    public void ownerMutesAMemberForACustomTimeAndLiftsTheMute() throws Exception {
        createGroup();
        openManagement().findViewById(R.id.groupmanage_all).performClick();
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, started(GroupMemberActivity.class)).setup().get();
        waitFor(() -> adapter(members).getData().size() == 3);

        // Custom length, picker closed without choosing: confirming opens the picker again.
        row(members.mRecycler, rowOf(members, "3")).performClick();
        menu("禁言");
        GroupSilenceActivity silence = Robolectric.buildActivity(GroupSilenceActivity.class, started(GroupSilenceActivity.class)).setup().get();
        // Choosing a custom length opens a picker, which is closed with its negative button
        // without a choice.
        silence.findViewById(R.id.group_silence_customize).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming with no length chosen has to open the picker again, not send a mute.
        silence.findViewById(R.id.group_silence_determine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picker.isShowing());
        // 1 day 1 h 1 min, the picker's first choice.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        silence.findViewById(R.id.group_silence_determine).performClick();
        waitFor(silence::isFinishing);
        members.onResume();
        waitFor(() -> texts(row(members.mRecycler, rowOf(members, "3"))).contains("已禁言"));
        long left = adapter(members).getData().get(rowOf(members, "3")).getInfo().getDetail().getSilenceSeconds();
        // Remaining time must lie in 90000 < left ≤ 90060, allowing up to 60 s to pass.
        assertTrue(left > 90000 && left <= 90060);

        // Tapping the muted member offers to lift the mute.
        row(members.mRecycler, rowOf(members, "3")).performClick();
        // A muted member's menu offers "取消禁言" instead of "禁言".
        menu("取消禁言");
        waitFor(() -> !texts(row(members.mRecycler, rowOf(members, "3"))).contains("已禁言"));
    }

    @Test
    public void theManagePageShowsTheGroupSettingsWithoutWritingThemAndUndoesAFailedMuteAll() throws Exception {
        createGroup();
        // The owner lets anyone join, mutes everyone and makes 2 an admin.
        GroupManageActivity owners = openManagement();
        // The owner turns on open joining and mute-all through the switches, then makes 2 an
        // admin.
        owners.mAutoSwitch.performClick();
        owners.mSilenceAll.performClick();
        setRole(TIMGroupMemberRoleType.Admin, "2");

        // Member 3 sees both settings on, and no failure: his page does not write them back.
        login(3);
        // Member 3's page shows both switches on, and with no toast its opening did not try to
        // write them back.
        GroupManageActivity his = openManagement();
        assertTrue(his.mSilenceAll.isChecked());
        assertTrue(his.mAutoSwitch.isChecked());
        assertEquals(0, ShadowToast.shownToastCount());

        // 2 is no admin any more while his page is open: lifting the mute fails, and says so.
        login(2);
        GroupManageActivity admins = openManagement();
        // As admin, 2 sees the mute-all layout.
        assertEquals(View.VISIBLE, admins.mSilenceAllLayout.getVisibility());
        login(1);
        // The owner demotes 2 while 2's page is still open, so that page holds an out-of-date
        // role.
        setRole(TIMGroupMemberRoleType.Normal, "2");
        login(2);
        // The switch click as 2 tries to lift mute-all and is expected to fail.
        admins.mSilenceAll.performClick();
        // The failure shows the toast "设置失败".
        waitFor(() -> "设置失败".equals(ShadowToast.getTextOfLatestToast()));
        // The switch goes back to checked, matching the setting that was kept.
        assertTrue(admins.mSilenceAll.isChecked());
    }

    @Test
    public void ownerApprovesJoinRequestsAndAMemberQuits() throws Exception {
        createGroup();
        // After both requests the logged-in user is 102, so the owner logs in again before opening
        // management.
        applyAs(4);
        applyAs(102);
        login(1);
        GroupManageActivity manage = openManagement();
        manage.findViewById(R.id.groupmanage_apply_list).performClick();
        GroupApplyListActivity requests = Robolectric.buildActivity(GroupApplyListActivity.class, started(GroupApplyListActivity.class)).setup().get();
        // Requests from 4 and 102, listed in the order they were made.
        waitFor(() -> requests.adapter.getData().size() == 2);
        assertEquals("4", ((TextView) row(requests.mRecycler, 0).findViewById(R.id.group_apply_name)).getText().toString());
        assertEquals("102", ((TextView) row(requests.mRecycler, 1).findViewById(R.id.group_apply_name)).getText().toString());

        // Approve with nothing ticked: both wait still.
        requests.mBtn.performClick();
        // Approving with nothing ticked leaves both requests pending.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, requests.adapter.getData().size());

        // Tick 4 and approve.
        row(requests.mRecycler, 0).performClick();
        // Clicking row 0 ticks 4; approving it leaves only 102.
        requests.mBtn.performClick();
        waitFor(() -> requests.adapter.getData().size() == 1);
        assertEquals("102", requests.adapter.getData().get(0).getItem().getFromUser());
        // Then all that are left.
        requests.mAll.setChecked(true);
        // The select-all box then approves the rest, emptying the list.
        requests.mBtn.performClick();
        waitFor(() -> requests.adapter.getData().isEmpty());

        // Back on the management screen: five members now.
        requests.finish();
        // Pausing and resuming the kept controller reloads the count: 3 + 2 approved = 5.
        manageController.pause().resume();
        waitFor(() -> "(5)".equals(manage.mCount.getText().toString()));

        // Member 2 quits; the group is no longer his.
        login(2);
        GroupManageActivity his = openManagement();
        assertEquals("退出群聊", his.mExit.getText().toString());
        assertEquals(View.GONE, his.mApplyLayout.getVisibility());
        his.mExit.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the quit, and the screen finishes.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(his::isFinishing);
        ARouter.getInstance().build("/IXSADEX_IM/GroupListActivity").navigation();
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, started(GroupListActivity.class)).setup().get();
        for (int i = 0; i < groups.adapter.getData().size(); i++) {
            // The group list must no longer contain the group.
            assertFalse(groupId.equals(groups.adapter.getData().get(i).getPeer()));
        }
        login(1);
        GroupManageActivity owners = openManagement();
        // The owner sees 5 - 1 = 4 members.
        assertEquals("(4)", owners.mCount.getText().toString());
    }

    @Test
    public void aPageGroupIsJoinedFromThePageOnceItsManagerApproves() throws Exception {
        // Page 2 (露营俱乐部) is managed by 3; the backend opened its group chat.
        groupId = "@TGS#page2";
        // The page's group id and name are set directly, since the group was opened by the backend
        // and not by createGroup.
        groupName = "露营俱乐部群";
        login(2);
        HobbyPageActivity page = Robolectric.buildActivity(HobbyPageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HobbyPageActivity.class).putExtra("id", 2)).setup().get();
        // The page is ready once its data has loaded.
        waitFor(() -> page.page != null);
        // The page's second button asks to join; a dialog with "申请成功" confirms the request.
        page.mBtnTwo.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请成功"));

        // Manager 3 approves the single request through the group's management screen.
        login(3);
        openManagement().findViewById(R.id.groupmanage_apply_list).performClick();
        GroupApplyListActivity requests = Robolectric.buildActivity(GroupApplyListActivity.class, started(GroupApplyListActivity.class)).setup().get();
        waitFor(() -> requests.adapter.getData().size() == 1);
        row(requests.mRecycler, 0).performClick();
        requests.mBtn.performClick();
        waitFor(() -> requests.adapter.getData().isEmpty());

        // The member's next tap opens the chat; what he sends there reaches the manager.
        login(2);
        // Now a member, 2 taps the same button again, which opens the group chat.
        page.mBtnTwo.performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup().get();
        assertEquals(groupName, chat.chatFragment.titleBar.getMiddleTitle().getText().toString());
        // The input bar's field is at index 0 and its send button at index 2, as in the chat
        // tests.
        ViewGroup input = (ViewGroup) chat.chatFragment.mChatLayout.getInputLayout().getChildAt(0);
        ((EditText) input.getChildAt(0)).setText("周六几点集合？");
        input.getChildAt(2).performClick();
        waitFor(() -> chat.chatFragment.mChatLayout.getMessageLayout().getAdapter().getItemCount() == 1);
        // The manager opens the same chat, and the member's message is its only row.
        login(3);
        RecyclerView messages = openChat().chatFragment.mChatLayout.getMessageLayout();
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        assertTrue(texts(row(messages, 0)).contains("周六几点集合？"));
    }
}
