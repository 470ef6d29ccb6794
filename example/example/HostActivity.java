/*
 * Starts the SDK with this activity and listens under SBP.REQUEST_KEY for the result that a bank
 * sheet sets on this activity's fragment manager. It then shows the selector sheet for QR_LINK,
 * and that result only retitles the screen.
 */
package example;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import sbp.payments.sdk.SBP;

/** A host app's screen: it sets the SDK up and shows the bank selector sheet for a QR payment link. */
public class HostActivity extends AppCompatActivity {
    public static final String QR_LINK = "https://qr.nspk.ru/AD10006M8KH2K7SM9D8P1B0Q8E3K5ARC?type=02&sum=10000&cur=RUB";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SBP.INSTANCE.init(this);
        getSupportFragmentManager().setFragmentResultListener(SBP.REQUEST_KEY, this,
                (key, result) -> setTitle("Bank app opened"));
        SBP.INSTANCE.showBankSelectorBottomSheetDialog(getSupportFragmentManager(), QR_LINK);
    }
}
