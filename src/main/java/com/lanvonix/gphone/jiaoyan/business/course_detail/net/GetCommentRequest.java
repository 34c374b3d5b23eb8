/*
 * Page request for comments: CommentDataFetcher sets TailID to "0" for the first page, otherwise
 * to the last loaded comment's ID.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 获取课程评论列表
 */
public class GetCommentRequest extends JYBaseRequest {

    public String CourseID;
    public String TailID;
    public String PageSize;

    @Override
    protected String urlPath() {
        return "/course/getComment";
    }
}
