/*
 * Fills each grid cell from a hot-app entry by putting its name in the text view and handing its
 * icon address to MyGlide for the image view.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.HotAppBean;
import com.nordelor.juzhen.android.utils.MyGlide;

public class BpmHotAdapter extends BaseQuickAdapter<HotAppBean.ObjectBean, BaseViewHolder> {


    public BpmHotAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotAppBean.ObjectBean item) {
        helper.setText(R.id.menu_tv, item.getName());
        MyGlide.load(item.getIcon(), helper.getView(R.id.menu_img));
        // Registering R.id.item sends taps on the whole cell to the owner's child-click listener,
        // along with the row position.
        helper.addOnClickListener(R.id.item);
    }
}
