/*
 * Paged request for one category's courses; CourseCategoryPresenter fills the category ID, the
 * page size and, after the first page, TailID.
 */
package com.lanvonix.gphone.jiaoyan.business.course.net;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetDetailForCategoryRequest extends JYBaseRequest {

    public String CategoryID;
    public String TailID;
    public String PageSize;

    @Override
    protected String urlPath() {
        return "/course/getDetailForCategory";
    }
}
