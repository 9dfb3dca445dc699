/*
 * Shows a home grid of remedy categories read from a JSON file in the app-private imageDir.
 * getList turns each entry into a MainModel with status "UN" and queues one LongThread per image
 * name. Each job's message comes back to handleMessage, which refreshes the grid so
 * ItemListAdapter rereads the images from storage. Tapping a cell opens ListActivity with that
 * entry's STATUS value as dLoc, plus its title and status.
 */
package welvirex.beautytips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.startapp.sdk.ads.banner.Banner;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePage extends Activity implements Handler.Callback,AdapterView.OnItemClickListener {


    private ItemListAdapter adapter;

    ArrayList<MainModel> uList = new ArrayList<>();
    private ArrayList<MainModel> list;
    Utils utils;

    @Override
    protected void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        setContentView(R.layout.home_page);
        utils = new Utils(HomePage.this);

        GridView gridView = findViewById(R.id.gridview);
        // utils must already exist here, because getList reads the file and gets its executor
        // through it.
        list = getDataList();
        adapter = new ItemListAdapter(list,HomePage.this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        if(!Utils.showAds(getApplicationContext())){
            ((Banner)findViewById(R.id.content_home_banner)).hideBanner();
        }else{
            ((Banner)findViewById(R.id.content_home_banner)).showBanner();
        }
    }

    private ArrayList<MainModel> getDataList(){
        // The fixed name is the category data file inside imageDir.
        return getList("093Wf1DVl-6utfIiPIoBTxe4rv491jxF");
    }



    @Override
    public boolean handleMessage(Message message) {

        if(message.obj.toString().contains("Thread Completed")){

            String fileName = message.obj.toString().replace("Thread Completed ","");
            // Each completed download refreshes the whole grid rather than one cell.
            updateList(fileName);
            Log.i("TIPSAPP",message.obj.toString());
        }else if(message.obj.toString().contains("Thread Failed")){

        }else{

        }
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called.
        return true;
    }

    private void updateList(String fileName) {
        adapter.notifyDataSetChanged();
    }

    private ArrayList<MainModel> getList(String path){
        ArrayList<MainModel> list = new ArrayList<>();
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(directory,path);
        String data = utils.readFile(file);
        try {
            // If the text is not a JSON array, the list comes back empty. If a later entry lacks a
            // key, the entries read before it are kept.
            JSONArray array = new JSONArray(data);
            for(int i = 0;i<array.length();i++){
                JSONObject jsonObject = array.getJSONObject(i);
                MainModel model = new MainModel();
                model.setTitle(jsonObject.getString("REMEDIE_NAME"));
                model.setdLoc(jsonObject.getString("STATUS"));
                String fname = jsonObject.getString("IMAGE_NAME");
                model.setiLoc(fname);
                ExecutorService ex = utils.getExecutor();
                // The Handler is created on the calling thread, the main thread in onCreate, so
                // results reach handleMessage there.
                LongThread longThread = new LongThread(Utils.MAIN_ACT_THREAD,fname,new Handler(this), HomePage.this);
                ex.execute(longThread);
                // Any status other than "AVAILABLE" makes ItemListAdapter load the image from
                // storage instead of assets.
                model.setStatus("UN");
                list.add(model);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this,ListActivity.class);
        // Position i indexes the same list the adapter shows, so it matches the tapped cell.
        intent.putExtra("dLoc",list.get(i).getdLoc());
        intent.putExtra("title",list.get(i).getTitle());
        intent.putExtra("status",list.get(i).getStatus());
        startActivity(intent);
        Log.d("TIPSAPP", "position"+ i);
    }
}
