/*
 * Shows the About screen with the build's version name and turns its banner and cover ads on or
 * off by what Utils.showAds returns for the application context. When ads are on, a back press
 * first goes through the ad SDK before the screen closes.
 */
package welvirex.beautytips;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Cover;
import com.startapp.sdk.adsbase.StartAppAd;

public class AboutApp extends Activity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about_app);
        TextView textView = findViewById(R.id.app_version);
        textView.setText(BuildConfig.VERSION_NAME);
        if(!Utils.showAds(getApplicationContext())){
            ((Banner)findViewById(R.id.about_app_banner)).hideBanner();
            ((Cover)findViewById(R.id.about_app_cover)).hideBanner();
        }else{

            ((Banner)findViewById(R.id.about_app_banner)).showBanner();
            ((Cover)findViewById(R.id.about_app_cover)).showBanner();
        }

    }

    @Override
    public void onBackPressed() {
        if(Utils.showAds(getApplicationContext())){
            // This runs before super.onBackPressed so the SDK gets the back press while the
            // activity is still open.
            StartAppAd.onBackPressed(this);
        }
        super.onBackPressed();

    }
}
