/*
 * Tests ChatActivity for one-to-one and group chats. openChat navigates to the chat route with
 * type 1 for a one-to-one chat or 2 for a group, plus id, title and login true, then builds the
 * activity from the started intent. send and firstAction drive the input bar by child position:
 * the text field at 0, the "more" button at 1 and send at 2. firstAction taps the panel's first
 * action, which shows a sheet fragment tagged "action"; its kind depends on the logged-in user,
 * notes for user 1 and goods for brand 101. createGroup fills groupId, which the group tests pass
 * to openChat, so it has to complete before a group chat is opened. find collects card views
 * inside message rows, and tick checks a sheet row's checkbox.
 */
package com.ixsadex.im.ui.chat;

import static com.ixsadex.im.ImTesting.layout;
import static com.ixsadex.im.ImTesting.login;
import static com.ixsadex.im.ImTesting.row;
import static com.ixsadex.im.ImTesting.started;
import static com.ixsadex.im.ImTesting.texts;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.im.R;
import com.ixsadex.im.presentaion.message.view.ActionDistributionView;
import com.ixsadex.im.presentaion.message.view.ActionPlantgrassView;
import com.ixsadex.im.presentaion.presentaion.GroupManagerPresenter;
import com.ixsadex.im.ui.action.GoodsSheetDialogFragment;
import com.ixsadex.im.ui.action.InputActionFragment;
import com.ixsadex.im.ui.action.NoteSheetDialogFragment;
import com.ixsadex.ixsadex.AppRule;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A chat sends text, and in a group the input's "more" panel sends the user's notes
 * (plant-grass requests) or, for a brand, its goods (agency offers) as cards.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The rule provides the app and backend that login and the sheets talk to.
     */
    @Rule
    public AppRule app = new AppRule();

    /**
     * Written by createGroup's success callback and read by the waits and by openChat calls in the
     * group tests.
     */
    private String groupId;

    /**
     * The login flag and the title are passed as extras; the title set here is what the chat's
     * title bar is checked against.
     */
    private static ChatActivity openChat(int type, String id, String title) throws Exception {
        ARouter.getInstance().build("/IXSADEX_IM/ChatActivity")
                .withInt("type", type).withString("id", id).withString("title", title)
                .withBoolean("login", true).navigation();
        // Building from the intent the route started gives the activity the same extras the app
        // would deliver.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(ChatActivity.class)).setup().get();
        // Idling the main looper lets work posted during setup run before the test reads the chat.
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    private static RecyclerView messages(ChatActivity chat) {
        return chat.chatFragment.mChatLayout.getMessageLayout();
    }

    /**
     * The first child of the InputLayout is the bar whose children are reached by index in send
     * and firstAction.
     */
    private static ViewGroup inputBar(ChatActivity chat) {
        InputLayout input = chat.chatFragment.mChatLayout.getInputLayout();
        return (ViewGroup) input.getChildAt(0);
    }

    /**
     * The text is put into the field at index 0 and the button at index 2 is clicked, as a user
     * would type and press send.
     */
    private static void send(ChatActivity chat, String text) {
        ((EditText) inputBar(chat).getChildAt(0)).setText(text);
        inputBar(chat).getChildAt(2).performClick();
        // The send result is posted to the main looper, so it is idled before the next send or
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects, depth-first and in child order, the view itself and every descendant of the given
     * class; the unchecked cast follows the isInstance check.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /**
     * Creates a "Public" group with 2 and 3 as members, created by whoever is logged in, and waits
     * for its id.
     */
    private void createGroup(String name) throws Exception {
        // Cleared first so the wait below returns only once this call's id has arrived.
        groupId = null;
        GroupManagerPresenter.createGroup(name, "Public", Arrays.asList("2", "3"), new TIMValueCallBack<String>() {
            @Override
            public void onError(int code, String desc) {
                // A failed creation ends the test with the SDK's description of the error.
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(String id) {
                groupId = id;
            }
        });
        waitFor(() -> groupId != null);
    }

    /** Opens the "more" panel and taps its first action (the group action of the user's role). */
    private static void firstAction(ChatActivity chat) throws Exception {
        // Index 1 is the "more" button; the panel it opens is an InputActionFragment.
        inputBar(chat).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The panel is looked up among the activity's fragments; get() throws if none is shown.
        InputActionFragment panel = (InputActionFragment) chat.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InputActionFragment).findFirst().get();
        RecyclerView actions = panel.getView().findViewById(R.id.chat_input_action_recycler);
        // Row 0 is the group action for the user's role: the note sheet for user 1, the goods
        // sheet for brand 101.
        View first = row(actions, 0);
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The box is marked pressed only for the click, as during a real touch, and unpressed
     * afterwards.
     */
    private static void tick(RecyclerView list, int position, int checkboxId) {
        CheckBox box = row(list, position).findViewById(checkboxId);
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    /**
     * Three sends, of which the middle one is whitespace only, must give exactly two messages, and
     * reopening the chat must show them again.
     */
    @Test
    public void sendsTextButNotAnEmptyLineAndKeepsTheHistory() throws Exception {
        // Logs in as user 1; the chat is a one-to-one chat (type 1) with user 3.
        login(1);
        ChatActivity chat = openChat(1, "3", "林木");
        assertEquals("林木", chat.chatFragment.titleBar.getMiddleTitle().getText().toString());

        send(chat, "露营灯是哪款？");
        // Three spaces only: the wait below for exactly two rows fails if this line had been sent.
        send(chat, "   ");
        send(chat, "北岸户外的那款");
        waitFor(() -> messages(chat).getAdapter().getItemCount() == 2);
        assertTrue(texts(row(messages(chat), 0)).contains("露营灯是哪款？"));
        assertTrue(texts(row(messages(chat), 1)).contains("北岸户外的那款"));

        // Finishing and reopening the chat checks that the history is loaded again from the
        // conversation, with order kept.
        chat.finish();
        ChatActivity again = openChat(1, "3", "林木");
        waitFor(() -> messages(again).getAdapter().getItemCount() == 2);
        assertTrue(texts(row(messages(again), 1)).contains("北岸户外的那款"));
    }

    /**
     * User 1 creates a group and sends two of his notes from the note sheet; each note arrives as
     * a separate plant-grass card.
     */
    @Test
    public void aUserSendsTwoNotesToTheGroupAsPlantGrassCards() throws Exception {
        login(1);
        createGroup("咖啡小组");
        ChatActivity chat = openChat(2, groupId, "咖啡小组");
        firstAction(chat);

        // Both sheets are shown under the tag "action", so the cast names the expected one.
        NoteSheetDialogFragment sheet = (NoteSheetDialogFragment) chat.getSupportFragmentManager().findFragmentByTag("action");
        waitFor(() -> sheet.adapter != null && sheet.adapter.getData().size() == 2);
        // The sheet's list is laid out before rows are fetched for tick.
        layout(sheet.recyclerView);
        tick(sheet.recyclerView, 0, R.id.item_select_note_checkbox);
        tick(sheet.recyclerView, 1, R.id.item_select_note_checkbox);
        // The tip counts the checked notes: two ticks give "已选择2篇笔记".
        assertEquals("已选择2篇笔记", sheet.tipView.getText().toString());
        sheet.determineView.performClick();

        // Two notes picked give two messages, one per note.
        waitFor(() -> messages(chat).getAdapter().getItemCount() == 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            List<ActionPlantgrassView> cards = find(row(messages(chat), i), ActionPlantgrassView.class);
            // Each row must hold exactly one card.
            assertEquals(1, cards.size());
            titles.add(cards.get(0).titleView.getText().toString());
        }
        // Only the set of titles is checked, not the order the cards arrived in.
        assertTrue(titles.containsAll(Arrays.asList("露营清单", "周末手冲咖啡")));
    }

    /**
     * Brand 101 offers two goods as agency cards, and taking one offer must persist when the chat
     * is reopened.
     */
    @Test
    public void aBrandOffersTwoGoodsForAgencyAndOneIsTaken() throws Exception {
        login(101);
        createGroup("山野咖啡代理群");
        ChatActivity chat = openChat(2, groupId, "山野咖啡代理群");
        firstAction(chat);

        GoodsSheetDialogFragment sheet = (GoodsSheetDialogFragment) chat.getSupportFragmentManager().findFragmentByTag("action");
        // The goods sheet's views are reached through its dialog, not through the fragment's view.
        RecyclerView goods = sheet.getDialog().findViewById(R.id.sheetdiaolog_goods_recycler);
        // At least two goods are listed; the first two rows are ticked.
        waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() >= 2);
        tick(goods, 0, R.id.item_select_goods_checkbox);
        tick(goods, 1, R.id.item_select_goods_checkbox);
        assertEquals("已选择2件商品", ((TextView) sheet.getDialog().findViewById(R.id.sheetdiaolog_goods_tip)).getText().toString());
        sheet.getDialog().findViewById(R.id.sheetdiaolog_goods_determine).performClick();

        waitFor(() -> messages(chat).getAdapter().getItemCount() == 2);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // A final copy of i is needed for use inside the lambda.
            final int at = i;
            // Each card must first settle on "接受代理" before its title is read.
            waitFor(() -> "接受代理".equals(find(row(messages(chat), at), ActionDistributionView.class).get(0).agentButton.getText().toString()));
            titles.add(find(row(messages(chat), i), ActionDistributionView.class).get(0).titleView.getText().toString());
        }
        assertTrue(titles.containsAll(Arrays.asList("耶加雪菲咖啡豆 250g", "挂耳咖啡 7 包装")));

        // Taking the first offer: the card says so, and still does when the chat is opened again.
        String taken = titles.get(0);
        // Pressing the first card's agent button takes its offer; its text then turns to "已代理".
        find(row(messages(chat), 0), ActionDistributionView.class).get(0).agentButton.performClick();
        waitFor(() -> "已代理".equals(find(row(messages(chat), 0), ActionDistributionView.class).get(0).agentButton.getText().toString()));
        chat.finish();
        ChatActivity again = openChat(2, groupId, "山野咖啡代理群");
        waitFor(() -> messages(again).getAdapter().getItemCount() == 2);
        for (int i = 0; i < 2; i++) {
            final int at = i;
            ActionDistributionView card = find(row(messages(again), at), ActionDistributionView.class).get(0);
            // Only the card whose title matches the taken one should read "已代理"; the other keeps
            // "接受代理".
            String expected = card.titleView.getText().toString().equals(taken) ? "已代理" : "接受代理";
            waitFor(() -> expected.equals(find(row(messages(again), at), ActionDistributionView.class).get(0).agentButton.getText().toString()));
        }
    }

    /**
     * The goods sheet opened a second time lists its goods again, and only the newly ticked item
     * is sent, not the earlier pick.
     */
    @Test
    public void theGoodsSheetOpenedAgainListsTheGoodsAndSendsOnlyTheNewPick() throws Exception {
        login(101);
        createGroup("山野咖啡代理群");
        ChatActivity chat = openChat(2, groupId, "山野咖啡代理群");
        firstAction(chat);
        // The same fragment instance is reused by the second firstAction call, so later lookups go
        // through this sheet.
        GoodsSheetDialogFragment sheet = (GoodsSheetDialogFragment) chat.getSupportFragmentManager().findFragmentByTag("action");
        RecyclerView first = sheet.getDialog().findViewById(R.id.sheetdiaolog_goods_recycler);
        waitFor(() -> first.getAdapter() != null && first.getAdapter().getItemCount() >= 2);
        tick(first, 0, R.id.item_select_goods_checkbox);
        sheet.getDialog().findViewById(R.id.sheetdiaolog_goods_determine).performClick();
        waitFor(() -> messages(chat).getAdapter().getItemCount() == 1);

        // The same sheet again: the goods are listed anew, and only the one now checked is sent.
        firstAction(chat);
        // The recycler is looked up again in the reopened dialog instead of reusing the first
        // reference.
        RecyclerView again = sheet.getDialog().findViewById(R.id.sheetdiaolog_goods_recycler);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() >= 2);
        // Only row 1 is ticked this time; the tip reads one item, so row 0's earlier tick has not
        // carried over.
        tick(again, 1, R.id.item_select_goods_checkbox);
        assertEquals("已选择1件商品", ((TextView) sheet.getDialog().findViewById(R.id.sheetdiaolog_goods_tip)).getText().toString());
        sheet.getDialog().findViewById(R.id.sheetdiaolog_goods_determine).performClick();
        // One message from each round: 1 + 1 = 2.
        waitFor(() -> messages(chat).getAdapter().getItemCount() == 2);
        String[] titles = new String[2];
        for (int i = 0; i < 2; i++) {
            titles[i] = find(row(messages(chat), i), ActionDistributionView.class).get(0).titleView.getText().toString();
        }
        // Different titles show the second round sent the new pick and not the first one again.
        assertNotEquals(titles[0], titles[1]);
    }
}
