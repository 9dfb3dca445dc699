/*
 * Grid adapter that fills item_view cells, reusing a view it is given, with a MainModel's title
 * and image. A status of "AVAILABLE", in any case, loads the image from the bundled assets folder
 * i/. Any other status reads the image from the app-private imageDir on storage.
 */
package welvirex.beautytips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ItemListAdapter extends BaseAdapter {
    private ArrayList<MainModel>list;
    private Activity activity;
    public ItemListAdapter(ArrayList<MainModel>list, Activity activity){
        this.list = list;
        this.activity = activity;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {



        // A recycled cell is reused as is. Only a missing one is inflated.
        if(view == null){
            view = activity.getLayoutInflater().inflate(R.layout.item_view, null);
        }
        ImageView image = view.findViewById(R.id.mvi_img_id);
        TextView textView = view.findViewById(R.id.text);
        MainModel model = list.get(i);

        String stat = model.getStatus();
        String img = model.getiLoc();
       // The title is set in both branches. Only the image source depends on the status.
       if(stat.equalsIgnoreCase("AVAILABLE")){
           textView.setText(model.getTitle());
            loadImageFromAssets(image,img);
        }else{
            textView.setText(model.getTitle());
            loadImageFromStorage(image,img);

       }
        return view;
    }

    private void loadImageFromAssets(ImageView imageView,String img) {

        AssetManager mngr = activity.getAssets();
        InputStream inputStream = null;
        try {
            // Asset paths are relative to the assets root, so an image name "a.png" opens i/a.png.
            inputStream = mngr.open("i/"+img);
            Drawable d = Drawable.createFromStream(inputStream,null);
            // If opening or reading fails, the exception is swallowed and the view keeps whatever
            // drawable it already had.
            inputStream.close();
            imageView.setImageDrawable(d);

        } catch (IOException e) {
        }

    }

    private void loadImageFromStorage(ImageView imageView,String path) {



        ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        try {
            File f = new File(directory, path);
            FileInputStream in = new FileInputStream(f);
            // Returns null for data that cannot be decoded, which leaves the view blank. A missing
            // file ends in the catch below.
            Bitmap b = BitmapFactory.decodeStream(in);
            in.close();

            imageView.setImageBitmap(b);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


}
