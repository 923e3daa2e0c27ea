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
class MainScreens {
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

    /** Lays the list out and returns its rows in adapter order. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    static List<View> waitRows(RecyclerView list, int n) {
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return rows(list);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until no request is out and the answers have been handed to the screens. */
    static void settle() {
        okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        TestBackend.waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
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
