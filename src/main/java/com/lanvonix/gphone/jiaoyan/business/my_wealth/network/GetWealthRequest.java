/*
 * Carries the paging parameters TailID and PageSize, both as strings, for the request sent to
 * user/getWealth.
 */
package com.lanvonix.gphone.jiaoyan.business.my_wealth.network;

import com.test.yanxiu.common_base.base.net.JYBaseRequest;

public class GetWealthRequest extends JYBaseRequest{
    public String TailID;
    public String PageSize;

    @Override
    protected String urlPath() {
        return "user/getWealth";
    }
}
