/*
 * Request with no parameters of its own, aimed at the category-list path.
 */
package com.lanvonix.gphone.jiaoyan.business.course.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetCategoryRequest extends JYBaseRequest {
    @Override
    protected String urlPath() {
        return "/course/getCategory";
    }
}
