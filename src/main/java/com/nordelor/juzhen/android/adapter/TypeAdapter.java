/*
 * Binds one form field per row, choosing the row's section from the item's model string and
 * writing user input back into the item, so the item list itself holds what was entered. Each
 * branch of convert first hides every section through setGone, because rows are reused, and then
 * shows only its own section. Text edits, time picks and dialog selections update the item's
 * content at once. Image and scan taps are only routed to the adapter's item-child click listener
 * for the owning screen to handle. The selection dialog and the list adapter inside it are fields
 * shared by all rows, and each dialog opening rebinds them to the tapped row.
 */
package com.nordelor.juzhen.android.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.EntrustModuleBean;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.nordelor.juzhen.android.view.CustomRoundAngleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TypeAdapter extends BaseQuickAdapter<EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean, BaseViewHolder> {
    /**
     * Replaced by a new list adapter each time the selection dialog opens, so it refers to the
     * list now in the dialog. The item-click handlers reach it as TypeAdapter.this.adapter because
     * their own parameter of the same name shadows it.
     */
    CheckAdapter adapter;
    /**
     * Built on the first select tap and reused by every later tap on any row; only its list and
     * click handling are rebound on each opening.
     */
    CustomDialog dialog;

    public TypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean item) {
        // equals is called on getModel, so the model must not be null; an unrecognised model falls
        // through to the last branch and leaves every section hidden.
        if (item.getModel().equals("SELECT")) {
            // Clears whatever section a reused row still shows from its previous item. With
            // BaseViewHolder, true makes a view visible and false makes it gone, so the next line
            // shows only the select section.
            setGone(holder);
            holder.setGone(R.id.ll_selsect, true);
            holder.setText(R.id.select_title, item.getFieldCName());

            // Shows the text of the entry flagged isDef 1. If the data flags several entries, the
            // last one's text is what remains.
            for (EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean.EnumListBean bean : item.getEnumList()) {
                if (bean.getIsDef() == 1) {
                    holder.setText(R.id.chose_select, bean.getText());
                }
            }

            TextView choseSelect = holder.getView(R.id.chose_select);

            choseSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog == null) {
                        // The order of this id array fixes the indexes of getViews, which is why
                        // index 2 below is taken as the recyclerview.
                        dialog = new CustomDialog(mContext, R.layout.dialog_name, new int[]{R.id.tv_cancel, R.id.tv_sure, R.id.recyclerview}, false, false, Gravity.CENTER);
                    }
                    dialog.show();
                    RecyclerView recyclerview = (RecyclerView) dialog.getViews().get(2);
                    recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                    // A fresh list adapter for each opening, filled with this item's own enum
                    // list, so ticks in the dialog change the item's entries directly.
                    adapter = new CheckAdapter(R.layout.item_check);
                    recyclerview.setAdapter(adapter);
                    adapter.setNewData(item.getEnumList());

                    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.item:
                                    Log.e("aaa", position + "");
                                    // clean writes the pick into the item immediately, both flags
                                    // and content, so the choice stays even if the dialog is then
                                    // closed with Cancel. The label shows the entry's text, while
                                    // content stores its value.
                                    clean(item, position);

                                    choseSelect.setText(item.getEnumList().get(position).getText());
                                    TypeAdapter.this.adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    });

                    // Set again on each opening so that Sure and Cancel act for the row that
                    // opened the dialog; both end by dismissing it.
                    dialog.setOnDialogItemClickListener((dialog, view) -> {
                        switch (view.getId()) {
                            case R.id.tv_sure:
                                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        switch (view.getId()) {
                                            case R.id.item:
                                                Log.e("aaa", position + "");
                                                clean(item, position);

                                                choseSelect.setText(item.getEnumList().get(position).getText());
                                                TypeAdapter.this.adapter.notifyDataSetChanged();
                                                break;
                                        }
                                    }
                                });
                                dialog.dismiss();
                                break;
                            case R.id.tv_cancel:
                                dialog.dismiss();
                                break;
                        }
                    });
                }
            });

        } else if (item.getModel().equals("TEXT")) {
            setGone(holder);
            holder.setGone(R.id.edit, true);
            holder.setGone(R.id.ll_text, true);
            holder.setText(R.id.text_title, item.getFieldCName());
            EditText editText = holder.getView(R.id.edit);
            // A reused row drops the watcher of the item it showed before, then shows this item's
            // text.
            editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.edit));
            editText.setText(item.getContent());
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.setContent(s.toString());
                }
            };
            // Attached only after setText, so showing the stored content does not write it back
            // into the item.
            editText.addTextChangedListener(watcher);
            // Stored with the edit id as its tag key, so the next bind of this reused view can
            // find and remove it.
            editText.setTag(R.id.edit, watcher);
        } else if (item.getModel().equals("IMAGE")) {
            setGone(holder);
            holder.setGone(R.id.ll_photo, true);
            // Only routes taps on the image to the item-child click listener; picking a picture
            // and setting content happen outside this adapter.
            holder.addOnClickListener(R.id.image);
            holder.setText(R.id.image_title, item.getFieldCName());
            CustomRoundAngleImageView image = holder.getView(R.id.image);
            // Content is used as the image source. With null content no load is started.
            if (item.getContent() != null) {
                MyGlide.load(item.getContent(),image);
            }
        } else if (item.getModel().equals("TIME")) {
            setGone(holder);
            holder.setGone(R.id.ll_time, true);
            // The title gets a full-width colon appended.
            holder.setText(R.id.time_title, item.getFieldCName() + "：");

            LinearLayout linearLayout = holder.getView(R.id.ll_time);
            TextView tvTime = holder.getView(R.id.chose_time);
            tvTime.setText(item.getContent());

            // The listener sits on the whole time section, so a tap anywhere in it builds and
            // shows a new picker. The type flags make year through minute selectable and hide
            // seconds.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // An empty format makes getDateStr use yyyy-MM-dd HH:mm, so the stored
                            // content and the shown text are the same minute-precision string,
                            // ending for example in 09:05.
                            item.setContent(getDateStr(date, ""));
                            tvTime.setText(getDateStr(date, ""));
                        }
                    })
                            .setType(new boolean[]{true, true, true, true, true, false})
                            .setCancelText("Cancel")//取消按钮文字
                            .setSubmitText("Sure")//确认按钮文字
                            .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                            .isCyclic(true)//是否循环滚动
                            .setLabel("年", "月", "日", "时", "分", "秒")
                            .isCenterLabel(false)
                            .build()
                            .show();
                }
            });

        } else if (item.getModel().equals("SCANDEVICE")) {
            // Shows only the scan button and routes its taps to the item-child click listener.
            setGone(holder);
            holder.setGone(R.id.scan, true);
            holder.addOnClickListener(R.id.scan);
        } else {
            setGone(holder);
        }
    }

    /**
     * Passes false for every section so that each becomes gone; every branch of convert calls this
     * before showing its own section.
     */
    private void setGone(BaseViewHolder holder) {
        holder.setGone(R.id.ll_time, false);
        holder.setGone(R.id.recyclerview, false);
        holder.setGone(R.id.ll_photo, false);
        holder.setGone(R.id.ll_text, false);
        holder.setGone(R.id.text, false);
        holder.setGone(R.id.edit, false);
        holder.setGone(R.id.ll_selsect, false);
        holder.setGone(R.id.ll_no_text, false);
        holder.setGone(R.id.scan, false);
    }


    /**
     * After this runs, exactly one entry has isDef 1 and all others have 2, and root content is
     * the value of the entry at position. position must be within the list, or get throws after
     * all flags were already reset.
     */
    final void clean(EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean root, int position) {
        for (EntrustModuleBean.ObjectBean.FixedProcessModuleNodeBean.FixedModuleItemListBean.EnumListBean bean : root.getEnumList()) {
            bean.setIsDef(2);
        }

        root.getEnumList().get(position).setIsDef(1);
        // Content receives the entry's value, not the text that the select label shows.
        root.setContent(root.getEnumList().get(position).getValue());
    }

    /**
     * A null or empty format falls back to the default pattern. A new SimpleDateFormat per call
     * means no formatter instance is shared between callers, and an invalid pattern makes its
     * constructor throw IllegalArgumentException.
     */
    public static String getDateStr(Date date, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }


}
