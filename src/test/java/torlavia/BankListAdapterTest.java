/*
 * Checks BankListAdapter rows inside a RecyclerView on a Robolectric activity. Each row shows the
 * bank name and a letter avatar at once. The avatar is then replaced by the logo Glide fetches
 * from the bank's URL on a MockWebServer, scaled to fit and with rounded corners. A failed fetch
 * leaves the avatar in place. A click hands the row's bank to the handler unless the row is being
 * removed. awaitLoads drains pending image work and the main looper before any assertion.
 */
package torlavia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.widget.*;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import avatar.LetterAvatarDrawable;
import com.bumptech.glide.Glide;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.*;
import okio.Buffer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.victoria.app.android.R;
import sbp.payments.sdk.entity.BankDictionary;

import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class BankListAdapterTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Set only by the click handler, so it stays null until a click reaches it.
     */
    private BankDictionary tapped;
    private RecyclerView list;

    @Before
    public void showList() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        Activity activity = Robolectric.setupActivity(Activity.class);
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The cast lets a Java lambda whose body is an assignment serve as the adapter's Kotlin
        // click callback.
        list.setAdapter(new BankListAdapter((Function1<Object, Object>) bank -> tapped = (BankDictionary) bank));
        activity.setContentView(list);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        // Waits for loads still in flight after shutdown, so they finish before the next test
        // builds its list.
        awaitLoads();
    }

    private BankDictionary bank(String name) {
        // Each logo URL is the server path "/" + name, which gives every bank its own request, and
        // the scheme link is name + "://pay".
        return new BankDictionary(name, server.url("/" + name).toString(), name + "://pay");
    }

    // Logo requests wait in the server until a response is enqueued.
    private void show(BankDictionary... banks) {
        ((BankListAdapter) list.getAdapter()).submitList(List.of(banks));
        // Idling the main looper lets the submitted list be laid out into rows before the test
        // reads the child views.
        shadowOf(getMainLooper()).idle();
    }

    private void awaitLoads() throws Exception {
        // Submits an empty task and waits up to ten seconds for it to run. The main looper is then
        // idled so that results posted there are applied.
        Glide.get(list.getContext()).glideContext.c.submit(() -> { }).get(10, TimeUnit.SECONDS);
        shadowOf(getMainLooper()).idle();
    }

    private ImageView logo(int row) {
        return list.getChildAt(row).findViewById(R.id.logo);
    }

    private static MockResponse bluePng() throws Exception {
        // A solid blue 80 by 40 image encoded as PNG; its 2:1 shape makes the scaled size easy to
        // check.
        BufferedImage image = new BufferedImage(80, 40, BufferedImage.TYPE_INT_ARGB);
        for (int i = 0; i < 80 * 40; i++) image.setRGB(i % 80, i / 80, Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
    }

    @Test
    public void rowsShowNameAndAvatarThenTheServedLogoFitAndRounded() throws Exception {
        show(bank("Sber"), bank("Tinkoff"));
        assertEquals(2, list.getChildCount());
        assertEquals("Tinkoff", ((TextView) list.getChildAt(1).findViewById(R.id.bankName)).getText().toString());
        LetterAvatarDrawable avatar = (LetterAvatarDrawable) logo(0).getDrawable();
        assertEquals("S", avatar.getText());
        // The avatar holds the first letter of the row's name and, for this name, the colour red.
        assertEquals(Color.RED, avatar.getColor());

        server.enqueue(bluePng());
        server.enqueue(bluePng());
        awaitLoads();
        Bitmap shown = ((BitmapDrawable) logo(0).getDrawable()).getBitmap();
        // An 80 by 40 logo fitted into a 40 by 20 slot is halved and keeps its 2:1 shape. The
        // rounded corners make pixel (0, 0) transparent, while the centre (20, 10) stays blue.
        assertEquals(List.of(40, 20), List.of(shown.getWidth(), shown.getHeight()));
        assertEquals(Color.TRANSPARENT, shown.getPixel(0, 0));
        assertEquals(Color.BLUE, shown.getPixel(20, 10));
    }

    @Test
    public void aLogoThatCannotBeFetchedLeavesTheAvatar() throws Exception {
        show(bank("Sber"));
        LetterAvatarDrawable avatar = (LetterAvatarDrawable) logo(0).getDrawable();
        server.enqueue(new MockResponse().setResponseCode(404));
        awaitLoads();
        // A single request shows that the 404 is not retried. The same drawable object, checked by
        // identity, is still in the view.
        assertEquals(1, server.getRequestCount());
        assertSame(avatar, logo(0).getDrawable());
    }

    @Test
    public void tappingARowHandsItsBankToTheClickHandler() {
        show(bank("Sber"), bank("Tinkoff"));
        list.getChildAt(1).performClick();
        // A fresh BankDictionary with the same fields compares equal, so the test relies on value
        // equality rather than on the same instance.
        assertEquals(bank("Tinkoff"), tapped);
    }

    @Test
    public void aTapOnARowThatIsBeingRemovedIsIgnored() {
        show(bank("Sber"));
        android.view.View row = list.getChildAt(0);
        ((BankListAdapter) list.getAdapter()).submitList(null);
        shadowOf(getMainLooper()).idle();
        row.performClick();
        assertNull(tapped);
    }
}
