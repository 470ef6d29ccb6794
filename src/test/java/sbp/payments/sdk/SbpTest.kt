/*
 * Exercises the payments SDK against a MockWebServer that serves the bank member list. It covers
 * getBankList, the selector fragment and bottom sheet, search filtering and the result reported
 * back to the host. setUp starts the server, points the SDK at it through a system property,
 * clears two static fields and initialises the singleton, so runs do not leak into one another.
 * The held latch lets a test stop the server answering until it has checked the loading state.
 * idleUntil polls the main looper because the list arrives from background work.
 */
package sbp.payments.sdk

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import bj.LinkUtils
import cb.Coroutines
import example.HostActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.victoria.app.android.R
import sbp.payments.sdk.exception.InvalidUrlStringException
import sbp.payments.sdk.presentation.BankListFragment
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SbpTest {
    private val qrUrl = HostActivity.QR_LINK
    /**
     * Fragment tag the bottom sheet is expected to be added under; the test looks the sheet up by
     * it and checks it is gone after a successful pick.
     */
    private val tag = "sbp.payments.sdk.presentation.BankListDialogFragment"
    /**
     * Served as the response body. It is a var so a test can swap in another list before the
     * request arrives. The order Alfa, Beta, Alpine lets the search test keep two rows out of
     * three.
     */
    private var members = """[{"bankName":"Alfa","logoUrl":"","scheme":"alfa"},
        {"bankName":"Beta","logoUrl":"","scheme":"beta"},{"bankName":"Alpine","logoUrl":"","scheme":"alpine"}]"""
    /**
     * A count of zero makes await return at once. A test replaces it with a count of one to hold
     * the response back.
     */
    private var held = CountDownLatch(0)
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The wait is bounded at ten seconds, so a test that never counts down cannot
                // stall the server thread indefinitely.
                held.await(10, TimeUnit.SECONDS)
                return MockResponse().setBody(members)
            }
        }
    }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and the URL set next carries whatever port was
        // chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("sbp.members.server", server.url("/").toString())
        // Clearing these static fields before init undoes whatever an earlier test left in them.
        Coroutines.contextRef = null
        SBP.INSTANCE.init(RuntimeEnvironment.getApplication())
        LinkUtils.container().holder.instance = null
    }

    @After
    fun tearDown() {
        // Releases a response that is still held, so shutdown is not left waiting on the
        // dispatcher.
        held.countDown()
        server.shutdown()
        System.clearProperty("sbp.members.server")
    }

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    /**
     * Reads the bankName text of each row that is currently laid out, in child order.
     */
    private fun names(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it)!!.find<TextView>(R.id.bankName).text.toString() }

    /**
     * Up to 250 rounds of 20 ms, about five seconds. On timeout it returns silently and leaves the
     * next assertion to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(250) {
            shadowOf(getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private lateinit var activity: AppCompatActivity

    /**
     * Stores the activity for tests that need its fragment manager. commitNow attaches the
     * fragment synchronously, so its views exist on return.
     */
    private fun showFragment(url: String): View {
        activity = Robolectric.setupActivity(AppCompatActivity::class.java)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, SBP.INSTANCE.showBankSelectorFragment(url)).commitNow()
        return activity.findViewById<View>(android.R.id.content)!!
    }

    @Test
    fun getBankListEmitsTheLinksBanksAndChecksTheUrlFirst() {
        // A URL that is not a payment link is rejected before any request is made, so the server's
        // count stays at 0.
        assertThrows(InvalidUrlStringException::class.java) { SBP.INSTANCE.getBankList("https://example.com/pay") }
        assertEquals(0, server.requestCount)
        // toList collects every emission and the last one is the full list. A bank's link swaps
        // the URL's scheme for the bank's scheme, so a link of the form "x:rest" becomes
        // "alfa:rest".
        val lists = runBlocking { SBP.INSTANCE.getBankList(qrUrl).toList() }
        assertEquals(listOf("Alfa", "Beta", "Alpine"), lists.last().map { it.bankName })
        assertEquals("alfa:" + qrUrl.substringAfter(':'), lists.last()[0].dboLink)
    }

    @Test
    fun fragmentShowsTitleAndProgressThenOneRowPerBank() {
        // With the latch at one the member list cannot arrive yet, so the title and the visible
        // progress bar can be checked first.
        held = CountDownLatch(1)
        val view = showFragment(qrUrl)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sbp_qr_dialog_title), view.find<TextView>(R.id.title).text)
        assertEquals(View.VISIBLE, view.find<View>(R.id.progressBar).visibility)
        held.countDown()
        val list = view.find<RecyclerView>(R.id.banks)
        idleUntil { list.childCount == 3 }
        assertEquals(listOf("Alfa", "Beta", "Alpine"), names(list))
        assertEquals(View.GONE, view.find<View>(R.id.progressBar).visibility)
        assertEquals(View.GONE, view.find<View>(R.id.no_banks).visibility)
    }

    @Test
    fun anEmptySubscriptionListShowsTheNoBanksLabel() {
        members = "[]"
        // A link of this form takes the subscription title. The empty member list hides the
        // progress bar and shows the no-banks label.
        val view = showFragment("https://sub.nspk.ru/SUB1")
        idleUntil { view.find<View>(R.id.no_banks).visibility == View.VISIBLE }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sbp_sub_dialog_title), view.find<TextView>(R.id.title).text)
        assertEquals(View.GONE, view.find<View>(R.id.progressBar).visibility)
    }

    @Test
    fun typingNarrowsTheRowsIgnoringCase() {
        val view = showFragment(qrUrl)
        val list = view.find<RecyclerView>(R.id.banks)
        idleUntil { list.childCount == 3 }
        // The query has a leading space and mixed case, yet it keeps Alfa and Alpine and drops
        // Beta. So the filter ignores the space and the case.
        view.find<EditText>(R.id.search).setText(" aL")
        idleUntil { list.childCount == 2 }
        assertEquals(listOf("Alfa", "Alpine"), names(list))
    }

    @Test
    fun bottomSheetOpensTheTappedBanksAppThenReportsAndCloses() {
        val activity = Robolectric.setupActivity(HostActivity::class.java)
        SBP.INSTANCE.showBankSelectorBottomSheetDialog(activity.supportFragmentManager, qrUrl)
        shadowOf(getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        val sheet = activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment
        var result: Bundle? = null
        activity.supportFragmentManager.setFragmentResultListener(SBP.REQUEST_KEY, activity) { _, bundle -> result = bundle }
        val link = "beta:" + qrUrl.substringAfter(':')
        // Registers an app for the Beta link only, so a tap on Beta can start an activity while
        // other banks resolve to nothing.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "beta.bank"; name = "Pay" } })
        val list = sheet.requireDialog().findViewById<RecyclerView>(R.id.banks)!!
        idleUntil { list.childCount == 3 }

        // Row 1 is Beta. Opening its app sends a result with PARAM_OPENED true and closes the
        // sheet. A later getBankList then lists Beta first, so the chosen bank is saved to the
        // front.
        list.getChildAt(1)!!.performClick()
        idleUntil { result != null }
        assertEquals(Uri.parse(link), shadowOf(activity).nextStartedActivity.data)
        assertEquals(true, result!!.getBoolean(SBP.PARAM_OPENED))
        assertNull(activity.supportFragmentManager.findFragmentByTag(tag))
        assertEquals("Beta", runBlocking { SBP.INSTANCE.getBankList(qrUrl).first() }[0].bankName)
    }

    @Test
    fun aBankNoAppOpensShowsTheErrorAndIsNeitherSavedNorReported() {
        val view = showFragment(qrUrl)
        var reported = false
        activity.supportFragmentManager.setFragmentResultListener(SBP.REQUEST_KEY, activity) { _, _ -> reported = true }
        val list = view.find<RecyclerView>(R.id.banks)
        idleUntil { list.childCount == 3 }

        // Row 2 is Alpine, which has no app registered. The test expects an alert dialog, no
        // started activity, no reported result, and the list order unchanged with Alfa still
        // first.
        list.getChildAt(2)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        assertTrue((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(false, reported)
        assertEquals("Alfa", runBlocking { SBP.INSTANCE.getBankList(qrUrl).first() }[0].bankName)
    }
}
