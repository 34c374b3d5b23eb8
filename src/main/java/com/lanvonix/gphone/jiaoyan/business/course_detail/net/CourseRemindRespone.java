package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

/**
 * 设置课程提醒
 */
public class CourseRemindRespone extends JYBaseResponse {
}
