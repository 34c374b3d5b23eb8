/*
 * Shows the interact-message list in a tab and lets the user reply to a row through a bottom
 * dialog. Loading waits until the tab has been visible: setUserVisibleHint sets hasVisibled and
 * fetches the first page, and doBusiness defers to the base class only after that. Tapping a row's
 * reply button stores that row in mMessageBean and opens the dialog. Commit sends that row, the id
 * of what it answers, the text and an anonymity flag to the presenter, whose success callback
 * marks the answered item and clears the input.
 */
package com.lanvonix.gphone.jiaoyan.module.message.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.test.yanxiu.common_base.base.ui.recycler_base.JyBaseRecyclerFragment;
import com.test.yanxiu.common_base.db.SpManager;
import com.test.yanxiu.common_base.event.KeyboardChangeEvent;
import com.test.yanxiu.common_base.utils.CourseManager;
import com.lanvonix.gphone.jiaoyan.module.message.R;
import com.lanvonix.gphone.jiaoyan.module.message.adapter.MessageInteractAdapter;
import com.lanvonix.gphone.jiaoyan.module.message.bean.InteractMessageBean;
import com.lanvonix.gphone.jiaoyan.module.message.interfaces.MessageInteractContract;
import com.lanvonix.gphone.jiaoyan.module.message.presenter.MessageInteractPresenter;
import com.lanvonix.lib.yx_basic_library.util.YXScreenUtil;
import com.lanvonix.lib.yx_basic_library.util.YXToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/message/interact")
public class MessageInteractFragment extends JyBaseRecyclerFragment<MessageInteractContract.IPresenter> implements MessageInteractContract.IView {
    private MessageInteractAdapter mAdapter;
    /**
     * Only ever set to true in this class, never reset.
     */
    boolean hasVisibled;//该Fragment（tab）是否可见
    private Dialog mReplyDialog;
    private EditText et_question_content;
    private TextView tv_question_commit;
    private View layout_anonymity;
    /**
     * The row last tapped with its reply button; commit uses whichever row this holds.
     */
    private InteractMessageBean mMessageBean;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        // The dialog is built once per view and reused for every reply.
        initReplyDialog();
    }

    private void initReplyDialog() {
        mReplyDialog = new Dialog(getActivity());
        mReplyDialog.setContentView(R.layout.common_reply_layout);
        // A transparent window background leaves only the layout's own drawing visible.
        mReplyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = mReplyDialog.getWindow();
        // Keeps the keyboard shown while the dialog is open and resizes the window so the input
        // sits above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A full-width panel pinned to the bottom, as tall as its content.
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        et_question_content = mReplyDialog.findViewById(R.id.et_question_content);
        tv_question_commit = mReplyDialog.findViewById(R.id.tv_question_commit);
        layout_anonymity = mReplyDialog.findViewById(R.id.layout_anonymity);
    }

    @Override
    protected BaseQuickAdapter initAdapter() {
        mAdapter = new MessageInteractAdapter();
        View view = new View(getContext());
        // A blank 35dp header spaces the first row from the top.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, YXScreenUtil.dpToPxInt(getContext(),35)));
        mAdapter.addHeaderView(view);
        return mAdapter;
    }

    @Override
    public void initListener() {
        // Subscribes to KeyboardChangeEvent; onDestroyView unregisters it.
        EventBus.getDefault().register(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_reply_btn) {
                    //回复
                    mMessageBean = mAdapter.getData().get(position);
                    mReplyDialog.show();
                } else if (view.getId() == R.id.tv_course_title) {
                    //点击课程标题跳到课程详情
                    CourseManager.invokeCourseDetail(getActivity(), mAdapter.getData().get(position).getCourse().getID(), mAdapter.getData().get(position).getCourse().getType());
                }
            }
        });

        // The fragment itself is the click listener; onWidgetClick below branches on these two
        // ids.
        tv_question_commit.setOnClickListener(this);
        layout_anonymity.setOnClickListener(this);

        et_question_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Commit is enabled only while the box holds text. Before any typing, its state is
                // whatever the layout sets.
                if (TextUtils.isEmpty(editable.toString()))
                    tv_question_commit.setEnabled(false);
                else {
                    tv_question_commit.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_question_commit) {
            if (mReplyDialog != null && mReplyDialog.isShowing()) {
                // The dialog closes before the request goes out.
                mReplyDialog.cancel();
            }
            // The anonymity flag is sent as the string "1" when the toggle is selected and "0"
            // otherwise.
            String anonymity = "0";
            if (layout_anonymity.isSelected()) {
                anonymity = "1";
            }
            // For a type 2 row this sends the question's id; for any other type it sends the
            // reply's id.
            mPresenter.replyQuestion(mMessageBean, repliedTo(mMessageBean).getID(), et_question_content.getText().toString(), anonymity);
        } else if (id == R.id.layout_anonymity) {
            // Flips the selected state, which commit reads at send time.
            if (layout_anonymity.isSelected()) {
                layout_anonymity.setSelected(false);
            } else {
                layout_anonymity.setSelected(true);
            }
        }

    }

    @Override
    protected MessageInteractContract.IPresenter initPresenterImpl() {
        return new MessageInteractPresenter(this);
    }

    @Override
    public void doBusiness() {
        // The base class's start work is skipped until the tab has been shown once.
        if (hasVisibled)
            super.doBusiness();
    }

    @Override
    public void onFirstPageSuccess() {
        super.onFirstPageSuccess();
        // A fresh first page counts as read, so the stored unread count is reset to 0.
        SpManager.setUnreadInteractMessageNum(0);
        // An empty list leaves the stored latest id unchanged; otherwise the first row's id is
        // saved.
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0){
            SpManager.setLatestInteractMessageId(mAdapter.getData().get(0).getID());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            hasVisibled = true;
            //Initial request of data
            if (isAdded()) {
                mFetcher.fetchFirstPage();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the register call in initListener.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyboardChangeEvent event) {
        if (event == null)
            return;
        // Hiding the keyboard closes an open reply dialog.
        if (!event.isShow() && mReplyDialog != null && mReplyDialog.isShowing()) {
            mReplyDialog.cancel();
        }
    }

    @Override
    public void replyQuestionSuccess(InteractMessageBean messageBean) {
        // Sets the answered question's (or reply's) Status to 1 and redraws every row so the change
        // shows.
        repliedTo(messageBean).setStatus(1);
        mAdapter.notifyDataSetChanged();
        // Input is cleared only on success, so a failed reply keeps the typed text.
        resetReplyDialog();
    }

    /**
     * What a reply answers: on a question row (type 2) the question, on a question-reply row
     * (type 4) that reply.
     */
    private InteractMessageBean.ContentData repliedTo(InteractMessageBean bean) {
        // Any type other than 2, not just 4, falls through to getQuestionReply.
        return bean.getType() == 2 ? bean.getQuestion() : bean.getQuestionReply();
    }

    @Override
    public void replyQuestionFail(String errorMsg) {
        // A failure only shows the message. The dialog is already closed, and mMessageBean and the
        // text are unchanged.
        YXToastUtil.showToast(errorMsg);
    }

    private void resetReplyDialog() {
        // The null check allows this to run before the dialog's views are looked up.
        if (et_question_content != null){
            et_question_content.setText("");
        }
    }
}
