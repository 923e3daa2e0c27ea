/*
 * Lists the user's memos and lets each be edited or deleted. The list is loaded in onResume, so it
 * is fetched on first open and again after returning from NewMenoActivity. A tap passes the memo's
 * id to that screen; a long press deletes the memo on the server and, once that succeeds, drops
 * the row locally. Listing and deleting use the same endpoint, through getData for one and through
 * delete with the memo id as parameter for the other.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.MemorandumAdapter;
import com.nordelor.juzhen.android.bean.MemoBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;
import com.vondear.rxtool.RxActivityTool;

import java.util.TreeMap;

/**
 * 备忘录列表。点击打开编辑，长按废除。
 */
public class MemorandumAcativity extends BaseActivity {
    private LinearLayout back;
    private RecyclerView recyclerview;
    /**
     * Its data list is used both for the id lookup on a tap and for the row removed after a
     * delete.
     */
    private MemorandumAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_memorandum;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MemorandumAdapter(R.layout.item_memorandum);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //编辑备忘录
                Bundle bundle = new Bundle();
                // Only the memo's id is passed to the editing screen.
                bundle.putString("memorandumId", ((MemoBean.DataBean) adapter.getData().get(position)).getId());
                RxActivityTool.skipActivity(mContext, NewMenoActivity.class, bundle);
            }
        });
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                remove(position);
                // Returning true consumes the long press, so the row's click does not also open
                // the editor.
                return true;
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
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so a memo saved in NewMenoActivity shows up.
        getData();
    }

    //获取备忘录列表
    private void getData() {
        TreeMap<String, String> params = new TreeMap<>();
        MyOKGO.getData("https://api.example/app/memo/memo", "MemorandumAcativity", params, 9, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result != null) {
                    MemoBean memoBean = GsonUtil.GsonToBean(result, MemoBean.class);
                    // Replaces the whole list, so changes made on the editing screen show up on
                    // return.
                    adapter.setNewData(memoBean.getData());
                }
            }

            // Failure is silent; the list keeps whatever it showed before.
            @Override
            public void onFail(String result, int requestCode) {

            }
        });
    }

    //废除备忘录
    private void remove(int position) {
        TreeMap<String, String> params = new TreeMap<>();
        // The id is read when the request is built; the row is later removed by the same position
        // once the server answers.
        params.put("id", adapter.getData().get(position).getId());
        MyOKGO.delete("https://api.example/app/memo/memo", "MemorandumAcativity", params, 9, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                if (result != null) {
                    MyToast.showSuccess(mContext, "删除成功");
                    // Removes the row from the adapter's own list and redraws it, without fetching
                    // the list again.
                    adapter.getData().remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String result, int requestCode) {
                MyToast.showError(mContext, result);
            }
        });
    }
}
