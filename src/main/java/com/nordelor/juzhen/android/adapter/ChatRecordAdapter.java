/*
 * Shows one matching message per row of a chat-record search: the sender's icon, name and creation
 * time, and the message content with the searched text recoloured. The row's unread badge is
 * always hidden, and row taps are reported through R.id.ll_item.
 */
package com.nordelor.juzhen.android.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ChatRecordBean;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.utils.SpanUtil;
import com.nordelor.juzhen.android.view.CustomRoundAngleImageView;

public class ChatRecordAdapter extends BaseQuickAdapter<ChatRecordBean.DataBean, BaseViewHolder> {

    public ChatRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    private CustomRoundAngleImageView imageView;


    @Override
    protected void convert(BaseViewHolder helper, ChatRecordBean.DataBean item) {

        // The field is reassigned on each bind and only holds the view of the row currently being
        // filled.
        imageView = helper.getView(R.id.head);
        MyGlide.load(item.getIcon(),imageView);
        helper.setText(R.id.tv_name, item.getRealName());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setGone(R.id.tv_count,false);
        helper.addOnClickListener(R.id.ll_item);

        // Highlight the searched text within the message content
        SpanUtil spanUtil = new SpanUtil();

        // The span is applied to this builder before it is passed to the TextView, so the
        // colouring set by SpanUtil is part of the text that gets displayed. The key is the item's
        // find content, and the colour is #28D196.
        SpannableStringBuilder ssb = new SpannableStringBuilder(item.getContent());
        spanUtil.setString(ssb);
        spanUtil.setFontColorByKey(Color.parseColor("#28D196"),item.getFindContent(),0);

        helper.setText(R.id.tv_content,ssb);


    }
}
