/*
 * Checks which pages of the process board fragment call the backend. A route on
 * /phoneApp/getBpmBoard records the token of each request and answers with an empty array. Page
 * "2" must send exactly one request carrying the signed-in token, and it must leave its list
 * without an adapter. Page "1" must send no request at all.
 */
package com.nordelor.juzhen.android.rest;

import static com.nordelor.juzhen.android.TestBackend.host;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.google.gson.JsonArray;
import com.nordelor.juzhen.android.R;
import com.nordelor.juzhen.android.TestBackend;
import com.nordelor.juzhen.android.fragment.BpmLichengFragemnt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The process board page: BpmLichengFragemnt, made by newInstance(aid) and hosted on its own. */
@RunWith(RobolectricTestRunner.class)
public class BpmLichengFragemntTest {
    private BackendServer server;
    /**
     * The token that signIn returned for u1; each recorded board request must carry this same
     * value.
     */
    private String token;
    /** the token of each board request the page sent */
    private final List<String> boardCalls = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestBackend.start();
        token = TestBackend.signIn(server, "u1");
        // the page reads nothing of the answer: record who asked
        server.route("/phoneApp/getBpmBoard", req -> {
            // The route runs as the server answers requests while the test reads the list, so
            // additions hold the list's lock.
            synchronized (boardCalls) {
                boardCalls.add(req.get("token"));
            }
            // The answer is an empty array wrapped as an object, because the test only cares that
            // the request arrived.
            return BackendServer.object(new JsonArray());
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void page2AsksForTheBoardWithTheCallersToken() {
        BpmLichengFragemnt f = BpmLichengFragemnt.newInstance("2");
        host(f);
        // settle runs before the comparison so that a request sent during hosting is already
        // recorded.
        TestBackend.settle();
        // List.of(token) requires exactly one call with this token: a second board request, or one
        // carrying another token, fails the test.
        assertEquals(List.of(token), boardCalls);
        RecyclerView list = f.getView().findViewById(R.id.recyclerview);
        // With the empty board answer, the list is expected to have no adapter at all rather than
        // an empty one.
        assertEquals(null, list.getAdapter());
    }

    @Test
    public void page1AsksForNothing() {
        host(BpmLichengFragemnt.newInstance("1"));
        TestBackend.settle();
        // Page 1 must record no board request, even after pending work has settled.
        assertEquals(0, boardCalls.size());
    }
}
