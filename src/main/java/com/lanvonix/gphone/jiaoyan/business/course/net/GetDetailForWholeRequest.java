/*
 * Paged request for the courses of all categories; it works like the category request but has no
 * category ID, and TailID is left unset on page one.
 */
package com.lanvonix.gphone.jiaoyan.business.course.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetDetailForWholeRequest extends JYBaseRequest {


    /**
     * TailID: String 上次分页尾部的ID,第一次分页时为空，其它情况必填
     * PageSize: String 条目，必填
     */

    public String TailID;
    public String PageSize;

    @Override
    protected String urlPath() {
        return "/course/getDetailForWhole";
    }
}
