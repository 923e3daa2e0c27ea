/*
 * Binds a list of strings to rows whose only setup is routing taps on the item view to the
 * item-child click listener; the string itself is not displayed here.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;

public class WarehouseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public WarehouseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        holder.addOnClickListener(R.id.item);

    }
}
