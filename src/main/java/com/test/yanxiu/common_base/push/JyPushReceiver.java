/*
 * Receives the broadcast fired when a push notification is tapped and, if it carries a PushBean,
 * routes to "/app/main" with RouteMainData(2).
 */
package com.test.yanxiu.common_base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.test.yanxiu.common_base.route.RouteUtils;
import com.test.yanxiu.common_base.route.data.RouteMainData;
import com.test.yanxiu.common_base.utils.ActivityManagerUtil;

public class JyPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra yields null, in which case the broadcast is ignored.
        PushBean bean = (PushBean) intent.getSerializableExtra(JyGeTuiIntentService.PUSH_BEAN);
        if (bean != null) {
            // This overload routes unconditionally, without the main-activity check of the
            // two-argument version.
            toMainActivity();
        }
    }

    private void toMainActivity(Context context, PushBean pushBean) {
        if (ActivityManagerUtil.hasMainActivity()) {
            RouteUtils.startActivityWithData("/app/main", new RouteMainData(2));
        }
    }

    private void toMainActivity() {
        RouteUtils.startActivityWithData("/app/main", new RouteMainData(2));
    }
}
