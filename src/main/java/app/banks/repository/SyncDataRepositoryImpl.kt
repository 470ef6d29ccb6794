/*
 * Keeps the stored QR and sub bank lists current through conditional downloads, and preloads their
 * logos into Glide's disk cache. Each sync method runs on the injected dispatcher and passes the
 * last stored ETag with its request. On a successful response it saves the body and the new ETag,
 * then preloads logos from the JSON it just saved. The two paths read and write only their own
 * pair of keys, and every failure, thrown or returned, ends as false.
 */
package app.banks.repository

import android.content.Context
import android.util.Log

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import network.HttpClient

import bj.LinkUtils

import com.google.gson.Gson

import kotlinx.coroutines.withContext

import kotlinx.coroutines.CoroutineDispatcher

import domain.KeyValueStore
import domain.SyncDataRepository

import model.BankListType

internal class SyncDataRepositoryImpl(
    private val context: Context,
    private val httpClient: HttpClient,
    private val preferences: KeyValueStore,
    private val dispatcher: CoroutineDispatcher,
    private val json: Gson,
) : SyncDataRepository {

    // Preloads the bank logos into Glide's disk cache
    private fun cacheQrBankLogos() {
        val options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
        // Reads the list that syncQrData has just written. When nothing is stored, or the parse
        // returns null, no logo is requested.
        val jsonBanks = preferences.get(BankListType.QR_BANKS)
        if (jsonBanks != null) {
            LinkUtils.parseBanks(jsonBanks, json)?.forEach { bank ->
                kotlin.runCatching {
                    Glide.with(context)
                        .a()
                        .load(bank.logoUrl)
                        .apply(options)
                        .preload()
                }.onFailure { exception ->
                    Log.i(
                        "SyncDataRepository",
                        "Failed to cache the logo for the ${bank.bankName}",
                        exception
                    )
                }
            }
        }
    }

    // Preloads the bank logos into Glide's disk cache
    private fun cacheSubBankLogos() {
        val options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL)
        // Same flow as cacheQrBankLogos, but it reads the SUB_BANKS key that syncSubData writes.
        val jsonBanks = preferences.get(BankListType.SUB_BANKS)
        if (jsonBanks != null) {
            LinkUtils.parseBanks(jsonBanks, json)?.forEach { bank ->
                kotlin.runCatching {
                    Glide.with(context)
                        .a()
                        .load(bank.logoUrl)
                        .apply(options)
                        .preload()
                }.onFailure { exception ->
                    Log.i(
                        "SyncDataRepository",
                        "Failed to cache the logo for the ${bank.bankName}",
                        exception
                    )
                }
            }
        }
    }

    override suspend fun syncQrData(): Boolean = withContext(dispatcher) {
        kotlin.runCatching {
            // The ETag from the last successful sync goes with the request, so an unchanged list
            // can come back as the 304 handled below.
            val eTag = preferences.get(BankListType.QR_ETAG)

            httpClient.fetchQrMembers("https://qr.payments.example/proxyapp/c2bmembers.json", eTag).let { response ->
                when {
                    response.isSuccessful -> {
                        // The body and ETag are stored before cacheQrBankLogos because that method
                        // reads the list back from preferences. If storing or caching throws, the
                        // outer runCatching returns false even though the body may already be
                        // saved.
                        preferences.put(BankListType.QR_BANKS, response.body())
                        preferences.put(BankListType.QR_ETAG, response.headers()["ETag"])
                        cacheQrBankLogos()
                        true
                    }

                    // Not Modified: the stored list is still current
                    response.code() == 304 -> {
                        true
                    }

                    else -> {
                        // Any other status leaves the stored list and ETag as they were.
                        false
                    }
                }
            }
        }.onFailure { exception ->
            Log.w("SyncDataRepository", "Failed to sync qr data", exception)
        }.getOrDefault(false)
    }

    /**
     * Mirrors syncQrData, using the sub endpoint, the SUB_ETAG and SUB_BANKS keys, and
     * cacheSubBankLogos.
     */
    override suspend fun syncSubData(): Boolean = withContext(dispatcher) {
        kotlin.runCatching {
            val eTag = preferences.get(BankListType.SUB_ETAG)

            httpClient.fetchSubMembers("https://sub.payments.example/proxyapp/c2bmembers.json", eTag).let { response ->
                when {
                    response.isSuccessful -> {
                        preferences.put(BankListType.SUB_BANKS, response.body())
                        preferences.put(BankListType.SUB_ETAG, response.headers()["ETag"])
                        cacheSubBankLogos()
                        true
                    }

                    // Not Modified: the stored list is still current
                    response.code() == 304 -> {
                        true
                    }

                    else -> {
                        false
                    }
                }
            }
        }.onFailure { exception ->
            Log.w("SyncDataRepository", "Failed to sync sub data", exception)
        }.getOrDefault(false)
    }
}
