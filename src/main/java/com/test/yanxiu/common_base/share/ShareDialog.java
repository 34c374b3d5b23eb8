/*
 * Bottom-sheet dialog that lets the user pick WeChat or WeChat Moments as a share target. The
 * constructor runs init, which sets the layout, clears the sheet background and wires the cancel
 * text before building the two-icon layout. Every pick is reported to the OnShareItemClick
 * listener, if one is set, and then closes the dialog. A RecyclerView grid variant, driven by the
 * platformResId and sharePlatform arrays, toggles the opposite container visibility.
 */
package com.test.yanxiu.common_base.share;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.yanxiu.common_base.R;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareDialog extends BottomSheetDialog {

    private LinearLayout ll_type_rv;
    private LinearLayout ll_type_image;
    private ImageView iv_wechat;
    private ImageView iv_wechat_circle;
    private TextView tv_cancel;
    private RecyclerView rv_share_platform;

    /**
     * Parallel to sharePlatform: the icon at each index must match the platform at that index. The
     * two arrays need equal length, because the grid sizes itself from this one and clicks index
     * the other.
     */
    private int[] platformResId = {R.drawable.icon_share_wechat_circle, R.drawable.icon_share_wechat};

    private SHARE_MEDIA[] sharePlatform = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN};

    /**
     * Optional; each click handler checks it for null and still closes the dialog.
     */
    private OnShareItemClick onShareItemClick;


    public ShareDialog(@NonNull Activity context) {
        super(context);
        init();
    }

    /**
     * Returns the dialog so callers can chain show(), as ShareManager does.
     */
    public ShareDialog setOnShareItemClick(OnShareItemClick onShareItemClick) {
        this.onShareItemClick = onShareItemClick;
        return this;
    }

    private void init() {
        setContentView(R.layout.costomize_share_dialog_layout);
        // 这部分添加，使得背景透明
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        ll_type_rv = findViewById(R.id.ll_type_rv);
        ll_type_image = findViewById(R.id.ll_type_image);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() dismisses the dialog without notifying the share listener.
                cancel();
            }
        });
        implementByImage();
    }

    private void implementByImage() {
        iv_wechat = findViewById(R.id.iv_wechat);
        iv_wechat_circle = findViewById(R.id.iv_wechat_circle);
        // Only one of the two containers is visible at a time; the grid variant sets the opposite
        // visibilities.
        ll_type_rv.setVisibility(View.GONE);
        ll_type_image.setVisibility(View.VISIBLE);
        iv_wechat.setImageResource(R.drawable.icon_share_wechat);
        iv_wechat_circle.setImageResource(R.drawable.icon_share_wechat_circle);
        iv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareItemClick != null) {
                    onShareItemClick.onItemClick(SHARE_MEDIA.WEIXIN);
                }
                cancel();
            }
        });
        iv_wechat_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareItemClick != null) {
                    onShareItemClick.onItemClick(SHARE_MEDIA.WEIXIN_CIRCLE);
                }
                cancel();
            }
        });
    }

    private void implementByRecyclerView() {
        rv_share_platform = findViewById(R.id.rv_share_platform);
        ll_type_rv.setVisibility(View.VISIBLE);
        ll_type_image.setVisibility(View.GONE);
        // Four columns, so both platform icons fit on one row.
        rv_share_platform.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv_share_platform.setAdapter(new PlatformAdapter());
    }

    class PlatformAdapter extends RecyclerView.Adapter<PlatformViewHolder> {
        @NonNull
        @Override
        public PlatformViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.costomize_share_platform_item, viewGroup, false);
            return new PlatformViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PlatformViewHolder platformViewHolder, final int position) {
            // position is captured as final so the click handler sends the platform matching the
            // icon bound at that position.
            platformViewHolder.imageView.setImageResource(platformResId[position]);
            platformViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShareItemClick != null) {
                        onShareItemClick.onItemClick(sharePlatform[position]);
                    }
                    cancel();
                }
            });
        }

        @Override
        public int getItemCount() {
            return platformResId.length;
        }
    }

    class PlatformViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public PlatformViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout must contain iv_share_platform, or imageView stays null.
            imageView = itemView.findViewById(R.id.iv_share_platform);
        }
    }

    /**
     * Package-private callback implemented by ShareManager to receive the chosen SHARE_MEDIA.
     */
    interface OnShareItemClick {
        void onItemClick(SHARE_MEDIA platform);
    }
}
