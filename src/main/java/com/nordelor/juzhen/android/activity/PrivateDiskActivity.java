/*
 * Shows the user's stored files as a paged list fetched from the server ten at a time.
 * Pull-to-refresh goes back to page one and load-more asks for the next page. Tapping an item
 * either returns its url and name to the calling screen, when the "chat" extra is present, or
 * opens the file in WebViewActivity. The more button records the row in pos and fileId and shows a
 * bottom dialog whose delete entry sends a delete request and removes that row. pageNum, pos and
 * fileId are shared between the click handlers, the network callbacks and the dialog.
 */
package com.nordelor.juzhen.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.PrivatePanAdapter;
import com.nordelor.juzhen.android.bean.PrivatePanBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.nordelor.juzhen.android.view.CustomDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vondear.rxtool.RxActivityTool;

import java.util.TreeMap;

public class PrivateDiskActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_ll)
    TextView tvLl;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built in initView and filled by siren's callbacks; its data list also supplies the dialog's
     * name and icon and is edited directly by del.
     */
    private PrivatePanAdapter adapter;
    /**
     * 1-based page index sent as pageNum; it is reset to 1 on refresh and incremented before each
     * load-more, and siren's callback reads it to choose between replacing and appending.
     */
    private int pageNum = 1;
    @BindView(R.id.ll_no)
    LinearLayout llNo;
    /**
     * Created on the first showDialog call and reused after that, so the delete listener is
     * attached only once.
     */
    private CustomDialog customDialog = null;
    /**
     * pos and fileId are written together when an item's more button is tapped and read later by
     * the dialog and by del, so both describe the most recently chosen row.
     */
    private int pos;
    private String fileId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privatie_disk;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // A non-empty "chat" extra switches item taps to picker mode, which returns the file
        // instead of opening it.
        final String chat = intent.getStringExtra("chat");
        // The first page is requested as soon as the views are set up, while pageNum is still 1.
        siren();
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new PrivatePanAdapter(R.layout.item_private_pan);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()){
                    case R.id.ll_content:
                        // Picker mode: the caller gets the file's url and name through the result
                        // intent, and this screen closes.
                        if (!TextUtils.isEmpty(chat)){
                            Intent intent = new Intent();
                            intent.putExtra("url", ((PrivatePanBean.DataBean.RecordsBean) adapter.getData().get(position)).getUrl());
                            intent.putExtra("name", ((PrivatePanBean.DataBean.RecordsBean) adapter.getData().get(position)).getName());
                            setResult(RESULT_OK,intent);
                            finish();
                        }else {
                            // The type is the last dot-separated part of the name, so "a.png"
                            // gives "png". The comparison is case-sensitive.
                            String[] nameParts = ((PrivatePanBean.DataBean.RecordsBean) adapter.getData().get(position)).getName().split("\\.");
                            int fileType = -1;
                            Bundle bundle = new Bundle();
                            switch (nameParts[nameParts.length - 1]) {

                                case "doc":
                                    fileType = 0;
                                    break;
                                case "jpg":
                                    fileType = 1;
                                    break;
                                case "jpeg":
                                    fileType = 2;
                                    break;
                                case "png":
                                    fileType = 3;
                                    break;
                                default:
                                    fileType = -1;
                                    break;
                            }

                            // Only type 0 gets special handling; jpg, jpeg, png and unknown types
                            // all fall to the default and open the raw url. For example
                            // "report.doc" gives type 0 and a viewer link, while "photo.png" gives
                            // 3 and the url itself.
                            switch (fileType) {
                                case 0:
                                    // .doc files are opened through the online Office viewer
                                    bundle.putString("link", "https://view.officeapps.live.com/op/view.aspx?src=" + ((PrivatePanBean.DataBean.RecordsBean) adapter.getData().get(position)).getUrl());
                                    RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);
                                    break;
                                default:
                                    bundle.putString("link", ((PrivatePanBean.DataBean.RecordsBean) adapter.getData().get(position)).getUrl());
                                    RxActivityTool.skipActivity(mContext, WebViewActivity.class, bundle);
                                    break;
                            }
                        }

                        break;
                    case R.id.image_more:
                        // showDialog fills the name and icon from a runnable posted to the main
                        // thread, and that runnable runs only after this handler returns, so pos
                        // is already set when it is read.
                        showDialog();
                        fileId = ((PrivatePanBean.DataBean.RecordsBean) adapter.getData().get(position)).getId();
                        pos = position;
                        break;
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1 so that the response replaces the list rather than
                // being appended to it.
                pageNum = 1;
                siren();
                // The refresh indicator is closed after a 2000 ms delay, whether or not the
                // response has arrived by then.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances before the request is sent, so the callback sees
                // pageNum > 1 and appends.
                pageNum += 1;
                siren();
                // Load-more is ended right away; the new rows appear later, when siren's callback
                // adds them.
                refreshlayout.finishLoadMore();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through PrivateDiskActivity_ViewBinding, with the window's
        // decor view as the root.
        ButterKnife.bind(this);
    }

    /**
     * Posts the current pageNum with a fixed page size of 10 and applies the result to the list. A
     * non-empty page replaces the list on page 1 or is appended on later pages. An empty page 1
     * swaps the list for the llNo placeholder, while an empty later page leaves the list as it is.
     * A null response or a failure changes nothing.
     */
    private void siren() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("pageNum", pageNum + "");
        treeMap.put("pageSize", "10");
        myOKGO.postData("https://app.backend.example/app/file/list", "MainActivity", treeMap, 111, new MyInter() {
            @Override
            public void onSuccess(String s, int requestCode) {
                if (s != null) {
                    PrivatePanBean privatePanBean = GsonUtil.GsonToBean(s, PrivatePanBean.class);
                    if (!privatePanBean.getData().getRecords().isEmpty()) {
                        if (pageNum > 1) {
                            adapter.addData(privatePanBean.getData().getRecords());
                        } else {
                            adapter.setNewData(privatePanBean.getData().getRecords());
                            llNo.setVisibility(View.GONE);
                            recyclerview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (pageNum == 1) {
                            llNo.setVisibility(View.VISIBLE);
                            recyclerview.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onFail(String s, int requestCode) {

            }
        });
    }

    /**
     * Shows the bottom action dialog and fills its name and file-type icon from the row at pos.
     * The id array lists ll_del, image and tv_name, so indexes 1 and 2 below are the positions of
     * image and tv_name in it.
     */
    public void showDialog() {
        if (customDialog == null) {
            customDialog = new CustomDialog(mContext, R.layout.dialog_private, new int[]{R.id.ll_del, R.id.image, R.id.tv_name
            }, false, true, Gravity.BOTTOM);
            // Only the ll_del id triggers an action; taps on the other listed views are ignored.
            customDialog.setOnDialogItemClickListener(((dialog, item) -> {
                switch (item.getId()) {
                    case R.id.ll_del:
                        del();
                        break;
                }
            }));
        }
        customDialog.show();
        ImageView imageView = (ImageView) customDialog.getViews().get(1);
        TextView textView = (TextView) customDialog.getViews().get(2);


        // The worker thread only posts a runnable back to the main thread, so every view change
        // below happens on the main thread.
        new Thread() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(adapter.getData().get(pos).getName());

                        // The extension maps to a type number and then to an icon, so "notes.txt"
                        // gives 9 and private_txt. A name whose extension is not listed keeps -1
                        // and gets the private_weizhi icon.
                        String[] nameParts = adapter.getData().get(pos).getName().split("\\.");
                        Log.e("Aaa",nameParts[nameParts.length - 1]);
                        int fileType = -1;
                        switch (nameParts[nameParts.length - 1]) {
                            case "doc":
                                fileType = 0;
                                break;
                            case "docx":
                                fileType = 1;
                                break;
                            case "gif":
                                fileType = 2;
                                break;
                            case "jpeg":
                                fileType = 4;
                                break;
                            case "jpg":
                                fileType = 3;
                                break;
                            case "pdf":
                                fileType = 5;
                                break;
                            case "png":
                                fileType = 6;
                                break;
                            case "ppt":
                                fileType = 7;
                                break;
                            case "rar":
                                fileType = 8;
                                break;
                            case "txt":
                                fileType = 9;
                                break;
                            case "zip":
                                fileType = 10;
                                break;
                            case "xls":
                                fileType = 11;
                                break;
                            case "xlsx":
                                fileType = 12;
                                break;
                        }
                        switch (fileType) {
                            case 0:
                                imageView.setImageResource(R.mipmap.private_doc);
                                break;
                            case 1:
                                imageView.setImageResource(R.mipmap.private_docx);
                                break;
                            case 2:
                                imageView.setImageResource(R.mipmap.private_gif);
                                break;
                            case 3:
                                imageView.setImageResource(R.mipmap.private_jpg);
                                break;
                            case 4:
                                imageView.setImageResource(R.mipmap.private_jpeg);
                                break;
                            case 5:
                                imageView.setImageResource(R.mipmap.private_pdf);
                                break;
                            case 6:
                                imageView.setImageResource(R.mipmap.private_png);
                                break;
                            case 7:
                                imageView.setImageResource(R.mipmap.private_ppt);
                                break;
                            case 8:
                                imageView.setImageResource(R.mipmap.private_rar);
                                break;
                            case 9:
                                imageView.setImageResource(R.mipmap.private_txt);
                                break;
                            case 10:
                                imageView.setImageResource(R.mipmap.private_zip);
                                break;
                            case 11:
                                imageView.setImageResource(R.mipmap.private_xls);
                                break;
                            case 12:
                                imageView.setImageResource(R.mipmap.private_xlsx);
                                break;
                            default:
                                imageView.setImageResource(R.mipmap.private_weizhi);
                                break;
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Sends a delete request for fileId with no parameters. On success it removes the row at pos
     * from the adapter's list, redraws the whole list and closes the dialog. On failure it shows
     * the server's message and leaves the list and the dialog as they are.
     */
    private void del() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        myOKGO.delete("https://app.backend.example/app/file/" + fileId, "MainActivity", treeMap, 111, new MyInter() {
            @Override
            public void onSuccess(String s, int requestCode) {
                if (s != null) {
                    MyToast.showSuccess(mContext, "删除成功");
                    adapter.getData().remove(pos);
                    adapter.notifyDataSetChanged();
                    customDialog.dismiss();
                }
            }

            @Override
            public void onFail(String s, int requestCode) {
                MyToast.showError(mContext, s);

            }
        });
    }
}
