/*
 * Exercises the shared pieces directly rather than through the menu. The first test covers Utils's
 * file reading and title store. The second runs RecyclerTouchListener on a tip list built from
 * TWO_TIPS. The last runs LongThread on the test thread, with a Handler that records each message
 * as its what and obj. Each test gets SampleHost's file host, and the last one also points
 * downloads at a local socket that breaks off its reply.
 */
package welvirex.beautytips;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules that the jobs rest on: Utils, RecyclerTouchListener and LongThread. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends SampleHost {

    /**
     * Two tips in the shape SubListActivity reads from its desc extra.
     */
    private static final String TWO_TIPS = "[{\"Tip\": \"One\", \"Image\": \"Image\"}, {\"Tip\": \"Two\", \"Image\": \"Image\"}]";

    @Test
    public void utilsReadsNothingFromAMissingFileAndKeepsEveryOpenedTitle() {
        assertEquals("", utils.readFile(new File("no/such/file")));
        // storeId copies the saved set before adding, so the second call keeps the first title.
        utils.storeId("Shiny hair");
        utils.storeId("Glowing skin");
        assertTrue(utils.getSavedStringSets().contains("Shiny hair"));
        assertTrue(utils.getSavedStringSets().contains("Glowing skin"));
    }

    @Test
    public void aLongPressOrATouchBesideTheRowsOpensNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubListActivity.class)
                .putExtra("title", "Hair Care").putExtra("desc", TWO_TIPS);
        SubListActivity tipList = Robolectric.buildActivity(SubListActivity.class, intent).setup().get();
        RecyclerView rows = tipList.findViewById(R.id.recycleView);
        View row = rows.getChildAt(1);
        // 10 px inside row 1's top-left corner, well within the row.
        float x = row.getX() + 10, y = row.getY() + 10;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling past the long-press timeout lets the detector's posted long press fire, which the
        // tip list answers with a toast only.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // The up after a long press is not a tap, so no tip opens.
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("LONG Click on position :1", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tipList).getNextStartedActivity());

        // 20 px below the last row, findChildViewUnder finds nothing, so the detector never sees
        // the gesture.
        y = row.getBottom() + 20;
        rows.dispatchTouchEvent(MotionEvent.obtain(2000, 2000, MotionEvent.ACTION_DOWN, x, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(2000, 2050, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(tipList).getNextStartedActivity());
    }

    @Test
    public void longThreadKeepsAStoredFileUnlessMainAndReportsAFailureOrACutOff() throws Exception {
        AboutApp activity = Robolectric.buildActivity(AboutApp.class).setup().get();
        List<String> messages = new ArrayList<>();
        Handler handler = new Handler(getMainLooper(), message -> messages.add(message.what + " " + message.obj));
        File stored = new File(activity.getDir("imageDir", Context.MODE_PRIVATE), "hairTips01");
        // A stored file with different text shows whether LongThread downloads it again.
        Files.write(stored.toPath(), "old".getBytes("UTF-8"));

        // run is called directly, so each download finishes on this thread before the next line.
        new LongThread(Utils.DESC_IMG, "hairTips01", handler, activity).run();
        new LongThread(Utils.DESC_IMG, "noSuchFile", handler, activity).run();
        shadowOf(getMainLooper()).idle();
        // With DESC_IMG, a stored file is kept and still reported as completed. A missing remote
        // file is reported as failed and leaves nothing behind.
        assertEquals("old", utils.readFile(stored).trim());
        assertEquals(Utils.DESC_IMG + " Thread Completed hairTips01", messages.get(0));
        assertEquals(Utils.DESC_IMG + " Thread Failed noSuchFile", messages.get(1));
        assertFalse(utils.isFileAvailable("noSuchFile"));

        // Its message becomes messages.get(2), which is why the cut-off one is at index 3.
        new LongThread(Utils.MAIN_ACT_THREAD, "hairTips01", handler, activity).run();
        assertEquals(utils.readFile(new File(DATA, "hairTips01")), utils.readFile(stored));

        // Port 0 picks a free port on loopback, and one client is accepted.
        try (ServerSocket cutOff = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("beautytips.fileHost", "http://127.0.0.1:" + cutOff.getLocalPort() + "/files/");
            new Thread(() -> {
                try (Socket client = cutOff.accept()) {
                    client.getInputStream().read(new byte[4096]);
                    // The chunk header announces 0x400 = 1024 bytes, but only four arrive before
                    // the socket closes, so the body ends early.
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n400\r\nhalf".getBytes("UTF-8"));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).start();
            new LongThread(Utils.DESC_IMG, "cutOff", handler, activity).run();
        }
        shadowOf(getMainLooper()).idle();
        // A broken-off body is reported as failed and no partial file is kept.
        assertEquals(Utils.DESC_IMG + " Thread Failed cutOff", messages.get(3));
        assertFalse(utils.isFileAvailable("cutOff"));
    }
}
