package com.lanvonix.gphone.jiaoyan.business.course.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * Pages the courses of one special topic, keyed by SpecialID and the previous tail ID.
 */
public class GetSpecialDetailRequest extends JYBaseRequest {


    /**
     * SpecialID: String 课程ID，必填
     * TailID: String 上次分页尾部的ID,第一次分页时为空，其它情况必填
     * PageSize: String 条目，必填
     */

    public String SpecialID;
    public String TailID;
    public String PageSize;

    @Override
    protected String urlPath() {
        return "/course/getSpecialDetail";
    }
}
