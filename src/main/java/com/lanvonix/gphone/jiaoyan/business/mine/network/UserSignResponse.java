/*
 * Response to the sign request: its Data field holds wealth figures, the count of sign days and a
 * reminder text.
 */
package com.lanvonix.gphone.jiaoyan.business.mine.network;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

public  class UserSignResponse extends JYBaseResponse{


    public Data Data;

    /**
     * A non-static inner class, so each Data instance belongs to an enclosing UserSignResponse.
     */
    public class Data {

        /**
         * The counts are boxed Integers and stay null when unset, so unboxing one without a check
         * throws NullPointerException.
         */
        public Integer Wealth;
        public Integer SignWealth;
        public Integer SignDays;
        public Integer RewardWealth;
        public String Reminder;

    }
}
