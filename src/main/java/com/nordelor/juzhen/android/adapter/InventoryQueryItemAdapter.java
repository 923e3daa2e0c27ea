/*
 * Fills one stock row with the product name, the total, available and occupied quantities, and a
 * line that joins the product number and working step.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.InventoryQuerBean;

/**
 * 库存情况item
 */
public class InventoryQueryItemAdapter extends BaseQuickAdapter<InventoryQuerBean.DataBean.RecordsBean, BaseViewHolder> {

    public InventoryQueryItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, InventoryQuerBean.DataBean.RecordsBean item) {
        // Appending "" turns each value into text, so a null value shows as "null".
        helper.setText(R.id.productName,item.getProductName()+"");
        helper.setText(R.id.totalNum,item.getTotalNum()+"");
        helper.setText(R.id.availableNum,item.getAvailableNum()+"");
        helper.setText(R.id.occupiedNum,item.getOccupiedNum()+"");
        // For example, number "P01" and working "cut" are shown as "P01  cut", with two spaces
        // between them.
        helper.setText(R.id.craft,item.getProductNo()+"  "+item.getWorking());
    }
}
