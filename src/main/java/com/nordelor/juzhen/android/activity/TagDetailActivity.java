/*
 * Reads the ChildrenBean from the intent and shows its name in the bound title view.
 */
package com.nordelor.juzhen.android.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.KnowBean;
import com.nordelor.juzhen.android.common.BaseActivity;

/**
 * Shows the knowledge entry KnowAdapter passes under the extra "childbean".
 */
public class TagDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The caller must supply this extra; without it childBean is null and the next line
        // throws.
        KnowBean.DataBean.ChildrenBean childBean = (KnowBean.DataBean.ChildrenBean) getIntent().getSerializableExtra("childbean");
        tvTitle.setText(childBean.getName());
    }
}
