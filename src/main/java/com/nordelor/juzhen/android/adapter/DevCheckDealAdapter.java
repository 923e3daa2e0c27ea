/*
 * Shows a device's spot-check items together with their saved check records so they can be
 * handled. The text fields and remarks come from the item and its record. The first switch
 * reflects the record's pass value, and the second switch, sw_pass, edits the item's checkedPass
 * flag. The before image and the first after-photo are shown as thumbnails, and tapping either
 * opens the photo previewer through openphoto. Taps on sw_pass are also reported as child clicks.
 */
package com.nordelor.juzhen.android.adapter;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.DevCheckBean;
import com.nordelor.juzhen.android.utils.MyGlide;

import java.util.ArrayList;

public class DevCheckDealAdapter extends BaseQuickAdapter<DevCheckBean.ObjectBean.DeviceSpotCheckListBean, BaseViewHolder> {

    public DevCheckDealAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DevCheckBean.ObjectBean.DeviceSpotCheckListBean item) {

        helper.setText(R.id.tv_checkType, item.getCheckType());
        helper.setText(R.id.tv_checkPosition, item.getCheckPosition());
        helper.setText(R.id.tv_checkItem, item.getCheckItem());
        helper.setText(R.id.tv_checkContent, item.getCheckContent());
        helper.setText(R.id.tv_checkMethod, item.getCheckMethod());
        Switch sw = helper.getView(R.id.sw);
        // The record's pass value is compared as text: only "1" turns the switch on, and any other
        // value turns it off. The item is never updated from this switch.
        if (item.getSpotCheckRecord().getPass().equals("1")) {
            sw.setChecked(true);
        } else {
            sw.setChecked(false);
        }

        Switch swPass = helper.getView(R.id.sw_pass);
        // the switch shows the item's state; a reused row's old listener is dropped before it is set
        swPass.setOnCheckedChangeListener(null);
        swPass.setChecked(item.isCheckedPass());
        swPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheckedPass(isChecked);
            }
        });
        // sw_pass keeps its own change listener as well as being reported to the adapter's child
        // click listener.
        helper.addOnClickListener(R.id.sw_pass);


        // The remark comes from the saved record rather than from the item.
        helper.setText(R.id.ed, item.getSpotCheckRecord().getRemarks());
        MyGlide.load(item.getCheckPic(), helper.getView(R.id.image_before));
        // Only the first after-photo is shown as a thumbnail; without one the default image shows.
        if(item.getSpotCheckRecord().getAfterPics() != null && !item.getSpotCheckRecord().getAfterPics().isEmpty()){
            MyGlide.load(item.getSpotCheckRecord().getAfterPics().get(0), helper.getView(R.id.image_after));
        } else {
            MyGlide.load(null, helper.getView(R.id.image_after));
        }

        // Both image views are fetched again here to attach tap listeners. They are the same views
        // used for loading above.
        ImageView imageViewBefore = helper.getView(R.id.image_before);

        ImageView imageViewAfter = helper.getView(R.id.image_after);

        // The before image always opens a one-photo preview of the check picture.
        imageViewBefore.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                list.add(item.getCheckPic());
                openphoto(list, 0);
            }
        });

// Tapping the after image opens all after-photos starting from the first; without them it opens
// nothing. The list must be an ArrayList at runtime, or the cast throws ClassCastException.
imageViewAfter.setOnClickListener(null);
if(item.getSpotCheckRecord()!= null){
    if(item.getSpotCheckRecord().getAfterPics() != null && !item.getSpotCheckRecord().getAfterPics().isEmpty()){
        imageViewAfter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The after-photo list is passed as is, so one photo opens a single preview and
                // several open a swipeable preview starting at the first.
                openphoto((ArrayList<String>) item.getSpotCheckRecord().getAfterPics(), 0);
            }
        });
    }

}


    }


    /**
     * Builds a BGA preview intent: a single-photo list previews the photo at position, and a
     * longer list opens all photos starting from position. The intent is then started from the
     * adapter's context.
     */
    void openphoto(ArrayList<String> arrayList, int position) {

        BGAPhotoPreviewActivity.IntentBuilder intentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(mContext);
        {
            if (arrayList.size() == 1) {
                intentBuilder.previewPhoto(arrayList.get(position));
            } else if (arrayList.size() > 1) {
                intentBuilder.previewPhotos(arrayList).currentPosition(position);
            }
            mContext.startActivity(intentBuilder.build());
        }
    }
}
