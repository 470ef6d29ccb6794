/*
 * Tests the real BankRepository, built the way SBP builds it. setUp stores a dispatcher and the
 * test application as SBP.init would, points sbp.members.server at one MockWebServer and rebuilds
 * the locator; logo URLs point at a second server. Each test enqueues members responses and reads
 * the flow's emissions through banks().
 */
package app.banks.repository

import ak.ServiceLocator
import android.util.Log
import bj.LinkUtils
import cb.Coroutines
import domain.BankRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.QueueDispatcher
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import sbp.payments.sdk.entity.BankDictionary
import sbp.payments.sdk.exception.InvalidUrlStringException
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BankRepositoryTest {
    private val server = MockWebServer()
    private val qrUrl = "https://qr.nspk.ru/AD1?x=1"
    /**
     * Fail-fast makes the logo server answer at once when nothing is queued, so preloads never
     * wait; the tests only read the recorded paths.
     */
    private val logos = MockWebServer().apply { (dispatcher as QueueDispatcher).setFailFast(true) }
    private val names = listOf("Alfa", "Beta", "Gamma", "Delta")

    private lateinit var repository: BankRepository

    @Before
    fun setUp() {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        logos.start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty("sbp.members.server", "http://127.0.0.1:${server.port}")
        // As SBP.init stores them; then the locator is rebuilt for this test's context and asked as SBP asks
        Coroutines.dispatcher = Dispatchers.IO
        Coroutines.contextRef = WeakReference(RuntimeEnvironment.getApplication())
        // Clearing the holder makes container build a fresh ServiceLocator, which reads this
        // test's context and server property.
        LinkUtils.container().holder.instance = null
        val locator = LinkUtils.container().holder.instance as ServiceLocator
        // Gives a KClass equal to the registration key, so the HashMap lookup hits.
        repository = locator.rootScope.get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BankRepository::class.java), null) as BankRepository
    }

    @After
    fun tearDown() {
        server.shutdown()
        logos.shutdown()
        System.clearProperty("sbp.members.server")
    }

    /**
     * The path is the name's lowercased first letter: Gamma gives /g.png.
     */
    private fun logo(name: String) = "http://127.0.0.1:${logos.port}/${name[0].lowercaseChar()}.png"

    private fun members() = names.mapIndexed { i, name ->
        """{"bankName":"$name","logoUrl":"${logo(name)}","scheme":"bank${i + 1}"}"""
    }.joinToString(",", "[", "]")

    private fun bank(name: String, scheme: String) = BankDictionary(name, logo(name), scheme + ":" + qrUrl.substringAfter(':'))

    /**
     * toList collects every emission until the flow completes, so each element is one list the
     * repository emitted.
     */
    private fun banks(url: String = qrUrl) = runBlocking { repository.getBankList(url).toList() }

    @Test
    fun checkUrlAcceptsPaymentLinksAndRejectsOthers() {
        repository.checkUrl(qrUrl)
        // Accepted although the host is upper case.
        repository.checkUrl("https://SUB.nspk.ru/S1")
        // Rejected: null, a foreign host, a plain-http QR link and a subscription link with no
        // path.
        for (url in listOf(null, "https://example.com/x", "http://qr.nspk.ru/x", "https://sub.nspk.ru/")) {
            assertThrows(InvalidUrlStringException::class.java) { repository.checkUrl(url) }
        }
        // getBankList classifies by host at once; the https pattern is checked when the list is collected
        assertThrows(InvalidUrlStringException::class.java) { repository.getBankList("https://example.com/x") }
        assertThrows(InvalidUrlStringException::class.java) { banks("http://qr.nspk.ru/x") }
    }

    @Test
    fun syncStoresTheListAndEtagPreloadsLogosThenAnswersNotModified() {
        server.enqueue(MockResponse().setBody(members()).setHeader("ETag", "\"v1\""))
        val fresh = listOf(bank("Alfa", "bank1"), bank("Beta", "bank2"), bank("Gamma", "bank3"), bank("Delta", "bank4"))
        assertEquals(listOf(fresh), banks())
        assertEquals("/proxyapp/c2bmembers.json", server.takeRequest().path)
        // Logos are requested in list order; the 5 s timeout turns a missing request into null
        // instead of hanging.
        assertEquals(listOf("/a.png", "/b.png", "/g.png", "/d.png"), List(4) { logos.takeRequest(5, TimeUnit.SECONDS)?.path })

        server.enqueue(MockResponse().setResponseCode(304))
        assertEquals(listOf(fresh, fresh), banks())
        // The ETag saved by the first sync, quotes included, comes back as If-None-Match.
        assertEquals("\"v1\"", server.takeRequest().getHeader("If-None-Match"))
    }

    @Test
    fun recentBanksOfTheLinkKindComeFirst() {
        server.enqueue(MockResponse().setBody(members()))
        banks()
        // Selections match by scheme only, since the name is "?": bank2, bank4, bank3, bank1, then
        // bank3 again.
        for (scheme in listOf("bank2", "bank4", "bank3", "bank1", "bank3")) {
            repository.saveSelectedBank(qrUrl, bank("?", scheme))
        }
        server.enqueue(MockResponse().setResponseCode(500))
        // The 500 keeps the stored list. The most recent choice comes first and the repeated bank3
        // counts once: Gamma, Alfa, Delta, Beta.
        assertEquals(listOf("Gamma", "Alfa", "Delta", "Beta"), banks().single().map { it.bankName })

        server.enqueue(MockResponse().setBody(members()))
        // Subscription links keep server order, since the choices were saved for the QR kind.
        assertEquals(listOf("Alfa", "Beta", "Gamma", "Delta"), banks("https://sub.nspk.ru/S1").single().map { it.bankName })
    }

    @Test
    fun failedSyncWithNothingStoredGivesAnEmptyList() {
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))
        assertEquals(listOf(emptyList<BankDictionary>()), banks("https://sub.nspk.ru/S1"))
        // No ETag was stored, so none is sent.
        assertNull(server.takeRequest().getHeader("If-None-Match"))
        // The failure is logged once, as a warning, under the tag SyncDataRepository.
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("SyncDataRepository").single().type)
    }
}
