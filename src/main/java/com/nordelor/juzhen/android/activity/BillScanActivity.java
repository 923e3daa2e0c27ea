/*
 * A menu screen with three actions: tv_scan opens ScanAndResultActivity, tv_sreach opens
 * BillScanResultActivity, and back finishes this activity. All three go through the single onClick
 * registered in initView.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.vondear.rxtool.RxActivityTool;

public class BillScanActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_sreach)
    TextView tvSreach;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_scan;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        tvScan.setOnClickListener(this);
        back.setOnClickListener(this);
        tvSreach.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_scan:
                RxActivityTool.skipActivity(mContext,ScanAndResultActivity.class);
                break;
            case R.id.tv_sreach:
                RxActivityTool.skipActivity(mContext,BillScanResultActivity.class);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
