/*
 * Presenter for the video info fragment; it only passes its view to the base presenter and adds no
 * requests or behaviour of its own.
 */
package com.lanvonix.gphone.jiaoyan.business.video.presenter;

import com.lanvonix.gphone.jiaoyan.business.video.interfaces.VideoInfoFragmentContract;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;

public class VideoInfoFragmentPresenter extends YXBasePresenterImpl implements VideoInfoFragmentContract.IPresenter {
    public VideoInfoFragmentPresenter(VideoInfoFragmentContract.IView iView) {
        super(iView);
    }
}
