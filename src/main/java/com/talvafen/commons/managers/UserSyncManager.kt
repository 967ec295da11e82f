/*
 * Fetches the signed-in user's profile from the backend at most once and stores it through
 * UserManager, with two atomic flags shared across all calls. syncUserDataIfNeeded claims the
 * in-progress flag and then, on an IO coroutine, reads the saved access token and existing user.
 * Only when the token is non-empty and no user is saved does it enqueue a Retrofit request whose
 * callback saves the response body. A skipped sync or any failure sets the failed flag, and reset
 * clears both flags so a later call can check again.
 */
package com.talvafen.commons.managers

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.login.LoginUserDataResponse
import com.talvafen.commons.rest.BALNetworkModule
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import timber.log.Timber

/**
 * Manages user data synchronization with backend API
 * Runs asynchronously
 */
object UserSyncManager {
    /**
     * SupervisorJob keeps one failed sync coroutine from cancelling the scope for later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set by compareAndSet so that only one caller at a time passes into the launch block.
     */
    private val syncInProgress = AtomicBoolean(false)
    /**
     * Also set when a sync is found unnecessary, so after either outcome every call returns early
     * until reset.
     */
    private val syncFailed = AtomicBoolean(false)
    /**
     * Retrofit is not touched until the first request, and the default lazy initialises once even
     * across threads.
     */
    private val userSyncApiLazy = lazy { createUserSyncApi() }

    /**
     * Separate API interface for user data sync
     */
    interface UserSyncApi {
        @GET
        fun fetchUserData(@Url url: String): Call<LoginUserDataResponse>
    }

    /**
     * Creates user sync API instance
     */
    private fun createUserSyncApi(): UserSyncApi {
        return BALNetworkModule.getRetrofitInstance().create(UserSyncApi::class.java)
    }

    /**
     * Resets the sync state
     */
    fun reset() {
        // Both flags go back to false, so the next syncUserDataIfNeeded reads preferences again.
        syncFailed.set(false)
        syncInProgress.set(false)
    }

    /**
     * Performs user data sync asynchronously if conditions are met
     */
    fun syncUserDataIfNeeded(onComplete: ((Boolean) -> Unit)? = null) {
        // Don't retry once sync has failed or was found unnecessary
        if (syncFailed.get()) {
            // This callback runs at once on the caller's thread and always reports true.
            onComplete?.invoke(true)
            return
        }

        // Don't start new sync if one is already in progress
        if (!syncInProgress.compareAndSet(false, true)) {
            // A rejected caller returns here, and its onComplete is never invoked.
            return
        }

        scope.launch {
            try {
                // Check prerequisites
                val accessToken = BALSharedPreferencesManager.getInstance().sp
                    .getString("login_access_token", "") ?: ""
                val isGuestUser = BALSharedPreferencesManager.getInstance().sp
                    .getBoolean("login_guest_user", true)
                // For example, token "abc" with no saved user leads to a fetch, while an empty
                // token or a saved user takes the skip branch.
                val existingUser = UserManager.getUser()

                // Requirements for API call:
                // 1. Must be logged in (have access token)
                // 2. Must NOT already have user data in sharedprefs
                val shouldSync = accessToken.isNotEmpty() &&
                               existingUser == null

                if (shouldSync) {

                    Timber.d("UserSyncManager: Starting user data sync")
                    fetchAndSaveUserData(onComplete)
                } else {
                    Timber.d("UserSyncManager: Sync not needed - Token: ${accessToken.isNotEmpty()}, Guest: $isGuestUser, HasUser: ${existingUser != null}")
                    // Mark as non-failing state since we don't need to sync
                    withContext(Dispatchers.Main) {
                        onComplete?.invoke(true)
                    }
                    // Prevent further checks
                    syncFailed.set(true)
                }
            } catch (e: Exception) {
                // This catch covers the preference reads and the user lookup.
                Timber.e(e, "UserSyncManager: Error during sync check")
                withContext(Dispatchers.Main) {
                    onComplete?.invoke(false)
                }
            } finally {
                // enqueue returns at once, so this flag clears while the request may still be
                // pending.
                syncInProgress.set(false)
            }
        }
    }

    /**
     * Performs API call to fetch and save user data
     */
    private suspend fun fetchAndSaveUserData(onComplete: ((Boolean) -> Unit)?) {
        withContext(Dispatchers.IO) {
            try {
                val url = "${BALEndPoints.getAppGroup()}/user/"

                val call = userSyncApi.fetchUserData(url)
                // Network errors arrive in onFailure rather than in the catch below.
                call.enqueue(object : Callback<LoginUserDataResponse> {
                    override fun onResponse(
                        call: Call<LoginUserDataResponse>,
                        response: Response<LoginUserDataResponse>
                    ) {
                        // A successful status with an empty body is treated as a failure.
                        if (response.isSuccessful && response.body() != null) {
                            val userData = response.body()!!
                            Timber.d("UserSyncManager: User data fetched successfully for ${userData.email}")

                            // Save user data to SharedPreferences
                            UserManager.saveUser(userData)

                            Timber.d("UserSyncManager: User data saved successfully")
                            onComplete?.invoke(true)
                        } else {
                            Timber.e("UserSyncManager: Failed to fetch user data - ${response.code()}")
                            syncFailed.set(true)
                            onComplete?.invoke(false)
                        }
                    }

                    override fun onFailure(call: Call<LoginUserDataResponse>, t: Throwable) {
                        Timber.e(t, "UserSyncManager: Network error fetching user data")
                        syncFailed.set(true)
                        onComplete?.invoke(false)
                    }
                })
            } catch (e: Exception) {
                // This catch only sees errors thrown before or during enqueue, such as building
                // the URL or creating the API.
                Timber.e(e, "UserSyncManager: Error fetching user data")
                syncFailed.set(true)
                withContext(Dispatchers.Main) {
                    onComplete?.invoke(false)
                }
            }
        }
    }

    /**
     * Reading this property is what builds the API through the lazy holder above.
     */
    private val userSyncApi: UserSyncApi
        get() = userSyncApiLazy.value
}
