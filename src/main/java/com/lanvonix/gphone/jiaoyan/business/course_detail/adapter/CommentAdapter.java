/*
 * Binds course comments into list rows, and supplies the empty-list views for a comment list. The
 * adapter keeps a growable list of comment beans that starts empty. For each row, convert looks up
 * every child view, then fills it from the bean. That covers the author's image, name and badges,
 * a line about how far the author had watched, the date, the text, the star score and an optional
 * reply. The two show methods swap in an empty view, either with a custom message or with the
 * layout's own content.
 */
package com.lanvonix.gphone.jiaoyan.business.course_detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.test.yanxiu.common_base.bean.course_detail.CourseDetailBean;
import com.test.yanxiu.common_base.customize.view.StarProgressBar;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.lib.yx_basic_library.customize.view.RoundCornerImageView;
import com.lanvonix.lib.yx_basic_library.util.YXDateFormatUtil;

import java.util.ArrayList;

public class CommentAdapter extends BaseQuickAdapter<CourseDetailBean.CommentBean, BaseViewHolder> {
    /**
     * These fields hold the views of whichever row was bound last; convert reassigns all of them
     * on every call, so they are meaningful only inside that call.
     */
    private RoundCornerImageView iv;
    private TextView tv_name, tv_comment_status,  tv_comment_date, tv_comment_content, tv_reply_name, tv_reply_date, tv_reply_content,tv_honor_name;
    private View layout_reply;
    private StarProgressBar star_progress;
    private RequestOptions requestOptions;
    private ImageView iv_realcert;
    private ImageView iv_reply_realcert;
    private Context mContext;

    public CommentAdapter(Context context) {
        // The list starts empty; rows appear only once data is added through the base adapter.
        super(R.layout.course_detail_item_comment, new ArrayList<CourseDetailBean.CommentBean>());
        mContext = context;
        requestOptions = new RequestOptions();
        // The default portrait is shown while a head image loads.
        requestOptions.placeholder(R.drawable.default_portrait);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailBean.CommentBean item) {
        iv = helper.getView(R.id.iv);
        tv_name = helper.getView(R.id.tv_name);
        tv_comment_status = helper.getView(R.id.tv_comment_status);
        tv_comment_date = helper.getView(R.id.tv_comment_date);
        tv_comment_content = helper.getView(R.id.tv_comment_content);

        layout_reply = helper.getView(R.id.layout_reply);
        tv_reply_name = helper.getView(R.id.tv_reply_name);
        tv_reply_date = helper.getView(R.id.tv_reply_date);
        tv_reply_content = helper.getView(R.id.tv_reply_content);

        star_progress = helper.getView(R.id.star_progress);
        iv_realcert = helper.getView(R.id.iv_realcert);
        tv_honor_name = helper.getView(R.id.tv_honor_name);
        star_progress = helper.getView(R.id.star_progress);
        iv_reply_realcert = helper.getView(R.id.iv_reply_realcert);
        // An anonymity value of 1 shows a fixed icon instead of loading the user's head image. A
        // head image still loading for the row's previous item is cancelled first.
        if (1 == item.getAnonymity()) {
            Glide.with(helper.itemView.getContext()).clear(iv);
            iv.setImageResource(R.drawable.icon_anonymity);
        } else {
            Glide.with(helper.itemView.getContext())
                    .load(item.getUser().getHead())
                    .apply(requestOptions)
                    .into(iv);
        }
        tv_name.setText(item.getUser().getName());
        // A watch status of 5 takes precedence over the watched-lesson count. Otherwise a count of
        // 0 picks the fixed text, and a count such as 3 is inserted into the message.
        if (item.getWatchStatus() == 5) {
            tv_comment_status.setText("完成全部课时后评论");
        } else {
            if (item.getWatchVideoNum() == 0) {
                tv_comment_status.setText("未学习时评论");
            } else {
                tv_comment_status.setText("完成" + item.getWatchVideoNum() + "课时后评论");
            }
        }
        tv_comment_date.setText(YXDateFormatUtil.timeStampToDate(item.getCreateTime(), "yyyy.MM.dd"));
        tv_comment_content.setText(item.getContent());
        // The cast applies before the division, so a score of 4 fills 0.8 of the star bar.
        star_progress.setProgressFloatValue((float) item.getScore()/5 );
        // The reply block is hidden when there is no reply or its content is empty. Both branches
        // set visibility because row views are reused for other items.
        if (item.getReply() == null || TextUtils.isEmpty(item.getReply().getReplyContent())) {
            layout_reply.setVisibility(View.GONE);
        } else {
            layout_reply.setVisibility(View.VISIBLE);
            tv_reply_name.setText(item.getReply().getUser().getName());
            tv_reply_date.setText(YXDateFormatUtil.timeStampToDate(item.getReply().getReplyTime(), "yyyy.MM.dd"));
            tv_reply_content.setText(item.getReply().getReplyContent());
        }
        // Calling equals on the literal means a null real-cert value simply hides the icon.
        if ("1".equals( item.getUser().getRealCert()) ) {
            iv_realcert.setVisibility(View.VISIBLE);
        }else {
            iv_realcert.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getUser().getHonorName())){
            tv_honor_name.setVisibility(View.VISIBLE);
            tv_honor_name.setText(item.getUser().getHonorName());
        } else {
            tv_honor_name.setVisibility(View.GONE);
        }
        // The cast only succeeds when the name view sits directly inside a LinearLayout. A weight
        // of 1 lets the name take the row's spare width.
        LinearLayout.LayoutParams lv = (LinearLayout.LayoutParams) tv_name.getLayoutParams();
        lv.weight = 1;
        tv_name.setLayoutParams(lv);
    }
    /**
     * Passing true lets the empty view show alongside any header. Each call inflates a new view
     * that replaces the current empty view.
     */
    public void showNotStartView(){
        setHeaderAndEmpty(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.data_empty_layout, null, false);
        TextView empty_content = view.findViewById(R.id.empty_content);
        empty_content.setText("开播后并加入学习，才可以评论");
        setEmptyView(view);
    }
    /**
     * This uses the same empty layout as the method above but keeps its default text.
     */
    public void showNoDataView(){
        setHeaderAndEmpty(true);
        View view = LayoutInflater.from(mContext).inflate(R.layout.data_empty_layout, null, false);
        setEmptyView(view);
    }
}
