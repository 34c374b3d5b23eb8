package com.lanvonix.gphone.jiaoyan.business.mine.cert_verify;

import android.app.Activity;

/**
 * Certification hub. Placeholder on the mine branch so the wealth screen builds; the
 * certification issue owns this screen and its version replaces this one.
 */
public class MineMyCertVerifyActivity extends Activity {
}
