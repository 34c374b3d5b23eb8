/*
 * Binds an interaction message to a list row. It picks the message text, an optional quoted text
 * and the reply-button state by message type, then fills avatar, name, time and course title. The
 * adapter starts with an empty list and gets its data through the BaseQuickAdapter API. Clicks on
 * the course title, and on the reply button when replying is allowed, go to the adapter's
 * child-click listener.
 */
package com.lanvonix.gphone.jiaoyan.module.message.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.test.yanxiu.common_base.utils.DateFormatUtil;
import com.lanvonix.gphone.jiaoyan.module.message.R;
import com.lanvonix.gphone.jiaoyan.module.message.bean.InteractMessageBean;

import java.util.ArrayList;

public class MessageInteractAdapter extends BaseQuickAdapter<InteractMessageBean, BaseViewHolder> {
    private RequestOptions options = new RequestOptions().placeholder(R.drawable.default_portrait);

    public MessageInteractAdapter() {
        super(R.layout.message_item_interact, new ArrayList<InteractMessageBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractMessageBean item) {
        String msgStr = "", referStr = null;
        // Set by the branches below; e.g. type 2 with question status 0 gives 1, status 1 gives 2,
        // and any other status leaves 0.
        int replayState = 0; //0：没有回复按钮; 1：回复按钮; 2：已回复
        // Types 3 and 4 are replies and also quote the original comment or question; types 1 and 2
        // have no quote. If the object a type needs is null, no branch runs and msgStr stays
        // empty, so the row shows only the prefix.
        if (item.getType() == 3 && item.getCommentReply() != null) {
            msgStr = item.getCommentReply().getContent();
            if (item.getComment() != null)
                referStr = item.getComment().getContent();
        } else if (item.getType() == 4 && item.getQuestionReply() != null) {
            msgStr = item.getQuestionReply().getContent();
            if (item.getQuestion() != null)
                referStr = item.getQuestion().getContent();
            if (item.getQuestionReply().getStatus() == 0) replayState = 1;
            if (item.getQuestionReply().getStatus() == 1) replayState = 2;
        } else if (item.getType() == 1 && item.getComment() != null) {
            msgStr = item.getComment().getContent();
        } else if (item.getType() == 2 && item.getQuestion() != null) {
            msgStr = item.getQuestion().getContent();
            if (item.getQuestion().getStatus() == 0) replayState = 1;
            if (item.getQuestion().getStatus() == 1) replayState = 2;
        }

        helper.setText(R.id.tv_message_content, "回复 你: " + msgStr);
        // Visibility is set in both branches because rows are recycled and must not keep the quote
        // from a previous item.
        if (TextUtils.isEmpty(referStr)) {
            helper.setGone(R.id.tv_reply_content, false);
            helper.setGone(R.id.v_reply_divider, false);
        } else {
            helper.setGone(R.id.tv_reply_content, true);
            helper.setGone(R.id.v_reply_divider, true);
            helper.setText(R.id.tv_reply_content, "你: " + referStr);
        }

        // User, head and course must be non-null here, unlike the message objects above, which are
        // checked.
        Glide.with(mContext).load(item.getUser().getHead().getResourceUrl()).apply(options).into((ImageView) helper.getView(R.id.iv_avatar));

        helper.setText(R.id.tv_name, item.getUser().getName());
        helper.setText(R.id.tv_time, DateFormatUtil.getMessageTime(item.getUpdateTime()));
        helper.setText(R.id.tv_course_title, item.getCourse().getName());
        helper.addOnClickListener(R.id.tv_course_title);

        if (replayState == 0) {
            helper.setGone(R.id.tv_reply_btn, false);
        } else if (replayState == 1) {
            helper.setGone(R.id.tv_reply_btn, true);
            helper.setText(R.id.tv_reply_btn, "回复");
            // Enabled is set in both button states because recycled rows would otherwise keep the
            // disabled look of a replied item.
            helper.getView(R.id.tv_reply_btn).setEnabled(true);
            // Only rows that can still be replied to register the button for child clicks.
            helper.addOnClickListener(R.id.tv_reply_btn);
        } else if (replayState == 2) {
            helper.setGone(R.id.tv_reply_btn, true);
            helper.setText(R.id.tv_reply_btn, "已回复");
            helper.getView(R.id.tv_reply_btn).setEnabled(false);
        }
    }
}
