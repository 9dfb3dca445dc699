/*
 * Shows tips decoded from a JSON array string passed in the launching intent, and opens
 * DescriptionActivity for the tapped tip. onCreate reads the "desc" and "title" extras, parses the
 * array into SModel entries, and hands them to showList. showList wires up the RecyclerView,
 * SubListAdapter and a RecyclerTouchListener. The click listener and the adapter share one list,
 * so a tapped position indexes the entry drawn at that position.
 */
package welvirex.beautytips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubListActivity extends Activity {
    String title;
    private RecyclerView recyclerView;
    private SubListAdapter mAdapter;
    private Activity context;
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        layout = findViewById(R.id.layout);
        context = SubListActivity.this;
        String desc = getIntent().getStringExtra("desc");
        title = getIntent().getStringExtra("title");
        ArrayList<SModel> list = new ArrayList<>();

        // Each element must be an object with "Tip" and "Image" fields. Titles count from 1, so
        // element 0 becomes "Tip : 1". A JSONException ends the loop, but entries already added
        // are kept: if the third element lacks "Image", the first two still show.
        try {
            JSONArray jsonArray = new JSONArray(desc);
            SModel model;
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                model = new SModel();
                model.setTitle("Tip : " + (i + 1));
                model.setDesc(jsonObject.getString("Tip"));
                model.setImage(jsonObject.getString("Image"));
                list.add(model);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showList(list);
    }

    private void showList(final ArrayList<SModel> list) {

        // The adapter receives title so that every row can show it beside the tip number.
        mAdapter = new SubListAdapter(title, list, SubListActivity.this);
        recyclerView = findViewById(R.id.recycleView);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Log.i("TIPS_APP", "Item clicked : " + position);
                Intent intent = new Intent(SubListActivity.this, DescriptionActivity.class);
                // The detail title joins the list title and the tip title with a space. For
                // example, title "T" and position 1 give "T Tip : 2". The tip text and image name
                // are passed through unchanged.
                intent.putExtra("title", title + " " + list.get(position).getTitle());
                intent.putExtra("desc", list.get(position).getDesc());
                intent.putExtra("image", list.get(position).getImage());
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
                Toast.makeText(SubListActivity.this, "LONG Click on position :" + position, Toast.LENGTH_SHORT).show();
            }
        }));
    }

}
