/*
 * Shows stock-count records read-only: the product details, warehouse and location, the system
 * count sumNum, the counted number and the stored difference. The whole row is registered as a
 * child click. The difference is red when above zero and green when zero or negative, so 2 gives
 * red and 0 or -3 give green.
 */
package com.nordelor.juzhen.android.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.PncunListBean;

public class TakeInventoryYIAdapter extends BaseQuickAdapter<PncunListBean.DataBean.RecordsBean, BaseViewHolder> {
    public TakeInventoryYIAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PncunListBean.DataBean.RecordsBean item) {
        helper.setText(R.id.productName, item.getProductName());
        helper.setText(R.id.craftName, item.getCraftName());
        helper.setText(R.id.tv_model, item.getSpec());
        helper.setText(R.id.tv_no, item.getItemNo());
        helper.setText(R.id.tv_remark, item.getRemark());
        // Joined with a dash, so warehouse "A" and location "03" show as "A-03".
        helper.setText(R.id.tv_cangku, item.getWarehouseName()+"-"+item.getLocationName());
        helper.setText(R.id.tv_number, item.getSumNum()+"");
        helper.setText(R.id.tv_pandian_num, item.getNumber()+"");
        helper.setText(R.id.tvcha, item.getDifference()+"");
        if (item.getDifference()>0){
            helper.setTextColor(R.id.tvcha, Color.parseColor("#DE350B"));
        }else {
            helper.setTextColor(R.id.tvcha, Color.parseColor("#00875A"));
        }
        helper.addOnClickListener(R.id.item);
    }
}
