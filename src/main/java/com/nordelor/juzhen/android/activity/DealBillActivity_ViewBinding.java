/*
 * Binds DealBillActivity's annotated view fields to the views of its layout and clears them again.
 * One constructor takes only the activity and uses its window's decor view as the search root. The
 * other looks up every field by id under a given root, with a required, type-checked find. unbind
 * may run only once: it drops the activity reference and then nulls each bound field.
 */
package com.nordelor.juzhen.android.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordelor.juzhen.android.R;

public class DealBillActivity_ViewBinding implements Unbinder {
  private DealBillActivity target;

  public DealBillActivity_ViewBinding(DealBillActivity target) {
    // The decor view is the window's top view, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public DealBillActivity_ViewBinding(DealBillActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // class, and the quoted field name goes into the message. A layout edit that drops one of
    // these ids therefore breaks the screen as soon as it is bound.
    target.llRu = Utils.findRequiredViewAsType(source, R.id.ll_ru, "field 'llRu'", LinearLayout.class);
    target.llChu = Utils.findRequiredViewAsType(source, R.id.ll_chu, "field 'llChu'", LinearLayout.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ll_allocation = Utils.findRequiredViewAsType(source, R.id.ll_allocation, "field 'll_allocation'", LinearLayout.class);
    target.ll_pancun = Utils.findRequiredViewAsType(source, R.id.ll_pancun, "field 'll_pancun'", LinearLayout.class);
    target.tv_deal_num = Utils.findRequiredViewAsType(source, R.id.tv_deal_num, "field 'tv_deal_num'", TextView.class);
    target.tv_ruku_num = Utils.findRequiredViewAsType(source, R.id.tv_ruku_num, "field 'tv_ruku_num'", TextView.class);
    target.tv_chuku_num = Utils.findRequiredViewAsType(source, R.id.tv_chuku_num, "field 'tv_chuku_num'", TextView.class);
    target.tv_zhanyong_num = Utils.findRequiredViewAsType(source, R.id.tv_zhanyong_num, "field 'tv_zhanyong_num'", TextView.class);
    target.tv_jiehuan_num = Utils.findRequiredViewAsType(source, R.id.tv_jiehuan_num, "field 'tv_jiehuan_num'", TextView.class);
    target.tv_chaoling_num = Utils.findRequiredViewAsType(source, R.id.tv_chaoling_num, "field 'tv_chaoling_num'", TextView.class);
    target.tv_pancun_num = Utils.findRequiredViewAsType(source, R.id.tv_pancun_num, "field 'tv_pancun_num'", TextView.class);
    target.tv_tiaobo_num = Utils.findRequiredViewAsType(source, R.id.tv_tiaobo_num, "field 'tv_tiaobo_num'", TextView.class);
  }

  @Override
  public void unbind() {
    DealBillActivity target = this.target;
    // A second call finds target already null and throws, so unbind cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRu = null;
    target.llChu = null;
    target.llBack = null;
    target.ll_allocation = null;
    target.ll_pancun = null;
    target.tv_deal_num = null;
    target.tv_ruku_num = null;
    target.tv_chuku_num = null;
    target.tv_zhanyong_num = null;
    target.tv_jiehuan_num = null;
    target.tv_chaoling_num = null;
    target.tv_pancun_num = null;
    target.tv_tiaobo_num = null;
  }
}
