/*
 * Shows the signed-in user's profile. initView sets the back row to close the screen and calls
 * myself. myself requests Constants.myself and, on a non-null answer, parses it into MySelfBean
 * and copies data.characterInfo into the bound text views and the round head image.
 * ButterKnife.bind in onCreate fills the view fields, and the request callback writes to them, so
 * they must be bound by the time an answer arrives.
 */
package com.nordelor.juzhen.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.MySelfBean;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.Constants;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyGlide;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;

import java.util.TreeMap;

/**
 * 个人信息: my profile details, opened from my own home page.
 */
public class PersonMessageActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind from the id given; PersonMessageActivity_ViewBinding does the
     * lookup and clears the field again on unbind.
     */
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.departments)
    TextView departments;
    @BindView(R.id.mobilePhone)
    TextView mobilePhone;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.jobTime)
    TextView jobTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_message;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myself();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void myself() {
        TreeMap<String, String> params = new TreeMap<>();
        // No parameters are sent; 111 is the request code handed back to the callback along with
        // the answer.
        MyOKGO.getData(Constants.myself, "PersonMessageActivity", params, 111, new MyInter() {
            @Override
            public void onSuccess(String result, int requestCode) {
                // A null answer leaves the views with the layout's own text, as does onFail, which
                // does nothing.
                if (result != null) {
                    // The chain expects both data and characterInfo to be present in the parsed
                    // answer.
                    MySelfBean.DataBean.CharacterInfoBean characterInfo = GsonUtil.GsonToBean(result, MySelfBean.class).getData().getCharacterInfo();
                    tvName.setText(characterInfo.getName());
                    tvPosition.setText(characterInfo.getPosition());
                    departments.setText(characterInfo.getDepartment());
                    mobilePhone.setText(characterInfo.getMobilePhone());
                    company.setText(characterInfo.getCompany());
                    jobTime.setText(characterInfo.getJobTime());
                    MyGlide.loadCircle(characterInfo.getIcon(), imageHead);
                }
            }

            @Override
            public void onFail(String result, int requestCode) {

            }
        });
    }
}
