/*
 * Builds the SDK's object graph once, in its constructor, from the context and dispatcher that
 * SBP.init stored in Coroutines. It wires Gson, KeyValueStore, an OkHttp client and a Retrofit
 * HttpClient into SyncDataRepositoryImpl. The resulting BankInfoRepository is registered in
 * rootScope under BankRepository's KClass, where callers look it up.
 */
package ak

import app.banks.repository.BankInfoRepository
import app.banks.repository.SyncDataRepositoryImpl
import cb.Coroutines
import com.google.gson.Gson
import domain.BankRepository
import domain.KeyValueStore
import network.HttpClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import kotlin.reflect.KClass

/**
 * The SDK's singletons, built once from what SBP.init stored in cb.Coroutines. The system property
 * sbp.members.server (a base URL such as http://127.0.0.1:8080) sends every members request there.
 */
class ServiceLocator {

    @JvmField
    val rootScope = Scope()

    class Scope {
        internal val singletons = HashMap<KClass<*>, Any>()

        // Lookup is by KClass alone: the qualifier is ignored, and an unregistered type gives
        // null.
        fun get(type: KClass<*>, qualifier: Any?): Any? = singletons[type]
    }

    init {
        val context = Coroutines.contextRef?.get()
        val dispatcher = Coroutines.dispatcher
        // Fails with IllegalStateException when init never ran or the weakly held context has
        // already been collected.
        check(context != null && dispatcher != null) { "call SBP.init first" }
        val gson = Gson()
        val store = KeyValueStore(context)
        val server = System.getProperty("sbp.members.server")?.toHttpUrl()
        val okHttp = OkHttpClient.Builder()
        if (server != null) {
            okHttp.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
        // The scalars converter lets the Response<String> calls return bodies as raw text.
        val httpClient = Retrofit.Builder()
            .baseUrl("https://qr.payments.example/")
            .client(okHttp.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(HttpClient::class.java)
        val sync = SyncDataRepositoryImpl(context, httpClient, store, dispatcher, gson)
        rootScope.singletons[BankRepository::class] = BankInfoRepository(store, sync, gson)
    }
}
