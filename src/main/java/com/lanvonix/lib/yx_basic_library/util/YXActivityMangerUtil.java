/*
 * Keeps activities in a static list in the order they were added, and treats the last one added as
 * the top; entries change only through the add and destroy methods.
 */
package com.lanvonix.lib.yx_basic_library.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:Activity栈管理，YXBaseActivity在onCreate/onDestroy时加入/移除
 */
public class YXActivityMangerUtil {

    protected static List<Activity> activityList = new ArrayList<>();

    public static void addActicity(Activity activity) {
        activityList.add(activity);
    }

    public static void destoryActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 栈顶Activity，没有时为null
     */
    public static Activity getTopActivity() {
        return activityList.isEmpty() ? null : activityList.get(activityList.size() - 1);
    }

    /**
     * 关闭所有Activity
     */
    public static void destoryAll() {
        // Loops over a copy so that a removal from the list during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }
}
