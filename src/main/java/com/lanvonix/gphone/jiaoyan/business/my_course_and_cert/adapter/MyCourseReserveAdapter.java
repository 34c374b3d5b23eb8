/*
 * Binds the user's reserved course list into a RecyclerView, picking a single- or multi-course
 * layout from each bean's type and filling cover, title, stage and subject, speakers, duration and
 * a status label. The label comes from course status first and then from the status field alone;
 * there is no event subscription. Taps show a notice dialog for blocked courses or open the detail
 * page through CourseManager. The inner decoration uses the data list and header count to reserve
 * space under each row and to draw a divider between two single-course rows in a row.
 */
package com.lanvonix.gphone.jiaoyan.business.my_course_and_cert.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.utils.CourseManager;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.bean.MyCourseBean;
import com.lanvonix.lib.yx_basic_library.util.YXScreenUtil;

import java.util.ArrayList;

public class MyCourseReserveAdapter extends BaseQuickAdapter<MyCourseBean, BaseViewHolder> {
    /**
     * An Activity, because it is used for Glide, resources and AlertDialog.Builder, which needs an
     * Activity context.
     */
    private Activity mContext;

    public MyCourseReserveAdapter(Activity context) {
        super(new ArrayList<MyCourseBean>());
        this.mContext = context;
        // The bean's type value is the view type; only the two types registered below map to
        // layouts.
        setMultiTypeDelegate(new MultiTypeDelegate<MyCourseBean>() {
            @Override
            protected int getItemType(MyCourseBean courseBean) {
                return courseBean.getType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(CourseManager.TYPE_SINGLE_COURSE, R.layout.course_item_single)
                .registerItemType(CourseManager.TYPE_MULTIPLE_COURSE, R.layout.course_item_multiple);

        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyCourseBean courseBean = getData().get(position);
                // Status 2 or course status 2 shows a dialog with one dismiss-only button instead
                // of navigating.
                if (courseBean.getStatus() == 2 || courseBean.getCourseStatus() == 2) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setMessage("抱歉，该课程已暂时下线。如有需要请邮件联系service@mail.example");
                    builder.setPositiveButton("知道了", null);
                    builder.show();
                } else {
                    CourseManager.invokeCourseDetail(mContext, courseBean.getCourseID(), courseBean.getType());
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseBean entity) {
        Glide.with(mContext).load(entity.getResourceUrl())
                .into((ImageView) helper.getView(R.id.iv_course_cover));
        helper.setText(R.id.tv_title, entity.getName());
        // Only the first stage and subject entry is used. A null or empty list shows the
        // general-category label and hides the subject view.
        if (entity.getStageSubject() != null && entity.getStageSubject().size() > 0) {
            helper.setText(R.id.tv_level, entity.getStageSubject().get(0).getStageName());
            helper.setText(R.id.tv_subject, entity.getStageSubject().get(0).getSubjectName());
            // With BaseViewHolder, true keeps the view visible, which restores it on a recycled
            // row that had it hidden.
            helper.setGone(R.id.tv_subject, true);
        } else {
            helper.setText(R.id.tv_level, "通识类");
            helper.setGone(R.id.tv_subject, false);

        }

        String speakers = "";
        if (entity.getTeacher() != null && entity.getTeacher().size() > 0) {
            // Names are joined with a one-character separator, and the last one is cut off. For
            // example, A and B give "A、B".
            StringBuffer sb = new StringBuffer();
            for (UserInfoBean teacher : entity.getTeacher()) {
                sb.append(teacher.getName()).append("、");
            }
            sb.setLength(sb.length() - 1);
            speakers = sb.toString();
        }
        helper.setText(R.id.tv_speaker, String.format("主讲：%s", speakers));
        switch (helper.getItemViewType()) {
            case CourseManager.TYPE_SINGLE_COURSE:
                // Integer division by 60 truncates, so 119 shows 1. Multi rows prefix the video
                // count.
                helper.setText(R.id.tv_duration, String.format(" · %d分钟", entity.getDuration() / 60));
                break;
            case CourseManager.TYPE_MULTIPLE_COURSE:
                helper.setText(R.id.tv_duration, String.format("%d课时 (%d分钟)", entity.getVideoCount(), entity.getDuration() / 60));
                break;
        }
        // Reassigned on each bind, so it refers only to the row being bound now.
        tv_status = helper.getView(R.id.tv_looker_num);

        // Course status 2 overrides everything. Otherwise the status field alone picks the label.
        if (entity.getCourseStatus() == 2) {
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_d4d4da));
            tv_status.setText("已下线");
        } else  {
            // Cleared first so a status other than 0, 1 or 2 leaves the label empty instead of
            // showing a recycled row's text.
            tv_status.setText("");
            // The three checks test separate values of status, so at most one of them sets the
            // text and color.
            if (entity.getStatus() == 0) {
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_fe8686));
                tv_status.setText("尚未开始");
            }
            if (entity.getStatus()==2) {
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_fe8686));
                tv_status.setText("暂时停播");
            }
            if(entity.getStatus()==1){
                tv_status.setTextColor(mContext.getResources().getColor(R.color.color_007aff));
                tv_status.setText("已上线");
            }

        }
    }

    private TextView tv_status;


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The decoration is added here, when the adapter is attached, and it reads this adapter's
        // data and header count.
        recyclerView.addItemDecoration(new CourseItemDecoration(recyclerView.getContext()));
    }


    /**
     * Gives single-course rows a gap the height of the divider drawable and other rows 25 dp. It
     * draws the divider only under a single-course row whose next data item is also single-course.
     */
    public class CourseItemDecoration extends RecyclerView.ItemDecoration {
        private final Rect mBounds = new Rect();
        private Drawable mDividerSingle;
        private int mMutipleDividerHeight;

        public CourseItemDecoration(Context context) {
            mMutipleDividerHeight = YXScreenUtil.dpToPxInt(context, 25);
            mDividerSingle = context.getResources().getDrawable(R.drawable.course_single_decoration_shape);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Skips drawing when no layout manager is set.
            if (parent.getLayoutManager() == null) {
                return;
            }
            drawVertical(c, parent);
        }

        private void drawVertical(Canvas canvas, RecyclerView parent) {
            // Save and restore undo the clip applied below.
            canvas.save();
            final int left;
            final int right;
            // With clipToPadding on, dividers stay inside the padded area; otherwise they span the
            // full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                canvas.clipRect(left, parent.getPaddingTop(), right,
                        parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // Bounds include offsets and margins, so the bottom edge is the bottom of the gap
                // from getItemOffsets.
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                final int position = parent.getChildAdapterPosition(child);
                int viewType = parent.getAdapter().getItemViewType(position);

                if (viewType == CourseManager.TYPE_SINGLE_COURSE) {
                    // Adapter position minus the header count plus 1 gives the next data index.
                    // With no headers, position 0 checks item 1.
                    int index = position - getHeaderLayoutCount() + 1;
                    //判断底部是否需要分割线
                    if (index >= 0 && index < mData.size() && mData.get(index).getType() == CourseManager.TYPE_SINGLE_COURSE) {
                        // The child's translation keeps the divider with the row while it
                        // animates, and the top sits one drawable height above the bottom.
                        final int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                        final int top = bottom - mDividerSingle.getIntrinsicHeight();
                        mDividerSingle.setBounds(left, top, right, bottom);
                        mDividerSingle.draw(canvas);
                    }

                }
            }
            canvas.restore();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Bottom offsets only: the drawable's intrinsic height for single-course rows and 25
            // dp for any other view type.
            final int position = parent.getChildAdapterPosition(view);
            int viewType = parent.getAdapter().getItemViewType(position);
            if (viewType == CourseManager.TYPE_SINGLE_COURSE) {
                outRect.set(0, 0, 0, mDividerSingle.getIntrinsicHeight());
            } else
                outRect.set(0, 0, 0, mMutipleDividerHeight);
        }
    }
}
