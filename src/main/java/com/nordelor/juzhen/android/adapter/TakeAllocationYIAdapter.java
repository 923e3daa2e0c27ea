/*
 * Takes String items, but its convert binds nothing, so each row shows its layout as inflated and
 * registers no clicks.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TakeAllocationYIAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TakeAllocationYIAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        
    }
}
