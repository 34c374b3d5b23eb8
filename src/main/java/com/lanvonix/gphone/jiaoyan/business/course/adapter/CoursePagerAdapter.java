/*
 * Supplies one page per course category to a ViewPager, taking tab titles and the IDs for fragment
 * arguments from the list passed to setCategorys. getItem first looks through the
 * FragmentManager's existing fragments for one already bound to the same category ID and returns
 * it. Otherwise it creates a fragment through RouteUtils, using the list path for the first page
 * and the category path for the rest.
 */
package com.lanvonix.gphone.jiaoyan.business.course.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteCourseCategoryData;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseCategoryBean;

import java.util.List;

public class CoursePagerAdapter extends FragmentStatePagerAdapter {

    private List<CourseCategoryBean> mCategorys;
    /**
     * Kept so getItem can look up fragments already added to this manager.
     */
    private FragmentManager fm;

    public CoursePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * Stores the list as given; getCount, getItem and getPageTitle all read it, and a null list
     * yields zero pages.
     */
    public void setCategorys(List<CourseCategoryBean> categorys) {
        mCategorys = categorys;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        String categoryID = mCategorys.get(position).getID();
        List<Fragment> fragmentList = fm.getFragments();
        // reuse an already created fragment for this category
        if (fragmentList != null && fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                Fragment fg = fragmentList.get(i);
                Bundle bundle = fg.getArguments();
                // A fragment matches only if its arguments hold RouteCourseCategoryData under this
                // key with the same ID; otherwise the search goes on and may end in creating a new
                // fragment.
                RouteCourseCategoryData data = (RouteCourseCategoryData) bundle.getSerializable("/course/CategoryFragment");
                if (null != data && categoryID.equals(data.getID())) {
                    return fragmentList.get(i);
                }
            }
        }
        RouteCourseCategoryData data = new RouteCourseCategoryData();
        data.setID(categoryID);
        // Position 0 uses the list route and every other position the category route, both given
        // the category ID.
        if (position == 0) {
            fragment = RouteUtils.getFramentByPath("/course/list", data);
        } else {
            fragment = RouteUtils.getFramentByPath("/course/CategoryFragment", data);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return null == mCategorys ? 0 : mCategorys.size();
    }

    public List<CourseCategoryBean> getCategorys() {
        return mCategorys;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mCategorys.get(position).getName();
    }
}
