/*
 * Lists month strings, one per row, and reports taps on ll_item through the item-child click
 * listener.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;

/**
 * The items are plain strings, so each string is shown exactly as given.
 */
public class MoneyHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public MoneyHistoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_month,item);
        helper.addOnClickListener(R.id.ll_item);
    }
}
