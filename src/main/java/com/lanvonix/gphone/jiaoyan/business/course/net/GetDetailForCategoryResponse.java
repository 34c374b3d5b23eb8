package com.lanvonix.gphone.jiaoyan.business.course.net;

/**
 * Same shape as the whole list: one page of the category's courses and its banners.
 */
public class GetDetailForCategoryResponse extends GetDetailForWholeResponse {
}
