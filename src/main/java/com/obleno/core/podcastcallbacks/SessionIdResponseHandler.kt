/*
 * Pulls a listening session ID out of the response to a session request and passes it, or null, to
 * the callback. A success response is checked first for a listeningSessionID query parameter on
 * the response URL, then for an AISSessionId cookie in the Set-Cookie headers. If neither is
 * there, or the request failed, the manager logs the failure against the requested uri and the
 * callback gets null.
 */
package com.obleno.core.podcastcallbacks

import android.net.Uri
import com.ad.core.utils.phone.ResultIO
import com.ad.core.utils.phone.URLDataTask
import com.obleno.common.ApiResponse
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.core.podcast.OblenoAdPodcastManager

class SessionIdResponseHandler(private val manager: OblenoAdPodcastManager, private val uri: Uri, private val callback: (String?)->Unit) : (URLDataTask, ResultIO) -> Unit{
    override fun invoke(task: URLDataTask, result: ResultIO) {
        when (result) {
            is ResultIO.Success -> {
                // The success payload is cast to ApiResponse, and every header is logged at
                // verbose level before the ID is looked for.
                val response = result.success as ApiResponse?
                if (response != null) {
                    for (entry in response.headers.entries) {
                        AdLogger.log(
                            LogType.v,
                            "OblenoAdPodcastManager",
                            "Response Header: ${entry.key} -> ${entry.value}"
                        )
                    }

                    // The URL is taken from the response; the uri passed in is used only in error
                    // logs.
                    val responseUri = Uri.parse(response.url)
                    when {
                        responseUri.queryParameterNames.contains("listeningSessionID") -> {
                            callback(responseUri.getQueryParameter("listeningSessionID"))
                        }
                        response.headers.containsKey("Set-Cookie") -> {
                            // The callback runs once, with the AISSessionId value from the first
                            // Set-Cookie value holding it, or null when none does.
                            val sessionIdCookieValue = response.headers["Set-Cookie"]?.firstNotNullOfOrNull { cookie ->
                                val sessionIdCookie = cookie.split(";").find { it.startsWith("AISSessionId=") }
                                // For the cookie "AISSessionId=abc; Path=/" the matching part
                                // splits to abc; only the text between the first and second '=' is
                                // kept.
                                sessionIdCookie?.split("=")?.get(1)
                            }
                            callback(sessionIdCookieValue)
                        }
                        else -> {
                            manager.logErrorFetchingSessionId(
                                uri.toString(),
                                "Fetch Session Id failed: Response is missing 'listeningSessionID' query parameter or 'Set-Cookie' header",
                            )
                            callback(null)
                        }
                    }
                }
            }
            else -> {
                manager.logErrorFetchingSessionId(
                    uri.toString(),
                    (result.failure as Error?)?.message
                )
                callback(null)
            }
        }
    }
}
