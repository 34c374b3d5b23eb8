/*
 * Lets the user pick a stage and its subjects from a two-level tree. The route data read in
 * initData sets the mode (from 1 allows one subject, from 2 several) and carries the earlier
 * choice. doBusiness asks the presenter for the tree; on success the earlier choice is matched
 * against it and showOptions draws both columns. The selection lives in mStage and mSubjects,
 * every click changes them and redraws everything, and OK returns them to the caller.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.complete_info.interfaces.StageSubjectContract;
import com.lanvonix.gphone.jiaoyan.business.complete_info.presenter.StageSubjectPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.bean.TreeNode;
import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.route.data.RouteSubjectTypeData;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择学段学科：from=1 选一个学段和一个学科，from=2 选一个学段下感兴趣的学科（可多选）。
 * 确定后以RESULT_OK返回，extras "stage"为学段（TreeNode），"subjects"为选中的学科（ArrayList<TreeNode>）
 */
@Route(path = "/completeInfo/subject")
public class StageSubjectActivity extends JYBaseActivity<StageSubjectContract.IPresenter> implements StageSubjectContract.IView {

    private LinearLayout ll_stage;
    private LinearLayout ll_subject;
    private Button btn_ok;
    private RouteSubjectTypeData mData;
    private List<TreeNode> mStages = new ArrayList<>();
    private TreeNode mStage;
    private ArrayList<TreeNode> mSubjects = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.complete_info_activity_subject;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
        mData = (RouteSubjectTypeData) bundle.getSerializable("/completeInfo/subject");
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Reads mData, so initData must have stored the route data before the title is built.
        getJyDefaultToolbar().setTitle(mData.getFrom() == 2 ? "感兴趣的学科" : "学段学科", 18,
                ContextCompat.getColor(this, R.color.color_17171b));
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ll_stage = contentView.findViewById(R.id.ll_stage);
        ll_subject = contentView.findViewById(R.id.ll_subject);
        btn_ok = contentView.findViewById(R.id.btn_ok);
    }

    @Override
    public void initListener() {
        btn_ok.setOnClickListener(this);
    }

    @Override
    public void doBusiness() {
        mPresenter.getStageSubject();
    }

    @Override
    protected StageSubjectContract.IPresenter initPresenterImpl() {
        return new StageSubjectPresenter(this);
    }

    @Override
    public void onGetStageSubjectSuccess(List<TreeNode> data) {
        mStages = data;
        // The caller's current choice is selected again: its stage and subject, or its interests
        // in the stage of the first one.
        String stageId = null;
        List<String> subjectIds = new ArrayList<>();
        // Mode 1 preselects only when both an earlier stage and an earlier subject exist; if
        // either is missing, nothing is chosen.
        if (mData.getFrom() == 1 && mData.getStage() != null && mData.getSubject() != null) {
            stageId = mData.getStage().uid;
            subjectIds.add(mData.getSubject().uid);
        }
        if (mData.getFrom() == 2 && mData.getInterest() != null && !mData.getInterest().isEmpty()) {
            // Interests may span stages, but only those sharing the first interest's stage are
            // used. Example: interests (S1,A), (S2,B), (S1,C) give stageId S1 and subjectIds [A,
            // C].
            stageId = mData.getInterest().get(0).getStageID();
            for (UserInfoBean.StageSubjectData interest : mData.getInterest()) {
                if (TextUtils.equals(stageId, interest.getStageID())) {
                    subjectIds.add(interest.getSubjectID());
                }
            }
        }
        // Matches the ids against the fetched tree, so mStage and mSubjects hold the tree's own
        // nodes, as the reference check in showOptions needs. With no earlier choice subjectIds is
        // empty, so no subject is preselected.
        for (TreeNode stage : mStages) {
            if (TextUtils.equals(stage.uid, stageId)) {
                mStage = stage;
                for (TreeNode subject : stage.children) {
                    if (subjectIds.contains(subject.uid)) {
                        mSubjects.add(subject);
                    }
                }
            }
        }
        showOptions();
    }

    @Override
    public void onGetStageSubjectFail(Error error) {
        YXToastUtil.showToast(error.getMessage());
    }

    /**
     * Stages on the left, the chosen stage's subjects on the right, the chosen ones highlighted.
     */
    private void showOptions() {
        // Both columns are cleared and rebuilt on every call, so no option view keeps a stale
        // selection state.
        ll_stage.removeAllViews();
        for (TreeNode stage : mStages) {
            // Compared by reference, which works because mStage is set only from nodes of mStages.
            addOption(ll_stage, stage, stage == mStage);
        }
        ll_subject.removeAllViews();
        if (mStage != null) {
            for (TreeNode subject : mStage.children) {
                addOption(ll_subject, subject, mSubjects.contains(subject));
            }
        }
        // OK stays disabled until at least one subject is chosen, so a returned result always has
        // a non-empty subject list.
        btn_ok.setEnabled(!mSubjects.isEmpty());
    }

    private void addOption(LinearLayout parent, TreeNode node, boolean selected) {
        TextView option = (TextView) LayoutInflater.from(this).inflate(R.layout.customize_options_item, parent, false);
        option.setText(node.toString());
        option.setSelected(selected);
        // The node rides in the tag so onWidgetClick can tell which option was tapped; the
        // activity is the listener for the options as well as for OK.
        option.setTag(node);
        option.setOnClickListener(this);
        parent.addView(option);
    }

    @Override
    public void onWidgetClick(View v) {
        // OK is handled first and returns early, since it carries no node tag for the option logic
        // below.
        if (v == btn_ok) {
            setResult(RESULT_OK, new Intent().putExtra("stage", mStage).putExtra("subjects", mSubjects));
            finish();
            return;
        }
        TreeNode node = (TreeNode) v.getTag();
        // Stage options are direct children of ll_stage, because addOption added them there, so
        // the parent tells a stage tap from a subject tap.
        if (v.getParent() == ll_stage) {
            // Switching to another stage drops the subjects of the old one; tapping the current
            // stage keeps them.
            if (node != mStage) {
                mStage = node;
                mSubjects.clear();
            }
        } else if (mSubjects.contains(node)) {
            mSubjects.remove(node);
        } else {
            // One subject for from=1, several for the interests.
            if (mData.getFrom() == 1) {
                // Example: in mode 1 with [A] selected, tapping B gives [B]; in mode 2 it gives
                // [A, B].
                mSubjects.clear();
            }
            mSubjects.add(node);
        }
        showOptions();
    }
}
