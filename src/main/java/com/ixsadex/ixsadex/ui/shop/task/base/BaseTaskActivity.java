/*
 * Reports a completed shop task to the server when the shared TaskWrapper still lists a task of
 * that type. initTask checks TaskWrapper, then sends a BrowsingTaskApi request with the type code
 * and object id. On success, TaskWrapper uses up one count and a toast is shown. startBrowseTask
 * puts a floating countdown over the screen and calls initTask when it ends; onDestroy stops that
 * countdown.
 */
package com.ixsadex.ixsadex.ui.shop.task.base;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.shop.task.BrowsingTaskApi;
import com.ixsadex.ixsadex.ui.shop.widget.BrowseTasksView;
import com.ixsadex.baselib.base.BaseActivity;
import com.ixsadex.baselib.utils.ToastUtils;

/**
 * 任务的基类
 */
public abstract class BaseTaskActivity extends BaseActivity {
    /**
     * This is non-null once a countdown has been started on this screen. It is never set back to
     * null, which is what limits startBrowseTask to one run.
     */
    public BrowseTasksView browseTasksView;

    private void sendBrowsingTask(TaskType type, int objectId) {
        BrowsingTaskApi api = new BrowsingTaskApi();
        api.setObject_id(objectId);
        api.setType(type.getType());
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A count is used up only here, after a successful response.
                TaskWrapper.getInstance().onSubmit(type);
                ToastUtils.showShort("任务完成");

            }
        }).ToHttp();
    }

    private void submitTask(TaskType type, int objectId) {
        sendBrowsingTask(type, objectId);
    }

    public void initTask(TaskType type, String objectId) {
        // A null or empty id sends nothing, and a non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        if (TextUtils.isEmpty(objectId)) {
            return;
        }
        if (TaskWrapper.getInstance().onCheckTask(type)) {
            submitTask(type, Integer.valueOf(objectId));
        }
    }

    public void initTask(TaskType type, int objectId) {
        if (TaskWrapper.getInstance().onCheckTask(type)) {
            submitTask(type, objectId);
        }
    }

    /**
     * With a browsing task of this type pending, counts down its ten seconds on the screen and
     * then reports it for objectId; once per screen.
     */
    public void startBrowseTask(final TaskType type, final String objectId) {
        if (browseTasksView != null || !TaskWrapper.getInstance().onCheckTask(type)) {
            return;
        }
        browseTasksView = new BrowseTasksView(this);
        addContentView(browseTasksView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        browseTasksView.setOnTaskListener(new BrowseTasksView.onTaskListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                browseTasksView.setVisibility(View.GONE);
                // initTask checks TaskWrapper again, so a task used up elsewhere during the ten
                // seconds is not reported a second time.
                initTask(type, objectId);
            }
        });
        browseTasksView.onStart();
    }

    @Override
    public void onDestroy() {
        if (browseTasksView != null) {
            // Stops the timer so onFinish cannot report a task after the activity is gone.
            browseTasksView.onCancel();
        }
        super.onDestroy();
    }
}
