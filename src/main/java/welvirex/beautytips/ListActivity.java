/*
 * Shows the tips of one category. The category file name arrives as the dLoc extra. When online, a
 * LongThread is queued, and on success handleMessage passes the file name from its message to
 * displayFiles. Offline, displayFiles reads the copy already in imageDir. displayFiles parses the
 * JSON into SModel rows, queues a DESC_IMG job for each image not yet stored, and builds the
 * RecyclerView. Tapping a row stores its title through utils and opens SubListActivity with its
 * title, description and image.
 */
package welvirex.beautytips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.startapp.sdk.ads.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends Activity implements Handler.Callback{


    private RecyclerView recyclerView;
    private LAdapter mAdapter;
    private TextView tvStatus;
    private Activity context;
    String title;
    Utils utils;
    private LinearLayout layout;
    private Banner banner;

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.list_activity);
        layout = findViewById(R.id.layout);
        context = ListActivity.this;
        String url = getIntent().getStringExtra("dLoc");
        String status = getIntent().getStringExtra("status");
        title = getIntent().getStringExtra("title");
        tvStatus = findViewById(R.id.status);
        utils = new Utils(context);
        banner = findViewById(R.id.list_activity_banner);
        // The banner shows only when ads are enabled and a network is connected.
        if(!Utils.showAds(getApplicationContext())){

            banner.hideBanner();

        }else {
            if(utils.isNetworkConnected()){
                banner.showBanner();
            }else{
                banner.hideBanner();
            }
        }
        downloadOrDisplay(url, status);
    }
    private void downloadOrDisplay(String url, String status) {

        // Online, the list appears only after the download's message arrives. Offline, it is built
        // at once from what is on storage.
        if (utils.isNetworkConnected()) {
            tvStatus.setText(getString(R.string.plz_wait));
            ExecutorService ex = utils.getExecutor();
            LongThread lThread = new LongThread(Utils.MAIN_ACT_THREAD, url, new Handler(this), context);
            ex.execute(lThread);
        }else{
            if(tvStatus.getVisibility()==View.VISIBLE)
                tvStatus.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
                displayFiles(url);
        }

    }

    /**
     * Shows msg, then hides it after 5000 ms on the main looper. With flag true, the activity also
     * finishes at that point.
     */
    private void showStatusAndDismiss(String msg,final boolean flag){
        if(tvStatus.getVisibility()==View.GONE)
            tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText(msg);
        final Handler mHandler = new Handler(Looper.getMainLooper());
        final Runnable mRunnable = new Runnable()
        {
            public void run()
            {
                tvStatus.setVisibility(View.GONE);
                if (flag)
                    finish();
            }
        };
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHandler.postDelayed(mRunnable, 5000);
            }
        });

    }

    @Override
    public boolean handleMessage(Message message) {

        if(message.obj.toString().contains("Thread Completed")){
            // This runs for every completed job, image downloads included, so the status text is
            // shown again for 5 seconds each time.
            showStatusAndDismiss(getResources().getString(R.string.downloading), false);
            int what = message.what;
            // Only messages whose what differs from Utils.DESC_IMG rebuild the list from the named
            // file.
            if(what!= Utils.DESC_IMG)
                displayFiles(message.obj.toString().replace("Thread Completed ",""));
        }else if(message.obj.toString().contains("Thread Failed")){
            // On a failure, the retry text shows for 5 seconds and then the activity closes.
            showStatusAndDismiss(getResources().getString(R.string.plz_try_agn),true);

        }else{
            showStatusAndDismiss(getResources().getString(R.string.plz_try_agn),true);
        }
        // Returning true marks the message as handled for the Handler.
        return true;
    }

    private void displayFiles(String url){
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        // The same name is read from imageDir whether it was just downloaded or already stored.
        File file = new File(directory,url);
        String data = utils.readFile(file);
        ArrayList<SModel> list = new ArrayList<>();
        try {
            // If the data cannot be parsed, the list stays empty or keeps the rows read before the
            // error, and it is still shown.
            JSONArray array = new JSONArray(data);
            for(int i = 0;i<array.length();i++){
                    JSONObject jsonObject = array.getJSONObject(i);
                    SModel model = new SModel();
                    model.setTitle(jsonObject.getString("NAME"));
                    model.setDesc(jsonObject.getString("DESCRIPTION"));
                    String fname = jsonObject.getString("Image");
                    model.setImage(fname);
                    // A download is queued only when the file is not already stored and the name
                    // is not the "Image" placeholder.
                    if(!utils.isFileAvailable(fname)){
                        if(!fname.equalsIgnoreCase("Image")){
                            ExecutorService ex = utils.getExecutor();
                            LongThread longThread = new LongThread(Utils.DESC_IMG,fname,new Handler(this), context);
                            ex.execute(longThread);
                        }

                    }

                    list.add(model);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        showList(list);
    }

    private void showList(ArrayList<SModel>list){
        // Each call builds a fresh adapter over the given list.
        mAdapter = new LAdapter(list,this);
        recyclerView = findViewById(R.id.recycleView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // The ClickListener callbacks receive the adapter position, which indexes the captured
        // list.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Log.i("TIPSAPP","Item clicked : "+position);
                // The title is saved before the next screen opens.
                utils.storeId(list.get(position).getTitle());
               Intent intent = new Intent(ListActivity.this,SubListActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("desc", list.get(position).getDesc());
                intent.putExtra("image", list.get(position).getImage());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
                // A long press only shows a toast with the position.
                Toast.makeText(ListActivity.this, "LONG Click on position :"+position,
                Toast.LENGTH_SHORT).show();
            }
        }));
    }
}
