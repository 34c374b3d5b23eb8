/*
 * Supplies two fixed message tabs, pairing titles and fragment route paths by index. getItem first
 * reuses a fragment the FragmentManager already holds at that position, so restored fragments are
 * returned rather than rebuilt. Otherwise it creates one through RouteUtils from the tab's path.
 */
package com.lanvonix.gphone.jiaoyan.module.message.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.test.yanxiu.common_base.route.RouteUtils;

import java.util.Arrays;
import java.util.List;

public class MessagePagerAdapter extends FragmentPagerAdapter {
    private FragmentManager fm;
    private List<String> mDatas;
    private List<String> mPath;

    public MessagePagerAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
        mDatas = Arrays.asList("互动消息", "系统消息");
        mPath = Arrays.asList("/message/interact", "/message/system");
    }

    @Override
    public Fragment getItem(int position) {
        List<Fragment> fragments = fm.getFragments();
        // Assumes the manager's fragment order matches tab order; e.g. with only one fragment
        // held, position 1 builds a new one.
        if (fragments != null && fragments.size() > position) {
            return fragments.get(position);
        } else {
            return RouteUtils.getFramentByPath(mPath.get(position));
        }
    }

    @Override
    public int getCount() {
        // Always 2 here, since mDatas is set once in the constructor.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mDatas.get(position);
    }
}
