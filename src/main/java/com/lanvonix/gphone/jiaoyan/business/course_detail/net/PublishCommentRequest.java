/*
 * Names the /course/publishComment endpoint and carries the course id, Anonymity value, star Score
 * and comment Content, all as strings, with the HTTP type overridden to GET.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

public class PublishCommentRequest extends JYBaseRequest {

    public String CourseID;
    public String Anonymity;
    public String Score;//当前的星级，数字，4，5等
    public String Content;//评论内容

    @Override
    protected String urlPath() {
        return "/course/publishComment";
    }

    @Override
    protected YXRequestBase.HttpType httpType() {
        return YXRequestBase.HttpType.GET;
    }
}
