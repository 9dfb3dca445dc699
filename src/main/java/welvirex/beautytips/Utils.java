package welvirex.beautytips;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helpers shared by the screens: the tags LongThread reports under, the ads flag, the network
 * check, the one executor for background downloads, and the files and titles the app keeps.
 */
public class Utils {

    /** Tags a download that LongThread repeats even when the file is already stored. */
    public static final int MAIN_ACT_THREAD = 1;
    /** Tags a tip picture's download, which ListActivity does not turn into a list. */
    public static final int DESC_IMG = 2;

    static final String PREFS = "beautytips";
    /** Set by UPIAct after a successful UPI payment, and by nothing else. */
    static final String ADS_REMOVED = "ads_removed";
    private static final String OPENED_TITLES = "opened_titles";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private Context context;

    public Utils(Context context) {
        this.context = context;
    }

    /** True until a UPI payment has succeeded. */
    public static boolean showAds(Context context) {
        return !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(ADS_REMOVED, false);
    }

    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public ExecutorService getExecutor() {
        return EXECUTOR;
    }

    /** The file's text, or "" when it cannot be read. */
    public String readFile(File file) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            return "";
        }
        return text.toString();
    }

    /** Whether a file of this name is stored in the private imageDir. */
    public boolean isFileAvailable(String name) {
        return new File(context.getDir("imageDir", Context.MODE_PRIVATE), name).exists();
    }

    /** Remembers a title as opened. */
    public void storeId(String title) {
        Set<String> titles = new HashSet<>(getSavedStringSets());
        titles.add(title);
        prefs().edit().putStringSet(OPENED_TITLES, titles).apply();
    }

    /** The titles opened so far. */
    public Set<String> getSavedStringSets() {
        return prefs().getStringSet(OPENED_TITLES, new HashSet<String>());
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
