package com.lanvonix.gphone.jiaoyan.business.course;

import static com.lanvonix.gphone.jiaoyan.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;
import com.lanvonix.gphone.jiaoyan.business.main.MainActivity;
import com.test.yanxiu.common_base.route.data.RouteCourseCategoryData;
import com.test.yanxiu.common_base.route.data.RouteVideoData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * Drives the course screens as the user does, from the launcher's course tab.
 */
public class CourseScreens {

    /**
     * The launcher, once its course tab shows the whole course list.
     */
    public static MainActivity openCourseTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> list(page(main, "0")) != null && !adapter(page(main, "0")).getData().isEmpty());
        return main;
    }

    /**
     * The page of the course tab's pager for this category ("0" the whole list), once it has a view.
     */
    public static Fragment page(FragmentActivity main, String categoryId) {
        Fragment courseTab = main.getSupportFragmentManager().findFragmentByTag("/course/index");
        for (Fragment fragment : courseTab.getChildFragmentManager().getFragments()) {
            Bundle arguments = fragment.getArguments();
            Object data = arguments.containsKey("/course/list") ? arguments.get("/course/list") : arguments.get("/course/CategoryFragment");
            if (fragment.getView() != null && categoryId.equals(((RouteCourseCategoryData) data).getID())) {
                return fragment;
            }
        }
        return null;
    }

    public static RecyclerView list(Fragment fragment) {
        return fragment == null || fragment.getView() == null ? null : (RecyclerView) fragment.getView().findViewById(R.id.rv);
    }

    public static BaseQuickAdapter adapter(Fragment fragment) {
        return (BaseQuickAdapter) list(fragment).getAdapter();
    }

    /**
     * Taps the row of the course with this ID in a course list.
     */
    public static void tapCourse(BaseQuickAdapter adapter, String courseId) {
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (((CourseBean) data.get(i)).getID().equals(courseId)) {
                adapter.getOnItemClickListener().onItemClick(adapter, null, i);
                return;
            }
        }
        throw new AssertionError("no course " + courseId);
    }

    /**
     * Builds the activity that was started last, as the system would.
     */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Lays the list out after scrolling to its end, which asks for the next page.
     */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Whether the video page was asked for with this course.
     */
    public static boolean videoOpened(String courseId) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return false;
        }
        RouteVideoData data = (RouteVideoData) next.getSerializableExtra("/app/VideoActiivity");
        String id = data.getCourseId() != null ? data.getCourseId() : data.getCourseDetailData().getID();
        return courseId.equals(id);
    }

    public static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
