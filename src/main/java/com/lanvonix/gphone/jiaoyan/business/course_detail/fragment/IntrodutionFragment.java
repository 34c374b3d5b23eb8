/*
 * Fills the course introduction tab from the CourseDetailBean passed in the fragment arguments:
 * the teachers, stages and subjects, the start time, the score and the description. The bean is
 * read in initData and used once in initView. Nothing else changes afterwards, so the listener and
 * business hooks are empty.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.test.yanxiu.common_base.base.ui.JYBaseFragment;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course_detail.interfaces.IntrodutionFragmentContract;
import com.lanvonix.lib.yx_basic_library.util.YXDateFormatUtil;

/**
 * 介绍 Fragment：讲师、学段学科、开课时间、评分和课程介绍
 */
public class IntrodutionFragment extends JYBaseFragment<IntrodutionFragmentContract.IPresenter> implements IntrodutionFragmentContract.IView {

    private CourseDetailBean mCourseDetailBean;

    @Override
    protected IntrodutionFragmentContract.IPresenter initPresenterImpl() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.course_detail_introdution_fragment;
    }

    @Override
    public void initData(@NonNull Bundle arguments) {
        // initView dereferences this bean, so the arguments must hold it under this key.
        mCourseDetailBean = (CourseDetailBean) arguments.getSerializable("/app/CourseDetailTabActivity");
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        StringBuilder teachers = new StringBuilder();
        for (CourseDetailBean.CourseDetaiUserInfoBean teacher : mCourseDetailBean.getTeacher()) {
            // The separator goes only before the second and later names, e.g. teachers A and B
            // give "A、B".
            teachers.append(teachers.length() > 0 ? "、" : "").append(teacher.getName());
        }
        StringBuilder stageSubjects = new StringBuilder();
        for (CourseDetailBean.StageSubjectBean stageSubject : mCourseDetailBean.getStageSubject()) {
            // Each entry joins its stage name and subject name with no space; entries are
            // separated by 、.
            stageSubjects.append(stageSubjects.length() > 0 ? "、" : "").append(stageSubject.getStageName()).append(stageSubject.getSubjectName());
        }
        ((TextView) view.findViewById(R.id.tv_teacher)).setText("主讲：" + teachers);
        ((TextView) view.findViewById(R.id.tv_stage_subject)).setText("学段学科：" + (stageSubjects.length() > 0 ? stageSubjects : "通识类"));
        ((TextView) view.findViewById(R.id.tv_start_time)).setText("开课时间：" + YXDateFormatUtil.timeStampToDate(mCourseDetailBean.getStartTime(), "yyyy.MM.dd HH:mm"));
        ((TextView) view.findViewById(R.id.tv_score)).setText("评分：" + mCourseDetailBean.getScore());
        ((TextView) view.findViewById(R.id.tv_description)).setText(mCourseDetailBean.getDescription());
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onWidgetClick(View v) {
    }

    @Override
    public void doBusiness() {
    }
}
