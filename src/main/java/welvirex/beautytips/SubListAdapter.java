/*
 * Draws SModel entries as rows from sub_list_item. Each row shows its entry's title next to the
 * one list-wide title given to the constructor. The caller's list is held by reference, so
 * removeAt also changes the list the caller indexes into, while setListContent replaces the
 * reference entirely.
 */
package welvirex.beautytips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SubListAdapter extends RecyclerView.Adapter<SubListAdapter.LViewHolder> {

    private ArrayList<SModel> list;
    private Context context;
    private LayoutInflater inflater;
    private String title;
    private View view;
    private LViewHolder holder;

    public SubListAdapter(String title, ArrayList<SModel> list, Context context) {
        this.list = list;
        this.context = context;
        this.title = title;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // The view and holder fields keep only the most recently created row. The holder parameter
        // of onBindViewHolder shadows the field of the same name.
        view = inflater.inflate(R.layout.sub_list_item, parent, false);
        holder = new LViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LViewHolder holder, int position) {
        SModel model = list.get(position);

        holder.name.setText(model.getTitle());
        holder.rlRight.setText(title);
    }

    /**
     * This swaps the backing list reference, and every row is redrawn from the new list.
     */
    public void setListContent(ArrayList<SModel> list) {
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
        // notifyItemRemoved animates the removal, and then every remaining row is rebound. For
        // example, removing position 2 from 5 rows leaves 4 and rebinds positions 0 to 3. An index
        // outside the list makes ArrayList.remove throw IndexOutOfBoundsException.
        notifyItemRangeChanged(0, list.size());
    }

    // Every position gets its own view type.
    @Override
    public int getItemViewType(int position) {

        // RecyclerView reuses a holder only for an item of the same view type, so holders are not
        // shared between positions. The second argument of onCreateViewHolder, named position,
        // receives this value.
        return position;
    }

    public class LViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        TextView rlRight, time;

        /**
         * Only name and rlRight are looked up. rlRight shows the shared list title on every row.
         */
        public LViewHolder(View itemView) {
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
