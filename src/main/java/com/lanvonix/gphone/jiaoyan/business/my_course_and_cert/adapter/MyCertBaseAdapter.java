package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.utils.CourseManager;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;

import java.util.ArrayList;

/**
 * Certificates, each shown as its course's row (as the course lists show it) with the state of
 * the certificate in the status text. Tapping a row opens the course.
 */
public abstract class MyCertBaseAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    protected Activity mContext;

    public MyCertBaseAdapter(final Activity context) {
        super(new ArrayList<T>());
        this.mContext = context;
        setMultiTypeDelegate(new MultiTypeDelegate<T>() {
            @Override
            protected int getItemType(T item) {
                return course(item).getType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(CourseManager.TYPE_SINGLE_COURSE, R.layout.course_item_single)
                .registerItemType(CourseManager.TYPE_MULTIPLE_COURSE, R.layout.course_item_multiple);

        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean course = course(getData().get(position));
                CourseManager.invokeCourseDetail(context, course.getID(), course.getType());
            }
        });
    }

    /**
     * The course that the certificate is for.
     */
    protected abstract CourseBean course(T item);

    /**
     * Shows the certificate's state in the row's status text.
     */
    protected abstract void convertStatus(TextView tv_status, T item);

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        CourseBean course = course(item);
        Glide.with(mContext).load(course.getResourceUrl()).into((ImageView) helper.getView(R.id.iv_course_cover));
        helper.setText(R.id.tv_title, course.getName());
        if (course.getStageSubject() != null && course.getStageSubject().size() > 0) {
            helper.setText(R.id.tv_level, course.getStageSubject().get(0).getStageName());
            helper.setText(R.id.tv_subject, course.getStageSubject().get(0).getSubjectName());
            helper.setGone(R.id.tv_subject, true);
        } else {
            helper.setText(R.id.tv_level, "通识类");
            helper.setGone(R.id.tv_subject, false);
        }
        StringBuilder speakers = new StringBuilder();
        if (course.getTeacher() != null) {
            for (UserInfoBean teacher : course.getTeacher()) {
                speakers.append(speakers.length() > 0 ? "、" : "").append(teacher.getName());
            }
        }
        helper.setText(R.id.tv_speaker, String.format("主讲：%s", speakers));
        if (helper.getItemViewType() == CourseManager.TYPE_SINGLE_COURSE) {
            helper.setText(R.id.tv_duration, String.format(" · %d分钟", course.getDuration() / 60));
        } else {
            helper.setText(R.id.tv_duration, String.format("%d课时 (%d分钟)", course.getVideoCount(), course.getDuration() / 60));
        }
        convertStatus((TextView) helper.getView(R.id.tv_looker_num), item);
    }
}
