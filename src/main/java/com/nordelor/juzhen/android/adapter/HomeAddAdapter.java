/*
 * Binds nothing from its string items, so each row shows the layout exactly as inflated.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAddAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HomeAddAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
