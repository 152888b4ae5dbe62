/*
 * Bottom sheet dialog listing the same tasks as TaskActivity, with the same confirm, spin and
 * refresh flow for a single task. onCreateDialog inflates the layout and calls initView, which
 * builds the adapter and starts the task request. It then clears the sheet container's background
 * and keeps its BottomSheetBehavior, which onStart uses to collapse the sheet. Unlike the activity
 * there is no header, so adapter positions are data indexes, and the go-to action does nothing.
 */
package com.ixsadex.ixsadex.ui.shop.task;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsadex.ixsadex.R;
import com.ixsadex.ixsadex.adapter.shop.TaskAdapter;
import com.ixsadex.ixsadex.entity.shop.TaskEntity;
import com.ixsadex.ixsadex.network.IxsaDexCallBack;
import com.ixsadex.ixsadex.network.api.shop.RefreshTaskApi;
import com.ixsadex.ixsadex.network.api.shop.TaskListApi;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskSheetFragment extends BottomSheetDialogFragment {

    /**
     * Behavior of the sheet container, set in onCreateDialog before onStart reads it.
     */
    private BottomSheetBehavior behavior;
    private RecyclerView recyclerView;
    private List<TaskEntity> taskList;
    private TaskAdapter adapter;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.ixsadex_fragment_task, null);
        initView(view);
        bottomSheetDialog.setContentView(view);
        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Taken from the parent that setContentView put the view in, which is the view carrying
        // the bottom sheet behavior.
        behavior = BottomSheetBehavior.from((View) view.getParent());

        return bottomSheetDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start opens the sheet collapsed at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }


    private void loadTasks() {
        TaskListApi taskListApi = new TaskListApi();
        taskListApi.setBaseCallBack(new IxsaDexCallBack<List<TaskEntity>>() {
            @Override
            public void onSuccess(List<TaskEntity> taskEntities) {
                adapter.setNewData(taskEntities);
            }
        }).ToHttp();
    }


    private void initView(View view) {
        recyclerView = view.findViewById(R.id.task_recycler);
        taskList = new ArrayList<>();
        adapter = new TaskAdapter(taskList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListenter(new TaskAdapter.onClickListenter() {
            @Override
            public void onClickRefreshView(View view, int position, int task_id) {
                // The confirm dialog here has only the use button; confirming starts the spin and
                // the refresh request together.
                MessageDialog.show((AppCompatActivity) getActivity(), "提示", "刷新需消耗一张刷新卡，是否确定使用？", "使用").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ObjectAnimator animator = rotate(view);
                        refreshTask(animator, position, task_id);
                        return true;
                    }
                }).show();
            }

            @Override
            public void onGoTo(TaskEntity entity) {

            }
        });
        // Tasks are loaded once, when the dialog is built.
        loadTasks();

    }

    public ObjectAnimator rotate(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        animator.setDuration(1000);
        animator.start();
        return animator;
    }

    /**
     * No header is added in this adapter, so holdPosition serves directly as both data index and
     * adapter position.
     */
    private void refreshTask(final ObjectAnimator animator, int holdPosition, int task_id) {
        RefreshTaskApi refreshTaskApi = new RefreshTaskApi();
        refreshTaskApi.setTask_id(task_id);
        refreshTaskApi.setBaseCallBack(new IxsaDexCallBack<TaskEntity>() {
            @Override
            public void onSuccess(TaskEntity task) {
                // If the spin has ended before the answer arrives, the task is applied at once;
                // otherwise it is applied when the spin ends.
                if (!animator.isStarted()) {
                    adapter.getData().set(holdPosition, task);
                    adapter.notifyItemChanged(holdPosition);
                    return;
                }
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        adapter.getData().set(holdPosition, task);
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
}
