/*
 * Wraps the mixer REST endpoints in suspend calls. Each call builds a URL from
 * BALEndPoints.appGroup plus a mix path, runs one Retrofit request through MixerApi, and maps the
 * Response to ApiResult. The mapping gives Success with the body (or with the status code where
 * the body is ignored), Error with the code and handleError output on failure, or Error with just
 * the exception message when the call throws. Playlist choices are paged through a Pager over
 * PlaylistPagingSource. Content detail can also be fetched with an enqueued Retrofit callback
 * instead of a coroutine, and only getMyMixes refreshes the token and retries on 401.
 */
package com.talvafen.panther.sdk.feature.mixer.repo

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.rest.ApiResult
import com.talvafen.commons.rest.BALBaseRepository
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.commons.rest.Error
import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.mixer.model.CreateMixBody
import com.talvafen.panther.sdk.feature.mixer.model.CreateMixItem
import com.talvafen.panther.sdk.feature.mixer.model.MixItem
import com.talvafen.panther.sdk.feature.mixer.model.PlaylistMixItem
import com.talvafen.panther.sdk.feature.mixer.model.UpdateFrequencyBody
import com.talvafen.panther.sdk.feature.mixer.model.UpdateNameBody
import com.talvafen.panther.sdk.feature.mixer.networking.MixerApi

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

/**
 * Holds no state shared between calls apart from the API proxy and the pagingSource field, so
 * instances can be created freely.
 */
class MixerRepository : BALBaseRepository() {

    /**
     * The proxy is created once per repository from the shared Retrofit instance, so every call
     * here uses the same base configuration and interceptors.
     */
    private val api: MixerApi = BALNetworkModule.getRetrofitInstance().create(MixerApi::class.java)

    /**
     * Reassigned by getPlaylistsChoices to a source built for the latest query; the Pager there
     * builds its own sources through its factory.
     */
    var pagingSource: PlaylistPagingSource = PlaylistPagingSource()
    /**
     * Each call returns a new Pager flow, so collectors of an earlier call keep paging their own
     * query.
     */
    suspend fun getPlaylistsChoices(query: String = ""): Flow<PagingData<PlaylistMixItem>> {
        pagingSource = PlaylistPagingSource(query = query)

        // The factory lambda captures query, so each refresh or invalidation creates a fresh
        // PlaylistPagingSource for the same query, as Paging requires a new source per generation;
        // with pageSize 20 the default initial load is 60 items.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { PlaylistPagingSource(query) }
        ).flow
    }

    /**
     * Unlike the other calls, this one refreshes the token and retries once on 401.
     */
    suspend fun getMyMixes(): ApiResult<ArrayList<MixItem>> {
        return try {
            val response = api.getMyMixes(
                    url = BALEndPoints.appGroup  + "/mixes/"
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    // The results are copied into a new ArrayList to match the declared return
                    // type.
                    Success(ArrayList(it.results))
                } ?: run {
                    // A successful status with no body, for example 204, is still reported as
                    // Error, carrying that success code.
                    Error(response.code(), handleError(response, false))
                }
            } else {
                // On 401 the token is refreshed and the request retried
                if (response.code() == 401) {
                    // Only a Success from the refresh retries; any other refresh result returns
                    // the original 401 as an Error. The request is retried once, and its result
                    // is returned as is, even if the server answers 401 again.
                    when (LoginRepository.getInstance().refreshToken()) {
                      is Success -> {
                          // The retry uses the same URL as the first request.
                          val retried = api.getMyMixes(
                                  url = BALEndPoints.appGroup  + "/mixes/"
                          )
                          if (retried.isSuccessful) {
                              retried.body()?.let {
                                  Success(ArrayList(it.results))
                              } ?: run {
                                  Error(retried.code(), handleError(retried, false))
                              }
                          } else {
                              Error(retried.code(), handleError(retried, false))
                          }
                      }

                        else -> {
                            Error(response.code(), handleError(response, false))
                        }
                    }
                } else {
                    Error(response.code(), handleError(response, false))
                }
            }
        } catch (e: Exception) {
            // Network and parsing failures, including a throw from refreshToken or from the retry,
            // end here with no status code, only the exception message.
            Error(message = e.message)
        }
    }

    suspend fun getSingleMix(mixId: Int): ApiResult<MixItem> {
        return try {
            // For example, mixId 7 gives appGroup + "/mixes/7/".
            val response = api.getSingleMix(
                url = BALEndPoints.appGroup + "/mixes/" + mixId + "/"
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    Success(it)
                } ?: run {
                    // A successful status with a null body is reported as Error with that code.
                    Error(response.code(), handleError(response, false))
                }
            } else {
                Error(response.code(), handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    suspend fun updatePlaylistFrequency(mixId: Int, playlistId: Int, frequency: Int): ApiResult<Any> {
        return try {
            // For mixId 3 and playlistId 12 the path is "/mixes/3/change-frequency/playlist/12/",
            // with the new frequency carried in the body.
            val response = api.updatePlaylistFrequency(
                url = BALEndPoints.appGroup + "/mixes/" + mixId + "/change-frequency/playlist/" + playlistId + "/" ,
                body = UpdateFrequencyBody(frequency)
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    Success(it)
                } ?: run {
                    Error(response.code(), handleError(response, false))
                }
            } else {
                Error(response.code(), handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    suspend fun updateName(mixId: Int, name: String): ApiResult<MixItem> {
        return try {
            // Uses the same path as getSingleMix but a different MixerApi method, which sends the
            // new name in UpdateNameBody.
            val response = api.updateMixName(
                url = BALEndPoints.appGroup + "/mixes/" + mixId + "/",
                body = UpdateNameBody(name = name)
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    Success(it)
                } ?: run {
                    Error(response.code(), handleError(response, false))
                }
            } else {
                Error(response.code(), handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    suspend fun updateMix(mixId: Int, list: ArrayList<PlaylistMixItem>): ApiResult<Any> {
        return try {
            // Only id and type of each item reach the server, in the list's order; other fields of
            // PlaylistMixItem are dropped.
            val playlists = list.map { CreateMixItem(it.id, it.type) }
            val response = api.updateMix(
                url = BALEndPoints.appGroup + "/mixes/" + mixId + "/add-items/",
                body = playlists
            )
            if (response.isSuccessful) {
                // The response body is not read; Success carries only the HTTP status code.
                Success(response.code())
            } else {
                Error(response.code(), handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    suspend fun createNewMix(name: String, playlists: ArrayList<PlaylistMixItem>): ApiResult<MixItem>{
        return try {
            // The name and the mapped playlists go in one body, so the mix is created with its
            // items in a single request, keeping the list's order.
            val body = CreateMixBody(name=name,
                    mixes = playlists.map { CreateMixItem(it.id, it.type) })
            val response = api.createNewMix(
                url = BALEndPoints.appGroup + "/mixes/" ,
                body = body
                )

            if (response.isSuccessful) {
                response.body()?.let {
                    // Success carries the created MixItem as returned by the server.
                    Success(it)
                } ?: run {
                    Error(response.code(), handleError(response, false))
                }
            } else {
                Error(response.code(), handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    suspend fun deletePlaylistFromMix(mixId: Int, playlistId: Int): ApiResult<Any>{
        return try {
            val response = api.deletePlaylistFromMix(
                url = BALEndPoints.appGroup + "/mixes/" + mixId + "/remove-item/playlist/" + playlistId + "/"
            )

            if (response.isSuccessful) {
                // As with the other delete and update-items calls, a successful status yields
                // Success with the code, even when there is no body.
                Success(response.code())
            } else {
                Error(response.code(), handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    suspend fun deleteMix(mixId: Int): ApiResult<Any>{
        return try {
            // For mixId 5 this deletes appGroup + "/mixes/5/".
            val response = api.deleteMix(
                url = BALEndPoints.appGroup + "/mixes/" + mixId + "/"
            )

            if (response.isSuccessful) {
                Success(response.code())
            } else {
                Error(response.code(), handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    suspend fun getMixContentDetail(mixId: Int): ApiResult<DetailResponse> {
        return try {
            // Same content-detail path as getMixContentDetailCallback, but awaited as a suspend
            // call.
            val response = api.getMixContentDetail(
                url = BALEndPoints.appGroup + "/mixes/" + mixId + "/content-detail/"
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    Success(it)
                } ?: run {
                    Error(response.code(), handleError(response, false))
                }
            } else {
                Error(response.code(), handleError(response, false))
            }
        } catch (e: Exception) {
            Error(message = e.message)
        }
    }

    fun getMixContentDetailCallback(mixId: Int, callback: BALRestCallback<DetailResponse>) {
        // Returns at once; the request is enqueued, and its result is passed to
        // MixContentDetailCallback, which receives both the caller's callback and this repository.
        api.getMixContentDetailCallback(
                url = BALEndPoints.appGroup + "/mixes/" + mixId + "/content-detail/"
        ).enqueue(MixContentDetailCallback(callback, this))
    }
}
