/*
 * Callback for item taps and long presses, given the view and position.
 */
package welvirex.beautytips;

import android.view.View;

public interface ClickListener {
    void onClick(View view, int position);
    void onLongClick(View view, int position);
}
