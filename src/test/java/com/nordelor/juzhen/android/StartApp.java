package com.nordelor.juzhen.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): Android's launcher is the host and Robolectric the device. Resolves the
 * MAIN/LAUNCHER activity through the PackageManager as a launcher does, starts it against the backend
 * stand-in and prints what each screen shows; on the consent screen it agrees and follows on.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void launch() {
        BackendServer server = TestBackend.start();
        System.out.println("Backend stand-in at " + System.getProperty("server.url"));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Intent launch = new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(activityClass(info.activityInfo.name), launch).setup().get();
        print(activity);
        View agree = activity.findViewById(R.id.tv_agree);
        if (agree != null && agree.isShown()) {
            System.out.println("-- tapping " + ((TextView) agree).getText());
            agree.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            print(Robolectric.buildActivity(activityClass(next.getComponent().getClassName()), next).setup().get());
        }
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        try {
            return (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        texts(activity.getWindow().getDecorView());
    }

    private static void texts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i));
        }
    }
}
