package com.ixsadex.im;

import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.baselib.config.IxsaDexSPUtil;
import com.ixsadex.im.presentaion.business.LoginBusiness;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the IM screen tests: store a user as the login screen does and log him in to IM as it
 * does, give a user some chat history, wait for answers on the main looper, follow the screens
 * the app starts, and read what a view tree shows.
 */
public final class ImTesting {

    private ImTesting() {
    }

    /**
     * Stores user userId as the login screen does, without the IM login; no one is logged in to
     * IM.
     */
    public static void storeUser(int userId, String userSig) throws InterruptedException {
        IxsaDexSPUtil.setUserId(userId);
        IxsaDexSPUtil.setImUserSig(userSig);
        IxsaDexSPUtil.setRoleType(userId > 100 ? 2 : 1);
        TIMManager.getInstance().logout(null);
    }

    /**
     * Stores the user and logs him in to IM through LoginBusiness, as the login screen does.
     */
    public static void login(int userId) throws InterruptedException {
        storeUser(userId, "im-sig-user-" + userId);
        final boolean[] done = new boolean[1];
        LoginBusiness.loginIm(String.valueOf(userId), "im-sig-user-" + userId, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess() {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
    }

    /**
     * History: user (logged in to IM for the moment) sent text to peer.
     */
    public static void chatHistory(String user, TIMConversationType type, String peer, String text) throws InterruptedException {
        String before = TIMManager.getInstance().getLoginUser();
        TIMManager.getInstance().login(user, "im-sig-user-" + user, null);
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        final boolean[] sent = new boolean[1];
        TIMManager.getInstance().getConversation(type, peer).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                sent[0] = true;
            }
        });
        waitFor(() -> sent[0]);
        if (before == null) {
            TIMManager.getInstance().logout(null);
        } else {
            TIMManager.getInstance().login(before, "im-sig-user-" + before, null);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next activity that the app started (ARouter starts it from a worker thread through the
     * main looper), which must be of class expected.
     */
    public static Intent started(Class<?> expected) throws InterruptedException {
        final Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(intent[0]);
        assertTrue("started " + intent[0].getComponent(), intent[0].getComponent().getClassName().equals(expected.getName()));
        return intent[0];
    }

    /**
     * Lays the list out on a tall area and returns the view of the row at the adapter position.
     */
    public static View row(RecyclerView recycler, int position) {
        layout(recycler);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /**
     * The texts of the visible text views under view, in layout order.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
