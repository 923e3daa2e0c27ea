/*
 * Shows a board of pending-document counts and links to four other screens. initView attaches this
 * activity as the click listener of five layouts. onClick routes on the clicked view's id: four
 * ids open another activity through RxActivityTool.skipActivity, and the back layout finishes this
 * one. initData calls getPending, which fetches the counts with an empty parameter map and writes
 * eight of them into text views when the response arrives.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.PedndingBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.vondear.rxtool.RxActivityTool;

import java.util.TreeMap;

public class DealBillActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.ll_ru)
    LinearLayout llRu;
    @BindView(R.id.ll_chu)
    LinearLayout llChu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_allocation)
    LinearLayout ll_allocation;
    @BindView(R.id.ll_pancun)
    LinearLayout ll_pancun;
    @BindView(R.id.tv_deal_num)
    TextView tv_deal_num;
    @BindView(R.id.tv_ruku_num)
    TextView tv_ruku_num;
    @BindView(R.id.tv_chuku_num)
    TextView tv_chuku_num;
    @BindView(R.id.tv_zhanyong_num)
    TextView tv_zhanyong_num;
    @BindView(R.id.tv_jiehuan_num)
    TextView tv_jiehuan_num;
    @BindView(R.id.tv_chaoling_num)
    TextView tv_chaoling_num;
    @BindView(R.id.tv_pancun_num)
    TextView tv_pancun_num;
    @BindView(R.id.tv_tiaobo_num)
    TextView tv_tiaobo_num;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_bill;
    }

    @Override
    public void initView() {
        // Five layouts share this one listener, so any layout added here also needs a matching
        // case in onClick; without one, its clicks fall through the switch and nothing happens.
        llRu.setOnClickListener(this);
        llBack.setOnClickListener(this);
        llChu.setOnClickListener(this);
        ll_pancun.setOnClickListener(this);
        ll_allocation.setOnClickListener(this);
    }

    @Override
    public void initData() {
        getPending();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_ru:
                RxActivityTool.skipActivity(mContext, WarehousingApprovalActivity.class);
                break;
            case R.id.ll_chu:
                RxActivityTool.skipActivity(mContext, WarehouseChuActivity.class);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_allocation:
                RxActivityTool.skipActivity(mContext, AllocationListActivity.class);
                break;
            case R.id.ll_pancun:
                RxActivityTool.skipActivity(mContext, TakeInventoryListActivity.class);
                break;
        }
    }

    /**
     * Runs from initData and is not called again here, so the counts reflect the moment the screen
     * was opened.
     */
    private void getPending(){
        TreeMap<String, String> map=new TreeMap<>();
        MyOKGO.getData("https://wms.example/app/mes/wms/common/pending", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int what) {
                // Only a non-null body is parsed; when it is null, or the request fails, the eight
                // views keep the text the layout gave them.
                if(result!=null){
                    PedndingBean pedndingBean = GsonUtil.GsonToBean(result, PedndingBean.class);
                    // Prefixing the empty string turns each count into text, so setText shows it
                    // as characters and never takes a numeric value as a string resource id.
                    tv_deal_num.setText(""+pedndingBean.getData().getNumber());
                    tv_ruku_num.setText(""+pedndingBean.getData().getReceiptItemNumber());
                    tv_chuku_num.setText(""+pedndingBean.getData().getOutItemNumber());
                    tv_zhanyong_num.setText(""+pedndingBean.getData().getOccupyNumber());
                    tv_jiehuan_num.setText(""+pedndingBean.getData().getBorrowItemNumber());
                    tv_chaoling_num.setText(""+pedndingBean.getData().getOverCollectionNumber());
                    tv_pancun_num.setText(""+pedndingBean.getData().getInventoryNumber());
                    tv_tiaobo_num.setText(""+pedndingBean.getData().getTransferNumber());
                }

            }

            // Failures show no message, and the counts stay as the layout set them.
            @Override
            public void onFail(String result, int what) {

            }
        });
    }
  }
