/*
 * Holds one page of the unfinish list plus Total as a string. Each ListItem has an ID, which
 * MyCertUnFinishFetcher uses as the next TailID, a float Percent, and a Course that adds a
 * ResourceID to CourseBean.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;

import java.util.List;

public class GetUnFinishResponse extends JYBaseResponse{
    public Data Data;

    public static class Data {
        public List<ListItem> List;
        public String Total;

        public static class ListItem {
            public String ID;
            public String ResourceID;
            public float Percent;
            public Course Course;
            public static class Course extends CourseBean{
                public String ResourceID;
            }
        }
    }
}
