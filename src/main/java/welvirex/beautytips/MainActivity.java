/*
 * Shows the start screen, sets up ads only when Utils.showAds is true, and wires six buttons to
 * other screens or web links. When a network is reported at creation, it starts a background
 * download as a LongThread on the Utils executor. That task gets thread number
 * Utils.MAIN_ACT_THREAD and a Handler bound to this activity, so its result arrives in
 * handleMessage on the main thread. handleMessage only logs completions. onBackPressed lets the ad
 * SDK act before the normal back handling.
 */
package welvirex.beautytips;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Cover;
import com.startapp.sdk.adsbase.SDKAdPreferences;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class MainActivity extends Activity implements View.OnClickListener, Handler.Callback {

    private Utils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same showAds check guards the banner setup below and onBackPressed.
        if (Utils.showAds(getApplicationContext())) {
            StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",
                    new SDKAdPreferences().setAge(25).setGender(SDKAdPreferences.Gender.FEMALE));
        }
        setContentView(R.layout.activity_main);

        // utils takes this activity as its context and must exist before the network check and
        // downloadDB below.
        utils = new Utils(this);

        findViewById(R.id.get_access_btn).setOnClickListener(this);
        findViewById(R.id.about_btn).setOnClickListener(this);
        findViewById(R.id.rate_btn).setOnClickListener(this);
        findViewById(R.id.other_apps_btn).setOnClickListener(this);
        findViewById(R.id.privacy_policy_btn).setOnClickListener(this);
        findViewById(R.id.remove_adds_btn).setOnClickListener(this);

        // Without ads the banner and cover are hidden, and the remove-ads button is set to GONE so
        // it takes no space in the layout.
        if(!Utils.showAds(getApplicationContext())) {
            Banner banner = findViewById(R.id.act_main_addView);
            banner.hideBanner();
            Cover cover = findViewById(R.id.activity_main_cover);
            cover.hideBanner();

            findViewById(R.id.remove_adds_btn).setVisibility(View.GONE);
        }else{
            Banner banner = findViewById(R.id.act_main_addView);
            banner.showBanner();
            Cover cover = findViewById(R.id.activity_main_cover);
            cover.showBanner();
        }




        // With no network at creation no download starts, and nothing in this class tries again
        // later.
        if(utils.isNetworkConnected()){

            downloadDB();

        }

    }

    private void downloadDB() {
             // new Handler(this) binds to the calling thread's looper, here the main thread, with
             // this activity as callback, and MAIN_ACT_THREAD makes LongThread download even when
             // the file already exists.
             utils.getExecutor().execute(new LongThread(Utils.MAIN_ACT_THREAD,"093Wf1DVl-6utfIiPIoBTxe4rv491jxF",new Handler(this), this));
    }



    @Override
    public void onBackPressed() {
        // The SDK hook runs before super, since super's default handling may finish the activity.
        if (Utils.showAds(getApplicationContext()))
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.get_access_btn:
                intent = new Intent(MainActivity.this, HomePage.class);
                startActivity(intent);
                break;
            case R.id.about_btn:
                intent = new Intent(MainActivity.this, AboutApp.class);
                startActivity(intent);
                break;
            case R.id.rate_btn:
                intent = new Intent(Intent.ACTION_VIEW);
                // The store link is built from the running package name, so it follows whatever id
                // the app is installed under.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="+this.getPackageName()));
                startActivity(intent);
                break;
            case R.id.other_apps_btn:
                intent = new Intent(MainActivity.this, OtherApps.class);
                startActivity(intent);
                break;
            case R.id.privacy_policy_btn:
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy-policy.example/beautytips"));
                startActivity(intent);
                break;
            case R.id.remove_adds_btn:
                // finish removes this screen from the back stack, so going back from UPIAct does
                // not return here.
                startActivity(new Intent(MainActivity.this, UPIAct.class));
                finish();
                break;

        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Only the status text is checked, not message.what; "Thread Failed" messages are ignored
        // yet still reported handled by returning true.
        if(message.obj.toString().contains("Thread Completed")){
            Log.i("DEVLOG",message.obj.toString());
        }
        return true;
    }
}
