/*
 * Binds group members into a grid where each cell holds both a member view and an add view, and
 * the item's isAdd flag shows one while hiding the other. The avatar is loaded as a circle and the
 * name is set for every item, add entries included. Taps on either view go to the owner's
 * child-click listener, which uses the row position to tell the add entry from a member.
 */
package com.nordelor.juzhen.android.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.UserInfoBean;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.view.CustomRoundAngleImageView;

public class ChatMemberAdapter extends BaseQuickAdapter<UserInfoBean.DataBean, BaseViewHolder> {


    public ChatMemberAdapter(int layoutResId) {
        super(layoutResId);
    }

    private CustomRoundAngleImageView imageView;

    @Override
    protected void convert(BaseViewHolder helper, UserInfoBean.DataBean item) {




        if(item.isAdd()){

            helper.setGone(R.id.ll_member,false);
            helper.setGone(R.id.ll_add,true);
        }else{
            helper.setGone(R.id.ll_member,true);
            helper.setGone(R.id.ll_add,false);
        }

        imageView = helper.getView(R.id.image_head);


        MyGlide.loadCircleperson(item.getIcon(),imageView);

        helper.setText(R.id.tv_name, item.getUserName());


        helper.addOnClickListener(R.id.ll_add);
        helper.addOnClickListener(R.id.ll_member);


    }
}
