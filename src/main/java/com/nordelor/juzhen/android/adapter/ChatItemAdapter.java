/*
 * Binds chat messages into a two-sided bubble layout in which each row holds both a left variant
 * for other users and a right variant for the user's own messages. convert picks the side from
 * isMySelf, loads the avatar and registers the click and long-click ids, then calls switchMes.
 * switchMes hides every content view through setAllGone and shows only the views for the message
 * type, filling the left and right sides alike. Because the image view fields are reassigned at
 * the start of each convert and then read by switchMes and setAllGone, they must be set before
 * those calls run.
 */
package com.nordelor.juzhen.android.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.ChatMessageBean;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.view.CustomRoundAngleImageView;

public class ChatItemAdapter extends BaseQuickAdapter<ChatMessageBean.DataBean, BaseViewHolder> {


    public ChatItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * These fields are taken from the row being bound, so they point at the current row only for
     * the length of that bind.
     */
    private CustomRoundAngleImageView imageViewLeft, imageViewRight, contentImageLeft, contentImageRight;


    /**
     * These fields are assigned only for file messages and are then passed to imageChange.
     */
    private ImageView packageLeft, packageRight;

    @Override
    protected void convert(BaseViewHolder helper, ChatMessageBean.DataBean item) {

        imageViewLeft = helper.getView(R.id.image_head_left);
        imageViewRight = helper.getView(R.id.image_head_right);
        contentImageLeft = helper.getView(R.id.content_image_left);
        contentImageRight = helper.getView(R.id.content_image_right);

        // isMySelf 0 shows the left bubble with the sender's name, and 1 shows the right bubble.
        // Any other value touches neither side, so the row keeps whichever side was visible from
        // its previous bind.
        if (item.getIsMySelf() == 0) {

            helper.setText(R.id.tv_chat_name, item.getRealName());
            helper.setGone(R.id.ll_chat_left, true);
            helper.setGone(R.id.ll_chat_right, false);

            MyGlide.load(item.getIcon(), imageViewLeft);
        }

        if (item.getIsMySelf() == 1) {

            helper.setGone(R.id.ll_chat_left, false);
            helper.setGone(R.id.ll_chat_right, true);

            MyGlide.load(item.getIcon(), imageViewRight);

        }


        // These ids go to the owner's child-click listener. On the left side, only the container
        // itself is registered for long clicks.
        helper.addOnClickListener(R.id.video_right);
        helper.addOnClickListener(R.id.video_left);
        helper.addOnClickListener(R.id.content_image_left);
        helper.addOnClickListener(R.id.content_image_right);
        helper.addOnClickListener(R.id.ll_vocie_left);
        helper.addOnClickListener(R.id.ll_vocie_right);
        helper.addOnClickListener(R.id.image_head_left);
        helper.addOnClickListener(R.id.ll_pacgage_left);
        helper.addOnClickListener(R.id.ll_pacgage_right);


        helper.addOnLongClickListener(R.id.ll_chat_right);
        helper.addOnLongClickListener(R.id.ll_chat_left);
        helper.addOnLongClickListener(R.id.content_image_right);
        helper.addOnLongClickListener(R.id.video_right);
        helper.addOnLongClickListener(R.id.ll_vocie_right);
        helper.addOnLongClickListener(R.id.ll_pacgage_right);


        // switchMes runs after the side is chosen. It resets the content views but leaves the side
        // containers as convert set them.
        switchMes(helper, item);
        // The time label is shown only for messages flagged with isHaveTime, and otherwise it is
        // hidden so a recycled row drops its old time.
        if (item.isHaveTime()) {
            helper.setGone(R.id.tv_time, true);
            helper.setText(R.id.tv_time, item.getShowTime() + "");
        } else {
            helper.setGone(R.id.tv_time, false);
        }


    }


    private void switchMes(BaseViewHolder holder, ChatMessageBean.DataBean item) {


        setAllGone(holder);

        // Avatars and the name are shown by default, and only the type 7 case hides them again.
        holder.setGone(R.id.image_head_right, true);
        holder.setGone(R.id.image_head_left, true);
        holder.setGone(R.id.tv_chat_name, true);


        // Types with no case here, such as 4 or 6, leave every content view hidden.
        switch (item.getType()) {

            case 0:
                //文本
                holder.setGone(R.id.content_tv_left, true);
                // Both sides receive the same content. Only the side container chosen in convert
                // is visible, so just one copy shows.
                holder.setGone(R.id.content_tv_right, true);
                holder.setText(R.id.content_tv_left, item.getContent());
                holder.setText(R.id.content_tv_right, item.getContent());
                break;


            case 1:
                //图片
                contentImageRight.setVisibility(View.VISIBLE);
                contentImageLeft.setVisibility(View.VISIBLE);
                // For image messages, the content field is used directly as the image address on
                // both sides.
                MyGlide.load(item.getContent(), contentImageRight);
                MyGlide.load(item.getContent(), contentImageLeft);

                break;


            case 2:
                //音频
                holder.setGone(R.id.ll_vocie_left, true);
                holder.setGone(R.id.ll_vocie_right, true);

                // Voice content is split on commas and its second field is the duration text, so
                // "x,12" shows 12. With no comma present, the duration views keep their previous
                // text.
                if (item.getContent().split(",").length > 1) {
                    String duration = item.getContent().split(",")[1];
                    holder.setText(R.id.tv_time_left, duration);
                    holder.setText(R.id.tv_time_right, duration);
                }

                break;


            case 3:
                //视频
                holder.setVisible(R.id.video_right, true);
                holder.setVisible(R.id.video_left, true);


                break;


            case 5:
                //文件
                holder.setGone(R.id.ll_pacgage_left, true);
                holder.setGone(R.id.ll_pacgage_right, true);

                // For file messages, the first comma field is the file name shown on both sides.
                holder.setText(R.id.tv_package_name_left, item.getContent().split(",")[0]);
                holder.setText(R.id.tv_package_name_right, item.getContent().split(",")[0]);



                packageLeft = holder.getView(R.id.image_package_left);
                packageRight = holder.getView(R.id.image_package_right);


                // icon by file extension
                if ((item.getContent().split(",")[0].split("\\.")).length > 1) {
                    imageChange(packageLeft, packageRight,
                            item.getContent().split(",")[0].split("\\.")[(item.getContent().split(",")[0].split("\\.")).length - 1]);
                } else {
                    imageChange(packageLeft, packageRight, "");
                }








                break;


            case 7:

                // Type 7 is a one-line notice: the avatars and name are hidden, and both return
                // texts are shown instead.
                holder.setGone(R.id.image_head_right, false);
                holder.setGone(R.id.image_head_left, false);
                holder.setGone(R.id.tv_chat_name, false);


                holder.setGone(R.id.tv_return_right, true);
                holder.setGone(R.id.tv_return_left, true);

                holder.setText(R.id.tv_return_left, item.getRealName() + item.getContent());
                // The left text joins the sender's real name with the content, while the right
                // text puts "你" in front of the same content.
                holder.setText(R.id.tv_return_right, "你" + item.getContent());


                break;


        }
    }


    /**
     * This hides every type-specific view. The image pair is hidden directly through the fields,
     * so convert must assign those fields before this runs.
     */
    private void setAllGone(BaseViewHolder holder) {

        holder.setGone(R.id.content_tv_left, false);
        holder.setGone(R.id.content_tv_right, false);


        contentImageRight.setVisibility(View.GONE);
        contentImageLeft.setVisibility(View.GONE);


        holder.setGone(R.id.video_right, false);
        holder.setGone(R.id.video_left, false);


        holder.setGone(R.id.ll_vocie_left, false);
        holder.setGone(R.id.ll_vocie_right, false);


        holder.setGone(R.id.tv_return_right, false);
        holder.setGone(R.id.tv_return_left, false);

        holder.setGone(R.id.ll_pacgage_left, false);
        holder.setGone(R.id.ll_pacgage_right, false);

    }


    /**
     * This matches the extension exactly, including case, so "PDF" gets the default icon. Both
     * sides always receive the same resource.
     */
    private void imageChange(ImageView left, ImageView right, String text) {


        switch (text) {

            case "doc":
                left.setImageResource(R.mipmap.private_doc);
                right.setImageResource(R.mipmap.private_doc);

                break;


            case "docx":
                left.setImageResource(R.mipmap.private_docx);
                right.setImageResource(R.mipmap.private_docx);

                break;


            case "gif":
                left.setImageResource(R.mipmap.private_gif);
                right.setImageResource(R.mipmap.private_gif);

                break;


            case "jpg":
                left.setImageResource(R.mipmap.private_jpg);
                right.setImageResource(R.mipmap.private_jpg);


                break;
            case "jpeg":
                left.setImageResource(R.mipmap.private_jpeg);
                right.setImageResource(R.mipmap.private_jpeg);


                break;
            case "pdf":
                left.setImageResource(R.mipmap.private_pdf);
                right.setImageResource(R.mipmap.private_pdf);


                break;
            case "png":
                left.setImageResource(R.mipmap.private_png);
                right.setImageResource(R.mipmap.private_png);


                break;
            case "ppt":
                left.setImageResource(R.mipmap.private_ppt);
                right.setImageResource(R.mipmap.private_ppt);


                break;
            case "rar":
                left.setImageResource(R.mipmap.private_rar);
                right.setImageResource(R.mipmap.private_rar);


                break;
            case "txt":
                left.setImageResource(R.mipmap.private_txt);
                right.setImageResource(R.mipmap.private_txt);


                break;
            case "zip":
                left.setImageResource(R.mipmap.private_zip);
                right.setImageResource(R.mipmap.private_zip);


                break;
            case "xls":
                left.setImageResource(R.mipmap.private_xls);
                right.setImageResource(R.mipmap.private_xls);


                break;
            case "xlsx":
                left.setImageResource(R.mipmap.private_xlsx);
                right.setImageResource(R.mipmap.private_xlsx);


                break;
            default:
                left.setImageResource(R.mipmap.private_weizhi);
                right.setImageResource(R.mipmap.private_weizhi);

        }

    }

}
