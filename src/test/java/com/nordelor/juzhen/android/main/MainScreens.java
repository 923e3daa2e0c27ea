package com.nordelor.juzhen.android.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.OkGo;
import com.nordelor.juzhen.android.MainActivity;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** What the main-screen tests do: open the main screen with one bar, reach its pages, read rows, follow to the next screen. */
class MainScreens extends TestBackend {
    /** The main screen as the company choice opens it, with the stored bar style. */
    static MainActivity open(boolean ifNew) {
        SPUtils.put(RuntimeEnvironment.getApplication(), "ifNew", ifNew);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static ViewPager pager(MainActivity a) {
        return a.findViewById(R.id.vp_home);
    }

    /** The fragment the pager holds at index i. */
    static Fragment page(MainActivity a, int i) {
        return ((FragmentPagerAdapter) pager(a).getAdapter()).getItem(i);
    }

    /** The tabs of the old bar (BottomNavigationBar), left to right. */
    static List<View> oldTabs(View bar) {
        List<View> tabs = new ArrayList<>();
        collectTabs(bar, tabs);
        return tabs;
    }

    private static void collectTabs(View v, List<View> out) {
        for (Class<?> c = v.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getSimpleName().equals("BottomNavigationTab")) {
                out.add(v);
                return;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTabs(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The intent of the screen started last, checked to be of the expected class. */
    static Intent started(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        return intent;
    }

    /** Forgets the screens started so far. */
    static void clearStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }
}
