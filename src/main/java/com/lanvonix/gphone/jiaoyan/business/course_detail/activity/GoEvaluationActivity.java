/*
 * Lets the user rate a course with stars, a text and an anonymity choice, posts the rating, and on
 * success returns the passed-in RouteCourseDetailCommitData, now holding the new comment, to the
 * caller. The data object arrives in the bundle and goes back in the result intent under the same
 * key. The three inputs are read only when the commit button is pressed. A failed post leaves the
 * screen open so the user can send it again.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.base.ui.JYBaseActivity;
import com.test.yanxiu.common_base.customize.view.StarProgressBar;
import com.test.yanxiu.common_base.route.data.RouteCourseDetailCommitData;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.PublishCommentRequest;
import com.lanvonix.gphone.jiaoyan.business.course_detail.net.PublishCommentRespone;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import okhttp3.Request;

/**
 * 写评价：星级、内容、是否匿名；发表后把新评论放在RouteCourseDetailCommitData里带回
 */
@Route(path = "/app/GoEvaluationActivity")
public class GoEvaluationActivity extends JYBaseActivity<IYXBasePresenter> {

    private StarProgressBar star_progress;
    private EditText et_content;
    private View layout_anonymity;
    private TextView tv_commit;

    /**
     * Read from the launch bundle, then filled with the returned comment; it supplies the course
     * ID for the request.
     */
    private RouteCourseDetailCommitData mCommitData;

    @Override
    protected IYXBasePresenter initPresenterImpl() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.course_detail_evaluation_activity;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
        mCommitData = (RouteCourseDetailCommitData) bundle.getSerializable("/app/GoEvaluationActivity");
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        getJyDefaultToolbar().getTitleText().setText("评价课程");
        star_progress = contentView.findViewById(R.id.star_progress);
        // Without this the bar only displays a value and the user could not pick a rating.
        star_progress.setBarTouchAble(true);
        et_content = contentView.findViewById(R.id.et_content);
        layout_anonymity = contentView.findViewById(R.id.layout_anonymity);
        tv_commit = contentView.findViewById(R.id.tv_commit);
    }

    @Override
    public void initListener() {
        layout_anonymity.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View v) {
        if (v == layout_anonymity) {
            // The selected state of the row is the only record of the anonymity choice; commit()
            // turns it into "1" or "0".
            layout_anonymity.setSelected(!layout_anonymity.isSelected());
        } else if (v == tv_commit) {
            commit();
        }
    }

    @Override
    public void doBusiness() {
    }

    private void commit() {
        showLoadingView();
        PublishCommentRequest request = new PublishCommentRequest();
        request.CourseID = mCommitData.getCourseId();
        request.Anonymity = layout_anonymity.isSelected() ? "1" : "0";
        // The bar value is scaled to five stars and rounded, e.g. 0.7 × 5 = 3.5 and Math.round
        // gives 4, sent as the string "4".
        request.Score = String.valueOf(Math.round(star_progress.getProgressFloatValue() * 5));
        request.Content = et_content.getText().toString();
        request.startRequest(PublishCommentRespone.class, new IYXHttpCallback<PublishCommentRespone>() {
            @Override
            public void onRequestCreated(Request request) {
            }

            @Override
            public void onSuccess(YXRequestBase request, PublishCommentRespone ret) {
                hideLoadingView();
                mCommitData.setCommentBean(ret.getData());
                // The result extra uses the same key as the launch bundle, so the caller reads
                // back the object it sent.
                setResult(RESULT_OK, new Intent().putExtra("/app/GoEvaluationActivity", mCommitData));
                finish();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                hideLoadingView();
                // On failure the loading view is hidden and the server message is toasted; the
                // activity stays open.
                YXToastUtil.showToast(error.getMessage());
            }
        });
    }
}
