/*
 * Response wrapper whose Data field carries the TopicBean with a topic's name, pictures and course
 * list, which CourseTopicPresenter reads.
 */
package com.lanvonix.gphone.jiaoyan.business.course.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.lanvonix.gphone.jiaoyan.business.course.bean.TopicBean;

public class GetSpecialDetailResponse extends JYBaseResponse {


    private TopicBean Data;

    public TopicBean getData() {
        return Data;
    }

    public void setData(TopicBean Data) {
        this.Data = Data;
    }

}
