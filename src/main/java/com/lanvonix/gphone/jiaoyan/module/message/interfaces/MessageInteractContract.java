/*
 * Defines how the interaction-message screen and its presenter talk about replies. The presenter
 * sends a reply to a question, then answers the view with the original bean on success or an error
 * message on failure.
 */
package com.lanvonix.gphone.jiaoyan.module.message.interfaces;

import com.lanvonix.gphone.jiaoyan.module.message.bean.InteractMessageBean;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBasePresenter;
import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;

public class MessageInteractContract {
    public interface IView extends IYXBaseView<IPresenter> {
        void replyQuestionSuccess(InteractMessageBean bean);
        void replyQuestionFail(String errorMessage);
    }

    public interface IPresenter extends IYXBasePresenter {
        void replyQuestion(InteractMessageBean bean,String QuestionID,String ReplyContent,String Anonymity);
    }
}
