/*
 * Shows this month's attendance totals. initView formats the current month, shows it and requests
 * that month's statistics, and the response fills eleven counters. The month string is both the
 * label and the last path segment of the request, so the two always agree. Nothing is reloaded
 * later, and a failed request leaves the counters as the layout set them.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.bean.WorkAttendance;
import com.nordelor.juzhen.android.common.BaseActivity;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TreeMap;

/**
 * 我的考勤：本月的考勤统计。
 */
public class MyAttendanceActivity extends BaseActivity {
    /**
     * All looked up in initView; each of the eleven tv_ fields shows one value from
     * WorkAttendance.DataBean.
     */
    private LinearLayout back;
    private TextView tvMonth;
    private TextView tv_attendanceTimes;
    private TextView tv_lateTimes;
    private TextView tv_earlyTimes;
    private TextView tv_notSignedTimes;
    private TextView tv_absenteeismTimes;
    private TextView tv_fieldWorkTimes;
    private TextView tv_overtimeTimes;
    private TextView tv_overtimeHours;
    private TextView tv_fieldWorkHours;
    private TextView tv_monthlyWorkTimeout;
    private TextView tv_monthlyWorkingHours;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attendance;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        back = findViewById(R.id.back);
        tvMonth = findViewById(R.id.tv_month);
        tv_attendanceTimes = findViewById(R.id.tv_attendanceTimes);
        tv_lateTimes = findViewById(R.id.tv_lateTimes);
        tv_earlyTimes = findViewById(R.id.tv_earlyTimes);
        tv_notSignedTimes = findViewById(R.id.tv_notSignedTimes);
        tv_absenteeismTimes = findViewById(R.id.tv_absenteeismTimes);
        tv_fieldWorkTimes = findViewById(R.id.tv_fieldWorkTimes);
        tv_overtimeTimes = findViewById(R.id.tv_overtimeTimes);
        tv_overtimeHours = findViewById(R.id.tv_overtimeHours);
        tv_fieldWorkHours = findViewById(R.id.tv_fieldWorkHours);
        tv_monthlyWorkTimeout = findViewById(R.id.tv_monthlyWorkTimeout);
        tv_monthlyWorkingHours = findViewById(R.id.tv_monthlyWorkingHours);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Uses the default locale and time zone. The pattern yields four year digits, a hyphen and
        // a zero-padded month, so a March date gives a string ending in "-03".
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        tvMonth.setText(month);
        getAttendance(month);
    }

    //获取某月考勤统计
    private void getAttendance(String month) {
        TreeMap<String, String> map = new TreeMap<>();
        // The map stays empty; the month is sent only in the path.
        MyOKGO.getData("https://app.example/app/attendance/" + month, "MyAttendanceActivity", map, 111, new MyInter() {
            @Override
            public void onSuccess(String body, int id) {
                if (body != null) {
                    // Only the data part of the response is read.
                    WorkAttendance.DataBean data = GsonUtil.GsonToBean(body, WorkAttendance.class).getData();
                    // Concatenating with "" turns each value into a String, so setText never gets
                    // a bare int, which it would treat as a string resource id.
                    tv_attendanceTimes.setText("" + data.getAttendanceTimes());
                    tv_lateTimes.setText("" + data.getLateTimes());
                    tv_earlyTimes.setText("" + data.getEarlyTimes());
                    tv_notSignedTimes.setText("" + data.getNotSignedTimes());
                    tv_absenteeismTimes.setText("" + data.getAbsenteeismTimes());
                    tv_fieldWorkTimes.setText("" + data.getFieldWorkTimes());
                    tv_overtimeTimes.setText("" + data.getOvertimeTimes());
                    tv_overtimeHours.setText("" + data.getOvertimeHours());
                    tv_fieldWorkHours.setText("" + data.getFieldWorkHours());
                    tv_monthlyWorkTimeout.setText("" + data.getMonthlyWorkTimeout());
                    tv_monthlyWorkingHours.setText("" + data.getMonthlyWorkingHours());
                }
            }

            // Failure is ignored; the counters keep what they showed before.
            @Override
            public void onFail(String body, int id) {

            }
        });
    }
}
