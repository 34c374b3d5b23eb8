package com.lanvonix.gphone.jiaoyan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登陆或分享回调activity
 */
public class WXEntryActivity extends WXCallbackActivity {

}
