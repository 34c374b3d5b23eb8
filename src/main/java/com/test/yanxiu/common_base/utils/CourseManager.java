/*
 * Opens a course screen by route path, and the type argument picks the target. A single course
 * goes to the video screen, but only after a login check succeeds. A multiple course opens the
 * course detail screen straight away.
 */
package com.test.yanxiu.common_base.utils;

import android.app.Activity;

import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.CourseDetailData;
import com.test.yanxiu.common_base.route.data.RouteVideoData;
import com.test.yanxiu.common_base.utils.checkLogin.CheckLoginUtil;

public class CourseManager
{
    public static final int TYPE_SINGLE_COURSE = 1;
    public static final int TYPE_MULTIPLE_COURSE = 2;

    public static void invokeCourseDetail(Activity activity, final String courseId, int type)
    {
        // A type other than TYPE_SINGLE_COURSE or TYPE_MULTIPLE_COURSE matches no case, and
        // nothing happens.
        switch (type)
        {
            case TYPE_SINGLE_COURSE:
                // courseId is final so this callback can capture it; navigation happens only in
                // onLoginSuccess, so a failed login opens nothing.
                CheckLoginUtil.checkLogin(activity, new CheckLoginUtil.OnLoginStateCallback() {
                    @Override
                    public void onLoginSuccess() {
                        RouteVideoData data = new RouteVideoData();
                        data.setCourseId(courseId);
                        RouteUtils.startActivityWithData("/app/VideoActiivity", data);
                    }

                    @Override
                    public void onLoginFail() {

                    }
                });
                break;
            // This path has no login check.
            case TYPE_MULTIPLE_COURSE:
                CourseDetailData data = new CourseDetailData();
                data.setId(courseId);
                RouteUtils.startActivityWithData("/app/CourseDetailActivity", data);
                break;
        }
    }
}
