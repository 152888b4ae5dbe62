/*
 * Robolectric tests of the screens reached from the settings screen, opened by route through
 * ARouter. They cover the general, notice and privacy switches read back from the server, the
 * block list, feedback with picked images, and the about screen. Each open call navigates, takes
 * the started intent from Waits and builds that activity. Server state is checked with the
 * settings API directly, or through reflection into the test backend's stored feedback. Tests log
 * in themselves, and what one screen changes is checked on a newly opened instance.
 */
package com.ixsadex.ixsadex.ui.setting;

import static com.ixsadex.ixsadex.ShopUserTesting.login;
import static com.ixsadex.ixsadex.ShopUserTesting.row;
import static com.ixsadex.ixsadex.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ixsadex.baselib.network.api.AddBlackListApi;
import com.ixsadex.baselib.webview.X5WebViewActivity;
import com.ixsadex.ixsadex.AppRule;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.Waits;
import com.ixsadex.ixsadex.entity.SettingEntity;
import com.ixsadex.ixsadex.entity.setting.NoticeSettingEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.setting.NoticeSettingApi;
import com.ypx.imagepicker.activity.ImagePickerActivity;
import com.ypx.imagepicker.bean.ImageItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The screens that the settings screen opens by route (general, notice and privacy switches;
 * block list; feedback; about), opened by their routes with ARouter as the settings
 * screen's rows open them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * The test application, used to read the string resources that the row titles are matched
     * against.
     */
    private Application application;

    @Before
    public void routes() throws Exception {
        application = RuntimeEnvironment.getApplication();
    }

    /**
     * Opens a screen by its route with ARouter, as the settings screen's rows do.
     */
    private <T extends Activity> T open(String path, Class<T> type) throws Exception {
        // navigation is called without a context, so the activity is started from the application.
        ARouter.getInstance().build(path).navigation();
        return next(type);
    }

    /**
     * Waits for the activity that the app started last and creates it.
     */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent intent = Waits.nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The activity is built from the started intent so it receives the route's extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The switch of the setting row with the given title.
     */
    private static Switch switchOf(RecyclerView recycler, List<SettingEntity> rows, String title) {
        for (int i = 0; i < rows.size(); i++) {
            // Only rows of switch type are considered, so a row with the same title but another
            // type is skipped.
            if (rows.get(i).getType() == SettingEntity.BTN_TYPE.SWITCH && title.equals(rows.get(i).getTitle())) {
                return row(recycler, i).findViewById(R.id.item_setting_switch);
            }
        }
        throw new AssertionError("no switch " + title);
    }

    /**
     * The user's switches as the server keeps them, read the way the settings screens read them.
     */
    private static NoticeSettingEntity.UserSettingBean serverSettings() throws Exception {
        // This is a one-element array so the callback can hand back its result.
        NoticeSettingEntity[] out = new NoticeSettingEntity[1];
        NoticeSettingApi api = new NoticeSettingApi();
        // The edit flag is set to "0", so the call only reads the settings.
        api.setIs_edit("0");
        api.setBaseCallBack(new IxsaDexCallBack<NoticeSettingEntity>() {
            @Override
            public void onSuccess(NoticeSettingEntity entity) {
                out[0] = entity;
            }
        }).ToHttp();
        // Only success fills the array, so this returns once an answer has been parsed.
        waitFor(() -> out[0] != null);
        return out[0].getUser_setting();
    }

    @Test
    public void switchesStaySwitchedWhenTheScreensReopen() throws Exception {
        login(1);
        SettingGeneralActivity general = open("/IXSADEX/SettingGeneralActivity", SettingGeneralActivity.class);
        // The general screen has three rows; row 2 shows the size text "30M".
        waitFor(() -> general.adapter.getData().size() == 3);
        String wifi = application.getString(R.string.ixsadex_setting_video_wifi);
        Switch wifiSwitch = switchOf(general.mRecycler, general.settingList, wifi);
        assertTrue(wifiSwitch.isChecked());
        assertEquals("30M", ((TextView) row(general.mRecycler, 2).findViewById(R.id.item_setting_next)).getText().toString());
        wifiSwitch.performClick();
        // Turning the wifi switch off is stored as 0 on the server; the test waits for that before
        // reopening.
        waitFor(() -> serverSettingsQuietly().getWifi_autoplay_video() == 0);
        SettingGeneralActivity generalAgain = open("/IXSADEX/SettingGeneralActivity", SettingGeneralActivity.class);
        waitFor(() -> generalAgain.adapter.getData().size() == 3);
        assertFalse(switchOf(generalAgain.mRecycler, generalAgain.settingList, wifi).isChecked());

        SettingNoticeActivity notice = open("/IXSADEX/SettingNoticeActivity", SettingNoticeActivity.class);
        // The notice screen has 14 rows.
        waitFor(() -> notice.adapter.getData().size() == 14);
        String likes = application.getString(R.string.ixsadex_setting_noti_likes_and_favorites);
        String logistics = application.getString(R.string.ixsadex_setting_noti_logistics);
        // Likes and logistics are each clicked once, turning both from on to off.
        switchOf(notice.mNoticeRecycler, notice.settingList, likes).performClick();
        switchOf(notice.mNoticeRecycler, notice.settingList, logistics).performClick();
        // Switched twice: back where it was.
        String comments = application.getString(R.string.ixsadex_setting_noti_comments);
        switchOf(notice.mNoticeRecycler, notice.settingList, comments).performClick();
        // The test waits until the first click is stored as 0 so the second click does not race
        // it; the end value is 1 again.
        waitFor(() -> serverSettingsQuietly().getComments() == 0);
        switchOf(notice.mNoticeRecycler, notice.settingList, comments).performClick();
        waitFor(() -> serverSettingsQuietly().getPraise_and_collection() == 0
                && serverSettingsQuietly().getLogistics_notice() == 0 && serverSettingsQuietly().getComments() == 1);
        SettingNoticeActivity noticeAgain = open("/IXSADEX/SettingNoticeActivity", SettingNoticeActivity.class);
        waitFor(() -> noticeAgain.adapter.getData().size() == 14);
        assertFalse(switchOf(noticeAgain.mNoticeRecycler, noticeAgain.settingList, likes).isChecked());
        assertFalse(switchOf(noticeAgain.mNoticeRecycler, noticeAgain.settingList, logistics).isChecked());
        assertTrue(switchOf(noticeAgain.mNoticeRecycler, noticeAgain.settingList, comments).isChecked());
        // The accept-message switch was not touched and stays on.
        assertTrue(switchOf(noticeAgain.mNoticeRecycler, noticeAgain.settingList,
                application.getString(R.string.ixsadex_setting_noti_accept_message)).isChecked());

        SettingPrivacyActivity privacy = open("/IXSADEX/SettingPrivacyActivity", SettingPrivacyActivity.class);
        // The privacy screen has 11 rows.
        waitFor(() -> privacy.adapter.getData().size() == 11);
        String limit = application.getString(R.string.ixsadex_setting_privacy_limit_comment);
        String wechat = application.getString(R.string.ixsadex_setting_privacy_no_recommend_wechat);
        assertFalse(switchOf(privacy.mRecycler, privacy.settingList, limit).isChecked());
        switchOf(privacy.mRecycler, privacy.settingList, limit).performClick();
        switchOf(privacy.mRecycler, privacy.settingList, wechat).performClick();
        // For these privacy flags, 1 means on.
        waitFor(() -> serverSettingsQuietly().getLimit_comment() == 1 && serverSettingsQuietly().getNo_recommend_wechat() == 1);
        SettingPrivacyActivity privacyAgain = open("/IXSADEX/SettingPrivacyActivity", SettingPrivacyActivity.class);
        waitFor(() -> privacyAgain.adapter.getData().size() == 11);
        assertTrue(switchOf(privacyAgain.mRecycler, privacyAgain.settingList, limit).isChecked());
        assertTrue(switchOf(privacyAgain.mRecycler, privacyAgain.settingList, wechat).isChecked());
        assertFalse(switchOf(privacyAgain.mRecycler, privacyAgain.settingList,
                application.getString(R.string.ixsadex_setting_privacy_no_recommend_qq)).isChecked());

        // The last row of the privacy screen opens the block list.
        row(privacyAgain.mRecycler, 10).performClick();
        BlackListActivity blackList = next(BlackListActivity.class);
        // User 1 has one blocked user at first.
        waitFor(() -> blackList.adapter.getData().size() == 1);
    }

    /**
     * The checked exception is wrapped so the read can be called inside the waitFor lambdas.
     */
    private static NoticeSettingEntity.UserSettingBean serverSettingsQuietly() {
        try {
            return serverSettings();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * This posts a block request of type 1 for the user id. Success and failure both set done, so
     * a wait on it ends either way, and only a failure leaves a message.
     */
    private static void block(String userId, String[] failure, boolean[] done) {
        AddBlackListApi api = new AddBlackListApi();
        api.setBe_pulled_black(userId);
        api.setType(1);
        api.setBaseCallBack(new IxsaDexCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                done[0] = true;
            }

            @Override
            public void onFail(String msg) {
                failure[0] = msg;
                done[0] = true;
            }
        }).ToHttp();
    }

    @Test
    public void blockedUsersAreListed() throws Exception {
        login(1);
        BlackListActivity before = open("/IXSADEX/BlackListActivity", BlackListActivity.class);
        waitFor(() -> before.adapter.getData().size() == 1);
        String blockedBefore = before.adapter.getData().get(0).getNick_name();

        String[] failure = new String[1];
        boolean[] done = new boolean[1];
        // Blocking oneself is refused; blocking another user is kept.
        block("1", failure, done);
        // Blocking one's own id 1 is refused with an error message.
        waitFor(() -> done[0]);
        assertEquals("不能拉黑自己", failure[0]);
        // The flags are reset so the next wait and check see only the second request.
        failure[0] = null;
        done[0] = false;
        block("2", failure, done);
        waitFor(() -> done[0]);
        assertNull(failure[0]);

        BlackListActivity blackList = open("/IXSADEX/BlackListActivity", BlackListActivity.class);
        // After user 2 is blocked the list has two entries: the new one first, the earlier one
        // second.
        waitFor(() -> blackList.adapter.getData().size() == 2);
        // The list is still attached, so the empty page did not replace it.
        assertNotNull(blackList.mRecycler.getParent());
        assertEquals("阿青", ((TextView) row(blackList.mRecycler, 0).findViewById(R.id.item_black_list_name)).getText().toString());
        assertEquals(blockedBefore, ((TextView) row(blackList.mRecycler, 1).findViewById(R.id.item_black_list_name)).getText().toString());
        assertEquals(application.getString(R.string.ixsadex_blacklist_title), blackList.mTitleBar.getCenterTextView().getText().toString());

        // Someone who blocked nobody sees the empty page.
        login(2);
        BlackListActivity empty = open("/IXSADEX/BlackListActivity", BlackListActivity.class);
        waitFor(() -> empty.findViewById(com.ixsadex.baselib.R.id.base_status_empty_icon) != null);
        assertEquals(0, empty.adapter.getData().size());
    }

    /**
     * This writes an 8×8 bitmap filled with one color as a PNG into the cache directory and
     * returns its absolute path. PNG is lossless, so the quality value is ignored.
     */
    private static String png(String name, int color) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> storedFeedback() throws Exception {
        // The backend keeps feedback in a private list; reflection reads the field state and its
        // field feedback by name.
        Field stateField = app.backend.getClass().getDeclaredField("state");
        stateField.setAccessible(true);
        Object state = stateField.get(app.backend);
        Field feedback = state.getClass().getDeclaredField("feedback");
        feedback.setAccessible(true);
        return (List<JsonObject>) feedback.get(state);
    }

    @Test
    public void feedbackWithImagesIsStored() throws Exception {
        login(1);
        FeedBackActivity feedback = open("/IXSADEX/FeedBackActivity", FeedBackActivity.class);
        // Feedback type 1 is already selected when the screen opens.
        assertEquals(1, feedback.type);
        // Nothing typed yet: Submit is off.
        assertFalse(feedback.mNext.isEnabled());
        // Blanks count as nothing typed, so Submit stays off.
        feedback.mContent.setText("   ");
        assertFalse(feedback.mNext.isEnabled());
        feedback.mContent.setText("搜索页偶尔白屏，重进就好");
        assertTrue(feedback.mNext.isEnabled());
        // The counter shows the 12 characters typed, comma included, out of 200.
        assertEquals("12/200", feedback.mContentCount.getText().toString());
        feedback.mPhone.setText("13800000001");

        // The add cell opens the picker; two images are picked.
        row(feedback.mRecycler, 0).performClick();
        ImagePickerActivity picker = next(ImagePickerActivity.class);
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String path : new String[]{png("a.png", 0xFFFF0000), png("b.png", 0xFF00FF00)}) {
            ImageItem item = new ImageItem();
            item.path = path;
            item.mimeType = "image/png";
            items.add(item);
        }
        // The picked items are handed straight to the picker's completion callback rather than
        // picked in its UI.
        picker.onPickerComplete(items);
        // Two of nine allowed images are now shown.
        assertEquals("2/9", feedback.mImageCount.getText().toString());

        feedback.mNext.performClick();
        // The screen finishes once the upload and submit succeed.
        waitFor(feedback::isFinishing);
        List<JsonObject> stored = storedFeedback();
        assertEquals(1, stored.size());
        JsonObject row = stored.get(0);
        assertEquals("搜索页偶尔白屏，重进就好", row.get("content").getAsString());
        assertEquals("13800000001", row.get("contact_way").getAsString());
        assertEquals(1, row.get("type").getAsInt());
        assertEquals(2, row.getAsJsonArray("image").size());
        // Each stored image is a URL; the first is fetched to check its content.
        try (InputStream in = new URL(row.getAsJsonArray("image").get(0).getAsString()).openStream()) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            // A PNG file starts with byte 0x89 followed by "PNG", so a second byte of 'P' shows
            // the stored file is a PNG.
            assertEquals('P', head[1]);
        }
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreements() throws Exception {
        login(1);
        AboutIxsadexActivity about = open("/IXSADEX/AboutIxsadexActivity", AboutIxsadexActivity.class);
        assertEquals("v.1.0.0", about.Version.getText().toString());
        // A long press shows a toast with that text.
        about.Version.performLongClick();
        assertEquals("ixsadex", ShadowToast.getTextOfLatestToast());

        // The rows ignore a second tap in the same frame, so the looper runs between taps.
        about.findViewById(R.id.about_ixsadex_user_agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(X5WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The agreement opens in the web view screen, with a URL ending in the agreement page.
        assertTrue(agreement.getData().toString().endsWith("/agreement.html"));
        about.findViewById(R.id.about_ixsadex_user_privacy_policy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertTrue(privacy.getData().toString().endsWith("/privacy.html"));
        View update = about.findViewById(R.id.about_ixsadex_update_version);
        // The update row runs and the screen stays open.
        update.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(about.isFinishing());
    }
}
