/*
 * Records a counted quantity for one inventory item. It loads the item's recorded quantity, shows
 * the difference as the user types a count, and posts that count after a confirmation dialog.
 * getDetails fills the views and stores allnum, product_name and WarehouseName. The text watcher
 * on number reads allnum, and the confirm button captures num, which showSureDialog displays next
 * to the stored names before storeSure posts id and num. A successful post closes the screen;
 * getDateStr is a standalone date formatter, and showPop with handleLogic builds a small popup.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.PancunDetailsBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.example.zhouwei.library.CustomPopWindow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

public class DealTakeInventoryActivity extends BaseActivity {

    @BindView(R.id.productName)
    TextView productName;
    @BindView(R.id.batchNo)
    TextView batchNo;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.itemNo)
    TextView itemNo;
    @BindView(R.id.productNo)
    TextView productNo;
    @BindView(R.id.sheng_num)
    TextView sheng_num;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.locationName)
    TextView locationName;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.beginDate)
    TextView beginDate;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.model)
    TextView model;
    @BindView(R.id.craft)
    TextView craftName;
    @BindView(R.id.attr)
    TextView attr;
    @BindView(R.id.working)
    TextView working;
    @BindView(R.id.inventoryValidity)
    TextView inventoryValidity;
    @BindView(R.id.tv_cha)
    TextView tv_cha;
    /**
     * Rebuilt on each confirm click; the dialog listener dismisses the newest instance.
     */
    private CustomDialog sureDialog;
    /**
     * Text captured when confirm is pressed; the dialog shows it and storeSure sends it as is.
     */
    private String num;
    /**
     * Item id from the intent, used both to fetch details and as inventoryItemId in the post.
     */
    private String id;
    /**
     * Product and location names copied from the details, shown later in the confirmation dialog.
     */
    private String product_name;
    private String WarehouseName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_deal_take_inventory;
    }

    @Override
    public void initData() {
        // Without extras no details load, so allnum stays null and the confirm button only shows
        // the not-loaded error.
        if (getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
            id = getIntent().getStringExtra("id");
            getDetails(id);
        }
    }

    @Override
    public void initView() {
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item whose details never loaded has no recorded quantity to count against.
                if (allnum == null) {
                    MyToast.showError(mContext, "盘点明细未加载");
                    return;
                }
                // The text is taken as typed, with no number check, so whatever the field holds is
                // what gets posted.
                num = number.getText().toString();
                showSureDialog();
            }
        });
        number.addTextChangedListener(new TextWatcher() {

            /**
             * 这个方法是在EditText输入框的内容发生变化之前调用
             *
             * @param str
             * @param start
             * @param count
             * @param after
             */
            @Override
            public void beforeTextChanged(CharSequence str, int start, int count, int after) {
            }

            /**
             * 这个方法是在EditText输入框的内容发生变化时调用
             *
             * @param str
             * @param start
             * @param before
             * @param count
             */
            @Override
            public void onTextChanged(CharSequence str, int start, int before, int count) {

            }

            /**
             * 这个方法是在EditText输入框的内容发生变化之后调用
             *
             * @param etd
             */
            @Override
            public void afterTextChanged(Editable etd) {
                // Difference is recorded minus entered, e.g. allnum "10" and input "3" give "7.0".
                // Before the details arrive, or while the text is no number yet (such as "."),
                // the difference is left as it is.
                if (!TextUtils.isEmpty(etd)) {
                    try {
                        float difference = Float.valueOf(allnum) - Float.valueOf(etd + "");
                        tv_cha.setText(difference + "");
                    } catch (Exception e) {
                    }
                } else {
                    // Refilling an emptied field calls afterTextChanged again with "0.0". Take
                    // allnum "10": the nested call writes "10.0" to tv_cha, then the next line
                    // overwrites it with the raw allnum "10".
                    number.setText("0.0");
                    tv_cha.setText(allnum);
                }
            }
        });
    }

    /**
     * Fetches the item details by appending id to the detail4App path, with an empty parameter
     * map; a null result changes nothing and leaves allnum null.
     */
    private void getDetails(String id) {
        final TreeMap<String, String> map = new TreeMap<>();
        // 信息
        myOKGO.getData("https://app.inventory.example/app/mes/wms/common/detail4App/" + id, "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int id) {
                if (result != null) {
                    PancunDetailsBean pancunDetailsBean = GsonUtil.GsonToBean(result, PancunDetailsBean.class);
                    productName.setText(pancunDetailsBean.getData().getProductName());
                    batchNo.setText(pancunDetailsBean.getData().getBatchNo());
                    no.setText(pancunDetailsBean.getData().getNo());
                    itemNo.setText(pancunDetailsBean.getData().getItemNo());
                    productNo.setText(pancunDetailsBean.getData().getProductNo());
                    sheng_num.setText(pancunDetailsBean.getData().getNumber());
                    beginDate.setText(pancunDetailsBean.getData().getBeginDate());
                    remark.setText(pancunDetailsBean.getData().getRemark());
                    model.setText(pancunDetailsBean.getData().getModel());
                    craftName.setText(pancunDetailsBean.getData().getCraft());
                    attr.setText(pancunDetailsBean.getData().getAttr());
                    working.setText(pancunDetailsBean.getData().getWorking());
                    inventoryValidity.setText(pancunDetailsBean.getData().getInventoryValidity());
                    locationName.setText(pancunDetailsBean.getData().getLocationName());
                    // The difference is reset and allnum is stored before the input is filled,
                    // because setting number below fires the watcher, which reads allnum. With
                    // "10" recorded, the input becomes "10.0" and the watcher computes 10 - 10 =
                    // "0.0". With the order reversed, the watcher would meet a null allnum and
                    // leave the difference as it was.
                    tv_cha.setText("0.0");
                    allnum = pancunDetailsBean.getData().getNumber();
                    // Passes the recorded quantity through Float so it shows in float form, e.g.
                    // "10" becomes "10.0".
                    number.setText(Float.valueOf(pancunDetailsBean.getData().getNumber()+"")+"");
                    product_name = pancunDetailsBean.getData().getProductName();
                    WarehouseName = pancunDetailsBean.getData().getLocationName();
                }
            }

            @Override
            public void onFail(String message, int id) {
                // Shows the failure message; allnum stays null, so confirm stays blocked.
                MyToast.showError(mContext, message);
            }
        });
    }

    /**
     * Recorded quantity as text; null until getDetails succeeds, and both the watcher and the
     * confirm button depend on it.
     */
    private String allnum;
    private void showSureDialog() {

        // Indexes 2 to 4 of getViews() below line up with warehouseName, number and
        // tv_productName, the third to fifth entries of this id array.
        sureDialog = new CustomDialog(mContext, R.layout.dialog_sure_pan, new int[]{R.id.tv_sure, R.id.tv_cancel,
                R.id.warehouseName,R.id.number,R.id.tv_productName}, true, true, Gravity.CENTER);
        sureDialog.setOnDialogItemClickListener((dialog, view) -> {
            switch (view.getId()) {
                // No break here: confirming posts the count and then falls through to the dismiss
                // below, so both buttons close the dialog.
                case R.id.tv_sure:
                    storeSure(id,num+"");
                case R.id.tv_cancel:
                    sureDialog.dismiss();
                    break;
            }
        });
        // Labels are filled just after show(), from the values stored by getDetails and by the
        // confirm click.
        sureDialog.show();
        ((TextView) sureDialog.getViews().get(2)).setText(WarehouseName);
        ((TextView) sureDialog.getViews().get(3)).setText(num+"");
        ((TextView) sureDialog.getViews().get(4)).setText(product_name);
    }

    /**
     * Sends inventoryItemId and number. Only a non-null result counts as success, which shows a
     * toast and closes the activity.
     */
    private void storeSure(String id,String number) {
        final TreeMap<String, String> map = new TreeMap<>();
        map.put("inventoryItemId",id);
        map.put("number",number);
        // 信息
        myOKGO.postData("https://app.inventory.example/app/mes/wms/common/complete4App", "", map, 1001, new MyInter() {
            @Override
            public void onSuccess(String result, int id) {
                if (result != null) {
                    MyToast.showSuccess(mContext,"盘库成功");
                    finish();
                }
            }

            @Override
            public void onFail(String message, int id) {
                MyToast.showError(mContext,message);
            }
        });
    }



    /**
     * Formats date with the given pattern, falling back to "yyyy-MM-dd" when the pattern is null
     * or empty; each call builds its own formatter.
     */
    public static String getDateStr(Date date, String format) {
        if (format == null || format.isEmpty())
            format = "yyyy-MM-dd";
        SimpleDateFormat dateformat = new SimpleDateFormat(format);
        return dateformat.format(date);
    }


    /**
     * Kept so a click inside the popup can dismiss it; null until showPop first runs.
     */
    private CustomPopWindow mCustomPopWindow;

    /**
     * 创建POPUPWINDOW
     */
    private void showPop(View view, final int i) {
        // Places the popup at top gravity with a y offset of the anchor's on-screen top minus 200
        // pixels; an anchor at y 900 puts it at 700.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.
                pop_chat_more, null);
        //创建并显示popWindow
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f)
                .create()
                .showAtLocation(view, Gravity.TOP, 0, location[1] - 200);

        //处理popWindow显示内容
        handleLogic(contentView, null,i);
    }

    /**
     * Attaches one listener to the ll_copy and ll_return rows; the listener dismisses the popup on
     * any click before switching on the clicked id.
     */
    private void handleLogic(View contentView, TextView txt1, final int i) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.ll_copy:
                        break;
                    case R.id.ll_return:
                        break;
                    case R.id.ll_return_ll:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.ll_copy).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_return).setOnClickListener(listener);
        LinearLayout ll = contentView.findViewById(R.id.ll_return_ll);
    }
}
