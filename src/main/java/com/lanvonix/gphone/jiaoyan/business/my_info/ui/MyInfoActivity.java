/*
 * Lets the user view and edit profile fields (name, organization, email, sex, region, stage and
 * subject, interests) and sends the edits through the MyInfoContract presenter. The screen is
 * first filled from the cached UserInfoManager record in initView, then redrawn when the
 * presenter's getUserInfo call answers in onGetUserInfoSuccess. Pickers and sub-screens store the
 * user's choices in the m-prefixed fields, which updateUserInfo hands to the presenter. On success
 * the returned record replaces the cache and redraws the view. The routed type value, read in
 * initData, selects a mode with a toolbar save button and an unsaved-changes prompt, or a mode
 * with a bottom confirm button.
 */
package com.lanvonix.gphone.jiaoyan.business.my_info.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.bean.TreeNode;
import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteMyInfoData;
import com.test.yanxiu.common_base.route.data.RouteSubjectTypeData;
import com.test.yanxiu.common_base.utils.FileUtils;
import com.test.yanxiu.common_base.utils.checkLogin.AvoidOnResult;
import com.test.yanxiu.common_base.utils.keyboard.KeyboardUtils;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.my_info.customize.EllipsizeEditText;
import com.lanvonix.gphone.jiaoyan.business.my_info.interfaces.MyInfoContract;
import com.lanvonix.gphone.jiaoyan.business.my_info.presenter.MyInfoPresenter;
import com.lanvonix.gphone.jiaoyan.customize.OptionsViewGroup;
import com.lanvonix.lib.yx_basic_library.customize.dialog.CommonDialog;
import com.lanvonix.lib.yx_basic_library.customize.dialog.CustomBaseDialog;
import com.lanvonix.lib.yx_basic_library.util.YXScreenUtil;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/my_info/index")
public class MyInfoActivity extends JYBaseActivity<MyInfoContract.IPresenter> implements MyInfoContract.IView {
    /**
     * The two editable text fields report each edit through their callbacks into mName and
     * mCompany.
     */
    private EllipsizeEditText ellipsize_et_name;
    private EllipsizeEditText ellipsize_et_company;
    private ImageView iv_my_wealth_info;
    private TextView tv_email;
    private TextView tv_sex;
    /**
     * Pending edits: these stay null until the user changes the matching field in this session, so
     * unchanged fields are passed to the presenter as null.
     */
    private String mName;
    private String mCompany;
    private String mSex;
    /**
     * Holds the uid of the deepest region level the user picked in the area picker, not the full
     * path.
     */
    private String mRegionId;
    private String mStageId;
    private String mSubjectId;
    private String mInterest;
    /**
     * Passed to doChooseArea, but that method preselects from the cached user region instead.
     */
    private TreeNode mAreaNode;
    private TextView tv_area;
    private TextView tv_stage_subject;
    private TextView tv_stage_subject_interest;
    private RelativeLayout rr_email;
    private RelativeLayout rr_sex;
    private RelativeLayout rr_area;
    private RelativeLayout rr_stage_subject;
    private RelativeLayout rr_stage_subject_interest;
    private Button btn_ok;

    private BottomSheetDialog bottomSheetDialog;
    /**
     * Mode taken from the route data. With 0 the area and stage rows and the toolbar save button
     * are shown and leaving with changes prompts. With 1 those rows are hidden and btn_ok is shown
     * instead. Any other value behaves like 1 for view and save logic, but finish skips the
     * prompt.
     */
    private int type = 0;
    private TextView rightSaveBtn;
    /**
     * Current stage and subject, sent to the subject picker so it can show the current choice; set
     * from the loaded record and from picker results.
     */
    private TreeNode mStage;
    private TreeNode mSubject;
    /**
     * Interest entries from the loaded record or from the last interest pick;
     * doChooseStageSubjectInterest sends them to the picker.
     */
    private List<UserInfoBean.StageSubjectData> mInterestData;

    /**
     * Request codes that onActivityResult uses to tell the stage and subject picker apart from the
     * interest picker, which opens the same route.
     */
    private static final int REQUEST_CODE = 100;
    private static final int REQUEST_CODE_INTEREST = 101;

    @Override
    public int bindLayout() {
        return R.layout.my_info_activity;
    }

    @Override
    public void initData(@NonNull Bundle saveInstanceState) {
        // The route data is stored under its own route path as the key; if it is missing, type
        // keeps its default of 0.
        RouteMyInfoData data = (RouteMyInfoData) saveInstanceState.getSerializable("/my_info/index");
        if (null != data) {
            type = data.getType();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ellipsize_et_name = contentView.findViewById(R.id.ellipsize_et_name);
        ellipsize_et_company = contentView.findViewById(R.id.ellipsize_et_company);
        iv_my_wealth_info = contentView.findViewById(R.id.iv_my_wealth_info);
        tv_email = contentView.findViewById(R.id.tv_email);
        tv_sex = contentView.findViewById(R.id.tv_sex);
        tv_area = contentView.findViewById(R.id.tv_area);
        tv_stage_subject = contentView.findViewById(R.id.tv_stage_subject);
        tv_stage_subject_interest = contentView.findViewById(R.id.tv_stage_subject_interest);
        rr_email = contentView.findViewById(R.id.rr_email);
        rr_sex = contentView.findViewById(R.id.rr_sex);
        rr_area = contentView.findViewById(R.id.rr_area);
        rr_stage_subject = contentView.findViewById(R.id.rr_stage_subject);
        rr_stage_subject_interest = contentView.findViewById(R.id.rr_stage_subject_interest);
        btn_ok = contentView.findViewById(R.id.btn_ok);

        // Draws the cached record at once; doBusiness later fetches a fresh copy and redraws.
        updateView(UserInfoManager.getInstance().getUserInfo());
    }

    @Override
    public void initListener() {
        // The callbacks keep mName and mCompany in step with the text, so checkCommitState can
        // detect unsaved edits without reading the views.
        ellipsize_et_name.setCallback(new EllipsizeEditText.Callback() {
            @Override
            public void onTextChange(String text) {
                mName = text;
                YXLogger.d("devuser", "name change : " + text);
            }
        });

        ellipsize_et_company.setCallback(new EllipsizeEditText.Callback() {
            @Override
            public void onTextChange(String text) {
                mCompany = text;
                YXLogger.d("devuser", "company change : " + text);
            }
        });

        rr_email.setOnClickListener(this);
        rr_sex.setOnClickListener(this);
        rr_area.setOnClickListener(this);
        rr_stage_subject.setOnClickListener(this);
        rr_stage_subject_interest.setOnClickListener(this);

        btn_ok.setOnClickListener(this);

        iv_my_wealth_info.setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View view) {
        // Focus is taken from both text fields before any click is handled, so no field is still
        // being edited when a picker, dialog or other screen opens.
        ellipsize_et_name.clearFocus();
        ellipsize_et_company.clearFocus();

        if (view == rr_email) {
            // The email screen answers through a callback instead of onActivityResult. Only its
            // email-changed result triggers a reload of the email shown, and that email is read
            // from the cache.
            RouteUtils.startActivityForResult(this, "/my_info/change_email", new AvoidOnResult.Callback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    if (resultCode == ChangeEmailActivity.RESULT_EMAIL_CHANGED) {
                        updateEmail();
                    }
                }
            });
        }

        if (view == rr_sex) {
            doChooseSex();
        }

        if (view == rr_area) {
            doChooseArea(mAreaNode);
        }

        if (view == rr_stage_subject) {
            doChooseStageSubject();
        }

        if (view == rr_stage_subject_interest) {
            doChooseStageSubjectInterest();
        }

        if (view == btn_ok) {
            // In mode 1, if nothing has been entered or picked, the button just closes the screen
            // without a request. Otherwise, and always in mode 0, the edits are submitted.
            if (type == 1 && !checkCommitState()) {
                finish();
            } else {
                updateUserInfo();
            }
        }

        if (view == iv_my_wealth_info) {
            RouteUtils.startActivity("/my_wealth/description");
        }
    }

    @Override
    public void finish() {
        ellipsize_et_name.clearFocus();
        ellipsize_et_company.clearFocus();
        // In mode 0 with unsaved changes the screen stays open and a dialog asks the user to save.
        // "离开" (leave) calls the real finish, while the confirm action does nothing, so the user
        // stays on the screen to save.
        if (type == 0 && checkCommitState()) {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setContentText("您的资料已做出修改，请保存后再离开");
            dialog.setCancelButtonText("离开");
            dialog.setConfirmButtonText("去保存");
            dialog.setOnClickListener(new CustomBaseDialog.CustomDialogOnClickListener() {
                @Override
                public void customDialogConfirm() {

                }

                @Override
                public void customDialogCancel() {
                    // Calls the superclass finish directly, because this class's finish would
                    // prompt again.
                    MyInfoActivity.super.finish();
                }
            });
            dialog.show();
        } else {
            super.finish();
        }
    }

    @Override
    public void doBusiness() {
        // The answer arrives in onGetUserInfoSuccess or onGetUserInfoFail.
        mPresenter.getUserInfo();
    }

    @Override
    protected MyInfoContract.IPresenter initPresenterImpl() {
        return new MyInfoPresenter(this);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The toolbar save button is built only in mode 0, so type must already be set.
        // checkCommitState reads rightSaveBtn only in its mode 0 branch.
        if (type == 0) {
            rightSaveBtn = new TextView(this);
            rightSaveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ellipsize_et_name.clearFocus();
                    ellipsize_et_company.clearFocus();
                    // Saves at once, with no check that anything changed.
                    updateUserInfo();
                }
            });
            rightSaveBtn.setGravity(Gravity.CENTER);
            rightSaveBtn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // A colour state list, so the text colour follows the button's enabled state, which
            // checkCommitState sets.
            rightSaveBtn.setTextColor(ContextCompat.getColorStateList(this, R.color.color_a6a5ab_to_007aff_enable));
            rightSaveBtn.setText("保存");
            rightSaveBtn.setPadding(YXScreenUtil.dpToPxInt(this, 15), 0, YXScreenUtil.dpToPxInt(this, 15), 0);
            rightSaveBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            getJyDefaultToolbar().addRightView(View.generateViewId(), rightSaveBtn);
        }
    }

    /**
     * Blue text marks a filled value and grey an empty one. Every caller here passes true, so the
     * text is always blue.
     */
    private void setInfo(boolean hasInfo, TextView tv, String str) {
        if (hasInfo) {
            tv.setTextColor(getResources().getColor(R.color.color_007aff));
        } else {
            tv.setTextColor(getResources().getColor(R.color.color_a6a5ab));
        }
        tv.setText(str);
    }

    private void updateEmail() {
        // An empty cached email leaves the old text in place instead of clearing it.
        if (!TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().getEmail())) {
            setInfo(true, tv_email, UserInfoManager.getInstance().getUserInfo().getEmail());
        }
    }

    /**
     * Opens a bottom sheet with the two sex options and a cancel entry. The dialog is built anew
     * on each call, and the callbacks dismiss it through the field.
     */
    private void doChooseSex() {
        final String[] options = new String[]{"男", "女"};
        LinearLayout ll_bottom_sheet = (LinearLayout) getLayoutInflater().inflate(R.layout.mine_portrait_phone_options, null);
        OptionsViewGroup options_view_group =
                ll_bottom_sheet.findViewById(R.id.options_view_group);
        options_view_group.setupWith(options, "取消");
        options_view_group.setCallback(new OptionsViewGroup.Callback() {
            @Override
            public void onCancel() {
                YXLogger.d("devuser", "cancel");
                bottomSheetDialog.dismiss();
            }

            @Override
            public void onSelect(int index) {
                YXLogger.d("devuser", "" + index);
                bottomSheetDialog.dismiss();
                // Guards against an index past the options, for example the cancel entry, should
                // the view report it through onSelect.
                if (index < options.length) {
                    // first option maps to "1", second to "0"
                    mSex = String.valueOf(options.length - 1 - index);
                    setInfo(true, tv_sex, options[index]);
                }
            }
        });
        bottomSheetDialog = new BottomSheetDialog(this);
        // The back key cannot dismiss the sheet, but a touch outside it can.
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setContentView(ll_bottom_sheet);
        bottomSheetDialog.show();
    }


    /*以下是三级联动*/
    private ArrayList<TreeNode> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<TreeNode>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<TreeNode>>> options3Items = new ArrayList<>();

    /**
     * Reads area.json from the assets on each call and parses it into a TreeNode tree. It builds
     * the three lists, preselects the user's cached region and shows the picker at the bottom of
     * the screen.
     */
    public void doChooseArea(TreeNode areaNode) {

        String json = FileUtils.getFromAssets("area.json");

        Gson gson = new Gson();
        final TreeNode tree = gson.fromJson(json, TreeNode.class);
        // Links each node to its parent after parsing, since the JSON gives only child lists.
        TreeNode.setParentRecurse(tree);

        // On confirm, the name grows one level at a time, and mRegionId is overwritten at each
        // level that has entries. For a province, city and district, tv_area shows "province city
        // district" and mRegionId ends as the district uid. A level with no entries stops adding
        // to the name.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String name = "";
                if (options1Items.size() > 0) {
                    String sheng = options1Items.get(options1).toString();
                    name = sheng;
                    mRegionId = options1Items.get(options1).uid;
                }

                if (options2Items.get(options1).size() > 0) {
                    String shi = options2Items.get(options1).get(options2).toString();
                    name = name + " " + shi;
                    mRegionId = options2Items.get(options1).get(options2).uid;
                }
                if (options3Items.get(options1).get(options2).size() > 0) {
                    String qu = options3Items.get(options1).get(options2).get(options3).toString();
                    name = name + " " + qu;
                    mRegionId = options3Items.get(options1).get(options2).get(options3).uid;
                }

                setInfo(true, tv_area, name);

            }
        }).setTitleText("城市选择")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setDividerColor(Color.BLACK)
                .isDialog(true)
                .build();
        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {

            // Stretches the picker across the full width at the bottom with no side margins, and
            // the window slides in from the bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }

        }

        // The lists are filled after the listener is built but before show. The listener reads the
        // fields at confirm time, so it sees these lists.
        options1Items = tree.children;
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();

        // options2Items[i] holds the cities of province i, and options3Items[i][j] holds the
        // districts of city j of province i. These index pairs are the ones the picker passes to
        // the listener.
        for (TreeNode node : tree.children) {
            options2Items.add(node.children);
        }
        for (TreeNode node : tree.children) {
            ArrayList<ArrayList<TreeNode>> list = new ArrayList<>();
            for (TreeNode node1 : node.children) {
                list.add(node1.children);
            }
            options3Items.add(list);
        }

        /*三级选择器*/
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        // Each level's start index is the position whose uid matches the stored region entry at
        // that depth. The search runs only inside the level chosen above it.
        TreeNode[] region = UserInfoManager.getInstance().getUserInfo().getRegion();

        int index1 = 0;
        for (TreeNode node : options1Items) {
            // If nothing matches, or the stored region is too short, the loop runs to the end and
            // the index equals the list size. With 34 provinces and no match, index1 becomes 34
            // and is reset to 0 below.
            if (region != null && region.length > 0 && node.uid.equals(region[0].uid)) break;
            index1++;
        }
        if (index1 >= options1Items.size()) {
            index1 = 0;
        }

        int index2 = 0;
        for (TreeNode node : options2Items.get(index1)) {
            if (region != null && region.length > 1 && node.uid.equals(region[1].uid)) break;
            index2++;
        }
        if (index2 >= options2Items.get(index1).size()) {
            index2 = 0;
        }

        int index3 = 0;
        for (TreeNode node : options3Items.get(index1).get(index2)) {
            if (region != null && region.length > 2 && node.uid.equals(region[2].uid)) break;
            index3++;
        }
        if (index3 >= options3Items.get(index1).get(index2).size()) {
            index3 = 0;
        }

        pvOptions.setSelectOptions(index1, index2, index3);
        pvOptions.show(rr_area);
    }

    private void doChooseStageSubject() {
        // from=1 asks the subject screen for one stage and its subject, starting from the current
        // choice.
        RouteSubjectTypeData data = new RouteSubjectTypeData();
        data.setFrom(1);
        data.setStage(mStage);
        data.setSubject(mSubject);

        // onActivityResult checks the same REQUEST_CODE.
        RouteUtils.startActivityForResult(this, "/completeInfo/subject", REQUEST_CODE, data);
    }


    private void doChooseStageSubjectInterest() {
        // from=2 opens the same screen for interests, starting from the current interest entries,
        // with its own request code.
        RouteSubjectTypeData data = new RouteSubjectTypeData();
        data.setFrom(2);
        data.setInterest(mInterestData);

        RouteUtils.startActivityForResult(this, "/completeInfo/subject", REQUEST_CODE_INTEREST, data);
    }

    private void updateUserInfo() {
        // Reads the text straight from the fields instead of trusting the callback values, so the
        // latest text is sent even if a callback did not fire.
        mName = ellipsize_et_name.getText();
        mCompany = ellipsize_et_company.getText();
        mPresenter.updateUserInfo(mName, mSex, mCompany, mRegionId, mStageId, mSubjectId, mInterest);
    }

    /**
     * Reports whether there is anything to submit. Mode 0 compares each pending value with the
     * cached record, and a null or empty pending value counts as unchanged. Mode 1 only asks
     * whether any value was entered at all. Mode 0 also enables or disables the toolbar save
     * button to match.
     */
    private boolean checkCommitState() {
        //true可以点击，false不能点击
        boolean canCommit = false;
        if (type == 0) {
            //我的页面没登录时，勿要根据数据判断是否可以编辑，因为没有数据
            if (!UserInfoManager.getInstance().checkUserStatus()) {
                return canCommit;
            }
            if (!TextUtils.isEmpty(mName) && !TextUtils.equals(UserInfoManager.getInstance().getUserInfo().getName(), mName)) {
                canCommit = true;
            }
            if (!TextUtils.isEmpty(mCompany) && !TextUtils.equals(UserInfoManager.getInstance().getUserInfo().getOrganization(), mCompany)) {
                canCommit = true;
            }
            if (!TextUtils.isEmpty(mSex) && !TextUtils.equals(UserInfoManager.getInstance().getUserInfo().getSex(), mSex)) {
                canCommit = true;
            }
            // The region is compared with the last entry of the stored region.
            if (!TextUtils.isEmpty(mRegionId) && null != UserInfoManager.getInstance().getUserInfo().getRegion()
                    && UserInfoManager.getInstance().getUserInfo().getRegion().length > 0) {
                String uid = UserInfoManager.getInstance().getUserInfo().getRegion()[UserInfoManager.getInstance().getUserInfo().getRegion().length - 1].uid;
                if (!TextUtils.equals(mRegionId, uid)) {
                    canCommit = true;
                }
            }
            // Stage and subject are compared by uid with the cached record's stage and subject
            // nodes.
            if (!TextUtils.isEmpty(mStageId) && !TextUtils.equals(UserInfoManager.getInstance().getUserInfo().getStage().uid, mStageId)) {
                canCommit = true;
            }
            if (!TextUtils.isEmpty(mSubjectId) && !TextUtils.equals(UserInfoManager.getInstance().getUserInfo().getSubject().uid, mSubjectId)) {
                canCommit = true;
            }
            // Interests are compared as strings in the submitted format, so reordered subjects
            // count as a change.
            if (!TextUtils.isEmpty(mInterest) && !TextUtils.equals(storedInterest(), mInterest)) {
                canCommit = true;
            }
            rightSaveBtn.setEnabled(canCommit);
        } else {
            if (!TextUtils.isEmpty(mName)) {
                canCommit = true;
            }
            if (!TextUtils.isEmpty(mCompany)) {
                canCommit = true;
            }
            if (!TextUtils.isEmpty(mSex)) {
                canCommit = true;
            }
            if (!TextUtils.isEmpty(mRegionId)) {
                canCommit = true;
            }
            if (!TextUtils.isEmpty(mStageId)) {
                canCommit = true;
            }
            if (!TextUtils.isEmpty(mSubjectId)) {
                canCommit = true;
            }
            if (!TextUtils.isEmpty(mInterest)) {
                canCommit = true;
            }
        }
        return canCommit;
    }

    /**
     * The stored interests in the form that is sent: stageId@subjectId#subjectId.
     */
    private String storedInterest() {
        // With two entries for stage S and subjects A and B, this gives "S@A#B". Only the first
        // entry's stage id is written, and a null or empty list gives "".
        StringBuilder sb = new StringBuilder();
        List<UserInfoBean.StageSubjectData> interest = UserInfoManager.getInstance().getUserInfo().getInterest();
        for (int i = 0; interest != null && i < interest.size(); i++) {
            sb.append(i == 0 ? interest.get(i).getStageID() + "@" : "#").append(interest.get(i).getSubjectID());
        }
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the stage and the first subject of the result are kept; any further subjects are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            TreeNode stage = (TreeNode) data.getSerializableExtra("stage");
            List<TreeNode> subjects = (List<TreeNode>) data.getSerializableExtra("subjects");
            String name = stage.toString() + " " + subjects.get(0).toString();
            mStage = stage;
            mSubject = subjects.get(0);
            mStageId = stage.uid;
            mSubjectId = mSubject.uid;
            setInfo(true, tv_stage_subject, name);
        }
        // Each interest result replaces mInterestData, so unsaved picks neither pile up nor reach
        // the cached user's own list.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_INTEREST && data != null) {
            setInfo(true, tv_stage_subject_interest, "已设置");
            TreeNode stage = (TreeNode) data.getSerializableExtra("stage");
            List<TreeNode> subjects = (List<TreeNode>) data.getSerializableExtra("subjects");
            mInterestData = new ArrayList<>();
            // format: stageId@subjectId#subjectId
            StringBuffer sb = new StringBuffer();
            // The loop adds a '#' after every subject uid, and deleteCharAt removes the last one.
            // For stage S with subjects A and B this builds "S@A#B#" and then "S@A#B". With no
            // subjects the '@' is removed instead, leaving just the stage uid.
            sb.append(stage.uid + "@");
            for (TreeNode subject : subjects) {
                sb.append(subject.uid + "#");
                UserInfoBean.StageSubjectData bean = new UserInfoBean.StageSubjectData();
                bean.setStageID(stage.uid);
                bean.setSubjectID(subject.uid);
                mInterestData.add(bean);
            }
            sb.deleteCharAt(sb.length() - 1);
            mInterest = sb.toString();
        }
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard whenever the screen is paused, so it does not stay up over the
        // next screen.
        KeyboardUtils.hideSoftInput(this);
        super.onPause();
    }

    @Override
    public void onUpdateUserInfoSuccess(UserInfoBean data) {
        // The cache is replaced first, so later mode 0 checks in checkCommitState compare against
        // the saved values. The pending m-fields keep their values.
        UserInfoManager.getInstance().setUserInfo(data);
        updateView(data);
        YXToastUtil.showToast("设置成功");
        // Mode 1 closes after a save. Its finish path skips the unsaved-changes prompt.
        if (type == 1) {
            finish();
        }
    }

    @Override
    public void onUpdateUserInfoFail(Error error) {
        YXToastUtil.showToast(error.getMessage());
    }

    /**
     * Sets which rows show for the current mode and fills each view from the record. Empty name,
     * organization or email values leave the views as they were, and an empty sex clears its text.
     */
    private void updateView(UserInfoBean data) {
        if (type == 0) {
            rr_area.setVisibility(View.VISIBLE);
            rr_stage_subject.setVisibility(View.VISIBLE);
            btn_ok.setVisibility(View.GONE);
        } else {
            rr_area.setVisibility(View.GONE);
            rr_stage_subject.setVisibility(View.GONE);
            btn_ok.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(data.getName())) {
            ellipsize_et_name.setText(data.getName());
        }
        // A real-name certification status of 1 locks the name field.
        if (data.getRealCertStatus() == 1) {
            ellipsize_et_name.setEnabled(false);
        }
        if (!TextUtils.isEmpty(data.getOrganization())) {
            ellipsize_et_company.setText(data.getOrganization());
        }
        if (!TextUtils.isEmpty(data.getEmail())) {
            setInfo(true, tv_email, data.getEmail());
        }
        if (!TextUtils.isEmpty(data.getSex())) {
            // The stored sex "1" is shown as "男" (male) and any other non-empty value as "女"
            // (female), matching the codes doChooseSex writes.
            if ("1".equals(data.getSex())) {
                setInfo(true, tv_sex, "男");
            } else {
                setInfo(true, tv_sex, "女");
            }
        } else {
            setInfo(true, tv_sex, "");
        }
        if (null != data.getRegion()) {
            // The region text joins the payloads of the first three entries, province to district,
            // with spaces.
            String name = (String) data.getRegion()[0].payload + " " + (String) data.getRegion()[1].payload + " " + (String) data.getRegion()[2].payload;
            setInfo(true, tv_area, name);
        }
        mStage = data.getStage();
        mSubject = data.getSubject();
        if (mStage != null && mSubject != null) {
            setInfo(true, tv_stage_subject, mStage.toString() + " " + mSubject.toString());
        }

        // Replaces any interest pick from this session with the record's list, while mInterest
        // keeps the string form built from the last pick.
        mInterestData = data.getInterest();
        if (mInterestData != null && mInterestData.size() > 0) {
            setInfo(true, tv_stage_subject_interest, "已设置");
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        // Redraws with the fresh record, but unlike a successful update it does not write that
        // record to the UserInfoManager cache.
        updateView(data);
    }

    @Override
    public void onGetUserInfoFail(Error error) {
        YXToastUtil.showToast(error.getMessage());
    }
}
