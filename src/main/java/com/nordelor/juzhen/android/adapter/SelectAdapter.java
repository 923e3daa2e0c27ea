/*
 * Lists options by display name and shows the yuan marker only on items whose ifSelect flag is
 * set.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.UserSelectBean;

public class SelectAdapter extends BaseQuickAdapter<UserSelectBean.ObjectBean, BaseViewHolder> {
    public SelectAdapter(int resId) {
        super(resId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserSelectBean.ObjectBean item) {
        // Both branches set visibility because a reused row would otherwise keep the marker from
        // the item it showed before.
        if (item.isIfSelect()) {
            helper.setVisible(R.id.yuan, true);
        } else {
            helper.setVisible(R.id.yuan, false);
        }
        helper.setText(R.id.text, item.getShowName());
        helper.addOnClickListener(R.id.item);
    }
}
