/*
 * Lists warehouse names and reports a tap on each row's item view through the item-child click
 * listener, leaving the action to the owner.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.WarehouseBean;

public class MoreWareHouseAdapter extends BaseQuickAdapter<WarehouseBean.DataBean, BaseViewHolder> {

    public MoreWareHouseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, WarehouseBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.addOnClickListener(R.id.item);
    }
}
