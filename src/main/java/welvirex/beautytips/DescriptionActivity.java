/*
 * Shows one tip in full: its title in a collapsing toolbar, its description rendered from HTML,
 * and an optional header image. Title, description and image name come from Intent extras. Unless
 * the image name is "Image", a LongThread is queued on the Utils executor, and its message comes
 * back to handleMessage, which loads the saved file from the private imageDir. When ads are
 * enabled, a one-second timer counts seconds on screen and a rewarded video is preloaded.
 * onBackPressed uses that count to pick the ad shown on leaving, then cancels the timer.
 */
package welvirex.beautytips;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Cover;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.VideoListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

import org.json.JSONArray;
import org.json.JSONException;

public class DescriptionActivity extends AppCompatActivity  implements View.OnClickListener,Handler.Callback {

    Toolbar mToolbar;
    public CollapsingToolbarLayout collapsingToolbar;
    private ImageView imageView;
    LinearLayout coverLayout;
    StartAppAd rewardedVideo;
    /**
     * Holds 1000 until onCreate sets it to the description's length, which is then compared with
     * limit.
     */
    int descLength = 1000;
    String details ="";
    /**
     * Character threshold for the cover ad. A 300-character description is not greater than 300,
     * so the cover shows. At 301 it is hidden.
     */
    int limit = 300;
    private Timer appTimer;
    /**
     * Seconds on screen. The timer increments it on the UI thread, and onBackPressed reads it and
     * resets it on the same thread.
     */
    private int tCount = 0;
    /**
     * Becomes true only in onReceiveAd. If loading fails it stays false, and the rewarded video is
     * never shown.
     */
    boolean isAdLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_scrolling);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getString(R.string.app_name));
        collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedappbar);
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsedappbar);

        final AppBarLayout abl = findViewById(R.id.app_bar);
        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The scroll range is read once, on the first offset callback, when layout is
                // known. A value of -1 means it has not been read yet.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 when expanded to minus the range when collapsed, so a
                // zero sum means fully collapsed. For example, range 400 and offset -400 gives 0.
                if (scrollRange + verticalOffset == 0) {
                    isShow = true;
                } else if (isShow) {
                    isShow = false;
                }
            }
        });
        Utils mUtils = new Utils(this);
        String title = getIntent().getStringExtra("title");
        // Replaces the app-name title set above with the tip's own title.
        collapsingToolbar.setTitle(title);
        String location = getIntent().getStringExtra("location");
        String image = getIntent().getStringExtra("image");
        imageView = findViewById(R.id.desc_img);
        // An image name of "Image" in any case means no picture, so the bar is collapsed and the
        // image view removed.
        if(image.equalsIgnoreCase("Image")){
            abl.setExpanded(false);
            imageView.setVisibility(View.GONE);

        }else{
            ExecutorService ex = mUtils.getExecutor();
            // A Handler built with this activity as callback on the main thread delivers the
            // result to handleMessage on that thread.
            LongThread longThread = new LongThread(0, image, new Handler(this), this);
            ex.execute(longThread);
        }
        details+="\n"+title+ " : ";
        String desc = getIntent().getStringExtra("desc");
        try {
            JSONArray array = new JSONArray(desc);
            for(int i = 0 ;i<array.length();i++){
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        details+="\n"+desc;
        // This counts the raw string, HTML tags included. For example, "<b>Hi</b>" counts as 9
        // characters, not 2.
        descLength = desc.length();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "gotham_medium.ttf");
        TextView textView = findViewById(R.id.name);
        textView.setTypeface(typeface);
        textView.setText(Html.fromHtml(desc));
        if(!Utils.showAds(getApplicationContext())){
            ((Banner)findViewById(R.id.decs_act_banner)).hideBanner();
            ((Cover)findViewById(R.id.desc_act_cover)).hideBanner();
        }else{
            ((Banner)findViewById(R.id.decs_act_banner)).showBanner();

            Cover cover = findViewById(R.id.desc_act_cover);
            // With ads off, neither the timer nor the video starts, so tCount stays 0 and
            // onBackPressed shows no ad.
            startTimer();
            loadVideoAd();
            coverLayout = findViewById(R.id.startAppCover_layout);
            // The cover ad is only shown for short descriptions
            if(descLength>limit){
                if(coverLayout!=null){
                    coverLayout.setVisibility(View.GONE);
                    cover.hideBanner();
                }
            }else{
                if(coverLayout != null) {
                    coverLayout.setVisibility(View.VISIBLE);
                    cover.showBanner();
                }else{
                    Log.i("TipsApp","Cover is null");
                }
            }
        }
    }

    private void startTimer() {
        // Runs as a daemon timer, so it does not keep the process alive. The first tick comes
        // after one second, then one every second.
        appTimer = new Timer(true);
        appTimer.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // The increment is posted to the UI thread, so tCount is only changed on the same
                // thread that reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        tCount++;
                        Log.i("TIPSAPP",tCount+"");
                    }
                });
            }
        }, 1000, 1000);
    }

    private void loadVideoAd() {
        rewardedVideo = new StartAppAd(this);
        rewardedVideo.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                // Closes this activity once the rewarded video has played to the end.
                finish();
            }
        });
        rewardedVideo.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                isAdLoaded = true;
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Seconds spent on the page decide which ad is shown on leaving
        if(tCount >5 && tCount<60){
            StartAppAd.onBackPressed(this);

        }else if(tCount >=60){
            // From 60 seconds on, the rewarded video is shown instead of the back-press ad, but
            // only if it loaded. For example, 30 seconds takes the branch above, and 4 seconds
            // shows nothing.
            if(isAdLoaded){
                rewardedVideo.showAd();
            }


        }
        // The count is reset and the timer cancelled before the activity closes, so no further
        // ticks run.
        tCount = 0;
        if(appTimer!=null)
            appTimer.cancel();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // However the screen ends, its timer stops with it.
        if(appTimer!=null)
            appTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        v.getId();
    }

    @Override
    public boolean handleMessage(Message message) {

        // obj is expected to read "Thread Completed <fileName>". Any other text hides the image
        // view.
        if (message.obj.toString().contains("Thread Completed")) {
            String fileName = message.obj.toString().replace("Thread Completed ", "");
            loadImageFromStorage(fileName);
        }else{
            imageView.setVisibility(View.GONE);
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    private void loadImageFromStorage(String path) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());

        // getDir opens, or creates, the app-private directory, which the platform names with an
        // "app_" prefix.
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        try {
            File f = new File(directory, path);
            FileInputStream in = new FileInputStream(f);
            // A missing file throws FileNotFoundException, an IOException, which is only logged. A
            // file that cannot be decoded gives a null bitmap and a blank view.
            Bitmap b = BitmapFactory.decodeStream(in);
            in.close();

            imageView.setImageBitmap(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
