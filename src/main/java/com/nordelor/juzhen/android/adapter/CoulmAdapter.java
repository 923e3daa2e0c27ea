/*
 * Shows each integer in the list as plain text in tv_num, one number per row.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;

public class CoulmAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public CoulmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        helper.setText(R.id.tv_num,item+"");
    }
}
