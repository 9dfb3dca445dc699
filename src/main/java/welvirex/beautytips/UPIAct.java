package welvirex.beautytips;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * Removes the ads for a payment through an installed UPI app. Only a response whose Status is
 * SUCCESS turns them off; then MainActivity opens again, since it closed itself to come here.
 */
public class UPIAct extends Activity implements View.OnClickListener {

    private static final int UPI_PAYMENT = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upi_act);
        findViewById(R.id.pay_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse("upi://pay").buildUpon()
                .appendQueryParameter("pa", getString(R.string.upi_payee_id))
                .appendQueryParameter("pn", getString(R.string.app_name))
                .appendQueryParameter("am", getString(R.string.upi_amount))
                .appendQueryParameter("cu", "INR")
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Without an app that handles the upi scheme, the user gets a toast and no chooser opens.
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "No UPI app found, please install one to pay", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivityForResult(Intent.createChooser(intent, "Pay with"), UPI_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != UPI_PAYMENT) {
            return;
        }
        // A missing result intent gives a null response, so getStatus returns null and the payment
        // counts as failed.
        String response = data == null ? null : data.getStringExtra("response");
        // Case is ignored, so Status=success also counts; any other status, a cancelled result or
        // no Status pair leaves the ads on.
        if (resultCode == RESULT_OK && "SUCCESS".equalsIgnoreCase(getStatus(response))) {
            getSharedPreferences(Utils.PREFS, MODE_PRIVATE).edit().putBoolean(Utils.ADS_REMOVED, true).apply();
            Toast.makeText(this, "Payment successful, ads removed", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Toast.makeText(this, "Payment failed, ads stay on", Toast.LENGTH_SHORT).show();
        }
    }

    /** The Status of a response such as "txnId=1&responseCode=00&Status=SUCCESS", or null. */
    private static String getStatus(String response) {
        if (response == null) {
            return null;
        }
        for (String pair : response.split("&")) {
            // Limit 2 keeps any later '=' inside the value, and a pair without '=' is skipped. For
            // "txnId=1&Status=SUCCESS" the second pair gives [Status, SUCCESS].
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && keyValue[0].equalsIgnoreCase("Status")) {
                return keyValue[1];
            }
        }
        return null;
    }
}
