package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;
import com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network.GetUnFinishResponse;

/**
 * Certificates still to earn, with the part of the course already learnt.
 */
public class MyCertUnFinishAdapter extends MyCertBaseAdapter<GetUnFinishResponse.Data.ListItem> {

    public MyCertUnFinishAdapter(Activity context) {
        super(context);
    }

    @Override
    protected CourseBean course(GetUnFinishResponse.Data.ListItem item) {
        return item.Course;
    }

    @Override
    protected void convertStatus(TextView tv_status, GetUnFinishResponse.Data.ListItem item) {
        tv_status.setTextColor(mContext.getResources().getColor(R.color.color_fe8686));
        // Percent is a fraction; 0.456 shows as "已学习 46%".
        tv_status.setText("已学习 " + String.format("%.0f", item.Percent * 100.0d) + "%");
    }
}
