/*
 * Shows a fixed catalogue of store listings that is built in code, in a vertical RecyclerView, and
 * opens a listing's link when its row is tapped. onCreate builds the list once with
 * getOtherAppsList. It passes that same ArrayList both to OtherAppsAdapter, which draws the rows,
 * and to the touch listener, which looks up the tapped entry, so a tapped position indexes the
 * entry drawn at that position. Each entry is an OtherAppDetails carrying a name, a description, a
 * drawable resource name and a link. Both the banner and the back-press ad are gated by
 * Utils.showAds.
 */
package welvirex.beautytips;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.ArrayList;

/**
 * A plain framework Activity. The list view and adapter are kept as fields, while the data list
 * lives only as a local that the click listener captures.
 */
public class OtherApps extends Activity {
    private RecyclerView recyclerView;
    private OtherAppsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the framework throws an
        // AndroidRuntimeException when a window feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.other_apps);

        recyclerView = findViewById(R.id.main_view);
        // Declared final so the anonymous listener below can capture it. The adapter receives this
        // same object, so an adapter position is a valid index into it.
        final ArrayList<OtherAppDetails> list = getOtherAppsList();

        mAdapter = new OtherAppsAdapter(list, this);
        // LinearLayoutManager lays rows out vertically by default, so entries appear top to bottom
        // in the order getOtherAppsList appends them.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // RecyclerTouchListener reports taps and long presses with a row position, and that
        // position is used directly as an index into list.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // ACTION_VIEW on the stored link lets the system choose a handler, such as the
                // store app or a browser. startActivity throws ActivityNotFoundException when no
                // installed activity can handle the URI.
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(list.get(position).getAppLink()));
                startActivity(browse);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Banner visibility follows Utils.showAds and is checked again on every onCreate. Both
        // branches need other_apps_banner to exist in the other_apps layout, or banner is null.
        if (!Utils.showAds(getApplicationContext())) {
            Banner banner = findViewById(R.id.other_apps_banner);
            banner.hideBanner();
        } else {
            Banner banner = findViewById(R.id.other_apps_banner);
            banner.showBanner();
        }

    }

    /**
     * Builds the catalogue in display order. Each block creates an entry, fills all four fields
     * and appends it, so the first block becomes position 0 and the last of the 23 blocks becomes
     * position 22. A fresh list is returned on each call, and because onCreate calls this once per
     * creation, a recreated activity (for example after rotation) rebuilds it.
     */
    private ArrayList<OtherAppDetails> getOtherAppsList() {
        ArrayList<OtherAppDetails> list = new ArrayList<>();

        // A new object is needed for every block because the list stores references. Filling one
        // shared instance again would make every row show the values set last.
        OtherAppDetails oa = new OtherAppDetails();
        oa.setAppName("QUOTES");
        oa.setAppDesc("QUOTES is an app that provides large collection of QUOTES for different categories. There are more than 1,000 picture quotes and many more are on the way with our regular updates.");
        // img is a drawable resource name, not an id. OtherAppsAdapter resolves it at bind time,
        // so it must match a drawable's file name exactly.
        oa.setImg("quotes");
        // The link is handed to Uri.parse unchanged on tap, so it needs a full scheme for
        // ACTION_VIEW to find a handler.
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.quotes");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("2020 Love Messages");
        oa.setAppDesc("Find Out the one of the best love /romantic message here and its 100% free also no internet connection needed (completely offline messages) .");
        oa.setImg("love_messages");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.lvmsg");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Motivational Stories");
        oa.setAppDesc("The stories which will motivate and inspire you, and will encourage you to face adversities.");
        oa.setImg("motivational_stories");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.lvmsg");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Funny Jokes In Hindi");
        oa.setAppDesc("Ek se badhkar ek majeedar chutkulo, lteefo se bhara hua ye app aap ko le chalta hai ek aisi jagah jaha sirf or sirf hasni ke thake hi hai .");
        oa.setImg("chutkule");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.majedarchutkule");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("NCERT Books Solutions Notes Papers for All Classes");
        oa.setAppDesc("NCERT Books, Solutions, Notes, Papers, General Knowledge and all you can expect from an educational app is here in this app.");
        oa.setImg("ncert");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.ncretbooks");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Neck Designs Gallery");
        oa.setAppDesc("Latest Trendy and Cool Neck Designs for Ladies and Girls.");
        oa.setImg("neck_designs_gallery");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.neckdesignsgallery");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Love messages for Her");
        oa.setAppDesc("Spice up your Love Life or Relationship with Beautiful Romantic Love Quotes.");
        // Drawable names can repeat across entries. This one reuses the image of the second entry.
        oa.setImg("love_messages");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.lovemessages");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Nail Polish");
        oa.setAppDesc("Hundreds of Nail Polish images for giving you best idea for your nail design.");
        oa.setImg("nail_polish");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.nailpolish");
        list.add(oa);

        oa = new OtherAppDetails();
        // Names and descriptions are shown exactly as written, including the Devanagari text here,
        // so the source must be compiled as UTF-8 for these literals to survive.
        oa.setAppName("पौराणिक कथाएं");
        oa.setAppDesc("आध्यात्मिक, प्रेरक, तेनाली रमन, पंचतंत्र, बेताल पच्चीसी और बहुत कुछ, पौराणिक कहानियों के बारे में कई दिलचस्प कहानियों का वर्णन करता है। ");
        oa.setImg("p_kahaniya");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.pouranikkahaniya");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Device Details");
        oa.setAppDesc("Details of Device, Build, CPU, Battery & Memory of your Phone or Tablet.");
        oa.setImg("device_details");
        oa.setAppLink("https://play.google.com/store/apps/details?id=devicedetails.am.com.devicedetails");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Sainik Schools");
        oa.setAppDesc("A descriptive app for all the SAINIK SCHOOLS in India.");
        oa.setImg("sainik_schools");
        oa.setAppLink("https://play.google.com/store/apps/details?id=com.welvirex.sainikschools");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("The Great Indians");
        oa.setAppDesc("Important Information, Achievements, Awards, Biography of Great Indians.");
        oa.setImg("the_great_indians");
        oa.setAppLink("https://play.google.com/store/apps/details?id=com.amd.thegreatindians");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Guide for Game Of Thrones");
        oa.setAppDesc("Guide for Game Of Thrones is a complete reading Guide, to your favorite show Game Of Thrones.");
        oa.setImg("guide_for_got");
        oa.setAppLink("https://play.google.com/store/apps/details?id=com.amdeveloer.gotguide");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Neck Designs");
        oa.setAppDesc("Latest Trendy and Cool Neck and Collar Design for Ladies and Girls.");
        oa.setImg("neck_designs");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.designs");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Easy Weight Loss Tips and Tricks");
        oa.setAppDesc("Weight Loss Tips and techniques to loose weight easily. Using this any one loose weight very easily.");
        oa.setImg("weightloss");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.weightloss");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Latest Beautiful Mehndi Designs");
        oa.setAppDesc("All the latest, cool, trendy Mehndi Designs at single place.");
        oa.setImg("mehndidesigns");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.designs.menhdi");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Famous Temples of India");
        oa.setAppDesc("We provide information about various indian temples, their pictures and architecture and many more details.");
        oa.setImg("temples");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.temples");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("हिन्दू संस्कार");
        oa.setAppDesc("हिन्दू धर्म के सोलह संस्कार - क्या आप जानते हैं अपने धर्म के षोडश संस्कारों को ?");
        oa.setImg("hindu_sanskar");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.hindurituals");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("वैदिक साहित्य");
        oa.setAppDesc("वैदिक साहित्य भारतीय संस्कृति के प्राचीनतम स्वरूप पर प्रकाश डालने वाला तथा विश्व का प्राचीनतम् साहित्य है। ");
        oa.setImg("vedic_literature");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.vedicliterature");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Acrylic Nail Designs");
        oa.setAppDesc("Latest Trendy and Cool Acrylic Nail paints for Ladies and Girls.");
        oa.setImg("acrylic");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.nailpolishes.acrylicnd");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Iridescent Nail Designs");
        oa.setAppDesc("Latest Trendy and Cool Iridescent Nail paints for Ladies and Girls.");
        oa.setImg("iridescent");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.nailpolishes.iridescent");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Japanese Nail Art");
        oa.setAppDesc("Latest Trendy and Cool Japanese Nail Art for Ladies and Girls.");
        oa.setImg("japanese");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.nailpolishes.japanese");
        list.add(oa);

        oa = new OtherAppDetails();
        oa.setAppName("Natural Nails");
        oa.setAppDesc("Latest Trendy and Cool Natural Nail paints for Ladies and Girls.");
        oa.setImg("natural_nails");
        oa.setAppLink("https://play.google.com/store/apps/details?id=welvirex.nailpolishes.naturalnails");
        list.add(oa);

        // The caller receives this list by reference, and it is never changed after this point, so
        // row positions stay stable for the activity's lifetime.
        return list;

    }

    /**
     * A non-static inner class, so each instance holds a reference to the enclosing OtherApps, and
     * OtherAppsAdapter names it OtherApps.OtherAppDetails. Every field starts as null until its
     * setter runs, and getOtherAppsList sets all four fields on each entry.
     */
    class OtherAppDetails {

        private String appDesc;
        private String appName;
        private String img;
        private String appLink;

        public String getAppDesc() {
            return appDesc;
        }

        public void setAppDesc(String appDesc) {
            this.appDesc = appDesc;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        /**
         * Returns the drawable name that OtherAppsAdapter passes to getIdentifier. It is never
         * used as a resource id directly.
         */
        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * Read only by the tap handler in onCreate, which parses it with Uri.parse.
         */
        public String getAppLink() {
            return appLink;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }
    }

    /**
     * When ads are enabled, StartAppAd.onBackPressed runs before the default back handling. In
     * both cases super.onBackPressed runs afterwards, and for a plain Activity that finishes it.
     */
    @Override
    public void onBackPressed() {
        if (Utils.showAds(getApplicationContext())) {
            StartAppAd.onBackPressed(this);
        }
        super.onBackPressed();
    }
}
