/*
 * Keeps live-stream track metadata for subscribed playlists current, using a Socket.IO push
 * channel when it is enabled and connected, and per-playlist HTTP polling when the socket is
 * disabled, fails to connect, drops or reports an error. connect fetches a token over HTTP and
 * builds a socket whose handlers update the shared connection state and switch between push and
 * polling. Subscribe calls record playlist IDs in a shared set, which both socket re-subscription
 * and polling read. Updates from either path go through updateLivestreamMetadata, which emits a
 * single-entry map to a StateFlow and posts an EventBus event. stateMutex serializes connect and
 * disconnect, while socket callbacks and subscribe calls run outside it and rely on concurrent
 * collections.
 */
package com.talvafen.panther.sdk.feature.livestream.metadata

import com.talvafen.commons.rest.Success
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.livestream.metadata.model.AuthRequest
import com.talvafen.panther.sdk.feature.livestream.metadata.model.AuthResponse
import com.talvafen.panther.sdk.feature.livestream.metadata.model.LivestreamSocketResponse
import com.talvafen.panther.sdk.feature.player.livestream.LiveStreamTrackEvent
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackItem
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.talvafen.panther.sdk.feature.playlist.PlaylistRepository
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import timber.log.Timber
import java.net.URI
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

object LivestreamMetadataSocketIOManager {

    /**
     * Most reads are guarded by ::socket.isInitialized, because the field stays unset until the
     * first connect gets past the token fetch.
     */
    private lateinit var socket: Socket
    /**
     * Holds the latest socket-driven update coroutine, so a new playlistUpdate event cancels the
     * previous one whichever playlist it was for.
     */
    private var playlistUpdateJob: Job?=null
    /**
     * A polling loop ends after this many failed attempts in a row, and any success resets the
     * count, so fail, fail, success, fail never reaches the limit.
     */
    private const val maxConsecutiveFailures = 5
    private const val socketUrl = "https://socket.metadata.example"
    private const val authUrl = "https://socket.metadata.example/auth/token"
    /**
     * Used only for Socket.IO reconnection; the polling loop has its own 3000 ms delay.
     */
    private const val reconnectDelayMs = 3000L
    private val httpClient = OkHttpClient()
    private val gson = Gson()
    /**
     * SupervisorJob keeps one failing polling job from cancelling its siblings, and Dispatchers.IO
     * suits the blocking network calls made inside them.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * One polling job per playlist ID; the presence of a key is what stops
     * startFallbackForPlaylist from starting a second poller, and a loop that gives up removes its
     * own entry.
     */
    private val fallbackJobs = ConcurrentHashMap<String, Job>()
    /**
     * The playlist that unsubscribeFromPlaylist refuses to drop.
     */
    private var playingAlbumId = ""
    private val playlistRepository = PlaylistRepository()

    // StateFlow - persists beyond lifecycle
    private val _wrapperLiveStreamTrackResponse = MutableStateFlow<Map<Int, LiveStreamTrackItem>?>(null)
    /**
     * Filters out the initial and reset null, so collectors see only real maps, and as a StateFlow
     * a new collector gets the latest map at once while a value equal to the current one is not
     * delivered again.
     */
    internal val playlistUpdates: Flow<Map<Int, LiveStreamTrackItem>> = _wrapperLiveStreamTrackResponse.filterNotNull()

    /**
     * A synchronized set only locks single calls, so every loop over it holds
     * synchronized(subscribedPlaylists) to avoid concurrent modification.
     */
    private val subscribedPlaylists = Collections.synchronizedSet(mutableSetOf<String>())
    /**
     * Last "title - artist" key seen by polling per playlist, used to drop polls whose track has
     * not changed.
     */
    private val lastTrackByPlaylist = ConcurrentHashMap<String, String>()
    // Debounce jobs and their scope
    private val debounceJobs = ConcurrentHashMap<String, Job>()
    private val debounceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val connectMutex = Mutex()
    /**
     * Atomic because connect, disconnect and the socket callback threads all write it.
     */
    private val connectionState = AtomicReference(ConnectionState.DISCONNECTED)

    /**
     * Held for the whole of connect, including the blocking auth request, so disconnect waits
     * until any in-flight connect finishes.
     */
    private val stateMutex = Mutex()

    // Check if Socket.IO functionality is enabled
    @Volatile
    private var socketIoEnabled = BALPlayer.socketIOMetadataEnabled

    /**
     * connect sets CONNECTING before creating the socket, and only the EVENT_CONNECT handler moves
     * the state to CONNECTED.
     */
    enum class ConnectionState {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    /**
     * Connects to the Socket.IO server.
     */
    suspend fun connect(clientID: String) {
        stateMutex.withLock {
            // Check if Socket.IO is disabled
            if (!socketIoEnabled) {
                Timber.i("[SocketIO] Socket.IO disabled, using API polling only")
                connectionState.set(ConnectionState.DISCONNECTED)
                // With the socket disabled, subscribed playlists are polled instead, and no socket
                // is created.
                startFallbackMode() // Ensure API polling starts for all subscribed playlists
                return
            }

            // Double-check connection state under lock
            val currentState = connectionState.get()

            // All three checks are needed because the state can lag behind a socket that has
            // silently dropped.
            if (currentState == ConnectionState.CONNECTED && ::socket.isInitialized && socket.connected()) {
                Timber.d("[SocketIO] Already connected, subscribedPlaylists: $subscribedPlaylists")
                return
            }

            // Stays CONNECTING until a socket callback or the catch block below resets it, so
            // repeat calls during that window do nothing.
            if (currentState == ConnectionState.CONNECTING) {
                Timber.d("[SocketIO] Connection already in progress")
                return
            }

            Timber.i("[SocketIO] Starting connection for clientId: $clientID")
            connectionState.set(ConnectionState.CONNECTING)

            try {
                // Blocking HTTP on the IO dispatcher; a failed HTTP status already starts polling
                // from inside getAuthToken.
                val token = getAuthToken(clientID)
                // Tries the websocket transport before polling, and reconnects up to 3 times,
                // starting at 3000 ms and capped at 10000 ms.
                val options = IO.Options().apply {
                    transports = arrayOf("websocket","polling")
                    auth = mapOf("token" to token) // Pass token via auth object
                    reconnection = true
                    reconnectionAttempts =3
                    reconnectionDelay = reconnectDelayMs
                    reconnectionDelayMax = 10000L
                    // Add headers
                    extraHeaders = mapOf(
                        "User-Agent" to listOf("Safari", "Chrome")
                    )
                }

                // Clean up any existing socket before creating new one
                if (::socket.isInitialized) {
                    // off() inside closeSocket removes the old socket's listeners first, so its
                    // disconnect cannot fire onDisconnected and restart polling.
                    closeSocket()
                }

                val newSocket = IO.socket(URI(socketUrl), options)
                // Handlers are registered before connect() so that an early EVENT_CONNECT or error
                // is not missed.
                setupEventHandlers(newSocket)

                Timber.i("[SocketIO] Initiating socket connection to $socketUrl")
                // connect() returns before the handshake completes, so the state changes only
                // later, in the callbacks.
                newSocket.connect()

                // Store the socket reference
                socket = newSocket

            } catch (e: Exception) {
                // Any failure while building the socket or fetching the token leaves the state
                // DISCONNECTED and moves every subscribed playlist to polling.
                connectionState.set(ConnectionState.DISCONNECTED)
                Timber.e(e, "[SocketIO] Connection error: ${e.message}")
                startFallbackMode()
            }
        }
    }

    /**
     * Disconnects the socket and stops all fallback polling.
     */
    fun disconnect() {
        // Blocks the calling thread until stateMutex is free, which can include waiting for an
        // in-flight connect.
        runBlocking {
            stateMutex.withLock {
                connectionState.set(ConnectionState.DISCONNECTED)

                if (::socket.isInitialized) {
                    // Unsubscribe is sent before the socket closes, while emits can still go out;
                    // this also empties the subscription set.
                    unsubscribeAllPlaylists()
                    closeSocket()
                    Timber.i("[SocketIO] Disconnected and listeners removed")
                }

                // Runs even when no socket was ever created, which covers polling-only mode.
                stopAllFallbackJobs()

                // Clear debounce jobs
                debounceJobs.values.forEach { it.cancel() }
                debounceJobs.clear()

                playlistUpdateJob?.cancel()
                playlistUpdateJob = null

                lastTrackByPlaylist.clear()
                // With the value set to null, the next emission is delivered even if it equals the
                // map from before the disconnect.
                _wrapperLiveStreamTrackResponse.value = null
            }
        }
    }

    /**
     * Exceptions are logged and swallowed, so cleanup cannot abort connect or disconnect.
     */
    private fun closeSocket() {
        try {
            if (::socket.isInitialized) {
                socket.let {
                    it.off()
                    it.disconnect()
                    it.close()
                }
            }
        } catch (e: Exception) {
            Timber.w(e, "[SocketIO] Error during socket cleanup")
        }
    }

    fun getPlayingId(): String {
        return playingAlbumId
    }

    /**
     * This ID is what unsubscribeFromPlaylist uses to keep the currently playing playlist
     * subscribed.
     */
    fun setPlayingAlbumId(albumId: String) {
        playingAlbumId = albumId
    }

    /**
     * Checks if socket is currently connected and ready.
     */
    fun isConnected(): Boolean {
        // connected() is checked as well because the state can lag behind the socket.
        return connectionState.get() == ConnectionState.CONNECTED &&
                ::socket.isInitialized && socket.connected()
    }

    /**
     * Subscribes to a playlist by ID. Starts fallback polling if not connected.
     */
    fun subscribeToPlaylist(playlistId: String) {
        // "-1" is ignored and never added to the set.
        if(playlistId == "-1") return
        Timber.d("[SocketIO] Subscribe request for playlist: $playlistId")

        // add returns false for a duplicate, so a repeated call neither re-emits subscribe nor
        // starts a second poller.
        if (subscribedPlaylists.add(playlistId)) {
            // Check if Socket.IO is disabled
            if (!socketIoEnabled) {
                Timber.i("[SocketIO] Socket.IO disabled, starting API polling for playlist: $playlistId")
                startFallbackForPlaylist(playlistId)
                return
            }

            // A socket that is not connected includes one still CONNECTING; on EVENT_CONNECT,
            // onSocketConnected stops this polling and subscribes every ID in the set.
            if (::socket.isInitialized && socket.connected()) {
                socket.emit("subscribe", playlistId)
                Timber.i("[SocketIO] Emitted subscribe event for playlist: $playlistId")
            } else {
                Timber.w("[SocketIO] Socket not connected, starting fallback for playlist: $playlistId")
                startFallbackForPlaylist(playlistId)
            }
        } else {
            Timber.d("[SocketIO] Already subscribed to playlist: $playlistId")
        }
    }


    fun unsubscribeAllPlaylists() {
        // The lock is held across the whole loop and the clears, so no concurrent subscribe slips
        // in between.
        synchronized(subscribedPlaylists) {
            for (playlistId in subscribedPlaylists) {
                if (::socket.isInitialized && socket.connected()) {
                    socket.emit("unsubscribe", playlistId)
                    Timber.i("[SocketIO] Unsubscribed from playlist: $playlistId")
                }
                stopFallbackForPlaylist(playlistId)
            }
            subscribedPlaylists.clear()
            // Clearing the last-track keys means a later resubscribe posts its first polled track
            // even if it has not changed.
            lastTrackByPlaylist.clear()
            // Clear subscriptions but keep StateFlow for notifications

            Timber.d("[SocketIO] Cleared subscriptions but maintained StateFlow for notifications")
        }
    }

    fun unsubscribeFromPlaylist(playlistId: String) {
        // The playing playlist is left in the set, on the socket and on polling.
        if(playingAlbumId == playlistId) return
        // Remove from subscribed list
        if (subscribedPlaylists.remove(playlistId)) {

            // Emit unsubscribe over socket if socket is connected
            if (::socket.isInitialized && socket.connected()) {
                socket.emit("unsubscribe", playlistId)
            }

            // Stop fallback polling for that playlist
            stopFallbackForPlaylist(playlistId)

            Timber.i("[SocketIO] Unsubscribed from playlist: $playlistId")
        }
    }


    /**
     * Fetches a JWT token from the auth API using the provided clientID.
     */
    private suspend fun getAuthToken(clientID: String): String {
        return withContext(Dispatchers.IO) {
            Timber.d("[SocketIO] Auth request - clientId: $clientID")

            // The body carries the client ID and the credential configured on BALPlayer,
            // serialized by Gson.
            val request = AuthRequest(clientId = clientID, secret = BALPlayer.websocketSecret)
            val jsonBody = gson.toJson(request)

            Timber.d("[SocketIO] Auth request body prepared")

            val body = jsonBody.toRequestBody(
                "application/json".toMediaType()
            )

            // execute() blocks this IO thread, and use closes the response on every return path.
            httpClient.newCall(
                Request.Builder()
                    .url(authUrl)
                    .post(body)
                    .build()
            ).execute().use { response ->
                if (!response.isSuccessful) {
                    val errorBody = response.body?.string()
                    Timber.e("[SocketIO] Auth failed - Code: ${response.code}, Body: $errorBody")
                    // A non-success status starts polling for all subscribed playlists before the
                    // method returns.
                    startFallbackMode()
                    return@withContext ""
                }

                val responseBody = response.body?.string() ?: run {
                    Timber.e("[SocketIO] Empty auth response body - ClientID: $clientID")
                    return@withContext ""
                }

                Timber.d("[SocketIO] Auth response received")
                return@withContext gson.fromJson(responseBody, AuthResponse::class.java).token
            }
        }
    }

    /**
     * Sets up Socket.IO event listeners.
     */
    private fun setupEventHandlers(socket: Socket) {
        // Method references bind to this object, so every handler updates the shared singleton
        // state.
        socket.on(Socket.EVENT_CONNECT, ::onSocketConnected)
        socket.on(Socket.EVENT_DISCONNECT, ::onDisconnected)
        socket.on(Socket.EVENT_CONNECT_ERROR, ::onConnectError)
        socket.on("playlistUpdate", ::onPlaylistUpdate)
        socket.on("error", ::onServerError)
    }

    private fun onSocketConnected(args: Array<Any>) {
        Timber.i("[SocketIO] Connected successfully! Socket ID: ${socket.id()}")
        connectionState.set(ConnectionState.CONNECTED)
        // Polling stops first, then subscribe is emitted for every playlist in the set, including
        // ones added while disconnected and served by polling.
        stopAllFallbackJobs()

        // Check and resubscribe to all playlists
        synchronized(subscribedPlaylists) {
            if (subscribedPlaylists.isNotEmpty()) {
                Timber.i("[SocketIO] Re-subscribing to playlists: $subscribedPlaylists")
                for (id in subscribedPlaylists) {
                    socket.emit("subscribe", id)
                    Timber.d("[SocketIO] Re-subscribed to playlist: $id")
                }
            }
        }
    }

    private fun onDisconnected(args: Array<Any>) {
        Timber.i("[SocketIO] Disconnected")
        connectionState.set(ConnectionState.DISCONNECTED)
        // Every subscribed playlist goes back to polling; startFallbackForPlaylist skips IDs that
        // are already polling.
        startFallbackMode()
    }

    private fun onConnectError(args: Array<Any>) {
        // The error text comes from the first callback argument, if there is one.
        val error = args.firstOrNull()?.toString() ?: "Unknown connect error"
        Timber.e("[SocketIO] Connect error: $error")
        connectionState.set(ConnectionState.DISCONNECTED)
        startFallbackMode()
    }

    // Cancels ALL fallback jobs, not just the matching playlist
    private fun onPlaylistUpdate(args: Array<Any>) {
        // A payload that is not a JSONObject is dropped before polling is touched.
        val data = args.getOrNull(0) as? JSONObject ?: return
        try {
            Timber.i("[SocketIO] Received playlistUpdate event: ${data.toString().take(200)}...")

            // Cancel ALL fallback jobs since we got a socket update
            stopAllFallbackJobs()

            val response = gson.fromJson(data.toString(), LivestreamSocketResponse::class.java)

            // A missing livestreamId drops the event, but only after all polling has already
            // stopped.
            val id = response.livestreamId?.toInt() ?: return

            // Cancel any existing debounce job for this playlist
           debounceJobs[id.toString()]?.cancel()
            // Cancels a pending debounced poll result so a stale polled track cannot land after
            // this socket update.
            debounceJobs.remove(id.toString())

            playlistUpdateJob?.cancel()
            // Runs on scope so the suspending update happens off the socket callback thread.
            playlistUpdateJob = scope.launch {
                // A response without data emits nothing.
                val metadata = response.data ?: return@launch
                updateLivestreamMetadata(id = id, metadata)
            }

        } catch (e: Exception) {
            Timber.e(e, "[SocketIO] Failed to parse playlistUpdate")
        }
    }


    private fun onServerError(args: Array<Any>) {
        // Uses the server's message field, or the default text if the field is absent.
        val error = (args.firstOrNull() as? JSONObject)?.optString("message", "Unknown error")
        Timber.e("[SocketIO] Server error: $error")
        // A server error sends every subscribed playlist to polling even though the socket may
        // still be connected.
        startFallbackMode()
    }


    // ---------------------------------------------------------------------
    // Fallback polling logic
    // ---------------------------------------------------------------------

    private fun startFallbackMode() {
        Timber.i("[SocketIO] Starting fallback mode for all subscribed playlists")
        synchronized(subscribedPlaylists) {
            for (playlistId in subscribedPlaylists) {
                startFallbackForPlaylist(playlistId)
            }
        }
    }

    private fun startFallbackForPlaylist(playlistId: String) {
        // A playlist that is already polling keeps its existing job.
        if (fallbackJobs.containsKey(playlistId)) return

        fallbackJobs[playlistId] = scope.launch {
            var consecutiveFailures = 0
            while (isActive) {
                try {
                    // The ID is parsed with toInt, so a non-numeric ID throws, is caught below and
                    // counts as a failure.
                    val result = playlistRepository.getLivestreamCurrentMetadata(playlistId.toInt())
                    when (result) {
                        is Success -> {
                            consecutiveFailures = 0 // reset on success
                            val response = result.data
                            // Only the first music entry of the first data item is compared, and a
                            // response with no such track changes nothing and counts as neither
                            // success nor failure.
                            val currentTrack = response.data?.firstOrNull()?.metadata?.music?.firstOrNull()
                            currentTrack?.let {
                                // For a title "Song" with artists A and B, the key is "Song - A,
                                // B".
                                val trackId = "${it.title} - ${getArtistName(it)}"
                                if (lastTrackByPlaylist[playlistId] != trackId) {
                                    lastTrackByPlaylist[playlistId] = trackId
                                    // Instead of posting immediately, schedule debounced update
                                    debouncedFallbackUpdate(playlistId, response)
                                    Timber.d("[SocketIO] Track changed (fallback) for $playlistId: $trackId")
                                } else {
                                    Timber.d("[SocketIO] No track change (fallback) for $playlistId")
                                }
                            }
                        }

                        else -> {
                            consecutiveFailures++
                            Timber.w("[SocketIO] API returned error for $playlistId: $result")
                            // Error results and exceptions share one counter, so a mix of both
                            // also reaches the limit.
                            if (consecutiveFailures >= maxConsecutiveFailures) {
                                Timber.e("[SocketIO] Too many consecutive failures for $playlistId, stopping fallback")
                                break
                            }
                        }
                    }
                } catch (e: Exception) {
                    consecutiveFailures++
                    Timber.w("[SocketIO] Fallback API error for $playlistId (failure $consecutiveFailures): ${e.message}")
                    if (consecutiveFailures >= maxConsecutiveFailures) {
                        Timber.e("[SocketIO] Too many consecutive failures for $playlistId, stopping fallback")
                        break
                    }
                }
                // Five straight failures end the loop before a fifth delay, so giving up takes
                // about 12 s of waiting plus the request time.
                delay(3000L)
            }
            // The job removes its own entry so that a later startFallbackForPlaylist can start a
            // fresh poller.
            fallbackJobs.remove(playlistId)
        }
        Timber.i("[SocketIO] Started fallback polling for playlist: $playlistId")
    }


    /**
     * Artist names win over composers; with artists A and one whose name is null the result is "A,
     * ", and with neither list it is an empty string.
     */
    internal fun getArtistName(trackData: LiveStreamTrackItem): String {
        val artistNames = when {
            !trackData.artists.isNullOrEmpty() ->
                trackData.artists.joinToString(", ") { it?.name.orEmpty() }
            trackData.contributors?.composers?.isNotEmpty() == true ->
                trackData.contributors.composers.joinToString(", ")
            else -> ""
        }
        return artistNames
    }

    /**
     * Only the last change inside a 400 ms window is published, because each call cancels the
     * playlist's pending job.
     */
    private fun debouncedFallbackUpdate(playlistId: String, response: LiveStreamTrackResponse) {
        debounceJobs[playlistId]?.cancel()
        debounceJobs[playlistId] = debounceScope.launch {
            delay(400L)
            // Skips the update if the playlist was unsubscribed during the delay.
            if (subscribedPlaylists.contains(playlistId)) {
                updateLivestreamMetadata(playlistId.toInt(), response)
            }
            // The job removes its own entry once it has run.
            debounceJobs.remove(playlistId)
        }
    }

    private fun stopAllFallbackJobs() {
        // Cancels every poller, including ones for playlists unrelated to the event that triggered
        // this.
        fallbackJobs.values.forEach { it.cancel() }
        fallbackJobs.clear()
        Timber.i("[SocketIO] Stopped all fallback polling jobs")
    }

    private fun stopFallbackForPlaylist(playlistId: String) {
        // Cancels both the poller and any pending debounced update, so nothing arrives for this
        // playlist afterwards.
        fallbackJobs.remove(playlistId)?.cancel()
        debounceJobs.remove(playlistId)?.cancel()
        Timber.i("[SocketIO] Stopped fallback polling for playlist: $playlistId")
    }

    private suspend fun updateLivestreamMetadata(id: Int, response: LiveStreamTrackResponse) {
        // Socket and polling updates are read the same way: the first music entry of the first
        // data item.
        val currentTrack = response.data?.firstOrNull()?.metadata?.music?.firstOrNull()

        if (currentTrack == null) {
            Timber.w("[SocketIO] No track data found in response for album $id")
            return
        }

        val trackTitle = currentTrack.title
        val artistName = getArtistName(currentTrack)

        Timber.i("[SocketIO] Updating metadata for album $id: $trackTitle by $artistName")

        // Emit a single-entry map for this album
        val trackEntry = mapOf(id to currentTrack)
        // The single-entry map replaces the previous value rather than merging into it, so
        // collectors see one playlist per emission, and emit on a MutableStateFlow does not
        // suspend.
        _wrapperLiveStreamTrackResponse.emit(trackEntry)
        Timber.i("[SocketIO] StateFlow emitted for notification: $id - ${currentTrack.title}")

        // Post to EventBus for the mini player, independent from notifications
        EventBus.getDefault().post(LiveStreamTrackEvent(id, response))
        Timber.i("[SocketIO] EventBus posted for miniplayer: $id - ${currentTrack.title}")
    }
}
