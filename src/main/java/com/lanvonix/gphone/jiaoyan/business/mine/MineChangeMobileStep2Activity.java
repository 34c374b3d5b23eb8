package com.lanvonix.gphone.jiaoyan.business.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.UserInfoBean;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.event.JYUserInfoUpdateEvent;
import com.lanvonix.gphone.jiaoyan.business.mine.network.UpdateMobileRequest;
import com.lanvonix.lib.yx_basic_library.network.IYXHttpCallback;
import com.lanvonix.lib.yx_basic_library.network.YXRequestBase;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/mine/change_mobile/step2")
public class MineChangeMobileStep2Activity extends MineChangeMobileActivity_Base {

    private UpdateMobileRequest updateMobileRequest;

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        text_input_layout_phone.setHint("新的手机号");
        text_input_layout_code.setHint("新手机号验证码");
        btn_submit.setText("提交");
    }

    @Override
    protected void onDestroy() {
        if (updateMobileRequest != null) {
            updateMobileRequest.cancelRequest();
        }
        super.onDestroy();
    }

    @Override
    protected void doSubmitLogic() {
        doChangeMobile();
    }

    private void doChangeMobile() {
        if (updateMobileRequest != null) {
            updateMobileRequest.cancelRequest();
        }
        updateMobileRequest = new UpdateMobileRequest();
        updateMobileRequest.Mobile = text_input_layout_phone.getEditText().getText().toString();

        showLoadingView();

        updateMobileRequest.startRequest(JYBaseResponse.class, new IYXHttpCallback<JYBaseResponse>() {
            @Override
            public void onRequestCreated(Request request) {

            }

            @Override
            public void onSuccess(YXRequestBase request, JYBaseResponse ret) {
                hideLoadingView();
                goBack();
            }

            @Override
            public void onFail(YXRequestBase request, Error error) {
                hideLoadingView();
                Toast.makeText(MineChangeMobileStep2Activity.this, "更新手机号失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void goBack() {
        UserInfoBean currentUser = UserInfoManager.getInstance().getUserInfo();
        currentUser.setMobile(text_input_layout_phone.getEditText().getText().toString());
        UserInfoManager.getInstance().setUserInfo(currentUser);
        EventBus.getDefault().post(new JYUserInfoUpdateEvent());
        setResult(100);
        finish();
    }
}
