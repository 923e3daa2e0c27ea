/*
 * Exercises utility helpers under Robolectric: each of MyOKGO's six request methods sent to a
 * backend route whose success answer is not JSON, DateUtil's relative and reformatted dates, and
 * InputFilterMinMax on a live EditText. The network test starts a backend, signs in, registers raw
 * routes, fires every request with its own flag, and only reads the collected callbacks after
 * TestBackend.settle has let them finish.
 */
package com.nordelor.juzhen.android.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputFilter;
import android.widget.EditText;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.utils.DateUtil;
import com.nordelor.juzhen.android.utils.InputFilterMinMax;
import com.nordelor.juzhen.android.utils.MyInter;
import com.nordelor.juzhen.android.utils.MyOKGO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/** Helpers in utils that no screen's test reaches on its own: the network helper's answers, dates, a number filter. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void aSuccessAnswerThatIsNotJsonReachesOnFail() throws Exception {
        BackendServer server = TestBackend.start();
        TestBackend.signIn(server, "u1");
        try {
            // Both routes give a success answer whose body cannot be read as JSON: an empty body
            // and an HTML page.
            server.openRoute("/empty", req -> raw(""));
            server.openRoute("/page", req -> raw("<html>维护中</html>"));
            // Synchronized so the callbacks can add to it from whichever thread delivers them.
            List<String> got = Collections.synchronizedList(new ArrayList<>());
            MyInter inter = new MyInter() {
                @Override
                public void onSuccess(String response, int flag) {
                    // Each entry starts with the request's flag, so after sorting the six calls
                    // can be told apart.
                    got.add(flag + " success");
                }

                @Override
                public void onFail(String message, int flag) {
                    got.add(flag + " " + message);
                }
            };
            TreeMap<String, String> p = new TreeMap<>();
            // The upload call needs a real file with content, so a one-byte temp file is written
            // first.
            File file = File.createTempFile("upload", ".txt");
            Files.write(file.toPath(), "x".getBytes());
            MyOKGO.getData(server.url() + "/empty", "t", p, 1, inter);
            MyOKGO.postData(server.url() + "/page", "t", p, 2, inter);
            MyOKGO.postDataList(server.url() + "/empty", "t", new TreeMap<>(), 3, inter);
            MyOKGO.UpLoadFile(server.url() + "/page", "t", p, file, 4, inter);
            MyOKGO.Patch(server.url() + "/empty", "t", p, 5, inter);
            MyOKGO.delete(server.url() + "/page", "t", p, 6, inter);
            // Waits for all six requests to finish before the list is read.
            TestBackend.settle();
            // Sorting by the leading flag makes the check independent of reply order; flags 1 to 6
            // are single digits, so string order matches number order.
            Collections.sort(got);
            // Every call ends in onFail with the same message and none in onSuccess.
            assertEquals(List.of("1 网络异常", "2 网络异常", "3 网络异常", "4 网络异常", "5 网络异常", "6 网络异常"), got);
        } finally {
            server.stop();
        }
    }

    /**
     * Builds a route reply holding the content type under __type__ and the body Base64-encoded
     * under __raw__; getBytes uses the platform charset.
     */
    private static JsonObject raw(String body) {
        JsonObject o = new JsonObject();
        o.addProperty("__type__", "text/html; charset=utf-8");
        o.addProperty("__raw__", Base64.getEncoder().encodeToString(body.getBytes()));
        return o;
    }

    @Test
    public void datesTenDaysBackAndUnreadableDates() {
        // One day in milliseconds is 24*60*60*1000 = 86,400,000, so ten days back is 864,000,000
        // ms before now.
        long day = 24L * 60 * 60 * 1000;
        assertEquals("10天前", DateUtil.getTimestampString(System.currentTimeMillis() - 10 * day));
        // Only the shape is checked: a slash date with mode 1 comes back as four, two and two
        // digits joined by dashes.
        assertTrue(DateUtil.getDateStr("2024/05/01", 1).matches("\\d{4}-\\d{2}-\\d{2}"));
    }

    @Test
    public void theRangeFilterChecksTheTextAsItWillRead() {
        EditText e = new EditText(RuntimeEnvironment.getApplication());
        // Accepts only text whose number lies between 1 and 20.
        e.setFilters(new InputFilter[]{new InputFilterMinMax(1, 20)});
        e.setText("10");
        // the whole text selected and replaced by 5
        e.getText().replace(0, 2, "5");
        // The text as it will read, 5, is in range, so the replacement is kept.
        assertEquals("5", e.getText().toString());
        // 2 typed in front of 1 would read 21
        e.setText("1");
        e.getText().insert(0, "2");
        // 21 is above 20, so the filter drops the insert and the old text stays.
        assertEquals("1", e.getText().toString());
    }
}
