/*
 * Holds the app-wide list of pending tasks in a lazily created singleton, and every lookup matches
 * entries by TaskType code and takes the first match. addTask fills the list, onCheckTask and
 * getDesc answer whether and how a type is pending, and onSubmit uses up one count after a
 * completion.
 */
package com.ixsadex.ixsadex.ui.shop.task.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskWrapper {
    public List<Tasks> tasks = new ArrayList<>();

    public static TaskWrapper INSTANCE;

    public static TaskWrapper getInstance() {
        if (INSTANCE == null) {
            synchronized (TaskWrapper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TaskWrapper();
                }
            }
        }
        return INSTANCE;
    }

    public void addTask(Tasks tasks) {
        if (this.tasks != null) {
            this.tasks.add(tasks);
        }
    }

    public String getDesc(TaskType type) {
        if (tasks != null) {
            for (Tasks task : tasks) {
                if (task.getType().getType() == type.getType()) {
                    return task.getDesc();
                }
            }
        }
        return "";
    }

    public boolean onCheckTask(TaskType taskType) {
        if (tasks != null) {
            for (Tasks task : tasks) {
                if (task.getType().getType() == taskType.getType()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Decrements every entry of that type, then drops any entry of any type whose count is zero or
     * less. For example, with GOODS at 1 and SHARE at 2, onSubmit(GOODS) removes GOODS and leaves
     * SHARE at 2.
     */
    public void onSubmit(TaskType type) {
        if (tasks != null) {
            Iterator<Tasks> it = tasks.iterator();
            while (it.hasNext()) {
                Tasks task = it.next();
                if (task.getType().getType() == type.getType()) {
                    task.setCount(task.getCount() - 1);
                }
                if (task.getCount() <= 0) {
                    // Removal goes through the iterator, because removing from the list during a
                    // for-each walk would throw ConcurrentModificationException.
                    it.remove();
                }
            }
        }
    }
}
