/*
 * Request for the stage and subject tree; only the endpoint path is set here.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetStageSubjectRequest  extends JYBaseRequest{
    @Override
    protected String urlPath() {
        return "/course/getStageSubject";
    }
}
