/*
 * Shows the wealth screen: a header with balance, monthly gain and cost, and check-in,
 * complete-info and certificate buttons, above the paged record list. initData sets up
 * WealthDataFetcher, with this fragment as its callback, and MyWealthAdapter as the base
 * fragment's fetcher and adapter. initView inflates and styles the header and fills it from stored
 * user info. On each first-page success the header is re-attached and filled from the fetcher's
 * raw reply. Check-in goes through MinePresenter; when it completes, the header is refreshed from
 * user info and a JYUserInfoUpdateEvent is posted on EventBus.
 */
package com.lanvonix.gphone.jiaoyan.business.my_wealth.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.test.yanxiu.common_base.base.ui.recycler_base.JYBaseRecyclerFragment_2;
import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.event.JYUserInfoUpdateEvent;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.mine.cert_verify.MineMyCertVerifyActivity;
import com.lanvonix.gphone.jiaoyan.business.mine.interfaces.MineContract;
import com.lanvonix.gphone.jiaoyan.business.mine.network.UserSignResponse;
import com.lanvonix.gphone.jiaoyan.business.mine.presenter.MinePresenter;
import com.lanvonix.gphone.jiaoyan.business.my_wealth.adapter.MyWealthAdapter;
import com.lanvonix.gphone.jiaoyan.business.my_wealth.network.GetWealthResponse;
import com.lanvonix.gphone.jiaoyan.business.my_wealth.presenter.WealthDataFetcher;

import org.greenrobot.eventbus.EventBus;

public class MyWealthFragment
        extends JYBaseRecyclerFragment_2<MineContract.IPresenter>
        implements MineContract.IView
{
    /**
     * Header views; they are found in mHeaderView, not in the fragment's content view.
     */
    private TextView tv_current_wealth;

    private TextView tv_today_checkin;
    private ImageView iv_today_checkin;
    private TextView tv_complete_info;
    private ImageView iv_complete_info;
    private TextView tv_qualify_cert;

    private TextView tv_qualify_cert_count;


    private TextView tv_month_gain;
    private TextView tv_month_cost;

    /**
     * The same object as mFetcher, kept with its concrete type so getRaw can be called without a
     * cast.
     */
    private WealthDataFetcher mRealFetcher;
    /**
     * Inflated once in initView and attached to the adapter again on every first-page success.
     */
    private View mHeaderView;


    @Override
    public void initData(@NonNull Bundle bundle)
    {
        mRealFetcher = new WealthDataFetcher();
        mFetcher = mRealFetcher;
        ((WealthDataFetcher) mFetcher).callback = this;

        mAdapter = new MyWealthAdapter(getActivity());
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView)
    {
        super.initView(savedInstanceState,contentView);

        //初始化头部
        mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.my_wealth_fragment_header, mRecyclerView, false);

        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.my_wealth_divider));
        mRecyclerView.addItemDecoration(divider);

        tv_today_checkin = (TextView) mHeaderView.findViewById(R.id.tv_today_checkin);
        iv_today_checkin = (ImageView) mHeaderView.findViewById(R.id.iv_today_checkin);
        tv_complete_info = (TextView) mHeaderView.findViewById(R.id.tv_complete_info);
        iv_complete_info = (ImageView) mHeaderView.findViewById(R.id.iv_complete_info);
        tv_qualify_cert = (TextView) mHeaderView.findViewById(R.id.tv_qualify_cert);
        tv_qualify_cert_count = (TextView) mHeaderView.findViewById(R.id.tv_qualify_cert_count);

        tv_current_wealth = (TextView) mHeaderView.findViewById(R.id.tv_current_wealth);
        tv_month_gain = (TextView) mHeaderView.findViewById(R.id.tv_month_gain);
        tv_month_cost = (TextView) mHeaderView.findViewById(R.id.tv_month_cost);

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/oswald.regular.ttf");
        tv_current_wealth.setTypeface(typeface);
        tv_month_gain.setTypeface(typeface);
        tv_month_cost.setTypeface(typeface);

        // The header's button states come from the stored user info before any network reply
        // arrives.
        updateUIWithUserInfo();
    }

    @Override
    public void initListener()
    {
        // All three buttons report to this fragment, and onWidgetClick tells them apart by object
        // identity.
        tv_today_checkin.setOnClickListener(this);
        tv_complete_info.setOnClickListener(this);
        tv_qualify_cert.setOnClickListener(this);
    }

    @Override
    public void onWidgetClick(View view)
    {
        // Each check is a separate if, compared by reference against the header fields.
        if (view == tv_today_checkin) {
            mPresenter.doCheckIn();
        }

        if (view == tv_complete_info) {
            RouteUtils.startActivity("/my_info/index");
        }

        if (view == tv_qualify_cert) {
            startActivity(new Intent(getActivity(), MineMyCertVerifyActivity.class));
        }
    }

    @Override
    public void onFirstPageSuccess()
    {
        super.onFirstPageSuccess();

        // Removing first keeps a refreshed first page from stacking several copies of the header.
        mAdapter.removeAllHeaderView();
        mAdapter.addHeaderView(mHeaderView);

        // Called after super so the header numbers come from the reply that triggered this
        // success.
        updateUIWith(mRealFetcher.getRaw());
    }

    private void updateUIWith(GetWealthResponse raw)
    {
        tv_current_wealth.setText(raw.Data.Wealth);
        tv_month_gain.setText(raw.Data.MonthIncome);
        tv_month_cost.setText(raw.Data.MonthPay);
    }

    private void updateUIWithUserInfo()
    {
        UserInfoBean currentUser = UserInfoManager.getInstance().getUserInfo();
        // A sign status matching neither constant leaves the check-in views as the layout set
        // them.
        if (currentUser.getSignStatus().equals(UserInfoBean.Consts.SignStatus_Not_Signed)) {
            tv_today_checkin.setEnabled(true);
            iv_today_checkin.setVisibility(View.INVISIBLE);
        }
        if (currentUser.getSignStatus().equals(UserInfoBean.Consts.SignStatus_Signed)) {
            tv_today_checkin.setText("已签到");
            tv_today_checkin.setEnabled(false);
            iv_today_checkin.setVisibility(View.VISIBLE);
        }

        // Once all info is set the button is disabled and its mark is shown; otherwise the button
        // stays active and the mark is hidden.
        if (currentUser.isAllInfoSet()) {
            tv_complete_info.setEnabled(false);
            iv_complete_info.setVisibility(View.VISIBLE);
        }
        else {
            tv_complete_info.setEnabled(true);
            iv_complete_info.setVisibility(View.INVISIBLE);
        }

        // A count of "0" hides the count and uses the normal blue style. Any other count, for
        // example "2", and also a null count, shows the count with the disabled style and white
        // text.
        if (currentUser.getCertCount()!=null&&Integer.valueOf(currentUser.getCertCount()) == 0) {
            tv_qualify_cert_count.setVisibility(View.INVISIBLE);
            tv_qualify_cert.setBackgroundResource(R.drawable.btn_style_002_bg_normal_shape);
            tv_qualify_cert.setTextColor(getResources().getColor(R.color.color_007aff));
        }
        else {
            tv_qualify_cert_count.setVisibility(View.VISIBLE);
            tv_qualify_cert.setBackgroundResource(R.drawable.btn_style_002_bg_disable_shape);
            tv_qualify_cert.setTextColor(getResources().getColor(R.color.color_ffffff));
        }
        // The count text is set in both branches, even when the count view is hidden.
        tv_qualify_cert_count.setText(currentUser.getCertCount());
    }


    @Override
    protected MineContract.IPresenter initPresenterImpl() {
        return new MinePresenter(this);
    }

    /**
     * Intentionally empty: this screen takes no action on this callback.
     */
    @Override
    public void onUserInfoUpdated() {

    }

    /**
     * This overload has no response, so it only refreshes the header and posts
     * JYUserInfoUpdateEvent on the default EventBus for other subscribers.
     */
    @Override
    public void onCheckInDone() {
        updateUIWithUserInfo();
        EventBus.getDefault().post(new JYUserInfoUpdateEvent());
    }

    @Override
    public void onCheckInDone(UserSignResponse ret) {
        updateUIWithUserInfo();
        // doBusiness comes from the base fragment and runs after the header refresh, before the
        // event and the dialog.
        doBusiness();
        EventBus.getDefault().post(new JYUserInfoUpdateEvent());

        // The dialog shows the server's Reminder text; the null listener means the button only
        // dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("成功");
        builder.setMessage(ret.Data.Reminder);
        builder.setPositiveButton("知道了",null);
        builder.show();
    }

    @Override
    public void onError(Error error) {
        // Every error shows the same network-problem toast, whatever its cause.
        Toast.makeText(getActivity(), "您的网络好像有点问题",Toast.LENGTH_LONG).show();
    }
}
