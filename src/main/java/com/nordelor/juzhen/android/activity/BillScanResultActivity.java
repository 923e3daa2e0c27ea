/*
 * Shows a fixed layout whose only wired control is back, which finishes the activity; initData
 * loads nothing.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseActivity;

public class BillScanResultActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_scan_result;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The back listener is attached inline here instead of through an onClick override.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
