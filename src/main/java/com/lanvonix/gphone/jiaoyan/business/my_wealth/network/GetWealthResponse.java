/*
 * Shape of the user/getWealth reply, as read by the fetcher and fragment: balance and monthly
 * totals as strings, plus one page of records.
 */
package com.lanvonix.gphone.jiaoyan.business.my_wealth.network;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;

import java.util.List;

public class GetWealthResponse extends JYBaseResponse {

    public Data Data;

    public static class Data {

        public String Wealth;        //当前代币
        /**
         * The fetcher parses this with Integer.valueOf as the full record count, so it must hold a
         * decimal integer.
         */
        public String Total;
        public String MonthIncome;  //本月收入
        public String MonthPay;     //本月开销

        public List<ListItem> List;

        public static class ListItem {
            /**
             * The ID of the last loaded record becomes the next page's TailID.
             */
            public Integer ID;

            public Integer Type;      //代币类型
            public Integer Amount;    //代币数目
            public Long CreateTime;   //代币支付/获得的时间
            public String Name;       //内容类型的简述

            public String Desc;       //描述

            public Integer Icon ;     //显示的Icon
        }
    }
}
