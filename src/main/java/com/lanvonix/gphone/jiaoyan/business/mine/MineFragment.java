/*
 * The "mine" tab. updateView reads the cached user and switches between the signed-out and
 * signed-in layouts. Signed in, it fills the name and masked mobile and attaches the wealth child
 * fragment once; signed out, it removes that fragment. It runs at start, after a successful
 * sign-in, and on each JYUserInfoUpdateEvent from EventBus, which is registered in initListener
 * and unregistered in onDestroyView. The entry rows open screens by route path, and sign-out goes
 * through UserInfoManager.
 */
package com.lanvonix.gphone.jiaoyan.business.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.base.ui.JYBaseFragment;
import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.event.JYUserInfoUpdateEvent;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.utils.checkLogin.CheckLoginUtil;
import com.lanvonix.gphone.jiaoyan.R;
import com.lanvonix.gphone.jiaoyan.business.my_wealth.ui.MyWealthFragment;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The "mine" tab. Signed out it offers the sign-in; signed in it shows the user's name and masked
 * mobile, the entries of the personal centre and, below them, the wealth screen.
 */
@Route(path = "/mine/index")
public class MineFragment extends JYBaseFragment<IYXBasePresenter> {

    /**
     * The tag lets updateView find the existing wealth fragment, so it is added at most once and
     * can be removed later.
     */
    private static final String TAG_WEALTH = "my_wealth";

    private View ll_signed_out;
    private View ll_signed_in;
    private TextView tv_sign_in;
    private TextView tv_name;
    private TextView tv_mobile;
    private TextView tv_my_info;
    private TextView tv_my_course;
    private TextView tv_my_cert;
    private TextView tv_change_mobile;
    private TextView tv_change_password;
    private TextView tv_sign_out;

    /**
     * 13812345678 shows as 138****5678; a null or shorter value is returned as it is.
     */
    public static String maskMobile(String mobile) {
        // Only the first 3 characters and those from index 7 on are kept, e.g. 13812345678 gives
        // "138" + "****" + "5678"; a value of 12 or more characters keeps everything after index
        // 7.
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    @Override
    public int bindLayout() {
        return R.layout.mine_fragment;
    }

    @Override
    public void initData(@NonNull Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ll_signed_out = contentView.findViewById(R.id.ll_signed_out);
        ll_signed_in = contentView.findViewById(R.id.ll_signed_in);
        tv_sign_in = contentView.findViewById(R.id.tv_sign_in);
        tv_name = contentView.findViewById(R.id.tv_name);
        tv_mobile = contentView.findViewById(R.id.tv_mobile);
        tv_my_info = contentView.findViewById(R.id.tv_my_info);
        tv_my_course = contentView.findViewById(R.id.tv_my_course);
        tv_my_cert = contentView.findViewById(R.id.tv_my_cert);
        tv_change_mobile = contentView.findViewById(R.id.tv_change_mobile);
        tv_change_password = contentView.findViewById(R.id.tv_change_password);
        tv_sign_out = contentView.findViewById(R.id.tv_sign_out);
    }

    @Override
    public void initListener() {
        for (View view : new View[]{tv_sign_in, tv_my_info, tv_my_course, tv_my_cert,
                tv_change_mobile, tv_change_password, tv_sign_out}) {
            view.setOnClickListener(this);
        }
        // This registration is matched by the unregister in onDestroyView; the two calls must stay
        // paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void doBusiness() {
        updateView();
    }

    @Override
    public void onWidgetClick(View v) {
        if (v == tv_sign_in) {
            CheckLoginUtil.checkLogin(getActivity(), new CheckLoginUtil.OnLoginStateCallback() {
                @Override
                public void onLoginSuccess() {
                    // Only a successful sign-in refreshes the view; a failed one leaves it as it
                    // was.
                    updateView();
                }

                @Override
                public void onLoginFail() {
                }
            });
        } else if (v == tv_my_info) {
            RouteUtils.startActivity("/my_info/index");
        } else if (v == tv_my_course) {
            RouteUtils.startActivity("/my_course/index");
        } else if (v == tv_my_cert) {
            RouteUtils.startActivity("/my_cert/index");
        } else if (v == tv_change_mobile) {
            RouteUtils.startActivity("/mine/change_mobile/step1");
        } else if (v == tv_change_password) {
            RouteUtils.startActivity("/completeInfo/change_password");
        } else if (v == tv_sign_out) {
            // This branch does not call updateView() itself.
            UserInfoManager.getInstance().signOut();
        }
    }

    /**
     * Shows the signed-in or signed-out state of the cached user; the wealth screen is there only
     * while a user is signed in.
     */
    private void updateView() {
        // A null user means nobody is signed in.
        UserInfoBean user = UserInfoManager.getInstance().getUserInfo();
        Fragment wealth = getChildFragmentManager().findFragmentByTag(TAG_WEALTH);
        ll_signed_out.setVisibility(user == null ? View.VISIBLE : View.GONE);
        ll_signed_in.setVisibility(user == null ? View.GONE : View.VISIBLE);
        if (user == null) {
            if (wealth != null) {
                // Signed out, the wealth fragment is detached so it does not stay attached inside
                // the hidden layout.
                getChildFragmentManager().beginTransaction().remove(wealth).commitAllowingStateLoss();
            }
            return;
        }
        tv_name.setText(user.getName());
        tv_mobile.setText(maskMobile(user.getMobile()));
        // The tag lookup above keeps repeated updates, such as several user-info events, from
        // stacking copies.
        if (wealth == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_my_wealth, new MyWealthFragment(), TAG_WEALTH).commitAllowingStateLoss();
        }
    }

    @Override
    protected IYXBasePresenter initPresenterImpl() {
        return null;
    }

    /**
     * MAIN thread mode lets updateView touch views whatever thread posts the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(JYUserInfoUpdateEvent event) {
        updateView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
