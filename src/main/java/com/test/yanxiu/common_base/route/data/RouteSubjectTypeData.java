/*
 * Carries the stage/subject picker's mode and its choices between screens. The from field selects
 * the picking mode, stage and subject hold a single pick as TreeNodes, and interest holds the
 * multiple picks as a list.
 */
package com.test.yanxiu.common_base.route.data;

import com.test.yanxiu.common_base.bean.TreeNode;
import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.lanvonix.lib.yx_basic_library.base.bean.YXBaseBean;

import java.util.List;

/**
 * from 1: 选择一个学段和一个学科，2: 选择感兴趣的学科（可多选）
 */
public class RouteSubjectTypeData extends YXBaseBean {

    /**
     * Reads 0 when never set, a value outside the two modes the class comment names.
     */
    private int from;
    private TreeNode stage;
    private TreeNode subject;
    /**
     * Kept by reference, so a caller that changes the list after setInterest also changes what
     * getInterest returns.
     */
    private List<UserInfoBean.StageSubjectData> interest;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public TreeNode getStage() {
        return stage;
    }

    public void setStage(TreeNode stage) {
        this.stage = stage;
    }

    public TreeNode getSubject() {
        return subject;
    }

    public void setSubject(TreeNode subject) {
        this.subject = subject;
    }

    public List<UserInfoBean.StageSubjectData> getInterest() {
        return interest;
    }

    public void setInterest(List<UserInfoBean.StageSubjectData> interest) {
        this.interest = interest;
    }
}
