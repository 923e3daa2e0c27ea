/*
 * Binds allocation records in two layouts: status 1 shows the editable ll_item with a quantity
 * field, and any other status shows the read-only ll_item_yi. In the editable layout, typing in
 * tv_num writes the text back into the record's changeNum. The plus, minus, confirm and row taps
 * are registered as child clicks for the hosting screen to handle. Rows are kept out of reuse, so
 * each holder stays tied to the record it was bound with.
 */
package com.nordelor.juzhen.android.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.AllocationBean;

public class TakeAllocationAdapter extends BaseQuickAdapter<AllocationBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Both fields are overwritten on every editable bind and refer only to the row bound last.
     */
    private EditText editText;    //定义的EditText控件
    private TextWatcher textWatcher;

    public TakeAllocationAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllocationBean.DataBean.RecordsBean item) {
        // Each bind adds a new TextWatcher to the field without removing earlier ones; keeping
        // holders out of reuse stops a watcher from writing one record's text into another record.
        helper.setIsRecyclable(false);
        if (item.getStatus()==1){
            // setGone(id, true) shows a view and false makes it GONE, so only one of the two
            // layouts takes space.
            helper.setGone(R.id.ll_item_yi,false);
            helper.setGone(R.id.ll_item,true);
            editText = helper.getView(R.id.tv_num);
            helper.setText(R.id.productName, item.getProductName());
            helper.setText(R.id.craftName, item.getWorking());
            helper.setText(R.id.status, item.getStatusDesc());
            helper.setText(R.id.tv_model, item.getSpec());
            helper.setText(R.id.tv_no, item.getId());
            helper.setText(R.id.tv_shuliang, item.getSumNum()+"");
            helper.setText(R.id.tv_warehouseNameFrom, item.getWarehouseNameFrom());
            helper.setText(R.id.tv_warehouseNameTo, item.getWarehouseNameTo());
            helper.setText(R.id.tv_unit, item.getUnit());
            // Set before the watcher is attached, so filling in the stored value does not fire
            // this row's new watcher.
            helper.setText(R.id.tv_num, item.getChangeNum() + "");
            textWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Empty text is replaced with "0", which fires this watcher again with "0" and
                    // stores "0" as changeNum, so clearing the field leaves a count of 0.
                    if (!TextUtils.isEmpty(s)) {
                        item.setChangeNum(s + "");
                    } else {
                        helper.setText(R.id.tv_num, "0");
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
            // Runs after tv_num's text is set, so the cursor lands after the full stored value,
            // for example at index 2 after "12".
            editText.setSelection(editText.getText().length());//将光标移至文字末尾
            helper.addOnClickListener(R.id.ll_sure);
            helper.addOnClickListener(R.id.item);
            helper.addOnClickListener(R.id.image_reduce);
            helper.addOnClickListener(R.id.image_add);
        }else {
            helper.setGone(R.id.ll_item_yi,true);
            helper.setGone(R.id.ll_item,false);
            helper.setText(R.id.productName_yi, item.getProductName());
            helper.setText(R.id.status_yi, item.getStatusDesc());
            helper.setText(R.id.craftName_yi, item.getWorking());
            helper.setText(R.id.tv_model_yi, item.getSpec());
            helper.setText(R.id.tv_no_yi, item.getId());
            helper.setText(R.id.tv_shuliang_yi, item.getSumNum()+"");
            helper.setText(R.id.tv_warehouseNameFrom_yi, item.getWarehouseNameFrom());
            helper.setText(R.id.tv_warehouseNameTo_yi, item.getWarehouseNameTo());
            helper.setText(R.id.tv_to_num_yi,item.getNumber()+"");
            helper.setText(R.id.tv_unit,item.getUnit());
            helper.addOnClickListener(R.id.ll_item_yi);

        }
    }
}
