/*
 * Serves a two-bank members list from MockWebServer on loopback at a free port and points
 * sbp.members.server at it. It then builds HostActivity, so the SDK's locator sends its members
 * request to that server. After idling the main looper it takes the sheet by its tag, polls until
 * the sheet's list has items, and prints each bank's name and link.
 */
package example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.victoria.app.android.R;

import sbp.payments.sdk.entity.BankDictionary;

import torlavia.BankListAdapter;

/** Runs HostActivity under Robolectric against a bank list served on 127.0.0.1 and prints the banks its sheet lists. */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("[{\"bankName\":\"Example Bank\",\"logoUrl\":\"\",\"scheme\":\"examplebank\"},"
                + "{\"bankName\":\"Demo Bank\",\"logoUrl\":\"\",\"scheme\":\"demobank\"}]"));
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Set before the activity starts the SDK, because ServiceLocator reads this property only
        // once, when it is first built.
        System.setProperty("sbp.members.server", server.url("/").toString());
        HostActivity activity = Robolectric.setupActivity(HostActivity.class);
        shadowOf(getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("sbp.payments.sdk.presentation.BankListDialogFragment");
        RecyclerView banks = sheet.requireDialog().findViewById(R.id.banks);
        // Up to 250 rounds of 20 ms, about 5 s, each idling the looper so posted list updates
        // land; a list still empty after that prints nothing.
        for (int i = 0; i < 250 && banks.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        for (BankDictionary bank : ((BankListAdapter) banks.getAdapter()).getCurrentList()) {
            System.out.println(bank.getBankName() + "  " + bank.getDboLink());
        }
        server.shutdown();
    }
}
