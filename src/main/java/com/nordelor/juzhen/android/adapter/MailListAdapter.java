/*
 * Binds one contacts entry, which is either a person (avatar, name, position) or a department
 * (name with headcount). When the item allows choosing, a selection box is shown with an icon that
 * follows the item's select state. The person row, department row and selection box each report
 * taps through the item-child click listener, so the owner tells them apart by view id.
 */
package com.nordelor.juzhen.android.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.MailListBean;
import com.nordelor.juzhen.android.utils.MyGlide;

/**
 * 通讯录列表 适配器
 */
public class MailListAdapter extends BaseQuickAdapter<MailListBean.DataBean.SonDepartmentViewsBean, BaseViewHolder> {
    /**
     * These fields hold the views of the row bound last, because convert reassigns them on every
     * bind.
     */
    private ImageView imageHead;
    private ImageView image_select;

    public MailListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MailListBean.DataBean.SonDepartmentViewsBean item) {

        imageHead = helper.getView(R.id.image_head);
        image_select = helper.getView(R.id.image_select);

        if (item.isIfChose()) {
            //是否显示 选框
            helper.setGone(R.id.ll_selsect, true);
            helper.setGone(R.id.image_select, true);
            //是否选择 0-未选择 1-已选择 2-不可选
            int select = item.getIsSelect();

            switch (select) {
                case 0:
                    image_select.setImageResource(R.mipmap.no_select);
                    break;
                case 1:
                    image_select.setImageResource(R.mipmap.is_select);
                    break;
                case 2:

                    image_select.setImageResource(R.mipmap.no_can_select);
                    break;
            }

        } else {
            helper.setGone(R.id.ll_selsect, false);
        }


        // Exactly one of ll_dep and ll_person is visible; the other is GONE and takes no space.
        if (item.isPerson()) {
            //true 人员
            helper.setGone(R.id.ll_dep, false);
            helper.setGone(R.id.ll_person, true);
            //头像
            MyGlide.loadCircleperson(item.getIcon(), imageHead);
            helper.setText(R.id.tv_userName, item.getUserName());
            helper.setText(R.id.tv_userPosition, item.getUserPosition());

        } else {
            //false 部门
            helper.setGone(R.id.ll_dep, true);
            helper.setGone(R.id.ll_person, false);

            // For example, a department "Design" with 12 people shows as "Design(12)".
            helper.setText(R.id.tv_departmentName, item.getDepartmentName() + "(" + item.getPropleNum() + ")");

        }

        // All three listeners are registered on every row, including views that are hidden, so the
        // handler has to check which view id fired.
        helper.addOnClickListener(R.id.ll_person);
        helper.addOnClickListener(R.id.ll_dep);
        helper.addOnClickListener(R.id.ll_selsect);

    }


}
