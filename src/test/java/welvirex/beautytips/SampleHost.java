package welvirex.beautytips;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import filehost.FileHost;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Test base: the file-host stand-in on the sample data, with the app's setting pointed at it. */
abstract class SampleHost {

    static final File DATA = new File("stubs/filehost/data");
    static final String INDEX = "093Wf1DVl-6utfIiPIoBTxe4rv491jxF";

    private FileHost host;
    Utils utils;

    @Before
    public void startHost() throws IOException {
        host = new FileHost(DATA);
        System.setProperty("beautytips.fileHost", host.address());
        utils = new Utils(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopHost() throws Exception {
        drain();
        host.stop();
    }

    /** Waits for the queued downloads and delivers their messages, which may queue more. */
    void drain() throws Exception {
        for (int i = 0; i < 3; i++) {
            utils.getExecutor().submit(() -> { }).get();
            shadowOf(getMainLooper()).idle();
        }
    }

    /** A finger down and up again at the middle of a row, as RecyclerTouchListener sees it. */
    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }
}
