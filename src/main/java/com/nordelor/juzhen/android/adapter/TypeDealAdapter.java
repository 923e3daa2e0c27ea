/*
 * Binds one task-detail field per row, choosing the section from the item's model string and its
 * showNoInput flag. When the flag is false the field is editable and input is written into the
 * item's content; when it is true the item's value is only displayed. Each branch first calls
 * setGone to hide every section of the reused row, then shows its own. The if blocks test distinct
 * model and flag pairs, so at most one of them runs for an item. The selection dialog and the
 * current list adapter are fields shared across rows, rebound on each select bind and each dialog
 * opening.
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
import com.nordelor.juzhen.android.bean.TaskDetailsBean;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.nordelor.juzhen.android.view.CustomRoundAngleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TypeDealAdapter extends BaseQuickAdapter<TaskDetailsBean.ObjectBean.FixedModuleItemListBean, BaseViewHolder> {
    /**
     * Reassigned on every editable or read-only select bind and on every dialog opening, so it
     * refers to whichever list was set up last. Handlers reach it as TypeDealAdapter.this.adapter
     * where their own parameter shadows it.
     */
    CheckSeeAdapter adapter;
    /**
     * Created on the first tap on a select label and reused by every row after that.
     */
    CustomDialog dialog;


    public TypeDealAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Every block calls equals on getModel, so a null model throws.
     */
    @Override
    protected void convert(BaseViewHolder holder, TaskDetailsBean.ObjectBean.FixedModuleItemListBean item) {

        //item.showNoInput == true 代表这个模块 不可以进行编辑和选择

        //当这个模块 等于 隐藏状态 就隐藏它
        if (item.getModel().equals("HIDE")) {
            // setGone passes false for each section, which BaseViewHolder turns into gone, so a
            // HIDE item shows none of them.
            setGone(holder);
        }

        //当这个模块 等于 扫描状态 并且 其可编辑的 就显示扫描按钮
        if (item.getModel().equals("SCANDEVICE") && !item.isShowNoInput()) {
            setGone(holder);
            // Editable scan items show only the scan button.
            holder.setGone(R.id.scan, true);
        }

        if (item.getModel().equals("SCANDEVICE") && item.isShowNoInput()) {
            // A read-only scan item shows no section.
            setGone(holder);

        }

        //当这个模块 等于 选择状态 就显示它 并且 其可编辑的
        if (item.getModel().equals("SELECT") && !item.isShowNoInput()) {
            setGone(holder);
            holder.setGone(R.id.ll_selsect, true);
            holder.setText(R.id.select_title, item.getFieldCName());
            // This inline list holds the item's own enum list, so a tap on an entry changes the
            // item's flags and content directly.
            RecyclerView recyclerview = holder.getView(R.id.recyclerview);
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new CheckSeeAdapter(R.layout.item_check);
            recyclerview.setAdapter(adapter);
            adapter.setNewData(item.getEnumList());

            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.item:
                            clean(item, position);
                            // Here adapter is the parameter, the list that reported the tap, so
                            // only that list redraws.
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });

            TextView choseSelect = holder.getView(R.id.chose_select);

            // Shows the text of the entry with isDef 1. If several are flagged, the last one's
            // text remains.
            for (TaskDetailsBean.ObjectBean.FixedModuleItemListBean.EnumListBean bean : item.getEnumList()) {
                if (bean.getIsDef() == 1) {
                    holder.setText(R.id.chose_select, bean.getText());
                }
            }

            choseSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog == null) {
                        // Index 2 of getViews below is the recyclerview because of this id order.
                        dialog = new CustomDialog(mContext, R.layout.dialog_name, new int[]{R.id.tv_cancel, R.id.tv_sure, R.id.recyclerview}, false, false, Gravity.CENTER);
                    }
                    dialog.show();
                    RecyclerView recyclerview = (RecyclerView) dialog.getViews().get(2);
                    recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
                    // Replaces the field with the dialog's list, so the handlers below refresh the
                    // dialog rather than the inline list.
                    adapter = new CheckSeeAdapter(R.layout.item_check);
                    recyclerview.setAdapter(adapter);
                    adapter.setNewData(item.getEnumList());

                    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.item:
                                    // clean stores the pick in the item at once, so it stays even
                                    // if Cancel closes the dialog. The label shows the entry's
                                    // text, while content holds its value.
                                    clean(item, position);

                                    choseSelect.setText(item.getEnumList().get(position).getText());
                                    TypeDealAdapter.this.adapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    });


                    // Rebound on every opening so that Sure and Cancel refer to the current row's
                    // item and label; both dismiss the dialog.
                    dialog.setOnDialogItemClickListener((dialog, view) -> {
                        switch (view.getId()) {
                            case R.id.tv_sure:
                                adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                                    @Override
                                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                        switch (view.getId()) {
                                            case R.id.item:
                                                clean(item, position);

                                                choseSelect.setText(item.getEnumList().get(position).getText());
                                                TypeDealAdapter.this.adapter.notifyDataSetChanged();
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

        }

        //当这个模块 等于 选择状态 就显示它 并且 其不可编辑的
        if (item.getModel().equals("SELECT") && item.isShowNoInput()) {
            setGone(holder);

            Log.e("Aaa", "buke");


            // Read-only select shows the flagged entry's text and a list with no click listener,
            // so nothing here can change the item.
            holder.setGone(R.id.ll_selsect, true);
            holder.setText(R.id.select_title, item.getFieldCName());

            for (TaskDetailsBean.ObjectBean.FixedModuleItemListBean.EnumListBean bean : item.getEnumList()) {
                Log.e("Aaa", "1111");
                if (bean.getIsDef() == 1) {
                    Log.e("Aaa", "bean.getText()");
                    Log.e("Aaa", bean.getText());
                    holder.setText(R.id.chose_select, bean.getText());
                }
            }

            RecyclerView recyclerview = holder.getView(R.id.recyclerview);
            recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            adapter = new CheckSeeAdapter(R.layout.item_check);
            recyclerview.setAdapter(adapter);
            adapter.setNewData(item.getEnumList());

        }

        //当这个模块 等于 文本状态 就显示它 并且 其可编辑的
        if (item.getModel().equals("TEXT") && !item.isShowNoInput()) {
            setGone(holder);
            holder.setGone(R.id.edit, true);
            holder.setGone(R.id.ll_text, true);
            EditText editText = holder.getView(R.id.edit);
            // A reused row drops the watcher of the item it showed before, then shows this item's
            // text.
            editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.edit));
            // Without the removal above, this setText would fire the previous item's watcher and
            // overwrite that item's content with this one's text.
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
            // Attached only after setText, so showing the content does not write it back. The tag
            // lets the next bind of this reused view remove it.
            editText.addTextChangedListener(watcher);
            editText.setTag(R.id.edit, watcher);
        }

        //当这个模块 等于 文本状态 就显示它 并且 其不可编辑的
        if (item.getModel().equals("TEXT") && item.isShowNoInput()) {
            setGone(holder);
            holder.setGone(R.id.ll_no_text, true);
            // Read-only text shows the item's value in a plain text view under its own title, and
            // the edit box stays gone.
            holder.setText(R.id.text, item.getValue());
            holder.setText(R.id.text_title_no, item.getFieldCName());
        }

        //当这个模块 等于 图片状态 就显示它 并且 其可编辑的
        if (item.getModel().equals("IMAGE") && !item.isShowNoInput()) {
            Log.e("aaaa", "ke");
            setGone(holder);
            holder.setGone(R.id.ll_photo, true);
            // Taps on the image go to the item-child click listener. With null content no image
            // load starts.
            holder.addOnClickListener(R.id.image);
            holder.setText(R.id.image_title, item.getFieldCName());
            CustomRoundAngleImageView image = holder.getView(R.id.image);
            if (item.getContent() != null) {
                MyGlide.load(item.getContent(), image);
            }
        }
        //当这个模块 等于 图片状态 就显示它 并且 其不可编辑的
        if (item.getModel().equals("IMAGE") && item.isShowNoInput()) {
            Log.e("a", "buke");
            setGone(holder);
            holder.setText(R.id.image_title, item.getFieldCName());
            holder.setGone(R.id.ll_photo, true);
            CustomRoundAngleImageView image = holder.getView(R.id.image);
            // Read-only images load from value rather than content, and image taps are not routed
            // here.
            MyGlide.load(item.getValue(), image);
        }
        //当这个模块 等于 时间状态 就显示它 并且 其可编辑的
        if (item.getModel().equals("TIME") && !item.isShowNoInput()) {
            setGone(holder);
            holder.setGone(R.id.ll_time, true);
            holder.setText(R.id.time_title, item.getFieldCName());

            LinearLayout linearLayout = holder.getView(R.id.ll_time);
            TextView tvTime = holder.getView(R.id.chose_time);
            tvTime.setText(item.getContent());

            // A new picker is built on each tap anywhere in the time section. The type flags make
            // year through minute selectable and hide seconds.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // An empty format selects yyyy-MM-dd HH:mm, so content and label both
                            // hold the same minute-precision text.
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
        }

        //当这个模块 等于 时间状态 就显示它 并且 其不可编辑的
        if (item.getModel().equals("TIME") && item.isShowNoInput()) {
            setGone(holder);
            holder.setGone(R.id.ll_time, true);
            holder.setText(R.id.time_title, item.getFieldCName());
            TextView tvTime = holder.getView(R.id.chose_time);
            // Read-only time shows the value and sets no picker listener.
            tvTime.setText(item.getValue());

        }
    }

    /**
     * Each branch calls this first so that a reused row drops the section of its previous item;
     * false makes a view gone.
     */
    private void setGone(BaseViewHolder holder) {
        holder.setGone(R.id.ll_time, false);
        holder.setGone(R.id.recyclerview, false);
        holder.setGone(R.id.ll_photo, false);
        holder.setGone(R.id.edit, false);
        holder.setGone(R.id.ll_text, false);
        holder.setGone(R.id.ll_selsect, false);
        holder.setGone(R.id.ll_no_text, false);
        holder.setGone(R.id.scan, false);
    }

    //通过 EnumList集合之中的 getIsDef 来设置其哪个有被选中的
    final void clean(TaskDetailsBean.ObjectBean.FixedModuleItemListBean root, int position) {
        for (TaskDetailsBean.ObjectBean.FixedModuleItemListBean.EnumListBean bean : root.getEnumList()) {
            bean.setIsDef(2);
        }

        // All flags are reset to 2 before the chosen entry gets 1, so exactly one entry stays
        // selected. A position outside the list throws after the reset has already happened.
        root.getEnumList().get(position).setIsDef(1);
        // Content receives the entry's value, not its text.
        root.setContent(root.getEnumList().get(position).getValue());
    }

    /**
     * 从时间日期格式化为规定的
     * 默认 String: yyyy-MM-dd HH:mm
     */
    public static String getDateStr(Date date, String format) {
        // A null or empty format falls back to the default pattern, and a new formatter is created
        // per call so none is shared.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(date);
    }
}
