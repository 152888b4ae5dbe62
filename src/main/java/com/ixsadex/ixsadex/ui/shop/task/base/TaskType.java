/*
 * Kinds of shop task, each with a display name and the numeric code that is sent to the server and
 * compared by TaskWrapper. The setters change the shared constant itself.
 */
package com.ixsadex.ixsadex.ui.shop.task.base;

public enum TaskType {
    PAGE( "群页", 3),
    NOTE( "动态",2),
    GOODS( "商品", 1),
    SHARE( "分享", 4);

    public int type;
    public String name;

    TaskType(String name, int type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Returns the name of the first constant whose code equals count, or null when none matches;
     * for example, 2 gives NOTE's name.
     */
    public static String getName(int count) {
        for (TaskType taskType : TaskType.values()) {
            if (taskType.getType() == count) {
                return taskType.getName();
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
