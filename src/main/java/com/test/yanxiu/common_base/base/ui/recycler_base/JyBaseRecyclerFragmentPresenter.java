/*
 * Holds the accumulated items and the hasMoreData flag behind a paged list. Subclasses pass each
 * page's response to dealResponseDatas, which appends it and decides whether another page may
 * exist. The fragment reads state through getData, isEmpty and hasMoreData and sets callback
 * itself.
 */
package com.test.yanxiu.common_base.base.ui.recycler_base;

import com.lanvonix.lib.yx_basic_library.base.basemvp.IYXBaseView;
import com.lanvonix.lib.yx_basic_library.base.basemvp.YXBasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public abstract class JyBaseRecyclerFragmentPresenter<V extends IYXBaseView> extends YXBasePresenterImpl<V> implements IDataFetcher {

    private static final int DEFAULT_PAGE_SIZE = 20;
    protected IDataFetcherCallback callback = null;
    protected boolean hasMoreData = false;
    /**
     * getData returns this same list object, so the adapter shares it.
     */
    protected List datas = new ArrayList<>();
    protected int pageSize = DEFAULT_PAGE_SIZE;

    public JyBaseRecyclerFragmentPresenter(V view) {
        super(view);
    }

    public List<Object> getData() {
        return datas;
    }

    public boolean hasMoreData() {
        return hasMoreData;
    }

    public boolean isEmpty() {
        return datas.isEmpty();
    }

    /**
     * 去看下服务器返回的数据，给hasMoreData 赋值
     */
    protected void dealResponseDatas(List responseDatas) {
        // With pageSize 20: 20 items are appended with hasMoreData true; 7 items are appended with
        // false; null or empty appends nothing and sets false. An exact final page of 20 therefore
        // takes one more empty request to end.
        if(responseDatas==null || responseDatas.size()==0){
            hasMoreData=false;
        }else {
            datas.addAll(responseDatas);
            hasMoreData=responseDatas.size()>=pageSize ? true : false;
        }
    }

}
