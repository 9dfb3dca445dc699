/*
 * Each test drives one screen that downloads its data: the index from MainActivity, the categories
 * from HomePage, a category's rows from ListActivity and a tip's picture from DescriptionActivity.
 * Downloads run on the single executor in Utils, so drain waits for them and delivers their
 * results before the assertions. save first puts sample files into imageDir, so they count as
 * earlier downloads or let a screen work offline.
 */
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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The jobs that rest on downloads, with the file-host stand-in on the sample data. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest extends SampleHost {

    /** Stores sample files in imageDir, as if downloaded before. */
    private static void save(String... ids) throws Exception {
        File imageDir = RuntimeEnvironment.getApplication().getDir("imageDir", Context.MODE_PRIVATE);
        for (String id : ids) {
            // Files.copy fails when the target exists, so each name can be saved only once per
            // test.
            Files.copy(new File(DATA, id).toPath(), new File(imageDir, id).toPath());
        }
    }

    private static ListActivity openCategory(String dLoc) {
        // These are the same extras that HomePage is expected to send, status included.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class)
                .putExtra("dLoc", dLoc).putExtra("title", "Hair Care").putExtra("status", "UN");
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    /** The DESCRIPTION of the sample's first row, as ListActivity hands it on. */
    private String shinyHairTips() throws Exception {
        // Reads the first object of the sample JSON array, so the expected text follows the data
        // file.
        return new JSONArray(utils.readFile(new File(DATA, "hairTips01"))).getJSONObject(0).getString("DESCRIPTION");
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void startDownloadsTheIndex() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drain();
        // Compares text, so both files are read with the same line handling in readFile.
        assertEquals(utils.readFile(new File(DATA, INDEX)), utils.readFile(new File(main.getDir("imageDir", Context.MODE_PRIVATE), INDEX)));
    }

    @Test
    public void homePageShowsTheCategoriesAndOpensATappedOne() throws Exception {
        // With the index stored first, HomePage has categories to show; 2 is the number of entries
        // in the sample index.
        save(INDEX);
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        drain();
        GridView grid = home.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("Skin Care", text(grid.getAdapter().getView(1, null, grid), R.id.text));
        // The grid's pictures are expected to be downloaded as well.
        assertTrue(utils.isFileAvailable("skinPic01"));

        // A null view and id 0 suffice, since the item click is expected to use only the position.
        grid.performItemClick(null, 1, 0);
        Intent list = shadowOf(home).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("skinTips01", list.getStringExtra("dLoc"));
        assertEquals("Skin Care", list.getStringExtra("title"));
        assertEquals("UN", list.getStringExtra("status"));
    }

    @Test
    public void aCategoryDownloadsItsRowsAndATappedRowOpensItsTips() throws Exception {
        // The latch blocks the single executor thread, so the category's download waits behind it.
        // That lets the first status text be read before any download runs.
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
        drain();
        assertEquals("Downloading…", text(category.getWindow().getDecorView(), R.id.status));
        RecyclerView rows = category.findViewById(R.id.recycleView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("Shiny hair", text(rows.getChildAt(0), R.id.name));
        // Showing the rows also fetches their pictures.
        assertTrue(utils.isFileAvailable("rowPic01"));

        tap(rows, 0);
        // The tap records the title in the opened set that Utils keeps.
        assertTrue(utils.getSavedStringSets().contains("Shiny hair"));
        // Rebinding and idling 100 ms lets the rows lay out again with the new opened set. Row 0
        // then hides rlRight, while the unopened row 1 keeps it.
        rows.getAdapter().notifyDataSetChanged();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.rlRight).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.rlRight).getVisibility());
        Intent tips = shadowOf(category).getNextStartedActivity();
        assertEquals(SubListActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals("Shiny hair", tips.getStringExtra("title"));
        // The desc extra carries the row's DESCRIPTION text, which is the JSON array of tips.
        assertEquals(shinyHairTips(), tips.getStringExtra("desc"));
    }

    @Test
    public void theTipListNumbersTheTipsAndOpensATappedOne() throws Exception {
        String desc = shinyHairTips();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubListActivity.class)
                .putExtra("title", "Shiny hair").putExtra("desc", desc).putExtra("image", "rowPic01");
        SubListActivity tipList = Robolectric.buildActivity(SubListActivity.class, intent).setup().get();
        RecyclerView rows = tipList.findViewById(R.id.recycleView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Tips are numbered from 1, so position 1 reads Tip : 2.
        assertEquals("Tip : 2", text(rows.getChildAt(1), R.id.name));
        assertEquals("Shiny hair", text(rows.getChildAt(1), R.id.rlRight));

        tap(rows, 1);
        Intent tip = shadowOf(tipList).getNextStartedActivity();
        assertEquals(DescriptionActivity.class.getName(), tip.getComponent().getClassName());
        // The page title joins the list title and the tip number with a space.
        assertEquals("Shiny hair Tip : 2", tip.getStringExtra("title"));
        assertEquals("Oil the ends once a week.", tip.getStringExtra("desc"));
        // The image extra comes from the tip's own data, not from the row picture passed in.
        assertEquals("Image", tip.getStringExtra("image"));
    }

    private static ActivityController<DescriptionActivity> openTip(String image, String desc) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DescriptionActivity.class)
                .putExtra("title", "Shiny hair Tip : 1").putExtra("desc", desc).putExtra("image", image);
        // Returns the controller so a test can drive the rest of the lifecycle itself.
        return Robolectric.buildActivity(DescriptionActivity.class, intent).setup();
    }

    private DescriptionActivity tip(String image, String desc) throws Exception {
        DescriptionActivity page = openTip(image, desc).get();
        // drain lets the picture download finish before the checks.
        drain();
        return page;
    }

    @Test
    public void aTipPageShowsTheTipAndItsPicture() throws Exception {
        DescriptionActivity page = tip("tipPic01", "<b>Rinse</b> your hair with cool water.");
        assertEquals("Shiny hair Tip : 1", page.collapsingToolbar.getTitle().toString());
        // The HTML is rendered, so the bold tag leaves only its text.
        assertEquals("Rinse your hair with cool water.", text(page.getWindow().getDecorView(), R.id.name));
        ImageView picture = page.findViewById(R.id.desc_img);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertNotNull(picture.getDrawable());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineACategoryShowsTheSavedFileWithoutStatusOrBanner() throws Exception {
        save("hairTips01", "rowPic01");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Utils.isNetworkConnected false.
        shadowOf(manager).setActiveNetworkInfo(null);
        ListActivity category = openCategory("hairTips01");
        // Offline, the status line and the banner are expected to hide, and the rows come from the
        // saved file.
        assertEquals(View.GONE, category.findViewById(R.id.status).getVisibility());
        assertEquals(View.GONE, category.findViewById(R.id.list_activity_banner).getVisibility());
        RecyclerView rows = category.findViewById(R.id.recycleView);
        assertEquals("Less hair fall", text(rows.getChildAt(1), R.id.name));
    }

    @Test
    public void aFailedCategoryDownloadAsksToTryAgainAndCloses() throws Exception {
        ListActivity category = openCategory("noSuchFile");
        drain();
        assertEquals("Please try again", text(category.getWindow().getDecorView(), R.id.status));
        assertFalse(category.isFinishing());
        // The screen closes itself once 5 seconds of main-looper time pass after the failure.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(category.isFinishing());
    }

    @Test
    public void aTipPageHidesAMissingPictureAndTheCoverOfALongTip() throws Exception {
        StringBuilder longTip = new StringBuilder();
        // Each append adds 23 characters and the loop stops past 300: 13 rounds give 299 and 14
        // give 322, so the tip is 322 characters long.
        while (longTip.length() <= 300) {
            longTip.append("Rinse with cool water. ");
        }
        DescriptionActivity page = tip("Image", longTip.toString());
        // Both the image name Image and a name with no file leave the picture hidden.
        assertEquals(View.GONE, page.findViewById(R.id.desc_img).getVisibility());
        // The long tip hides startAppCover_layout and shows the banner, while the short tip below
        // keeps desc_act_cover.
        assertEquals(View.GONE, page.findViewById(R.id.startAppCover_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.decs_act_banner).getVisibility());
        page.onBackPressed();

        page = tip("noSuchPicture", "Short tip.");
        assertEquals(View.GONE, page.findViewById(R.id.desc_img).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.desc_act_cover).getVisibility());
        page.onBackPressed();
    }

    @Test
    public void aTipPageEndedWithoutBackStopsItsTimer() throws Exception {
        // java.util.Timer names its threads Timer-N, so snapshots taken before and after opening
        // the page single out the page's timer.
        Set<Thread> before = timers();
        ActivityController<DescriptionActivity> page = openTip("Image", "Short tip.");
        Set<Thread> started = timers();
        started.removeAll(before);
        assertEquals(1, started.size());
        // Pause, stop and destroy run without onBackPressed, so the timer must end on destroy
        // alone, within the 2-second join.
        page.pause().stop().destroy();
        Thread timer = started.iterator().next();
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }
}
