/*
 * Daily task screen: a list of tasks under a header holding a seven-node sign-in progress strip, a
 * sign button and a rules link. initRecyclerView builds the adapter with that header and loads
 * sign-in info once, while onResume reloads the task list each time the screen comes back. The
 * sign-in info kept in signinInfo drives updateSigninView. A sign tap redraws at once with one
 * more day, and sign() rolls the redraw back if the request fails. When the injected auto flag is
 * set and today is unsigned, the screen taps its own sign button. Task rows either open other
 * screens through dispatchTask, keyed by task id, or refresh one task behind a confirm dialog and
 * a spin animation.
 */
package com.ixsadex.ixsadex.ui.shop.task;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.shop.TaskAdapter;
import com.ixsadex.ixsadex.entity.shop.TaskEntity;
import com.ixsadex.ixsadex.entity.shop.task.SigninInfoEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.shop.RefreshTaskApi;
import com.ixsadex.ixsadex.network.api.shop.SignApi;
import com.ixsadex.ixsadex.network.api.shop.SigninInfoApi;
import com.ixsadex.ixsadex.network.api.shop.TaskListApi;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskType;
import com.ixsadex.ixsadex.ui.shop.task.base.TaskWrapper;
import com.ixsadex.ixsadex.ui.shop.task.base.Tasks;
import com.ixsadex.baselib.base.BaseListActivity;
import com.ixsadex.baselib.eventbus.EventBusMsg;
import com.ixsadex.baselib.webview.X5WebViewActivity;
import com.ixsadex.baselib.widget.titlebar.widget.CommonTitleBar;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/IXSADEX/TaskActivity", name = "每日任务")
public class TaskActivity extends BaseListActivity implements View.OnClickListener {
    private TextView signinNodeOne;
    private TextView signinNodeTwo;
    /**
     * 礼物图片
     */
    private ImageView giftNodeThree;
    private TextView signinNodeFour;
    private TextView signinNodeFive;
    private TextView signinNodeSix;
    /**
     * 礼物图片
     */
    private ImageView giftNodeSeven;

    private View progressOne;
    private View progressTwo;
    private View progressThree;
    private View progressFour;
    private View progressFive;
    private View progressSix;
    private TextView signinDays;
    /**
     * Created in onInitData and handed to the adapter as its starting rows.
     */
    private List<TaskEntity> taskList;
    private TaskAdapter adapter;
    /**
     * 签到
     */
    private TextView signinButton;
    private TextView signinRule;
    /**
     * Filled from the intent extra "auto" by the ARouter inject call in setContentLayout. When
     * true, a successful sign-in info load with today unsigned clicks the sign button.
     */
    @Autowired
    public boolean auto;
    /**
     * Last sign-in info from the server, null until loadSigninInfo succeeds, so sign taps before
     * then do nothing. It is not updated after signing, which lets a failed sign restore the old
     * count.
     */
    private SigninInfoEntity signinInfo;

    @Override
    public void initRecyclerView(RecyclerView mRecycler) {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setBackgroundColor(Color.parseColor("#F4F6F8"));
        adapter = new TaskAdapter(taskList);
        // The header takes adapter position 0, so each task row's adapter position is one more
        // than its index in the data list.
        adapter.addHeaderView(createHeaderView());
        this.mRecycler.setAdapter(adapter);

        adapter.setOnClickListenter(new TaskAdapter.onClickListenter() {
            @Override
            public void onClickRefreshView(View view, int position, int task_id) {
                MessageDialog.show(TaskActivity.this, "提示", "刷新需消耗一张刷新卡，是否确定使用？", "使用", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // The spin starts before the request is sent, so the rotation and the
                        // request run side by side.
                        ObjectAnimator animator = rotate(view);
                        refreshTask(animator, position, task_id);
                        return false;
                    }
                }).show();
            }

            @Override
            public void onGoTo(TaskEntity entity) {
                // Each task's target depends only on its id; see dispatchTask.
                dispatchTask(entity);
            }
        });

        // Sign-in info is loaded once here, while tasks reload in onResume.
        loadSigninInfo();
    }

    private void loadSigninInfo() {
        SigninInfoApi api = new SigninInfoApi();
        api.setBaseCallBack(new IxsaDexCallBack<SigninInfoEntity>() {
            @Override
            public void onSuccess(SigninInfoEntity data) {
                signinInfo = data;
                updateSigninView(data.getAccumulate_signin_num(), data.isToday_sign_in());

                // Posting the click queues it on the button's UI thread, so it runs after this
                // callback has finished drawing the fetched state.
                if (auto && !data.isToday_sign_in()) {
                    signinButton.post(new Runnable() {
                        @Override
                        public void run() {
                            signinButton.callOnClick();
                        }
                    });
                }
            }
        }).ToHttp();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_signin: // 签到
                if (signinInfo == null) {
                    return;
                }
                // The view is updated at once with the count plus one, without waiting for the
                // sign request; a failed request puts it back. updateSigninView disables the
                // button, and signinInfo keeps the old count.
                sign();
                updateSigninView(signinInfo.getAccumulate_signin_num() + 1, true);
                break;
            case R.id.task_signinrule:
                // The rules page opens in the in-app web view activity.
                Uri uri = Uri.parse("https://m.shop.example/sign.html");
                Intent intent = new Intent(this, X5WebViewActivity.class);
                intent.setData(uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onInitData() {
        taskList = new ArrayList<>();
    }

    @Override
    public void showTitle(CommonTitleBar titlebar) {
        super.showTitle(titlebar);
        titlebar.getCenterTextView().setText("每日任务");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows task progress made on other screens when the user
        // returns.
        loadTasks();

    }

    private void loadTasks() {
        TaskListApi taskListApi = new TaskListApi();
        taskListApi.setBaseCallBack(new IxsaDexCallBack<List<TaskEntity>>() {
            @Override
            public void onSuccess(List<TaskEntity> taskEntities) {
                // The whole list is replaced with the server's answer.
                adapter.setNewData(taskEntities);
            }
        }).ToHttp();
    }

    private void sign() {
        SignApi api = new SignApi();
        // Success needs no work, because onClick has already drawn the signed state.
        api.setBaseCallBack(new IxsaDexCallBack() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // Back to the count and button from before the tap, so the user can sign again.
                updateSigninView(signinInfo.getAccumulate_signin_num(), false);
                // updateSigninView only ever disables the button, so it is re-enabled and
                // relabelled here by hand.
                signinButton.setEnabled(true);
                signinButton.setText(R.string.ixsadex_task_signin);
            }
        }).ToHttp();
    }

    @Override
    public int setContentLayout(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return super.setContentLayout(savedInstanceState);
    }

    private View createHeaderView() {
        // Inflated without a parent because it becomes the adapter's header view.
        View view = LayoutInflater.from(this).inflate(R.layout.ixsadex_activity_task, null);
        signinNodeOne = view.findViewById(R.id.task_signinprogress_node_one);
        signinNodeTwo = view.findViewById(R.id.task_signinprogress_node_two);
        signinNodeFour = view.findViewById(R.id.task_signinprogress_node_four);
        signinNodeFive = view.findViewById(R.id.task_signinprogress_node_five);
        signinNodeSix = view.findViewById(R.id.task_signinprogress_node_six);

        giftNodeThree = view.findViewById(R.id.task_signinprogress_node_three);
        giftNodeSeven = view.findViewById(R.id.task_signinprogress_node_seven);

        progressOne = view.findViewById(R.id.task_signinprogress_p_one);
        progressTwo = view.findViewById(R.id.task_signinprogress_p_two);
        progressThree = view.findViewById(R.id.task_signinprogress_p_three);
        progressFour = view.findViewById(R.id.task_signinprogress_p_four);
        progressFive = view.findViewById(R.id.task_signinprogress_p_five);
        progressSix = view.findViewById(R.id.task_signinprogress_p_six);

        signinButton = view.findViewById(R.id.task_signin);
        signinButton.setOnClickListener(this);
        signinDays = view.findViewById(R.id.task_signindays);
        signinRule = view.findViewById(R.id.task_signinrule);
        signinRule.setOnClickListener(this);
        return view;
    }

    /**
     * holdPosition is the adapter position, which counts the header, so the data index is
     * holdPosition - 1. For example, the second task row sits at position 2 and data index 1.
     * notifyItemChanged still takes the adapter position.
     */
    private void refreshTask(final ObjectAnimator animator, int holdPosition, int task_id) {
        RefreshTaskApi refreshTaskApi = new RefreshTaskApi();
        refreshTaskApi.setTask_id(task_id);
        refreshTaskApi.setBaseCallBack(new IxsaDexCallBack<TaskEntity>() {
            @Override
            public void onSuccess(TaskEntity task) {
                // The returned task is applied when the spin ends, so the row changes after the
                // rotation; if the spin has already ended it is applied at once.
                if (!animator.isStarted()) {
                    adapter.getData().set(holdPosition - 1, task);
                    adapter.notifyItemChanged(holdPosition);
                    return;
                }
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        adapter.getData().set(holdPosition - 1, task);
                        adapter.notifyItemChanged(holdPosition);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        }).ToHttp();
    }

    private void dispatchTask(TaskEntity entity) {
        // Task ids without a case do nothing. Where a case both posts EventBus messages and
        // navigates, the posts come before navigation to the main route.
        switch (entity.getId()) {
            case 2:
                EventBus.getDefault().post(new EventBusMsg("TO_MAIN_PAGE", 0));
                ARouter.getInstance().build("/IXSADEX/main").navigation();
                break;
            case 3:
                // A Tasks entry is queued in the TaskWrapper singleton before the first main tab
                // is selected and the main route is opened.
                TaskWrapper.getInstance().addTask(new Tasks(TaskType.SHARE, 1, "任务完成!"));
                EventBus.getDefault().post(new EventBusMsg("TO_MAIN_PAGE", 0));
                ARouter.getInstance().build("/IXSADEX/main").navigation();
                break;
            case 4:
                ARouter.getInstance().build("/IXSADEX/SuggestedFollowsActivity").navigation();
                break;
            case 5:
            case 11:
                // Ids 5 and 11 open the goods search with the task's category id as a string and
                // its category name as the search text.
                ARouter.getInstance().build("/IXSADEX/SearchGoodsResult")
                        .withString("Category_id", entity.getCategory_id() + "")
                        .withString("SearchContent", entity.getCategory_name())
                        .navigation();
                break;
            case 6:
                TaskWrapper.getInstance().addTask(new Tasks(TaskType.PAGE, 1, "任务完成!"));
                // Main tab 1 and sort page 2 are both requested before the main route opens.
                EventBus.getDefault().post(new EventBusMsg("TO_MAIN_PAGE", 1));
                EventBus.getDefault().post(new EventBusMsg("TO_SORT_PAGE", 2));
                ARouter.getInstance().build("/IXSADEX/main").navigation();
                break;
            case 7:
                EventBus.getDefault().post(new EventBusMsg("TO_MAIN_PAGE", 0));
                ARouter.getInstance().build("/IXSADEX/main").navigation();
                break;
            case 8:
                // Same pattern as id 6, with a NOTE entry whose second argument is 2, main tab 0
                // and sort page 1.
                TaskWrapper.getInstance().addTask(new Tasks(TaskType.NOTE, 2, "任务完成!"));
                EventBus.getDefault().post(new EventBusMsg("TO_MAIN_PAGE", 0));
                EventBus.getDefault().post(new EventBusMsg("TO_SORT_PAGE", 1));
                ARouter.getInstance().build("/IXSADEX/main").navigation();
                break;
            case 9:
                // Queues a GOODS entry, then opens the same category search as ids 5 and 11.
                TaskWrapper.getInstance().addTask(new Tasks(TaskType.GOODS, 2, "任务完成!"));
                ARouter.getInstance().build("/IXSADEX/SearchGoodsResult")
                        .withString("Category_id", entity.getCategory_id() + "")
                        .withString("SearchContent", entity.getCategory_name())
                        .navigation();
                break;
            case 10:
                ARouter.getInstance().build("/IXSADEX/PostActivity").withBoolean("login", true).navigation();
                break;
        }
    }

    /**
     * Redraws the strip from scratch. Every node is first reset to "+1" with light bars and closed
     * gifts, then filled in by count. Nodes 3 and 7 are gifts, and bar k turns dark once node k+1
     * is reached. For a count of 4, nodes 1, 2 and 4 are checked, gift 3 is open, bars 1 to 3 are
     * dark and bars 4 to 6 stay light. Counts of 0 leave everything reset, and counts above 7 draw
     * like 7.
     */
    private void updateSigninView(int accumulateNum, boolean todaySignIn) {
        setText("+1", R.drawable.ixsadex_shape_task_progress_bg, signinNodeOne, signinNodeTwo, signinNodeFour, signinNodeFive, signinNodeSix);
        setBackColor(Color.parseColor("#FFDEDE"), progressOne, progressTwo, progressThree, progressFour, progressFive, progressSix);

        giftNodeThree.setImageResource(R.mipmap.ixsadex_ic_task_gift_large);
        giftNodeThree.setBackgroundResource(R.drawable.ixsadex_shape_task_progress_bg);

        giftNodeSeven.setImageResource(R.mipmap.ixsadex_ic_task_gift_large);
        giftNodeSeven.setBackgroundResource(R.drawable.ixsadex_shape_task_progress_bg);

        if (accumulateNum >= 1) {
            setText("", R.mipmap.ixsadex_ic_signin_check, signinNodeOne);
        }

        if (accumulateNum >= 2) {
            setText("", R.mipmap.ixsadex_ic_signin_check, signinNodeTwo);
            setBackColor(Color.parseColor("#FF6666"), progressOne);
        }

        if (accumulateNum >= 3) {
            setBackColor(Color.parseColor("#FF6666"), progressTwo);
            giftNodeThree.setImageResource(R.mipmap.ixsadex_ic_task_gift_large_open);
            giftNodeThree.setBackgroundResource(R.drawable.ixsadex_shape_task_progress_bg_open);
        }
        if (accumulateNum >= 4) {
            setText("", R.mipmap.ixsadex_ic_signin_check, signinNodeFour);
            setBackColor(Color.parseColor("#FF6666"), progressThree);
        }
        if (accumulateNum >= 5) {
            setText("", R.mipmap.ixsadex_ic_signin_check, signinNodeFive);
            setBackColor(Color.parseColor("#FF6666"), progressFour);
        }
        if (accumulateNum >= 6) {
            setText("", R.mipmap.ixsadex_ic_signin_check, signinNodeSix);
            setBackColor(Color.parseColor("#FF6666"), progressFive);
        }

        if (accumulateNum >= 7) {

            setBackColor(Color.parseColor("#FF6666"), progressSix);
            giftNodeSeven.setImageResource(R.mipmap.ixsadex_ic_task_gift_large_open);
            giftNodeSeven.setBackgroundResource(R.drawable.ixsadex_shape_task_progress_bg_open);
        }

        // The day count is placed into the string resource's format.
        signinDays.setText(String.format(getResources().getString(R.string.ixsadex_task_signindays), accumulateNum));

        // The button is only disabled here, never re-enabled, so an unsigned redraw leaves it as
        // it was.
        if (todaySignIn) {
            signinButton.setEnabled(false);
            signinButton.setText("已签到");
        }
    }

    /**
     * Gives every passed view the same text and background drawable; the sign-in nodes use "" with
     * a check icon for done and "+1" with the progress shape for not yet.
     */
    public void setText(String content, int background, TextView... views) {
        for (TextView view : views) {
            view.setText(content);
            view.setBackgroundResource(background);
        }
    }

    public void setBackColor(int color, View... views) {
        for (View v : views) {
            v.setBackgroundColor(color);
        }
    }

    /**
     * One 0 to 360 degree turn over 1000 ms, started at once and returned so refreshTask can wait
     * for its end.
     */
    public ObjectAnimator rotate(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.start();
        return animator;
    }
}
