/*
 * Names the /course/getCert endpoint; CourseID is set per call, while Postfix keeps its default of
 * jpg.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

/**
 * 获取证书
 */
public class GetCertRequest extends JYBaseRequest {

    public String CourseID;
    public String Postfix = "jpg";

    @Override
    protected String urlPath() {
        return "/course/getCert";
    }
}
