/*
 * Binds a list of CourseBean items into a RecyclerView with two layouts, chosen by each bean's
 * type: single course or multiple course. The constructor registers the type-to-layout mapping, a
 * click handler that opens the course detail, and the Glide options for single-course covers.
 * convert fills the title, stage and subject, viewer count, speakers and duration, with cover and
 * duration text that depend on the type. The inner CourseItemDecoration is added when the adapter
 * is attached. It reserves space below every item and draws a line between consecutive
 * single-course items, reading the adapter's data and header count to find the next item.
 */
package com.lanvonix.gphone.jiaoyan.business.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.test.yanxiu.common_base.JYApplication;
import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.utils.CourseManager;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.course.bean.CourseBean;
import com.lanvonix.lib.yx_basic_library.util.YXScreenUtil;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    /**
     * Built once in the constructor and reused for every single-course cover load.
     */
    private RequestOptions options;

    public CourseAdapter(final Activity activity) {
        super(new ArrayList<CourseBean>());
        // The item view type is the bean's own type value, so a bean's type selects its layout
        // from the two registered below.
        setMultiTypeDelegate(new MultiTypeDelegate<CourseBean>() {
            @Override
            protected int getItemType(CourseBean courseBean) {
                return courseBean.getType();
            }
        });
        getMultiTypeDelegate().registerItemType(CourseManager.TYPE_SINGLE_COURSE, R.layout.course_item_single)
                .registerItemType(CourseManager.TYPE_MULTIPLE_COURSE, R.layout.course_item_multiple);
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseBean courseBean = getData().get(position);
                // The bean is looked up by the click position in the adapter's data list, and its
                // ID and type are passed to CourseManager to open the detail.
                CourseManager.invokeCourseDetail(activity, courseBean.getID(), courseBean.getType());
            }
        });

        // The corner radius is 4dp converted to pixels; CenterCrop runs before the rounded-corner
        // transformation, so the image is cropped to the view first and the corners are rounded on
        // the cropped result.
        int radius = YXScreenUtil.dpToPxInt(JYApplication.getContext(), 4);
        RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0);
        options = new RequestOptions().placeholder(R.drawable.course_default_backgroud_shape).transform(new MultiTransformation(new CenterCrop(), transformation));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The decoration reads this adapter's data and header count, and takes the RecyclerView's
        // context for its sizes and divider drawable.
        recyclerView.addItemDecoration(new CourseItemDecoration(recyclerView.getContext()));
    }

    /**
     * Spaces and divides course items: getItemOffsets reserves room under each child, and onDraw
     * paints into that room only for a single item followed by another single item.
     */
    public class CourseItemDecoration extends RecyclerView.ItemDecoration {

        private Drawable mDividerSingle;
        /**
         * Gap below multiple-course items, 25dp in pixels; no drawable is painted into it.
         */
        private int mMutipleDividerHeight;

        public CourseItemDecoration(Context context) {
            mMutipleDividerHeight = YXScreenUtil.dpToPxInt(context, 25f);
            mDividerSingle = context.getResources().getDrawable(R.drawable.course_single_decoration_shape);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (parent.getLayoutManager() != null) {
                drawVertical(c, parent);
            }
        }

        /**
         * Scratch rectangle reused for each child and filled by getDecoratedBoundsWithMargins.
         */
        private final Rect mBounds = new Rect();

        private void drawVertical(Canvas canvas, RecyclerView parent) {
            // save and restore bracket the clip, so padding clipping does not carry over into
            // later drawing on the canvas.
            canvas.save();
            final int left;
            final int right;
            //noinspection AndroidLintNewApi - NewApi lint fails to handle overrides.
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
                parent.getDecoratedBoundsWithMargins(child, mBounds);
                int position = parent.getChildAdapterPosition(child);
                int itemType = parent.getAdapter().getItemViewType(position);
                if (itemType == CourseManager.TYPE_SINGLE_COURSE) {
                    // divider only between two consecutive single-type items
                    int offset = position - getHeaderLayoutCount() + 1;
                    // offset is the data index of the next item, because adapter positions include
                    // header views: with one header, the child at adapter position 3 is data item
                    // 2 and offset is 3. An out-of-range offset, as after the last item, skips
                    // drawing.
                    if (offset < 0 || offset >= mData.size()) {
                        continue;
                    }
                    if (mData.get(offset).getType() == CourseManager.TYPE_SINGLE_COURSE) {
                        // The divider fills the bottom of the decorated bounds, the space
                        // getItemOffsets reserved, and adds the child's translationY so it moves
                        // with an animated item.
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
            // Every item gets a bottom offset: the single divider's intrinsic height for single
            // items, even when no line is drawn there, and 25dp for the rest.
            int position = parent.getChildAdapterPosition(view);
            int itemType = parent.getAdapter().getItemViewType(position);
            if (itemType == CourseManager.TYPE_SINGLE_COURSE) {
                outRect.set(0, 0, 0, mDividerSingle.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, 0, mMutipleDividerHeight);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean entity) {
        helper.setText(R.id.tv_title, entity.getName());
        // Only the first stage/subject entry is shown; when there is none, a fixed label is used
        // for the level and the subject view is hidden.
        if (entity.getStageSubject() != null && entity.getStageSubject().size() > 0) {
            helper.setText(R.id.tv_level, entity.getStageSubject().get(0).getStageName());
            helper.setText(R.id.tv_subject, entity.getStageSubject().get(0).getSubjectName());
            helper.setGone(R.id.tv_subject, true);
        } else {
            helper.setText(R.id.tv_level, "通识类");
            helper.setGone(R.id.tv_subject, false);
        }
        // Status 1 shows the study count as the viewer number; any other status shows a fixed text
        // instead.
        if (entity.getStatus() == 1) {
            helper.setText(R.id.tv_looker_num, String.format("%d人观看", entity.getStudyCount()));
        } else {
            helper.setText(R.id.tv_looker_num, "暂未开播");
        }
        String speaker = "";
        // Names are joined with 、 and the trailing separator is cut by one char, which works
        // because it is a single char: teachers A and B give A、B、 and then A、B. With no teachers
        // the speaker part stays empty.
        if (entity.getTeacher() != null && entity.getTeacher().size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (UserInfoBean infoBean : entity.getTeacher()) {
                buffer.append(infoBean.getName());
                buffer.append("、");
            }
            buffer.setLength(buffer.length() - 1);
            speaker = buffer.toString();
        }
        helper.setText(R.id.tv_speaker, String.format("主讲：%s", speaker));
        // Single covers use the rounded, center-cropped options and show the duration alone;
        // multiple covers load without options and also show the video count. Duration is divided
        // by 60 with integer division, so 150 becomes 2.
        switch (helper.getItemViewType()) {
            case CourseManager.TYPE_SINGLE_COURSE:
                Glide.with(mContext).load(entity.getResourceUrl()).apply(options).into((ImageView) helper.getView(R.id.iv_course_cover));
                helper.setText(R.id.tv_duration, String.format(" · %d分钟", entity.getDuration() / 60));
                break;
            case CourseManager.TYPE_MULTIPLE_COURSE:
                Glide.with(mContext).load(entity.getResourceUrl()).into((ImageView) helper.getView(R.id.iv_course_cover));
                helper.setText(R.id.tv_duration, String.format("%d课时 (%d分钟)", entity.getVideoCount(), entity.getDuration() / 60));
                break;
        }
    }
}
