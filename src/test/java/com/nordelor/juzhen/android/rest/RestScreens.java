package com.nordelor.juzhen.android.rest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.nordelor.juzhen.android.TestBackend;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the tests of the remaining screens do: host a fragment, read rows, pull lists, follow to the next screen. */
class RestScreens extends TestBackend {
    /** Pull-to-refresh as the user does it: the listener the screen gave its SmartRefreshLayout. */
    static void refresh(SmartRefreshLayout layout) throws Exception {
        ((OnRefreshListener) field(layout, "mRefreshListener")).onRefresh(layout);
    }

    static void loadMore(SmartRefreshLayout layout) throws Exception {
        ((OnLoadMoreListener) field(layout, "mLoadMoreListener")).onLoadMore(layout);
    }

    private static Object field(SmartRefreshLayout layout, String name) throws Exception {
        Field f = SmartRefreshLayout.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(layout);
    }

}
