/*
 * Fills each row of a conversation list with an unread badge, an avatar and title chosen by
 * conversation type, a formatted update time and a one-line preview of the latest message. The
 * base adapter calls convert once per bound row. Taps on the whole row come back through the child
 * click listener on R.id.ll_item. The head field is rewritten on every bind, so it only ever
 * points at the row being bound.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.MessageListBean;
import com.nordelor.juzhen.android.utils.DateUtil;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.view.CustomRoundAngleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ChatMessageAdapter extends BaseQuickAdapter<MessageListBean.DataBean, BaseViewHolder> {

    private CustomRoundAngleImageView head;

    public ChatMessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper,  MessageListBean.DataBean item) {


        // An unread count of 0 sets the badge GONE, so it takes no space. Any other count, for
        // example 3, shows the text "3".
        if (item.getUnRead() == 0) {
            helper.setGone(R.id.tv_count, false);
        } else {
            helper.setGone(R.id.tv_count, true);
            helper.setText(R.id.tv_count, item.getUnRead() + "");
        }
        helper.addOnClickListener(R.id.ll_item);

        head = helper.getView(R.id.head);

        // Type 1 loads the chat icon and chat name. Type 2, which the preview below treats as a
        // group, uses the bundled group image and the group name. Any other type leaves the avatar
        // and name untouched.
        if (item.getType() == 1) {
            MyGlide.loadperson(item.getChatIcon(), head);
            helper.setText(R.id.tv_name, item.getChatName());
        }
        if (item.getType() == 2) {
            head.setImageResource(R.mipmap.group_head_img);
            helper.setText(R.id.tv_name, item.getGroupName());
        }
        // The update time must match yyyy-MM-dd HH:mm:ss. It is parsed to milliseconds and then
        // formatted by DateUtil in its call-log style. If parsing fails, the stack trace is
        // printed and tv_time is not set.
        SimpleDateFormat byDayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            helper.setText(R.id.tv_time, DateUtil.getDateString(byDayFormat.parse(item.getContentUpdateTime()).getTime(), DateUtil.SHOW_TYPE_CALL_LOG));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Group chats prefix the preview with the sender's name
        switch (item.getContentType()) {
            // Content types 1, 2 and 3 show fixed bracketed labels for an image, voice or video
            // message instead of the content itself.
            case 1:
                helper.setText(R.id.tv_content, (item.getChatName() != null && item.getType() == 2 ? item.getChatName() + "："  : "")+ "[图片消息]");
                break;
            case 2:
                helper.setText(R.id.tv_content, (item.getChatName() != null && item.getType() == 2 ?  item.getChatName() + "："  : "")+ "[语音消息]");
                break;
            case 3:
                helper.setText(R.id.tv_content, (item.getChatName() != null && item.getType() == 2 ?  item.getChatName() + "："  : "")+ "[视频消息]");
                break;
            case 5:
                // Type 5 appends everything before the first comma of the latest content, so
                // "report.pdf,2048" shows as "[文件]report.pdf".
                helper.setText(R.id.tv_content, (item.getChatName() != null && item.getType() == 2 ?  item.getChatName() + "："  : "")+ "[文件]" + item.getLastContent().split(",")[0]);
                break;
            default:
                // Every other content type, text included, shows the latest content, or only the
                // sender prefix when the content is null.
                helper.setText(R.id.tv_content, (item.getChatName() != null && item.getType() == 2 ?  item.getChatName() + "："  : "") + (item.getLastContent() != null ? item.getLastContent() : ""));

                break;
        }


    }
}
