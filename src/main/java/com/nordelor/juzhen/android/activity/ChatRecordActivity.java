/*
 * On opening, the group id is read from the intent and findMessage runs with an empty search. A
 * search from the keyboard sends the trimmed text as findContent. Each response replaces the whole
 * list, with no paging.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.adapter.ChatRecordAdapter;
import com.nordelor.juzhen.android.bean.ChatRecordBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.Constants;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.MyToast;

import java.util.TreeMap;

/**
 * 聊天记录 of a group (extra groupId): all text messages, newest first, or those containing the
 * searched text, which is highlighted.
 */
public class ChatRecordActivity extends BaseActivity {

    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ChatRecordAdapter adapter;
    /**
     * Read once in initView and sent with every search.
     */
    private String groupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        groupId = getIntent().getStringExtra("groupId");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Rows use the adapter's item layout, which handles showing and highlighting each record.
        adapter = new ChatRecordAdapter(R.layout.item_chat_meaasge);
        recyclerview.setAdapter(adapter);
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The text is trimmed first, so a blank query sends the same empty search as
                    // the first load.
                    findMessage(ed.getText().toString().trim());
                    // Returning true consumes the search action.
                    return true;
                }
                return false;
            }
        });
        // The first load searches with an empty string.
        findMessage("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void findMessage(String findContent) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("groupId", groupId);
        // Always sent, even when empty; the request carries only the group and this text.
        map.put("findContent", findContent);
        MyOKGO.getData(Constants.findMessage, "ChatRecordActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String response, int id) {
                if (response != null) {
                    // Each result replaces every row shown.
                    adapter.setNewData(GsonUtil.GsonToBean(response, ChatRecordBean.class).getData());
                }
            }

            @Override
            public void onFail(String response, int id) {
                // The server's failure text is shown as it arrives.
                MyToast.showError(mContext, response);
            }
        });
    }
}
