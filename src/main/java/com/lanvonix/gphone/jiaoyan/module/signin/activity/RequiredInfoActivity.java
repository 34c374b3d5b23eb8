/*
 * Collects the values a user must give after registering: a region id from a three-level picker
 * built over a bundled JSON tree, and a stage and subject returned by the subject-selection route.
 * Each choice updates its label and re-checks whether the confirm button is enabled. Confirm
 * passes the three ids to the presenter. On success the existing LoginActivity is brought back to
 * the front with the screens above it cleared, and its resume check then finishes the sign-in.
 */
package com.lanvonix.gphone.jiaoyan.module.signin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.lanvonix.gphone.jiaoyan.module.signin.R;
import com.lanvonix.gphone.jiaoyan.module.signin.interfaces.SetRequiredInfoContract;
import com.lanvonix.gphone.jiaoyan.module.signin.presenter.SetRequiredInfoPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.bean.TreeNode;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteSubjectTypeData;
import com.test.yanxiu.common_base.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册后完善必填信息：地区（三级）、学段和学科。保存成功后回到登录页，由登录页结束登录
 */
@Route(path = "/signin/required_info")
public class RequiredInfoActivity extends JYBaseActivity<SetRequiredInfoContract.IPresenter> implements SetRequiredInfoContract.IView {

    /**
     * Request code for the subject-selection route; onActivityResult reads the stage and subjects
     * only for results that carry it.
     */
    private static final int REQUEST_CODE = 100;

    private View rr_area;
    private View rr_stage_subject;
    private TextView tv_area;
    private TextView tv_stage_subject;
    private Button btn_ok;
    /**
     * Uid of the chosen district; null until the area picker confirms a choice.
     */
    private String mRegionId;
    /**
     * Stage and the first subject from the subject screen's result; both are also handed back in
     * the route data when that screen is opened again.
     */
    private TreeNode mStage;
    private TreeNode mSubject;

    @Override
    public int bindLayout() {
        return R.layout.signin_activity_required_info;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        getJyDefaultToolbar().setTitle("完善信息", 18, ContextCompat.getColor(this, R.color.color_17171b));
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        rr_area = contentView.findViewById(R.id.rr_area);
        rr_stage_subject = contentView.findViewById(R.id.rr_stage_subject);
        tv_area = contentView.findViewById(R.id.tv_area);
        tv_stage_subject = contentView.findViewById(R.id.tv_stage_subject);
        btn_ok = contentView.findViewById(R.id.btn_ok);
    }

    @Override
    public void initListener() {
        rr_area.setOnClickListener(this);
        rr_stage_subject.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View v) {
        if (v == rr_area) {
            doChooseArea();
        } else if (v == rr_stage_subject) {
            RouteSubjectTypeData data = new RouteSubjectTypeData();
            // Route data for the subject screen: a from value of 1, plus the stage and subject
            // chosen so far, both null on the first visit.
            data.setFrom(1);
            data.setStage(mStage);
            data.setSubject(mSubject);
            RouteUtils.startActivityForResult(this, "/completeInfo/subject", REQUEST_CODE, data);
        } else if (v == btn_ok) {
            mPresenter.setRequiredInfo(mRegionId, mStage.uid, mSubject.uid);
        }
    }

    /**
     * The three-level region picker over assets/area.json; the district's uid is the region.
     */
    private void doChooseArea() {
        // The whole asset is parsed each time the picker opens; the root's children are the
        // provinces.
        final TreeNode tree = new Gson().fromJson(FileUtils.getFromAssets("area.json"), TreeNode.class);
        // OptionsPickerView takes parallel lists: cities.get(p) holds province p's cities and
        // districts.get(p).get(c) holds that city's districts, so the three selected indexes
        // address one district. For example, (2, 0, 5) is the sixth district of the first city of
        // the third province.
        final List<List<TreeNode>> cities = new ArrayList<>();
        final List<List<List<TreeNode>>> districts = new ArrayList<>();
        for (TreeNode province : tree.children) {
            cities.add(province.children);
            List<List<TreeNode>> list = new ArrayList<>();
            for (TreeNode city : province.children) {
                list.add(city.children);
            }
            districts.add(list);
        }
        OptionsPickerView<TreeNode> picker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                TreeNode district = districts.get(options1).get(options2).get(options3);
                mRegionId = district.uid;
                // The label is the province, city and district as their toString gives them,
                // separated by spaces.
                tv_area.setText(tree.children.get(options1) + " " + cities.get(options1).get(options2) + " " + district);
                refreshOkState();
            }
        }).setTitleText("城市选择").setCancelText("取消").setSubmitText("确定").isDialog(true).build();
        picker.setPicker(tree.children, cities, districts);
        picker.show(rr_area);
    }

    private void refreshOkState() {
        // Confirm needs a region and a stage; onActivityResult sets the subject in the same step
        // as the stage.
        btn_ok.setEnabled(mRegionId != null && mStage != null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or one for another request, leaves the earlier choice in place.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            mStage = (TreeNode) data.getSerializableExtra("stage");
            // The result carries a list of subjects, and only the first is kept.
            mSubject = ((List<TreeNode>) data.getSerializableExtra("subjects")).get(0);
            tv_stage_subject.setText(mStage + " " + mSubject);
            refreshOkState();
        }
    }

    @Override
    protected SetRequiredInfoContract.IPresenter initPresenterImpl() {
        return new SetRequiredInfoPresenter(this);
    }

    @Override
    public void onSetRequiredInfoSuccess() {
        // Back to the sign-in screen that the register chain started from, closing the steps
        // above it; it ends the sign-in now that the user is complete.
        startActivity(new Intent(this, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public void onSetRequiredInfoFail(Error error) {
        YXToastUtil.showToast(error.getMessage());
    }
}
