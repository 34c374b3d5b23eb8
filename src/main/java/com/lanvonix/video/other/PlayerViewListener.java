/*
 * Callbacks a player view sends to its host for user actions and progress updates.
 */
package com.lanvonix.video.other;

public interface PlayerViewListener {

    void onPlayerBackViewClick();//返回退出点击事件
    void onPlayerShareViewClick();//分享点击事件
    void onPlayerUpdateProgress();//更新学习进度
    void onPlayerShowSuiTangLian();//展示随堂练
}
