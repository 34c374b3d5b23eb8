package com.lanvonix.gphone.jiaoyan.business.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.utils.checkLogin.AvoidOnResult;

@Route(path = "/mine/change_mobile/step1")
public class MineChangeMobileStep1Activity extends MineChangeMobileActivity_Base {

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        super.initView(savedInstanceState, contentView);
        text_input_layout_phone.setHint("当前绑定手机号");
        String mobile = UserInfoManager.getInstance().getUserInfo().getMobile();
        mobile = MineFragment.maskMobile(mobile);
        text_input_layout_phone.setHintAnimationEnabled(false);
        text_input_layout_phone.getEditText().setText(mobile);
        text_input_layout_phone.getEditText().setEnabled(false);
        text_input_layout_code.setHint("旧手机号验证码");
        btn_submit.setText("下一步");
    }


    @Override
    protected void doSubmitLogic() {
        goNextStep();
    }

    @Override
    protected String mobile() {
        return UserInfoManager.getInstance().getUserInfo().getMobile();
    }

    private void goNextStep() {

        RouteUtils.startActivityForResult(this, "/mine/change_mobile/step2", new AvoidOnResult.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                switch (resultCode) {
                    case 100:
                        MineChangeMobileStep1Activity.this.finish();
                        break;
                }
            }
        });
    }
}
