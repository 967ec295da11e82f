/*
 * Robolectric tests of the Retrofit setup in BALNetworkModule and of UserSyncManager against a
 * loopback server. The server answers app 5's config and user paths and returns a 404 with an
 * errors list for anything else. A small repository, built the way the app's repositories are,
 * maps each response to Success or Error. Extra headers are set before each test and reset after
 * it, and the server is stopped.
 */
package com.talvafen.commons.rest

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.timeline.Config
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.managers.UserManager
import com.talvafen.commons.managers.UserSyncManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BALNetworkModuleTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private val server = LoopbackServer { request ->
        when {
            // Only app 5 has routes, so pointing the endpoint at app 6 gives the 404 used for the
            // error case.
            request.path == "/api/app/5/config/" -> 200 to """{"id":1,"android":{"app_store_link":"market://details"}}"""
            request.path == "/api/app/5/user/" -> 200 to """{"id":3,"email":"ann@example.org"}"""
            else -> 404 to """{"errors":["user not found"]}"""
        }
    }

    /** A repository as the app's repositories are written: the body on success, else the server's error. */
    interface ConfigApi {
        @GET
        suspend fun getConfig(@Url url: String): Response<Config>
    }

    /**
     * Success needs both a 2xx code and a body; a successful response without a body becomes an
     * Error carrying its code.
     */
    class ConfigRepository : BALBaseRepository() {
        private val api = BALNetworkModule.getRetrofitInstance().create(ConfigApi::class.java)

        suspend fun getConfig(): ApiResult<Config> {
            // Each call reads BALEndPoints.appGroup anew, so the second setupEndpoint sends the
            // next request to app 6.
            val response = api.getConfig("${BALEndPoints.appGroup}/config/")
            val body = response.body()
            return if (response.isSuccessful && body != null) Success(body)
            else Error(response.code(), handleError(response, false))
        }
    }

    @Before
    fun setUp() {
        BALSharedPreferencesManager.instance.setup(context)
        BALRestErrorManager.instance.init(context)
        // The first test reads this header back from the captured request under the lower-case
        // name authorization.
        BALNetworkModule.extraHeaders = hashMapOf("Authorization" to "JWT token-1")
    }

    @After
    fun tearDown() {
        BALNetworkModule.extraHeaders = HashMap()
        server.stop()
    }

    @Test
    fun aSuccessMapsToSuccessAndAnErrorToErrorWithTheServerMessage() = runBlocking {
        BALEndPoints.setupEndpoint(server.apiUrl, "5")
        val success = ConfigRepository().getConfig()
        assertTrue(success is Success)
        assertEquals("market://details", (success as Success).data.android?.app_store_link)
        // take() blocks until a captured request is available.
        assertEquals("JWT token-1", server.requests.take().headers["authorization"])

        BALEndPoints.setupEndpoint(server.apiUrl, "6")
        val error = ConfigRepository().getConfig()
        assertTrue(error is Error)
        assertEquals(404, (error as Error).code)
        // The message is the first entry of the server's errors list.
        assertEquals("user not found", error.message)
    }

    @Test
    fun userSyncFetchesTheUserOnceLoggedInAndSavesIt() {
        BALEndPoints.setupEndpoint(server.apiUrl, "5")
        BALSharedPreferencesManager.applyString("login_access_token", "token-1")
        // Reset before the call, so state that another test left in UserSyncManager cannot decide
        // whether this sync runs.
        UserSyncManager.reset()
        val done = CountDownLatch(1)
        var result = false

        UserSyncManager.syncUserDataIfNeeded { ok ->
            result = ok
            done.countDown()
        }
        // Runs main-looper tasks and then waits 25 ms on the latch, up to 200 times (about 5 s),
        // until the callback counts it down.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done.await(25, TimeUnit.MILLISECONDS)) break
        }

        assertTrue(result)
        assertEquals("/api/app/5/user/", server.requests.take().path)
        assertEquals("ann@example.org", UserManager.user?.email)
    }
}
