/*
 * Lists companies: each row shows the company logo cropped to a circle and the company name, and
 * reports row taps through R.id.item.
 */
package com.nordelor.juzhen.android.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.CompanysBean;
import com.nordelor.juzhen.android.utils.MyGlide;

public class CompanyAdapter extends BaseQuickAdapter<CompanysBean.DataBean, BaseViewHolder> {

    public CompanyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanysBean.DataBean item) {


        ImageView imageView  = helper.getView(R.id.image_logo);
        // The logo is loaded through the app's Glide wrapper as a circle, replacing whatever the
        // recycled row showed before.
        MyGlide.loadCircle(item.getLogo(),imageView);
        helper.setText(R.id.tv_name,item.getName());
        helper.addOnClickListener(R.id.item);
    }
}
