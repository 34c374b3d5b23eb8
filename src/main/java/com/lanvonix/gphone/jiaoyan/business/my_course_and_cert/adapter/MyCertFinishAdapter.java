package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network.GetFinishResponse;

/**
 * Certificates of finished courses, marked "已完成".
 */
public class MyCertFinishAdapter extends MyCertBaseAdapter<GetFinishResponse.Data.ListItem> {

    public MyCertFinishAdapter(Activity context) {
        super(context);
    }

    @Override
    protected CourseBean course(GetFinishResponse.Data.ListItem item) {
        return item.Course;
    }

    @Override
    protected void convertStatus(TextView tv_status, GetFinishResponse.Data.ListItem item) {
        tv_status.setTextColor(mContext.getResources().getColor(R.color.color_007aff));
        tv_status.setText("已完成");
    }
}
