/*
 * Holds one page of the attend list as MyCourseBean items, plus Total as a string that the fetcher
 * parses with Integer.valueOf.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.course.bean.MyCourseBean;

import java.util.List;

public class GetAttendResponse extends JYBaseResponse{
    public Data Data;

    public static class Data {
        public List<MyCourseBean> List;
        public String Total;
    }
}
