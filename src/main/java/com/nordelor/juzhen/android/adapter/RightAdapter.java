/*
 * Shows each guide group as a flow of tags, one per article title, and opens an article's link in
 * WebViewActivity when its tag is tapped. The title list is built in the same order as the
 * articles, so a tag's position indexes straight back into getArticles().
 */
package com.nordelor.juzhen.android.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.WebViewActivity;
import com.nordelor.juzhen.android.bean.GuideBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @description :指引
 */
public class RightAdapter extends BaseQuickAdapter<GuideBean.DataBean, BaseViewHolder> {

    public RightAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideBean.DataBean item) {
        // The header view is hidden on every row of this adapter.
        helper.getView(R.id.tv_item_tixi).setVisibility(View.GONE);
        TagFlowLayout tfl = helper.getView(R.id.tfl);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < item.getArticles().size(); i++) {
            list.add(item.getArticles().get(i).getTitle());
        }

        // getView runs each time the layout builds its tags, and each call makes a new Random, so
        // a tag's colour can change whenever the group is rebound.
        tfl.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                Random random = new Random();
                // Each channel is 0 to 149 of 255, which keeps the colours toward the dark end;
                // the lightest possible is the grey (149,149,149).
                int r = random.nextInt(150);
                int g = random.nextInt(150);
                int b = random.nextInt(150);
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tfl, tfl, false);
                textView.setTextColor(Color.rgb(r, g, b));
                textView.setText(s);
                return textView;
            }
        });
        tfl.setOnTagClickListener((view, position, parent) -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // The link is passed under the extra key "link", the same article that the tapped
            // position picks.
            intent.putExtra("link", item.getArticles().get(position).getLink());
            mContext.startActivity(intent);
            Log.d(TAG, "getView: " + item.getArticles().get(position).getLink() + "," + position);
            return false;
        });
    }
}
