/*
 * Binds each question or reply to one row through the library's quick adapter, which starts with
 * an empty list, and registers the row's reply button as a child click so the owning screen
 * decides what a tap does.
 */
package com.lanvonix.gphone.jiaoyan.business.video.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.lib.yx_basic_library.util.YXDateFormatUtil;
import com.test.yanxiu.common_base.bean.video.QuestionBean;

import java.util.ArrayList;

/**
 * 问答：提问人（匿名时为"匿名用户"）、时间、内容；回复下面带着所回复的问题。"回复"是子控件点击。
 */
public class QuestionAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public QuestionAdapter() {
        super(R.layout.video_item_question, new ArrayList<QuestionBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        // The name comes from the user object only when anonymity is not 1. The refer line is
        // always built but is hidden whenever the referred content is empty or null, so a plain
        // question shows only name, time and content.
        helper.setText(R.id.tv_name, item.getAnonymity() == 1 ? "匿名用户" : item.getUser().getName())
                .setText(R.id.tv_date, YXDateFormatUtil.timeStampToDate(item.getCreateTime(), "yyyy.MM.dd HH:mm"))
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_refer, "回复" + item.getReferUserName() + "：" + item.getReferContent())
                .setGone(R.id.tv_refer, !TextUtils.isEmpty(item.getReferContent()))
                .addOnClickListener(R.id.tv_reply);
    }
}
