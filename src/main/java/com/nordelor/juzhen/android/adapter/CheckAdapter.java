/*
 * Binds one enum option of a fixed module item per row: its text, plus a marker view (R.id.yuan)
 * that is shown only for the default option. Taps are reported through R.id.item.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.EntrustModuleBean;

public class CheckAdapter extends BaseQuickAdapter<EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean.EnumListBean, BaseViewHolder> {

    public CheckAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean.EnumListBean item) {

        // An isDef of 1 marks the default option. Any other value makes the marker INVISIBLE
        // rather than GONE, so the text stays aligned across rows.
        if (item.getIsDef() == 1) {
            helper.setVisible(R.id.yuan, true);
        } else {
            helper.setVisible(R.id.yuan, false);
        }
        helper.setText(R.id.text, item.getText());
        helper.addOnClickListener(R.id.item);
    }
}
