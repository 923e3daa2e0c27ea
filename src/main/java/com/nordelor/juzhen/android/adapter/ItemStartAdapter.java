/*
 * Draws one star cell per Boolean: true loads start_light and false loads start_hui, both into the
 * start view through MyGlide. HomeTaskAdapter and HomeTasksAdapter give it five values per row.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.utils.MyGlide;

/**
 * 星星数量
 */
public class ItemStartAdapter extends BaseQuickAdapter<Boolean, BaseViewHolder> {
    public ItemStartAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Boolean item) {
        if (item){
            MyGlide.loadDrawableCircle(R.mipmap.start_light,helper.getView(R.id.start));
        }else {
            MyGlide.loadDrawableCircle(R.mipmap.start_hui,helper.getView(R.id.start));
        }
    }
}
