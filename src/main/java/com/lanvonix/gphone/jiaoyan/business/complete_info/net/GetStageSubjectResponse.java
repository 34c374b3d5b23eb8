/*
 * Response body for the stage and subject request, carrying the TreeNode list that
 * StageSubjectPresenter passes to its view unchanged.
 */
package com.lanvonix.gphone.jiaoyan.business.complete_info.net;

import com.test.yanxiu.common_base.base.net.JYBaseResponse;
import com.test.yanxiu.common_base.bean.TreeNode;

import java.util.List;

public class GetStageSubjectResponse extends JYBaseResponse {
    private List<TreeNode> Data;

    public List<TreeNode> getData() {
        return Data;
    }

    public void setData(List<TreeNode> data) {
        Data = data;
    }
}
