/*
 * Binds stock-count records as editable rows showing the product, its warehouse and location, the
 * system count sumNum and a field tv_num for the counted quantity. Typing in the field stores the
 * text as changeNum and recomputes the difference cha, which is shown red when the count is above
 * sumNum and green otherwise. Rows are kept out of reuse because every bind attaches a fresh
 * TextWatcher tied to its record. The plus, minus, confirm and row taps go to the hosting screen
 * as child clicks.
 */
package com.nordelor.juzhen.android.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.PncunListBean;

public class TakeInventoryAdapter extends BaseQuickAdapter<PncunListBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Overwritten on every bind, so they refer only to the row bound last.
     */
    private EditText editText;    //定义的EditText控件
    private TextWatcher textWatcher;

    public TakeInventoryAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PncunListBean.DataBean.RecordsBean item) {
        helper.setIsRecyclable(false);

            editText = helper.getView(R.id.tv_num);
            helper.setText(R.id.productName, item.getProductName());
            helper.setText(R.id.craftName, item.getCraftName());
            helper.setText(R.id.tv_model, item.getSpec());
            helper.setText(R.id.tv_no, item.getItemNo());
            // Warehouse and location are joined by a dash, for example "A-03".
            helper.setText(R.id.tv_cangku, item.getWarehouseName()+"-"+item.getLocationName());
            helper.setText(R.id.tv_remark, item.getRemark());
            helper.setText(R.id.SumNum, item.getSumNum()+"");
            // Copies the system count into number on every bind, so number equals sumNum once the
            // row is shown.
            item.setNumber(item.getSumNum());
            helper.setText(R.id.tv_num, item.getChangeNum() + "");
            // The initial colour compares the stored changeNum with sumNum. For example, 12
            // against 10 gives +2 and red, and 10 against 10 gives 0 and green; the text shown is
            // the stored cha.
            if (Float.valueOf(item.getChangeNum())-Float.valueOf(item.getSumNum())>0){
                helper.setTextColor(R.id.tv_cha, Color.parseColor("#DE350B"));
            }else {
                helper.setTextColor(R.id.tv_cha, Color.parseColor("#00875A"));
            }
        helper.setText(R.id.tv_cha, item.getCha() + "");
            textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit that reads as a number stores the text and recomputes cha. For
                    // example, "7.5" against 10 gives -2.5, shown green. Text that is no number yet,
                    // such as ".", leaves the stored count as it was.
                    if (!TextUtils.isEmpty(s)) {
                        try {
                            float cha = Float.valueOf(s + "")-Float.valueOf(item.getSumNum());
                            item.setChangeNum(s + "");
                            item.setCha(cha);
                            if (cha>0){
                                helper.setTextColor(R.id.tv_cha, Color.parseColor("#DE350B"));
                            }else {
                                helper.setTextColor(R.id.tv_cha, Color.parseColor("#00875A"));
                            }
                            helper.setText(R.id.tv_cha, item.getCha() + "");
                        } catch (NumberFormatException e) {
                        }
                    } else {
                        // Writing "0.0" fires this watcher again, which stores "0.0" as changeNum
                        // and recomputes cha before the next line sets tv_cha to the sumNum text.
                        helper.setText(R.id.tv_num, "0.0");
                        helper.setText(R.id.tv_cha, item.getSumNum()+"");
                    }
                }
            };
            editText.addTextChangedListener(textWatcher);
            if (item.isFouse()) {
                //控件默认聚焦
                editText.requestFocus();
            } else {
                //清除焦点
                editText.clearFocus();
            }
            editText.setSelection(editText.getText().length());//将光标移至文字末尾
            helper.addOnClickListener(R.id.ll_sure);
            helper.addOnClickListener(R.id.item);
            helper.addOnClickListener(R.id.image_reduce);
            helper.addOnClickListener(R.id.image_add);

    }
}
