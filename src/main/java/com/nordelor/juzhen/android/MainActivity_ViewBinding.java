/*
 * Binds MainActivity's annotated view fields to views in the inflated layout. The one-argument
 * constructor searches the window's decor view, and the two-argument one can take any root. Each
 * lookup fails at once if an id is absent or the view has another type. unbind clears every field
 * it set and can run only once.
 */
package com.nordelor.juzhen.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.nordelor.juzhen.android.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the whole window's decor view as the search root, so the layout must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns twelve fields in total; the LinearLayouts of the custom bar are not among them and are
   * looked up in initNewBottom.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view cannot be cast, naming the
    // field in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mViewPager'", NoScrollViewPager.class);
    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.reBottom = Utils.findRequiredViewAsType(source, R.id.re_bottom, "field 'reBottom'", RelativeLayout.class);
    target.tv_new_work = Utils.findRequiredViewAsType(source, R.id.tv_new_work, "field 'tv_new_work'", TextView.class);
    target.tv_new_appcenter = Utils.findRequiredViewAsType(source, R.id.tv_new_appcenter, "field 'tv_new_appcenter'", TextView.class);
    target.tv_new_message = Utils.findRequiredViewAsType(source, R.id.tv_new_message, "field 'tv_new_message'", TextView.class);
    target.tv_new_my = Utils.findRequiredViewAsType(source, R.id.tv_new_my, "field 'tv_new_my'", TextView.class);
    target.image_cloud = Utils.findRequiredViewAsType(source, R.id.image_cloud, "field 'image_cloud'", ImageView.class);
    target.image_appcentener = Utils.findRequiredViewAsType(source, R.id.image_appcentener, "field 'image_appcentener'", ImageView.class);
    target.image_message = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'image_message'", ImageView.class);
    target.image_user_icon = Utils.findRequiredViewAsType(source, R.id.image_user_icon, "field 'image_user_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same twelve fields the constructor set, so the activity holds no view references
    // after unbinding.
    target.mViewPager = null;
    target.mBottomNavigationBar = null;
    target.relativeLayout = null;
    target.reBottom = null;
    target.tv_new_work = null;
    target.tv_new_appcenter = null;
    target.tv_new_message = null;
    target.tv_new_my = null;
    target.image_cloud = null;
    target.image_appcentener = null;
    target.image_message = null;
    target.image_user_icon = null;
  }
}
