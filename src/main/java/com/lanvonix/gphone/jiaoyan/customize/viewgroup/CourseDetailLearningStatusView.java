/*
 * Turns a course bean into one status code, shows a tip and a button text for that code, and
 * dispatches the button tap to the listener method for the same code. Until setData runs,
 * mShowStatus is 0 and taps do nothing.
 */
package com.lanvonix.gphone.jiaoyan.customize.viewgroup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.lib.yx_basic_library.customize.dialog.CommonDialog;
import com.lanvonix.lib.yx_basic_library.customize.dialog.CustomBaseDialog;
import com.lanvonix.lib.yx_basic_library.util.YXDateFormatUtil;

/**
 * Status bar of the course detail page: a tip and one button for the course status (see
 * getCourseStatus), whose taps go to an OnCustomCilckListener. Joining a paid course is confirmed
 * in a dialog first.
 */
public class CourseDetailLearningStatusView extends FrameLayout implements View.OnClickListener {
    private TextView tv_tip;
    private TextView tv_other;
    /**
     * Status code from the last setData call. It stays 0 until the first call.
     */
    private int mShowStatus;
    /**
     * Kept for the confirm dialog's text, because the bean itself is not stored.
     */
    private int mNeedWealth;
    private OnCustomCilckListener mClickListener;

    public CourseDetailLearningStatusView(Context context) {
        this(context, null);
    }

    public CourseDetailLearningStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.course_detail_learning_status_layout, this);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_other = (TextView) findViewById(R.id.tv_other);
        tv_other.setOnClickListener(this);
    }

    /**
     * 课程状态，与视频页的状态相同：
     * 1 未开播、未预约；2 未开播、已预约；3 免费课程、未加入学习；4 收费课程、未加入学习；
     * 5 学习中；6 完课；0 其他
     */
    public static int getCourseStatus(CourseDetailBean bean) {
        // Example: Status 1, watch 2 and NeedWealth 50 give 4. Status 1 and watch 4 give 5. Status
        // 0 and watch 2 match no branch and give 0. Watch 0 to 2 with a negative NeedWealth also
        // ends at 0.
        int watchStatus = bean.getWatchStatus();
        if (bean.getStatus() == 0) {
            if (watchStatus == 0) return 1;
            if (watchStatus == 1) return 2;
        } else if (bean.getStatus() == 1) {
            // Watch values 0 to 2 all count as not joined and are checked before 3 to 5.
            if (watchStatus >= 0 && watchStatus <= 2) {
                if (bean.getNeedWealth() == 0) return 3;
                if (bean.getNeedWealth() > 0) return 4;
            }
            if (watchStatus == 3 || watchStatus == 4) return 5;
            if (watchStatus == 5) return 6;
        }
        return 0;
    }

    public void setData(CourseDetailBean bean) {
        mShowStatus = getCourseStatus(bean);
        mNeedWealth = bean.getNeedWealth();
        // Built for every status but shown only for statuses 1 and 2.
        String startTime = "开播时间：" + YXDateFormatUtil.timeStampToDate(bean.getStartTime(), "yyyy.MM.dd HH:mm");
        switch (mShowStatus) {
            case 1:
                show(startTime, "开播提醒");
                break;
            case 2:
                show(startTime, "已预约");
                break;
            case 3:
                show("免费课程", "免费加入学习");
                break;
            case 4:
                show("需要消耗" + bean.getNeedWealth() + "财富值", "加入学习");
                break;
            case 5:
                // The cast truncates, so a percent of 66.7 shows as 66.
                show("已完成" + (int) bean.getPercent() + "%", "继续学习");
                break;
            case 6:
                show("恭喜您，您已完成此课程的学习！", "获取证书");
                break;
            default:
                show("", "");
        }
        // Status 0 hides the whole view after its texts have been cleared.
        setVisibility(mShowStatus == 0 ? GONE : VISIBLE);
    }

    private void show(String tip, String button) {
        tv_tip.setText(tip);
        tv_other.setText(button);
    }

    @Override
    public void onClick(View view) {
        if (mClickListener == null) {
            return;
        }
        // Statuses 2 and 0 have no case, so the button does nothing for them.
        switch (mShowStatus) {
            case 1:
                mClickListener.点击开播提醒();
                break;
            case 3:
                mClickListener.点击加入学习();
                break;
            case 4:
                // A paid join is asked for first. The join callback fires only on confirm, cancel
                // does nothing, and the cost shown is the one from the last setData.
                CommonDialog dialog = new CommonDialog(getContext());
                dialog.setContentText("确认消耗" + mNeedWealth + "财富值加入学习吗？");
                dialog.setConfirmButtonText("加入学习");
                dialog.setOnClickListener(new CustomBaseDialog.CustomDialogOnClickListener() {
                    @Override
                    public void customDialogConfirm() {
                        mClickListener.点击加入学习();
                    }

                    @Override
                    public void customDialogCancel() {
                    }
                });
                dialog.show();
                break;
            case 5:
                mClickListener.点击继续学习();
                break;
            case 6:
                mClickListener.点击获取证书();
                break;
        }
    }

    public void setCustomOnClickListener(OnCustomCilckListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * A page overrides the buttons it offers.
     */
    public interface OnCustomCilckListener {
        /**
         * Default no-ops let a page implement only the taps it handles, and the other taps are
         * silently dropped.
         */
        default void 点击开播提醒() {
        }

        default void 点击加入学习() {
        }

        default void 点击继续学习() {
        }

        default void 点击获取证书() {
        }
    }
}
