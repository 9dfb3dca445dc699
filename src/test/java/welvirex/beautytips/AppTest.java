/*
 * Each test starts MainActivity with the file host set up by SampleHost, clicks menu buttons and
 * checks the intents the activity starts. The open helper builds the next screen from each of
 * those intents. The payment tests register an activity for the upi scheme when needed. They then
 * answer UPIAct's chooser with a canned response to see whether the ads flag changes.
 */
package welvirex.beautytips;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The menu's jobs, from the launcher activity as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest extends SampleHost {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // setup runs create, start and resume, so the menu is laid out before each test clicks it.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks a menu button and starts the screen it asks for. */
    private <T extends Activity> T open(int button, Class<T> screen) {
        main.findViewById(button).performClick();
        // Takes the oldest started intent off the shadow's queue, so each call sees a new one.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Builds the target from the intent main started, so the screen gets the same extras.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void startShowsTheMenuWithAdsOn() {
        int[] buttons = {R.id.get_access_btn, R.id.about_btn, R.id.rate_btn, R.id.other_apps_btn,
                R.id.privacy_policy_btn, R.id.remove_adds_btn};
        for (int button : buttons) {
            assertEquals(View.VISIBLE, main.findViewById(button).getVisibility());
        }
        // Fresh preferences have no ADS_REMOVED flag, so the banner and the cover are expected to
        // show.
        assertEquals(View.VISIBLE, main.findViewById(R.id.act_main_addView).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_main_cover).getVisibility());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutApp about = open(R.id.about_btn, AboutApp.class);
        assertEquals("0.0.2", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.about_app_banner).getVisibility());
    }

    @Test
    public void otherAppsListsTheAppsAndOpensATappedLink() {
        OtherApps other = open(R.id.other_apps_btn, OtherApps.class);
        RecyclerView list = other.findViewById(R.id.main_view);
        assertEquals(23, list.getAdapter().getItemCount());
        // getChildAt counts laid-out views, so index 1 is adapter position 1 only while the list
        // sits at its top.
        assertEquals("2020 Love Messages", ((TextView) list.getChildAt(1).findViewById(R.id.oa_title)).getText().toString());
        tap(list, 1);
        Intent browse = shadowOf(other).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=welvirex.lvmsg", browse.getDataString());
    }

    @Test
    public void rateAndPrivacyPolicyOpenTheirAddresses() {
        main.findViewById(R.id.rate_btn).performClick();
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=welvirex.beautytips", rate.getDataString());
        main.findViewById(R.id.privacy_policy_btn).performClick();
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://privacy-policy.example/beautytips", privacy.getDataString());
    }

    @Test
    public void backWithAdsOnClosesTheScreen() {
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Opens UPIAct from the menu and presses pay, with a UPI app installed or not. */
    private UPIAct pay(boolean upiAppInstalled) {
        if (upiAppInstalled) {
            ComponentName upiApp = new ComponentName("in.upi.example", "in.upi.example.Pay");
            // Registers an activity together with a VIEW filter for the upi scheme. The DEFAULT
            // category is needed for an implicit intent to resolve, so resolveActivity in UPIAct
            // finds this activity.
            shadowOf(main.getPackageManager()).addActivityIfNotPresent(upiApp);
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme("upi");
            shadowOf(main.getPackageManager()).addIntentFilterForActivity(upiApp, filter);
        }
        UPIAct upi = open(R.id.remove_adds_btn, UPIAct.class);
        // Opening UPIAct must finish the menu.
        assertTrue(main.isFinishing());
        upi.findViewById(R.id.pay_btn).performClick();
        return upi;
    }

    /** Hands back the UPI app's answer to the payment that UPIAct asked for. */
    private void answer(UPIAct upi, String response) {
        // UPIAct starts a chooser, so the payment intent sits in the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(upi).getNextStartedActivityForResult().intent;
        Intent payment = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("upi", payment.getData().getScheme());
        assertEquals("INR", payment.getData().getQueryParameter("cu"));
        // receiveResult delivers to onActivityResult with the chooser's request code, so
        // UPI_PAYMENT matches. Idling then runs what the result posts to the main thread.
        shadowOf(upi).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", response));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aSuccessfulPaymentTurnsTheAdsOff() {
        UPIAct upi = pay(true);
        // Lower-case success still counts, because the status is compared ignoring case.
        answer(upi, "txnId=T1&responseCode=00&Status=success");
        assertTrue(upi.isFinishing());
        Intent next = shadowOf(upi).getNextStartedActivity();
        // The restarted menu is built from the intent UPIAct started, and reads the flag UPIAct
        // just wrote.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.act_main_addView).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.activity_main_cover).getVisibility());
        // With the ads gone, the remove-ads button is expected to hide too.
        assertEquals(View.GONE, again.findViewById(R.id.remove_adds_btn).getVisibility());
    }

    @Test
    public void withoutUpiAppOrSuccessAdsStayOn() {
        UPIAct upi = pay(false);
        // With no UPI app, onClick returns at the toast, so no chooser is started and the flag
        // stays false.
        assertNull(shadowOf(upi).getNextStartedActivity());
        assertEquals("No UPI app found, please install one to pay", ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.showAds(upi));

        // A second round on the same menu, now with an app installed, where a FAILURE status keeps
        // UPIAct open.
        upi = pay(true);
        answer(upi, "txnId=T2&responseCode=ZD&Status=FAILURE");
        assertFalse(upi.isFinishing());
        assertEquals("Payment failed, ads stay on", ShadowToast.getTextOfLatestToast());
        assertTrue(Utils.showAds(upi));
    }
}
