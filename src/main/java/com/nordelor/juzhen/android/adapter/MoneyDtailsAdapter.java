/*
 * Shows one name/value pair per row, taking both strings directly from the bean.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.MoneyDtailsBean;

public class MoneyDtailsAdapter extends BaseQuickAdapter<MoneyDtailsBean, BaseViewHolder> {


    public MoneyDtailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyDtailsBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_value,item.getValue());
    }
}
