/*
 * Binds stock-count search results in one of two layouts chosen by status. Status 0 shows the
 * editable ll_item, where typing a counted quantity stores it as changeNum and recomputes the
 * difference cha. Any other status shows the read-only ll_item_yi with the saved number and
 * difference. In both layouts a difference above zero is red and zero or below is green. The whole
 * bind runs inside a catch-all, so an exception is logged under the tag "aa" and the row keeps
 * only what was set before it; rows are kept out of reuse because each editable bind attaches a
 * TextWatcher tied to its record.
 */
package com.nordelor.juzhen.android.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.PncunListBean;

public class TakeInventorySearchAdapter extends BaseQuickAdapter<PncunListBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Overwritten on every editable bind, so only the row bound last is referenced.
     */
    private EditText editText;    //定义的EditText控件
    private TextWatcher textWatcher;

    public TakeInventorySearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PncunListBean.DataBean.RecordsBean item) {
        helper.setIsRecyclable(false);
        try {
            // Here 0 selects the editable layout; setGone(id, true) shows a view and false makes
            // it GONE.
            if (item.getStatus()==0){
                helper.setGone(R.id.ll_item,true);
                helper.setGone(R.id.ll_item_yi,false);
                editText = helper.getView(R.id.tv_num);
                helper.setText(R.id.productName, item.getProductName());
                helper.setText(R.id.craftName, item.getCraftName());
                helper.setText(R.id.tv_model, item.getSpec());
                helper.setText(R.id.tv_no, item.getItemNo());
                helper.setText(R.id.tv_cangku, item.getWarehouseName()+"-"+item.getLocationName());
                helper.setText(R.id.tv_remark, item.getRemark());
                helper.setText(R.id.SumNum, item.getSumNum()+"");
                // Copies the system count into number on every editable bind.
                item.setNumber(item.getSumNum());
                helper.setText(R.id.tv_num, item.getChangeNum() + "");
                // Float.valueOf throws on text that is no number, for example "abc". The outer
                // catch then logs it, and the rest of this row, including the watcher and click
                // targets, is not set up.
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
                        // example, "7.5" against 10 gives -2.5, shown green. Text that is no number
                        // yet, such as ".", leaves the stored count as it was.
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
                            // Writing "0.0" re-enters this watcher, which stores "0.0" as
                            // changeNum and recomputes cha before tv_cha gets the sumNum text.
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
                // Runs after the stored value is written, so the cursor sits at its end, for
                // example at index 3 for "5.5".
                editText.setSelection(editText.getText().length());//将光标移至文字末尾
                helper.addOnClickListener(R.id.ll_sure);
                helper.addOnClickListener(R.id.item);
                helper.addOnClickListener(R.id.image_reduce);
                helper.addOnClickListener(R.id.image_add);

            }else {
                helper.setGone(R.id.ll_item,false);
                helper.setGone(R.id.ll_item_yi,true);
                helper.setText(R.id.productName_yi, item.getProductName());
                helper.setText(R.id.craftName_yi, item.getCraftName());
                helper.setText(R.id.tv_model_yi, item.getSpec());
                helper.setText(R.id.tv_no_yi, item.getItemNo());
                helper.setText(R.id.tv_remark_yi, item.getRemark());
                helper.setText(R.id.tv_cangku_yi, item.getWarehouseName()+"-"+item.getLocationName());
                helper.setText(R.id.tv_number_yi, item.getSumNum()+"");
                helper.setText(R.id.tv_pandian_num_yi, item.getNumber()+"");
                // difference is read from the record, not from cha: 2 shows red, and 0 or -3 shows
                // green.
                helper.setText(R.id.tvcha_yi, item.getDifference()+"");
                if (item.getDifference()>0){
                    helper.setTextColor(R.id.tvcha_yi, Color.parseColor("#DE350B"));
                }else {
                    helper.setTextColor(R.id.tvcha_yi, Color.parseColor("#00875A"));
                }
                // In this layout only the whole read-only row is registered as a click target.
                helper.addOnClickListener(R.id.ll_item_yi);

            }
            
        }catch (Exception e){
            Log.e("aa",e.toString());
        }

    }
}
