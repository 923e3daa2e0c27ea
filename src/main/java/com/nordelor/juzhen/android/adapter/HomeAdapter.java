/*
 * Builds the home screen's icon grid: each row shows an app entry's name and its icon.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.AppBean;

public class HomeAdapter extends BaseQuickAdapter<AppBean, BaseViewHolder> {

    public HomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppBean item) {

        helper.setText(R.id.icon_text, item.getIconName());
        // getIconR returns a drawable resource id, which is resolved through the adapter's context
        // on every bind.
        helper.setImageDrawable(R.id.icon_imag, mContext.getResources().getDrawable(item.getIconR()));


    }
}
