package welvirex.beautytips;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import filehost.FileHost;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs that rest on downloads, with the file-host stand-in on the sample data. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {

    private FileHost host;
    private Utils utils;

    @Before
    public void setUp() throws Exception {
        host = SampleHost.start();
        utils = new Utils(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        SampleHost.drain();
        host.stop();
    }

    private static String sample(String id) throws Exception {
        return new String(Files.readAllBytes(new File(SampleHost.DATA, id).toPath()), "UTF-8");
    }

    private static ListActivity openCategory(String dLoc) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class)
                .putExtra("dLoc", dLoc).putExtra("title", "Hair Care").putExtra("status", "UN");
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startDownloadsTheIndexAndHomePageOpensACategory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SampleHost.drain();
        assertEquals(sample(SampleHost.INDEX), utils.readFile(new File(main.getDir("imageDir", Context.MODE_PRIVATE), SampleHost.INDEX)));

        main.findViewById(R.id.get_access_btn).performClick();
        HomePage home = Robolectric.buildActivity(HomePage.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SampleHost.drain();
        GridView grid = home.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Skin Care", text(grid.getAdapter().getView(1, null, grid), R.id.text));
        assertTrue(utils.isFileAvailable("skinPic01"));

        grid.performItemClick(null, 1, 0);
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("skinTips01", list.getStringExtra("dLoc"));
        assertEquals("Skin Care", list.getStringExtra("title"));
        assertEquals("UN", list.getStringExtra("status"));
    }

    @Test
    public void aCategoryDownloadsAndItsTappedRowOpensTheTips() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
        utils.getExecutor().execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        ListActivity category = openCategory("hairTips01");
        assertEquals("Please wait…", text(category.getWindow().getDecorView(), R.id.status));
        hold.countDown();
        SampleHost.drain();
        assertEquals("Downloading…", text(category.getWindow().getDecorView(), R.id.status));
        RecyclerView rows = category.findViewById(R.id.recycleView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Shiny hair", text(rows.getChildAt(0), R.id.name));
        assertTrue(utils.isFileAvailable("rowPic01"));

        SampleHost.tap(rows, 0);
        assertTrue(utils.getSavedStringSets().contains("Shiny hair"));
        rows.getAdapter().notifyDataSetChanged();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.rlRight).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.rlRight).getVisibility());

        Intent tips = shadowOf(category).getNextStartedActivity();
        assertEquals(SubListActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals("Shiny hair", tips.getStringExtra("title"));
        SubListActivity tipList = Robolectric.buildActivity(SubListActivity.class, tips).setup().get();
        RecyclerView tipRows = tipList.findViewById(R.id.recycleView);
        assertEquals(2, tipRows.getAdapter().getItemCount());
        assertEquals("Tip : 2", text(tipRows.getChildAt(1), R.id.name));
        assertEquals("Shiny hair", text(tipRows.getChildAt(1), R.id.rlRight));

        SampleHost.tap(tipRows, 0);
        Intent tip = shadowOf(tipList).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals("Shiny hair Tip : 1", tip.getStringExtra("title"));
        assertEquals("tipPic01", tip.getStringExtra("image"));
        DescriptionActivity page = Robolectric.buildActivity(DescriptionActivity.class, tip).setup().get();
        SampleHost.drain();
        assertEquals("Shiny hair Tip : 1", page.collapsingToolbar.getTitle().toString());
        assertEquals("Rinse your hair with cool water after washing it.", text(page.getWindow().getDecorView(), R.id.name).trim());
        ImageView picture = page.findViewById(R.id.desc_img);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertNotNull(picture.getDrawable());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineACategoryShowsTheSavedFileWithoutStatusOrBanner() throws Exception {
        // Saved while online: the category file and its one row picture.
        File imageDir = RuntimeEnvironment.getApplication().getDir("imageDir", Context.MODE_PRIVATE);
        for (String id : new String[] {"hairTips01", "rowPic01"}) {
            Files.copy(new File(SampleHost.DATA, id).toPath(), new File(imageDir, id).toPath());
        }
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        ListActivity category = openCategory("hairTips01");
        assertEquals(View.GONE, category.findViewById(R.id.status).getVisibility());
        assertEquals(View.GONE, category.findViewById(R.id.list_activity_banner).getVisibility());
        RecyclerView rows = category.findViewById(R.id.recycleView);
        assertEquals("Less hair fall", text(rows.getChildAt(1), R.id.name));
    }

    @Test
    public void aFailedCategoryDownloadAsksToTryAgainAndCloses() throws Exception {
        ListActivity category = openCategory("noSuchFile");
        SampleHost.drain();
        assertEquals("Please try again", text(category.getWindow().getDecorView(), R.id.status));
        assertFalse(category.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(category.isFinishing());
    }
}
