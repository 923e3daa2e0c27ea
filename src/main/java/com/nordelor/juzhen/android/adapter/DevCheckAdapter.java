/*
 * Lists the spot-check items of a device so the user can record a result for each. Each row shows
 * the check's type, position, item, content and method. A switch sets the item's checked flag, and
 * a remark field writes its trimmed text back to the item on every change. Tapping the before
 * image opens it in the photo previewer through openphoto. The after image is loaded only when one
 * is set. Clicks on the remark field, both images and the switch are also reported to the
 * adapter's child click listener.
 */
package com.nordelor.juzhen.android.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.DevCheckBean;
import com.nordelor.juzhen.android.utils.MyGlide;

import java.util.ArrayList;

public class DevCheckAdapter extends BaseQuickAdapter<DevCheckBean.ObjectBean.DeviceSpotCheckListBean, BaseViewHolder> {

    private boolean ifsend;

    public DevCheckAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DevCheckBean.ObjectBean.DeviceSpotCheckListBean item) {
        // Rows are kept out of recycling, so the listeners attached below stay with the item they
        // were created for.
        helper.setIsRecyclable(false);
        helper.setText(R.id.tv_checkType, item.getCheckType());
        helper.setText(R.id.tv_checkPosition, item.getCheckPosition());
        helper.setText(R.id.tv_checkItem, item.getCheckItem());
        helper.setText(R.id.tv_checkContent, item.getCheckContent());
        helper.setText(R.id.tv_checkMethod, item.getCheckMethod());

        Switch sw = helper.getView(R.id.sw);
        // the switch shows the item's state; a reused row's old listener is dropped before it is set
        sw.setOnCheckedChangeListener(null);
        sw.setChecked(item.isChecked());
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              item.setChecked(isChecked);
            }
        });

        // The remark field is filled only when the item already has a remark, and before the
        // watcher is attached, so this prefill does not fire it.
        EditText editText = helper.getView(R.id.ed);
        helper.addOnClickListener(R.id.ed);

        if (!TextUtils.isEmpty(item.getReamrk())){
            editText.setText("" + item.getReamrk());
        }
        editText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each keystroke stores the trimmed text, so surrounding spaces never reach the
                // item's remark.
                item.setReamrk(charSequence.toString().trim());

            }

            public void afterTextChanged(Editable editable) {

            }
        });
        helper.addOnClickListener(R.id.image_after);
        helper.addOnClickListener(R.id.image_before);
        // The switch also reports its clicks to the adapter's child click listener, alongside its
        // own checked-change listener above.
        helper.addOnClickListener(R.id.sw);
        ImageView imageView = helper.getView(R.id.image_before);
        // This listener is set on the view after the child click registration above and replaces
        // the one that registration put there.
        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ArrayList<String> list = new ArrayList<>();
                list.add(item.getCheckPic());
                openphoto(list, 0);

            }
        });


        MyGlide.load(item.getCheckPic(), helper.getView(R.id.image_before));
        // The after image is loaded only when the item has one, leaving the layout's own image
        // otherwise.
        if (item.getImagAfter() != null) {
            MyGlide.load(item.getImagAfter(), helper.getView(R.id.image_after));
        }
    }


    /**
     * Builds a BGA preview intent and starts it from the adapter's context. A single-photo list
     * shows just the photo at position. A longer list opens the whole list with position as the
     * starting page. For example, a 3-photo list with position 0 starts on the first.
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
