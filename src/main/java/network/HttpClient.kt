/*
 * Each call takes its URL per request. Retrofit omits the header for a null eTag, and
 * Response<String> reports 304 as a status instead of throwing.
 */
package network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Fetches a members list; a stored ETag lets the server answer 304 Not Modified. */
interface HttpClient {
    @GET
    suspend fun fetchQrMembers(@Url url: String, @Header("If-None-Match") eTag: String?): Response<String>

    @GET
    suspend fun fetchSubMembers(@Url url: String, @Header("If-None-Match") eTag: String?): Response<String>
}
