/*
 * Returns the published comment as a single CourseDetailBean.CommentBean in Data, the same item
 * type that GetCommentRespone lists.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;

public class PublishCommentRespone extends JYBaseResponse {

    private CourseDetailBean.CommentBean Data;

    public CourseDetailBean.CommentBean getData() {
        return Data;
    }

    public void setData(CourseDetailBean.CommentBean Data) {
        this.Data = Data;
    }

}
