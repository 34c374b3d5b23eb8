/*
 * Certificates screen with two tabs, built on MyBaseCourseCertActivity: it supplies the tab titles
 * and one list fragment per tab, then sets its own title once the base view setup has run.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.Arrays;
import java.util.List;

@Route(path = "/my_cert/index")
public class MyCertActivity extends MyBaseCourseCertActivity {


    @Override
    protected List<String> getTabNames() {
        // Two titles, given in the same order as the fragments in getFragments.
        return Arrays.asList("已完成","未完成");
    }

    @Override
    protected List<Fragment> getFragments() {
        return Arrays.asList(new MyCertFinishFragment(),new MyCertUnFinishFragment());
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // tv_title is a base-class field, so the title is set only after super.initView returns.
        super.initView(savedInstanceState, contentView);
        tv_title.setText("我的证书");
    }


}
