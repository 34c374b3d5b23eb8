/*
 * Stand-in for the Banner 1.x library (com.youth.banner, not served): tap on a page.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
