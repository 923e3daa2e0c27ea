package com.nordelor.juzhen.android.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;
import com.github.mikephil.charting.charts.PieChart;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // given class. The quoted field name is used in that error message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", PieChart.class);
    target.tvCopanyName = Utils.findRequiredViewAsType(source, R.id.tv_copany_name, "field 'tvCopanyName'", TextView.class);
    target.tv_company_title = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tv_company_title'", TextView.class);
    target.tv_memorandum = Utils.findRequiredViewAsType(source, R.id.tv_memorandum, "field 'tv_memorandum'", TextView.class);
    target.tv_task_week = Utils.findRequiredViewAsType(source, R.id.tv_task_week, "field 'tv_task_week'", TextView.class);
    target.tv_task_month = Utils.findRequiredViewAsType(source, R.id.tv_task_month, "field 'tv_task_month'", TextView.class);
    target.tv_task_last_month = Utils.findRequiredViewAsType(source, R.id.tv_task_last_month, "field 'tv_task_last_month'", TextView.class);
    target.tv_overtimeIncomplete = Utils.findRequiredViewAsType(source, R.id.tv_overtimeIncomplete, "field 'tv_overtimeIncomplete'", TextView.class);
    target.tv_overTimeComplete = Utils.findRequiredViewAsType(source, R.id.tv_overTimeComplete, "field 'tv_overTimeComplete'", TextView.class);
    target.tv_compel = Utils.findRequiredViewAsType(source, R.id.tv_compel, "field 'tv_compel'", TextView.class);
    target.tv_incompel = Utils.findRequiredViewAsType(source, R.id.tv_incompel, "field 'tv_incompel'", TextView.class);
    target.tv_totalTasks = Utils.findRequiredViewAsType(source, R.id.tv_totalTasks, "field 'tv_totalTasks'", TextView.class);
    target.tv_meet_lastweek = Utils.findRequiredViewAsType(source, R.id.tv_meet_lastweek, "field 'tv_meet_lastweek'", TextView.class);
    target.tv_meet_month = Utils.findRequiredViewAsType(source, R.id.tv_meet_month, "field 'tv_meet_month'", TextView.class);
    target.tv_meet_week = Utils.findRequiredViewAsType(source, R.id.tv_meet_week, "field 'tv_meet_week'", TextView.class);
    target.tv_publishTimes = Utils.findRequiredViewAsType(source, R.id.tv_publishTimes, "field 'tv_publishTimes'", TextView.class);
    target.tv_acceptedTimes = Utils.findRequiredViewAsType(source, R.id.tv_acceptedTimes, "field 'tv_acceptedTimes'", TextView.class);
    target.tv_declined = Utils.findRequiredViewAsType(source, R.id.tv_declined, "field 'tv_declined'", TextView.class);
    target.tv_attendanceTimes = Utils.findRequiredViewAsType(source, R.id.tv_attendanceTimes, "field 'tv_attendanceTimes'", TextView.class);
    target.tv_lateTimes = Utils.findRequiredViewAsType(source, R.id.tv_lateTimes, "field 'tv_lateTimes'", TextView.class);
    target.tv_earlyTimes = Utils.findRequiredViewAsType(source, R.id.tv_earlyTimes, "field 'tv_earlyTimes'", TextView.class);
    target.tv_notSignedTimes = Utils.findRequiredViewAsType(source, R.id.tv_notSignedTimes, "field 'tv_notSignedTimes'", TextView.class);
    target.tv_absenteeismTimes = Utils.findRequiredViewAsType(source, R.id.tv_absenteeismTimes, "field 'tv_absenteeismTimes'", TextView.class);
    target.tv_fieldWorkTimes = Utils.findRequiredViewAsType(source, R.id.tv_fieldWorkTimes, "field 'tv_fieldWorkTimes'", TextView.class);
    target.tv_overtimeTimes = Utils.findRequiredViewAsType(source, R.id.tv_overtimeTimes, "field 'tv_overtimeTimes'", TextView.class);
    target.tv_overtimeHours = Utils.findRequiredViewAsType(source, R.id.tv_overtimeHours, "field 'tv_overtimeHours'", TextView.class);
    target.tv_fieldWorkHours = Utils.findRequiredViewAsType(source, R.id.tv_fieldWorkHours, "field 'tv_fieldWorkHours'", TextView.class);
    target.tv_monthlyWorkTimeout = Utils.findRequiredViewAsType(source, R.id.tv_monthlyWorkTimeout, "field 'tv_monthlyWorkTimeout'", TextView.class);
    target.tv_monthlyWorkingHours = Utils.findRequiredViewAsType(source, R.id.tv_monthlyWorkingHours, "field 'tv_monthlyWorkingHours'", TextView.class);
    // R.id.message must be a ConstraintLayout in the layout.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ConstraintLayout.class);
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // unbind works once only. It clears target, so a second call throws rather than running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the destroyed view hierarchy. Code that runs
    // after unbind must not touch these fields.
    target.chart = null;
    target.tvCopanyName = null;
    target.tv_company_title = null;
    target.tv_memorandum = null;
    target.tv_task_week = null;
    target.tv_task_month = null;
    target.tv_task_last_month = null;
    target.tv_overtimeIncomplete = null;
    target.tv_overTimeComplete = null;
    target.tv_compel = null;
    target.tv_incompel = null;
    target.tv_totalTasks = null;
    target.tv_meet_lastweek = null;
    target.tv_meet_month = null;
    target.tv_meet_week = null;
    target.tv_publishTimes = null;
    target.tv_acceptedTimes = null;
    target.tv_declined = null;
    target.tv_attendanceTimes = null;
    target.tv_lateTimes = null;
    target.tv_earlyTimes = null;
    target.tv_notSignedTimes = null;
    target.tv_absenteeismTimes = null;
    target.tv_fieldWorkTimes = null;
    target.tv_overtimeTimes = null;
    target.tv_overtimeHours = null;
    target.tv_fieldWorkHours = null;
    target.tv_monthlyWorkTimeout = null;
    target.tv_monthlyWorkingHours = null;
    target.message = null;
    target.count_tv = null;
  }
}
