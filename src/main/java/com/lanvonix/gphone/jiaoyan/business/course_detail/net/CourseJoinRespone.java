package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

/**
 * 课程报名（加入我的学习）
 */
public class CourseJoinRespone extends JYBaseResponse {
}
