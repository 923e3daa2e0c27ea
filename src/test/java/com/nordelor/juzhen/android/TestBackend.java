package com.nordelor.juzhen.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

import com.lzy.okgo.OkGo;
import com.nordelor.juzhen.android.utils.MyCog;
import com.nordelor.juzhen.android.utils.SPUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** Starts the backend stand-in for a test and points the app at it; signs a user in as log-in would. */
public class TestBackend {
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer(BackendServer.loadSeed());
            System.setProperty("server.url", server.start(0));
            // as on a device, starting an activity that neither the manifest nor the device has fails
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            deviceScreens();
            return server;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The device's own screens that the app hands on to: the permission prompt, the camera and the phone. */
    private static void deviceScreens() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent[] intents = {pm.buildRequestPermissionsIntent(new String[]{Manifest.permission.CAMERA}),
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), new Intent(Intent.ACTION_CALL, Uri.parse("tel:"))};
        for (Intent intent : intents) {
            ComponentName screen = new ComponentName(intent.getPackage() == null ? "android" : intent.getPackage(), intent.getAction());
            IntentFilter filter = new IntentFilter(intent.getAction());
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            if (intent.getData() != null) filter.addDataScheme("tel");
            shadowOf(pm).addActivityIfNotPresent(screen);
            shadowOf(pm).addIntentFilterForActivity(screen, filter);
        }
    }

    /** Past the consent screen, with a token for the user stored as log-in stores it. */
    public static String signIn(BackendServer server, String userId) {
        Context context = RuntimeEnvironment.getApplication();
        String token = server.newToken(userId);
        SPUtils.put(context, "ifFirst", "1");
        SPUtils.put(context, "token", token);
        MyCog.token = token;
        return token;
    }

    /** Runs the main looper until the condition holds (answers arrive from OkGo's worker threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("condition not reached in 10 s");
    }

    /** Hosts a fragment in a plain FragmentActivity, where nothing in the tree hosts it. */
    public static FragmentActivity host(Fragment fragment) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    /** Lays the whole list out and returns its rows in adapter order. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** Waits until the list holds n rows. */
    public static List<View> waitRows(RecyclerView list, int n) {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return rows(list);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until no request is in flight and its answer has been handled. */
    public static void settle() {
        okhttp3.Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drags a list's refresh layout as a finger does, down to reload it or up (scrolling the list to its end
     * first) to load its next page, then lets the animations and the answers finish.
     */
    public static void pull(SmartRefreshLayout layout, boolean down) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // a frame passes first, so a list just shown is laid out where the finger lands
        looper.idleFor(Duration.ofMillis(16));
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        RefreshState release = down ? RefreshState.ReleaseToRefresh : RefreshState.ReleaseToLoad;
        for (int i = 0; i < 2000 && layout.getState() != release; i++) {
            looper.idleFor(Duration.ofMillis(16));
            y += down ? 20 : -20;
            layout.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // the finger rests before it lifts, so the list is not flung
        looper.idleFor(Duration.ofMillis(200));
        layout.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        looper.idleFor(Duration.ofSeconds(1));
        settle();
        // the header or footer closes again
        for (int i = 0; i < 50 && layout.getState() != RefreshState.None; i++) {
            looper.idleFor(Duration.ofMillis(100));
        }
    }

    /** The activity that from started next, which must be expected. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + intent);
        }
        return intent;
    }
}
