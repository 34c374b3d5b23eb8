/*
 * Handles callbacks from the Getui push SDK. When a client id arrives, it binds the signed-in
 * user's UUID as the push alias. A pass-through payload is parsed from JSON into a PushBean and
 * shown as an auto-cancelling system notification. Tapping that notification broadcasts the bean
 * to JyPushReceiver, and the stored unread system message number is then raised by one. The
 * remaining callbacks only log or do nothing.
 */
package com.test.yanxiu.common_base.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.test.yanxiu.common_base.R;
import com.test.yanxiu.common_base.db.SpManager;
import com.test.yanxiu.common_base.db.UserInfoManager;
import com.lanvonix.lib.yx_basic_library.util.logger.YXLogger;

public class JyGeTuiIntentService extends GTIntentService {
    /**
     * Extra key for the PushBean, shared with JyPushReceiver, which reads it back with
     * getSerializableExtra.
     */
    public static final String PUSH_BEAN = "pushBean";

    @Override
    public void onReceiveServicePid(Context context, int i) {
        YXLogger.d("GTIntentService", "onReceiveServicePid:");
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        // The alias is the user's UUID, which sign-in binds and sign-out unbinds; signed out, none.
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            // bindAlias reports success as a boolean, which is only logged; a failed bind is not
            // retried here.
            boolean isBind = PushManager.getInstance().bindAlias(context, UserInfoManager.getInstance().getUserInfo().getUUID());
            YXLogger.d("GTIntentService", "isBind:" + isBind);
        }
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // The payload bytes are decoded with the platform default charset before the empty check.
        String payload = new String(gtTransmitMessage.getPayload());
        YXLogger.d("GTIntentService", "Got Payload:" + payload);
        // An empty payload is skipped without a notification or a counter change.
        if (!TextUtils.isEmpty(payload)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            PushBean bean = gson.fromJson(payload, PushBean.class);
            if (bean != null) {
                // Seconds since the epoch serve as both the notification id and the PendingIntent
                // request code, so two messages in the same second share an id. The later
                // notification then replaces the earlier one, and FLAG_UPDATE_CURRENT overwrites
                // the extras of the shared PendingIntent.
                int time = (int) (System.currentTimeMillis() / 1000);
                Intent intent = new Intent(context, JyPushReceiver.class);
                try {
                    intent.putExtra("objectId", bean.getObjectId());
                    intent.putExtra("notificationId", time);
                    intent.putExtra(PUSH_BEAN, bean);
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, time, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setSmallIcon(R.mipmap.ic_launcher);
                    if (!TextUtils.isEmpty(bean.getTitle())) {
                        builder.setContentTitle(bean.getTitle());
                    }
                    builder.setContentText(bean.getContent());
                    builder.setContentIntent(pendingIntent);
                    Notification notification = builder.build();
                    // Plain assignment replaces any flags the builder set, leaving only
                    // auto-cancel, so the notification is dismissed when tapped.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
                    manager.notify(time, notification);
                    //保存未读的消息数量：
                    int num = SpManager.getUnreadSystemMessageNum();
                    // The unread count rises only after notify succeeds; an exception earlier in
                    // the block leaves it unchanged.
                    SpManager.setUnreadSystemMessageNum(++num);
                } catch (Exception e) {
                    // Failures are only logged, so the message is dropped without a notification.
                    YXLogger.e("GTIntentService", e.getMessage());
                }
            }
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        YXLogger.d("GTIntentService", "onReceiveOnlineState : " + b);
    }
}
