/*
 * Binds each record to a row. The name, time and size go to text views, and the icon is picked
 * from the text after the last dot in the name. Taps on the row body and on the more button are
 * registered as child clicks, so the hosting screen's listener receives them with the record's
 * position.
 */
package com.nordelor.juzhen.android.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.PrivatePanBean;

    public class PrivatePanAdapter extends BaseQuickAdapter<PrivatePanBean.DataBean.RecordsBean, BaseViewHolder> {
        /**
         * Reassigned on every bind, so it refers only to the icon of the row bound last; convert
         * reads it straight after setting it.
         */
        ImageView imageView;
    public PrivatePanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivatePanBean.DataBean.RecordsBean item) {
        imageView = helper.getView(R.id.image);
      helper.setText(R.id.tv_name,item.getName());
      helper.setText(R.id.tv_time,item.getTime());
      helper.setText(R.id.tv_size,item.getSize());
      // split takes a regex, so the dot is escaped, and trailing empty pieces are dropped, so "a."
      // yields ["a"]. For example, "report.v2.pdf" splits to ["report","v2","pdf"] and picks
      // "pdf". A name with no dot stays whole and falls to default unless it equals one of the
      // cases.
      String[]nameParts=item.getName().split("\\.");
        String extension = nameParts[nameParts.length - 1];
        // Matching is case-sensitive, so "PDF" or "Jpg" get the default icon.
        switch (extension){
            case "doc":
                imageView.setImageResource(R.mipmap.private_doc);
                break;
            case "docx":
                imageView.setImageResource(R.mipmap.private_docx);
                break;
            case "gif":
                imageView.setImageResource(R.mipmap.private_gif);
                break;
            case "jpg":
                imageView.setImageResource(R.mipmap.private_jpg);
                break;
            case "jpeg":
                imageView.setImageResource(R.mipmap.private_jpeg);
                break;
            case "pdf":
                imageView.setImageResource(R.mipmap.private_pdf);
                break;
            case "png":
                imageView.setImageResource(R.mipmap.private_png);
                break;
            case "ppt":
                imageView.setImageResource(R.mipmap.private_ppt);
                break;
            case "rar":
                imageView.setImageResource(R.mipmap.private_rar);
                break;
            case "txt":
                imageView.setImageResource(R.mipmap.private_txt);
                break;
            case "zip":
                imageView.setImageResource(R.mipmap.private_zip);
                break;
            case "xls":
                imageView.setImageResource(R.mipmap.private_xls);
                break;
            case "xlsx":
                imageView.setImageResource(R.mipmap.private_xlsx);
                break;
            default:
                imageView.setImageResource(R.mipmap.private_weizhi);
                break;
        }

        helper.addOnClickListener(R.id.ll_content);
        helper.addOnClickListener(R.id.image_more);
    }
}
