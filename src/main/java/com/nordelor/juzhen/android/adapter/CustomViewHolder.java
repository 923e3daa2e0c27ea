/*
 * Creates each banner page for a home-article banner: a fresh inflated view showing the article
 * cover as a circle and the title.
 */
package com.nordelor.juzhen.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.HomeArticle;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.view.CustomRoundAngleImageView;
import com.ms.banner.holder.BannerViewHolder;

public class CustomViewHolder implements BannerViewHolder<HomeArticle.DataBean.ArticleViewsBean> {
    private TextView mTextView;
    private CustomRoundAngleImageView imageView;

    @Override
    public View createView(Context context, int position, HomeArticle.DataBean.ArticleViewsBean data) {
        // A new view is inflated for every page without a parent. The two fields are overwritten
        // each time and keep only the most recently created page's views.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        mTextView = view.findViewById(R.id.tv_time);
        imageView = view.findViewById(R.id.image);
        MyGlide.loadCircle(data.getCover(),imageView);
        // The title goes into the view named tv_time, which is the text view this banner layout
        // provides.
        mTextView.setText(data.getTitle());
        return view;
    }

}
