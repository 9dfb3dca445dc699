/*
 * Binds OtherApps.OtherAppDetails entries to rows inflated from other_apps_items. Each row shows
 * the name and description as text and an image found by drawable name. The caller's list and
 * activity are kept by reference, and the list is read on every bind, so its size decides the row
 * count.
 */
package welvirex.beautytips;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OtherAppsAdapter extends RecyclerView.Adapter<OtherAppsAdapter.MyViewHolder> {

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView appTitle, appDesc;
        public ImageView appImg;

        public MyViewHolder(View view) {
            super(view);
            appTitle = view.findViewById(R.id.oa_title);
            appDesc = view.findViewById(R.id.oa_desc);
            appImg = view.findViewById(R.id.oa_img);
        }
    }

    private List<OtherApps.OtherAppDetails> appsList;
    private Activity activity;

    public OtherAppsAdapter(List<OtherApps.OtherAppDetails> appsList, Activity act) {
        this.appsList = appsList;
        this.activity = act;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself. The parent is still
        // passed so that the layout params of the row's root are applied.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_apps_items, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OtherApps.OtherAppDetails app = appsList.get(position);
        holder.appTitle.setText(app.getAppName());
        holder.appDesc.setText(app.getAppDesc());
        // getIdentifier turns the stored name into a drawable id in the activity's own package at
        // bind time, and returns 0 when no drawable has that name.
        int id = this.activity.getResources().getIdentifier(app.getImg(), "drawable", this.activity.getPackageName());
        holder.appImg.setImageResource(id);
    }

    @Override
    public int getItemCount() {
        return appsList.size();
    }
}
