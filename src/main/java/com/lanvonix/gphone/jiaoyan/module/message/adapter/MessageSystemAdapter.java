/*
 * Binds system messages in one of two layouts chosen by the bean's type: a reservation notice with
 * a course title, or a certification notice with honor and wealth gains. Every row first gets the
 * same fixed avatar and sender name plus its own time, then the type-specific fields.
 */
package com.lanvonix.gphone.jiaoyan.module.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.test.yanxiu.common_base.utils.DateFormatUtil;
import com.lanvonix.gphone.jiaoyan.module.message.R;
import com.lanvonix.gphone.jiaoyan.module.message.bean.SystemMessageBean;

import java.util.ArrayList;

public class MessageSystemAdapter extends BaseQuickAdapter<SystemMessageBean, BaseViewHolder> {

    public MessageSystemAdapter() {
        super(new ArrayList<SystemMessageBean>());
        setMultiTypeDelegate(new MultiTypeDelegate<SystemMessageBean>() {
            @Override
            protected int getItemType(SystemMessageBean messageBean) {
                // The returned type selects the layout registered below; only the reserve and
                // certification types have one.
                return messageBean.getType();
            }
        });
        // 2：预约，1：认证
        getMultiTypeDelegate().registerItemType(SystemMessageBean.TYPE_RESERVE,
                R.layout.message_item_system_reserve)
                .registerItemType(SystemMessageBean.TYPE_CERTIFICATION,
                        R.layout.message_item_system_certification);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        helper.setImageResource(R.id.iv_avatar, R.drawable.icon_system_photo);
        helper.setText(R.id.tv_name, "教研网");
        helper.setText(R.id.tv_time, DateFormatUtil.getMessageTime(item.getUpdateTime()));

        // The view type equals the bean type returned by the delegate, so each branch only touches
        // views in its own layout.
        if (helper.getItemViewType() == SystemMessageBean.TYPE_CERTIFICATION) {
            helper.setText(R.id.tv_message_content, item.getCertification().getContent());
            // Honor and wealth go into the two %d slots, e.g. 5 and 10 give +5 and +10.
            helper.setText(R.id.tv_message_extra, String.format("荣誉值+%d、财富值+%d",
                    item.getCertification().getHonor(), item.getCertification().getWealth()));
        } else if (helper.getItemViewType() == SystemMessageBean.TYPE_RESERVE) {
            helper.setText(R.id.tv_message_content, "预约的课程已上线");
            helper.setText(R.id.tv_course_title, item.getReserve().getCourse().getName());
        }
        // Both child-click ids are registered for every row, whichever layout it uses, and clicks
        // on them reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.tv_course_title);
        helper.addOnClickListener(R.id.tv_enter_btn);
    }
}
