/*
 * Shows each knowledge category as a title followed by a flow of tag chips, one per child. Tag
 * texts are collected from the child names in order, so a tag's position equals its child's index
 * in getChildren. The click listener relies on this match to open TagDetailActivity with that
 * child, passed as a Serializable extra under "childbean".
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
import com.nordelor.juzhen.android.activity.TagDetailActivity;
import com.nordelor.juzhen.android.bean.KnowBean;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KnowAdapter extends BaseQuickAdapter<KnowBean.DataBean, BaseViewHolder> {


    /**
     * The list given here becomes the adapter's initial data, and convert runs for each entry.
     */
    public KnowAdapter(int layoutResId, List<KnowBean.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final KnowBean.DataBean item) {
        helper.setText(R.id.tv_item_know,item.getName());
        final List<KnowBean.DataBean.ChildrenBean> children = item.getChildren();
        TagFlowLayout tfl=helper.getView(R.id.tfl);


        final ArrayList<String> strings = new ArrayList<>();
        // children must not be null. An empty list produces a layout with no tags.
        for (int i = 0; i <children.size() ; i++) {
            strings.add(children.get(i).getName());
        }
        tfl.setAdapter(new TagAdapter<String>(strings){
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each channel is drawn from 0 to 149, so no channel goes above 149 of 255. A tag
                // gets a new random color every time its view is rebuilt.
                final Random random = new Random();
                final int r = random.nextInt(150);
                final int g = random.nextInt(150 );
                final int b = random.nextInt(150);
                // attachToRoot is false, so TagFlowLayout adds the returned view itself.
                TextView tfltv= (TextView) LayoutInflater.from(mContext).inflate(R.layout.tfl,tfl,false);
                tfltv.setTextColor(Color.rgb(r,g,b));
                tfltv.setText(s);
                return tfltv;
            }
        });
        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // position indexes getChildren directly, since the tag strings were built in the
                // same order.
                Log.i(TAG, "onTagClick: id -->"+item.getChildren().get(position).getId());
                Intent intent = new Intent(mContext, TagDetailActivity.class);
                intent.putExtra("childbean", (Serializable) item.getChildren().get(position));
                mContext.startActivity(intent);
                // The activity is started before false is returned to TagFlowLayout.
                return false;
            }
        });

    }

}
