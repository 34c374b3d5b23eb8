/*
 * Holds one page of the finished list plus Total as a string. Each ListItem carries its own ID,
 * which MyCertFinishFetcher sends back as the next TailID, along with resource fields and a Course
 * that adds a ResourceID to CourseBean.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.network;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;

import java.io.Serializable;
import java.util.List;

public class GetFinishResponse extends JYBaseResponse{
    public Data Data;

    public static class Data {
        public List<ListItem> List;
        public String Total;
        public static class ListItem implements Serializable {
            public String ID;
            public String ResourceID;
            public String ResourceUrl;
            public Course Course;
            public static class Course extends CourseBean{
                public String ResourceID;
            }
        }
    }
}
