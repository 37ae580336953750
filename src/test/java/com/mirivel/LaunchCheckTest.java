/*
 * Drives the splash screen's launch check against a local HTTP server on loopback port 8765. The
 * server answers every /check request with one fixed body and records each query string. serve
 * starts it inside a test, and stopServer frees the port after every test. check builds a fresh
 * SplashbetActivity and runs the main looper until the check has started an activity or shown a
 * dialog newer than the last one. Each test then reads the started intent, the latest dialog or
 * the recorded queries.
 */
package com.mirivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Each answer of the check server (the test's own, on the port of hovamhzira) leads where the code says. */
@RunWith(RobolectricTestRunner.class)
public class LaunchCheckTest {
    /**
     * Handlers run on the server's own thread while the test thread reads this list, so it must be
     * a thread-safe list.
     */
    private final List<String> queries = new CopyOnWriteArrayList<>();
    private HttpServer server;

    private void serve(String answer) throws IOException {
        // Each test binds the same fixed port. A second bind in one test, or a server left
        // running, fails with a BindException.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8765), 0);
        server.createContext("/check", exchange -> {
            queries.add(exchange.getRequestURI().getQuery());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // HttpServer treats a length of 0 as a chunked body of any length, so an empty answer
            // sends -1, which means no body at all.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Tests that never call serve leave server null.
        if (server != null) {
            server.stop(0);
        }
    }

    /** Starts the splash screen and runs it until its check started an activity or showed a new dialog. */
    private SplashbetActivity check() throws InterruptedException {
        // The dialog already showing before this call is remembered, so that a second check in the
        // same test waits for a new dialog instead of returning at once.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        SplashbetActivity splash = Robolectric.buildActivity(SplashbetActivity.class).setup().get();
        // Fails the test if 10 s pass with neither a started activity nor a new dialog.
        assertTrue(MainLooper.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
                || ShadowAlertDialog.getLatestAlertDialog() != before));
        return splash;
    }

    @Test
    public void keywordOpensMainScreenWithTheKeptInstallId() throws Exception {
        serve("{\"status\":\"OPEN_MAIN\"}");
        SplashbetActivity splash = check();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // UUID.fromString throws unless the stored id parses as a UUID. A missing id (null) throws
        // as well.
        String id = splash.getSharedPreferences("VBE4MijRpJ", Context.MODE_PRIVATE).getString("SsSdiZMBwJ", null);
        UUID.fromString(id);
        // A second launch must reuse the stored id rather than make a new one.
        check();
        // Exactly two checks reached the server, each with the query id=<the stored id>.
        assertEquals(List.of("id=" + id, "id=" + id), queries);
    }

    @Test
    public void linkAnswerOpensTheLink() throws Exception {
        serve("{\"link\":\"https://example.org/bets?day=2\"}");
        Intent opened = shadowOf(check()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/bets?day=2", opened.getDataString());
    }

    @Test
    public void noAnswerShowsTemporaryProblemAndOkEndsTheTask() throws Exception {
        // No server is listening yet, so the check's request is refused.
        SplashbetActivity splash = check();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Temporary problem", shadowOf(dialog).getTitle().toString());
        assertEquals("Something is wrong with the app, we are fixing it, please try again a little later.....",
                shadowOf(dialog).getMessage().toString());
        assertFalse(splash.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.idleUntil(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // The positive button finishes the splash once the dialog is gone.
        assertTrue(splash.isFinishing());

        // An empty body is expected to end in the same dialog as a refused connection. The dialog
        // dismissed above is the baseline that check waits past.
        serve("");
        check();
        assertEquals("Temporary problem", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void noNetworkShowsNoNetworkDialog() throws Exception {
        // a device refuses an intent that no app resolves
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No server is started here either. This test expects the missing network, not the absent
        // server, to decide which dialog appears.
        shadowOf(cm).setActiveNetworkInfo(null);
        check();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No network connection", shadowOf(dialog).getTitle().toString());
        assertEquals("Please turn on your internet connection and restart the app.", shadowOf(dialog).getMessage().toString());
    }
}
