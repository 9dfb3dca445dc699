/*
 * RecyclerView adapter for SModel rows. It shows each title and hides the rlRight view for titles
 * in the set that Utils.getSavedStringSets returns. Rows inflate custom_row. Because
 * getItemViewType returns the position, each position has its own view type, and a holder is only
 * reused for the same position.
 */
package welvirex.beautytips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Set;

public class LAdapter extends RecyclerView.Adapter<LAdapter.LViewHolder> {

    private ArrayList<SModel> list;
    private Context context;
    private LViewHolder holder;
    private View view;
    private LayoutInflater inflater;

    public LAdapter(ArrayList<SModel> list, Context context){
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(this.context);

    }


    @Override
    public LViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        view = inflater.inflate(R.layout.custom_row, viewGroup,false);
        holder = new LViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(LViewHolder viewHolder, int i) {

            SModel model = list.get(i);
            viewHolder.name.setText(model.getTitle());
             // A new Utils reads the saved set on every bind, so changes show up the next time a
             // row is bound.
             Set<String> stringSet = new Utils(context).getSavedStringSets();
            if(stringSet!=null){
                if(stringSet.contains(model.getTitle())){
                    // Nothing sets it back to visible. Because view types are per position, a
                    // holder only comes back to the same position.
                    viewHolder.rlRight.setVisibility(View.GONE);
                }
            }

    }
    /**
     * Swaps in a new list and redraws every row.
     */
    public void setListContent(ArrayList<SModel>list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public void removeAt(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        // All remaining rows are rebound, so positions, which double as view types, stay in step.
        // For example, removing index 2 of 5 leaves 4 rows, and the range 0 to 4 is refreshed.
        notifyItemRangeChanged(0, list.size());
    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    public class LViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView name,time,rlRight;
        public LViewHolder(View itemView){
            super(itemView);
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.name);
            rlRight = itemView.findViewById(R.id.rlRight);
        }
        @Override
        public void onClick(View view) {


        }
    }
}
