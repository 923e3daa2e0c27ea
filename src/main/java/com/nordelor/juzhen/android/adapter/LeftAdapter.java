/*
 * Side menu list in which each row shows a guide name. The row whose layout position equals the
 * stored selection gets the first background color on its view, and every other row gets the
 * second. setSelection moves that highlight and redraws all rows. setSelect replaces the Boolean
 * list that getSelected returns and also redraws.
 */
package com.nordelor.juzhen.android.adapter;

import android.graphics.Color;
import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.GuideBean;

import java.util.ArrayList;

public class LeftAdapter  extends BaseQuickAdapter<GuideBean.DataBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelection is called.
     */
    private int position;
    private ArrayList<Boolean> selected = new ArrayList<>();




    public LeftAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ArrayList<Boolean> getSelected() {
        return selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideBean.DataBean item) {

        helper.setText(R.id.tv_title, item.getName());
        helper.setBackgroundColor(R.id.view, helper.getLayoutPosition() == position ? Color.parseColor("#ffffff") : Color.parseColor("#363636"));

    }

    public void setSelect(ArrayList<Boolean> selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    /**
     * For example, calling setSelection(2) when the selection is 0 repaints row 0 with the other
     * color and row 2 with the highlight.
     */
    public void setSelection(int selection) {
        Log.d(TAG, "setSelection: "+selection);
        position = selection;
        notifyDataSetChanged();
    }
}
