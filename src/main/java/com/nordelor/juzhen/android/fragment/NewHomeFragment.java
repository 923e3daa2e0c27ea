package com.nordelor.juzhen.android.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.activity.MessageActivity;
import com.nordelor.juzhen.android.bean.BaseBean;
import com.nordelor.juzhen.android.bean.NewMeetingBean;
import com.nordelor.juzhen.android.bean.NewTaskBean;
import com.nordelor.juzhen.android.bean.UnReadBean;
import com.nordelor.juzhen.android.bean.WorkAttendance;
import com.nordelor.juzhen.android.common.BaseFragment;
import com.nordelor.juzhen.android.utils.GsonUtil;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.vondear.rxtool.RxActivityTool;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Home dashboard. Six requests fill the company title, memorandum, task chart, meeting counts,
 * attendance figures and unread badge. Each callback writes only its own views, so the order the
 * responses arrive in does not matter.
 */
public class NewHomeFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.chart)
    PieChart chart;
    @BindView(R.id.tv_company_title)
    TextView tv_company_title;
    @BindView(R.id.tv_memorandum)
    TextView tv_memorandum;

    @BindView(R.id.tv_task_week)
    TextView tv_task_week;
    @BindView(R.id.tv_task_month)
    TextView tv_task_month;
    @BindView(R.id.tv_task_last_month)
    TextView tv_task_last_month;

    @BindView(R.id.tv_overtimeIncomplete)
    TextView tv_overtimeIncomplete;

    @BindView(R.id.tv_overTimeComplete)
    TextView tv_overTimeComplete;

    @BindView(R.id.tv_compel)
    TextView tv_compel;

    @BindView(R.id.tv_incompel)
    TextView tv_incompel;

    @BindView(R.id.tv_totalTasks)
    TextView tv_totalTasks;
    @BindView(R.id.tv_copany_name)
    TextView tvCopanyName;

    @BindView(R.id.tv_meet_lastweek)
    TextView tv_meet_lastweek;

    @BindView(R.id.tv_meet_month)
    TextView tv_meet_month;

    @BindView(R.id.tv_meet_week)
    TextView tv_meet_week;

    @BindView(R.id.tv_publishTimes)
    TextView tv_publishTimes;

    @BindView(R.id.tv_acceptedTimes)
    TextView tv_acceptedTimes;

    @BindView(R.id.tv_declined)
    TextView tv_declined;


    @BindView(R.id.tv_attendanceTimes)
    TextView tv_attendanceTimes;

    @BindView(R.id.tv_lateTimes)
    TextView tv_lateTimes;

    @BindView(R.id.tv_earlyTimes)
    TextView tv_earlyTimes;

    @BindView(R.id.tv_notSignedTimes)
    TextView tv_notSignedTimes;

    @BindView(R.id.tv_absenteeismTimes)
    TextView tv_absenteeismTimes;

    @BindView(R.id.tv_fieldWorkTimes)
    TextView tv_fieldWorkTimes;

    @BindView(R.id.tv_overtimeTimes)
    TextView tv_overtimeTimes;
    @BindView(R.id.tv_overtimeHours)
    TextView tv_overtimeHours;
    @BindView(R.id.tv_fieldWorkHours)
    TextView tv_fieldWorkHours;
    @BindView(R.id.tv_monthlyWorkTimeout)
    TextView tv_monthlyWorkTimeout;
    @BindView(R.id.tv_monthlyWorkingHours)
    TextView tv_monthlyWorkingHours;
    @BindView(R.id.message)
    ConstraintLayout message;
    @BindView(R.id.count_tv)
    TextView count_tv;

    /**
     * Sent as the last path segment of the meeting URL. Here "3" means last week, while taskType
     * uses "3" for last month. onClick must set the matching code for each tab.
     */
    private String meetType = "1"; //1 本周，2本月，3上周
    private String token;
    /**
     * Sent as the last path segment of the task URL. onClick sets it before it calls getTasking.
     */
    private String taskType = "1"; //1 本周，2本月3上月

    /**
     * Every request except getUnRead sends the token field, so token must be set (initView) before
     * this runs.
     */
    @Override
    public void initData() {
        getFirstArticleTitle();
        getMemorandum();
        getTasking();
        getMeeting();
        getWorkAttendance();
        getUnRead();
    }

    @Override
    public void initView(View view) {
        // Use the in-memory token first. If that is empty, read the copy saved under "token". If
        // neither exists, the result is an empty string.
        token = MyCog.token;
        if (TextUtils.isEmpty(token)) {
            token = (String) SPUtils.get(mContext, "token", "");
        }
        initOnClick();
        // Prepending "" turns whatever SPUtils returns into a String, so a missing entry shows as
        // empty text.
        tvCopanyName.setText("" + SPUtils.get(mContext, "companyName", ""));
    }

    private void initOnClick() {
        tv_task_week.setOnClickListener(this);
        tv_task_month.setOnClickListener(this);
        tv_task_last_month.setOnClickListener(this);

        tv_meet_lastweek.setOnClickListener(this);
        tv_meet_month.setOnClickListener(this);
        tv_meet_week.setOnClickListener(this);
        message.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_home;
    }


    /**
     * Draws one slice per value, in this fixed order: complete, incomplete, overtime complete,
     * overtime incomplete. Slice size is each value's share of the sum. For example, 3, 1, 0, 0
     * gives 75% and 25%, and the zero values take no arc.
     */
    private void setChart(PieChart chart,
                          float complete,
                          float incomplete,
                          float overTimeComplete,
                          float overtimeIncomplete) {
        chart.setTouchEnabled(true);//是否允许与用户触摸交互
        chart.setDrawHoleEnabled(true);//图表中心绘制圆孔
        chart.setHoleRadius(70f);// 设置圆孔半径为图表半径的百分比
        chart.getDescription().setEnabled(false);//是否显示图表的描述或名称
        chart.getLegend().setDrawInside(false);//设置图例是否在图表里面绘制
        chart.getLegend().setEnabled(false);

        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(complete));
        entries.add(new PieEntry(incomplete));
        entries.add(new PieEntry(overTimeComplete));
        entries.add(new PieEntry(overtimeIncomplete));

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        // Numbers are left off the slices because the same counts are shown in the text views
        // beside the chart.
        dataSet.setDrawValues(false);
        dataSet.setSelectionShift(6f);//选中突出显示量

        // Colours pair with entries by position (#029CCF complete, #5243AA incomplete, #FF991F
        // overtime complete, #8F92A1 overtime incomplete). Adding or reordering an entry shifts
        // every colour after it.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#029CCF"));
        colors.add(Color.parseColor("#5243AA"));
        colors.add(Color.parseColor("#FF991F"));
        colors.add(Color.parseColor("#8F92A1"));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // setData replaces the previous data set, so switching the task period redraws the chart
        // instead of adding to it. invalidate comes before animateY, which replays a 1000 ms
        // ease-in-out fill.
        chart.setData(data);
        chart.invalidate();
        chart.animateY(1000, Easing.EaseInOutQuad);
    }

    private void getFirstArticleTitle() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        // All data requests here share id 111. The callbacks never read id, so the URL alone
        // decides what a response fills.
        myOKGO.getData("https://app.company.example/app/home/firstArticleTitle", "", map, 111, new MyInter() {

            @Override
            public void onSuccess(String body, int id) {
                if (body != null) {
                    BaseBean moduleBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    tv_company_title.setText(moduleBean.getData());
                }
            }


            @Override
            public void onFail(String body, int id) {

            }
        });
    }

    private void getMemorandum() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        myOKGO.getData("https://app.company.example/app/home/memorandum", "", map, 111, new MyInter() {

            @Override
            public void onSuccess(String body, int id) {
                if (body != null) {
                    BaseBean moduleBean = GsonUtil.GsonToBean(body, BaseBean.class);
                    tv_memorandum.setText(moduleBean.getData());
                }
            }


            @Override
            public void onFail(String body, int id) {

            }
        });
    }

    private void getMeeting() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        // The period code becomes part of the path, for example ".../meeting/2" for this month.
        myOKGO.getData("https://app.company.example/app/home/statistics/meeting/" + meetType, "", map, 111, new MyInter() {

            @Override
            public void onSuccess(String body, int id) {
                if (body != null) {
                    NewMeetingBean moduleBean = GsonUtil.GsonToBean(body, NewMeetingBean.class);
                    tv_publishTimes.setText("" + moduleBean.getData().getPublishTimes());
                    tv_acceptedTimes.setText("" + moduleBean.getData().getAcceptedTimes());
                    tv_declined.setText("" + moduleBean.getData().getDeclined());

                }
            }


            @Override
            public void onFail(String body, int id) {

            }
        });
    }

    private void getTasking() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        // Uses whatever taskType holds when the call is made. A tab tap changes it first and then
        // calls this method again.
        myOKGO.getData("https://app.company.example/app/home/statistics/task/" + taskType, "", map, 111, new MyInter() {

            @Override
            public void onSuccess(String body, int id) {
                if (body != null) {
                    NewTaskBean moduleBean = GsonUtil.GsonToBean(body, NewTaskBean.class);

                    // Each getter result is turned into text and then parsed to float, so any
                    // numeric type the bean returns ends up as a float. For example, 5 becomes "5"
                    // and then 5.0f.
                    setChart(chart,
                            Float.parseFloat("" + moduleBean.getData().getComplete()),
                            Float.parseFloat("" + moduleBean.getData().getIncomplete()),
                            Float.parseFloat("" + moduleBean.getData().getOverTimeComplete()),
                            Float.parseFloat("" + moduleBean.getData().getOvertimeIncomplete())
                    );

                    tv_compel.setText("" + moduleBean.getData().getComplete());
                    tv_incompel.setText("" + moduleBean.getData().getIncomplete());
                    tv_overTimeComplete.setText("" + moduleBean.getData().getOverTimeComplete());
                    tv_overtimeIncomplete.setText("" + moduleBean.getData().getOvertimeIncomplete());
                    tv_totalTasks.setText("" + moduleBean.getData().getTotalTasks());
                }
            }

            @Override
            public void onFail(String body, int id) {

            }
        });
    }


    private void getWorkAttendance() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", token);
        myOKGO.getData("https://app.company.example/app/home/statistics/workAttendance", "", map, 111, new MyInter() {
            @Override
            public void onSuccess(String body, int id) {
                if (body != null) {
                    WorkAttendance moduleBean = GsonUtil.GsonToBean(body, WorkAttendance.class);
                    tv_attendanceTimes.setText("" + moduleBean.getData().getAttendanceTimes());
                    tv_lateTimes.setText("" + moduleBean.getData().getLateTimes());
                    tv_earlyTimes.setText("" + moduleBean.getData().getEarlyTimes());
                    tv_notSignedTimes.setText("" + moduleBean.getData().getNotSignedTimes());
                    tv_absenteeismTimes.setText("" + moduleBean.getData().getAbsenteeismTimes());
                    tv_fieldWorkTimes.setText("" + moduleBean.getData().getFieldWorkTimes());

                    tv_overtimeTimes.setText("" + moduleBean.getData().getOvertimeTimes());
                    tv_overtimeHours.setText("" + moduleBean.getData().getOvertimeHours());
                    tv_fieldWorkHours.setText("" + moduleBean.getData().getFieldWorkHours());
                    tv_monthlyWorkTimeout.setText("" + moduleBean.getData().getMonthlyWorkTimeout());
                    tv_monthlyWorkingHours.setText("" + moduleBean.getData().getMonthlyWorkingHours());

                }
            }

            @Override
            public void onFail(String body, int id) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_task_week:
                initTask();
                // The order matters here. initTask clears all three tabs first, then the tapped
                // one is highlighted, so exactly one tab looks selected.
                tv_task_week.setBackgroundResource(R.drawable.bg_white_16);
                tv_task_week.setTextColor(Color.parseColor("#252D71"));
                // Set before getTasking, because the request URL is built from this field at call
                // time.
                taskType = "1";
                getTasking();
                break;
            case R.id.tv_task_month:
                initTask();
                tv_task_month.setBackgroundResource(R.drawable.bg_white_16);
                tv_task_month.setTextColor(Color.parseColor("#252D71"));
                taskType = "2";
                getTasking();
                break;
            case R.id.tv_task_last_month:
                initTask();
                tv_task_last_month.setBackgroundResource(R.drawable.bg_white_16);
                tv_task_last_month.setTextColor(Color.parseColor("#252D71"));
                taskType = "3";
                getTasking();
                break;

            case R.id.tv_meet_lastweek:
                initMeet();
                tv_meet_lastweek.setBackgroundResource(R.drawable.bg_white_16);
                tv_meet_lastweek.setTextColor(Color.parseColor("#252D71"));
                // For meetings, "3" means last week, and it matches the comment on meetType.
                meetType = "3";
                getMeeting();
                break;
            case R.id.tv_meet_month:
                initMeet();
                tv_meet_month.setBackgroundResource(R.drawable.bg_white_16);
                tv_meet_month.setTextColor(Color.parseColor("#252D71"));
                meetType = "2";
                getMeeting();
                break;
            case R.id.tv_meet_week:
                initMeet();
                tv_meet_week.setBackgroundResource(R.drawable.bg_white_16);
                tv_meet_week.setTextColor(Color.parseColor("#252D71"));
                meetType = "1";
                getMeeting();
                break;
            case R.id.message:
                RxActivityTool.skipActivity(mContext, MessageActivity.class);
                break;
            default:
                break;
        }

    }

    private void initTask() {
        // A resource id of 0 removes the background, which marks the tab as unselected.
        tv_task_week.setBackgroundResource(0);
        tv_task_month.setBackgroundResource(0);
        tv_task_last_month.setBackgroundResource(0);

        tv_task_week.setTextColor(Color.parseColor("#8F92A1"));
        tv_task_month.setTextColor(Color.parseColor("#8F92A1"));
        tv_task_last_month.setTextColor(Color.parseColor("#8F92A1"));
    }

    private void initMeet() {
        tv_meet_week.setBackgroundResource(0);
        tv_meet_month.setBackgroundResource(0);
        tv_meet_lastweek.setBackgroundResource(0);

        tv_meet_week.setTextColor(Color.parseColor("#8F92A1"));
        tv_meet_month.setTextColor(Color.parseColor("#8F92A1"));
        tv_meet_lastweek.setTextColor(Color.parseColor("#8F92A1"));
    }

    private void getUnRead() {
        TreeMap<String, String> map = new TreeMap<>();
        // Unlike the other requests, this one uses tag "HomeFragment" and id 1001 rather than an
        // empty tag and 111.
        myOKGO.getData("https://app.company.example/app/home/unReadNum", "HomeFragment", map, 1001, new MyInter() {

            @Override
            public void onSuccess(String body, int id) {
                if (body != null) {
                    UnReadBean moduleBean = GsonUtil.GsonToBean(body, UnReadBean.class);
                    // The badge appears only for a positive count. Zero or less hides it with
                    // GONE, so it also takes no layout space.
                    if (moduleBean.getData() > 0) {
                        count_tv.setVisibility(View.VISIBLE);
                        count_tv.setText("" + moduleBean.getData());
                    } else {
                        count_tv.setVisibility(View.GONE);
                    }
                }
            }


            @Override
            public void onFail(String body, int id) {

            }
        });
    }

}
