// Stand-in for the backend's wallet endpoints: the user's favourite tracks (add, list by type and
// page, remove, a playlist's favourites), the user's vouchers (promotions handed out, list, detail,
// activate, remove) and the user type for Android after a subscription. State per user in memory;
// tracks come from data/favorite_tracks.json and from the playlists and podcasts that PlaylistRoutes
// serves, voucher campaigns from data/vouchers.json; a voucher's missing_requirements are what its
// campaign's "requirements" name and the user's data (LoginRoutes) lacks, and it activates only without any. The store is not asked: a purchase exists only
// where a test records one in [StubWallet.storePurchases].
package stubs.backend

import com.google.gson.JsonArray
import stubs.backend.StubBackend.Companion.APP_GROUP
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Instant
import java.util.WeakHashMap

/** The wallet state of one stub backend, per user (the account id as text). */
class StubWallet {
    /** Favourite track ids per user, newest first. */
    val favorites = mutableMapOf<String, MutableList<Int>>()
    /** The vouchers in each user's wallet, by voucher id. */
    val vouchers = mutableMapOf<String, LinkedHashMap<String, JsonObject>>()
    /** Voucher ids each user has been handed (kept after a removal, so a promotion comes once). */
    val handedOut = mutableMapOf<String, MutableSet<String>>()
    /** Subscriptions the store holds per user (product ids); only a test adds to it. */
    val storePurchases = mutableMapOf<String, MutableSet<String>>()
    /** How often each user's app told the backend of a subscription. */
    val subscriptionNotices = mutableMapOf<String, Int>()
}

private val walletByBackend = WeakHashMap<StubBackend, StubWallet>()

val StubBackend.wallet: StubWallet
    get() = synchronized(walletByBackend) { walletByBackend.getOrPut(this) { StubWallet() } }

internal fun StubBackend.walletRoutes() {
    val tracks = StubBackend.load("favorite_tracks.json").asJsonArray.map { it.asJsonObject }
    val campaigns = StubBackend.load("vouchers.json").asJsonArray.map { it.asJsonObject }
    val state = wallet

    fun fail(status: Int, text: String) =
        StubBackend.Response(status, JsonObject().apply {
            addProperty("detail", text)
            add("errors", JsonArray().apply { add(text) })
        }.toString())
    fun withUser(handler: (String, StubBackend.Request) -> StubBackend.Response): (StubBackend.Request) -> StubBackend.Response =
        { req -> userKey(req)?.let { user -> synchronized(state) { handler(user, req) } } ?: fail(401, "Authentication credentials were not provided.") }
    fun page(items: List<JsonObject>, req: StubBackend.Request, defaultSize: Int) = JsonObject().apply {
        val size = req.query["page_size"]?.toIntOrNull()?.takeIf { it > 0 } ?: req.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: defaultSize
        val number = req.query["page"]?.toIntOrNull()?.takeIf { it > 0 } ?: 1
        addProperty("count", items.size)
        add("next", if (number * size < items.size) JsonParser.parseString("\"${req.path}?page=${number + 1}&page_size=$size\"") else JsonNull.INSTANCE)
        add("previous", if (number > 1) JsonParser.parseString("\"${req.path}?page=${number - 1}&page_size=$size\"") else JsonNull.INSTANCE)
        add("results", JsonArray().apply { items.drop((number - 1) * size).take(size).forEach { add(it) } })
    }
    fun track(id: Int) = tracks.firstOrNull { it.get("id").asInt == id } ?: servedTrackAsFavorite(id)

    // ---- favourites
    route("POST", "$APP_GROUP/user/favorites/", withUser { user, req ->
        val ids = JsonParser.parseString(req.body).asJsonObject.getAsJsonArray("track_ids")?.map { it.asInt }
            ?: return@withUser fail(400, "track_ids is required.")
        val mine = state.favorites.getOrPut(user) { mutableListOf() }
        ids.filter { track(it) != null && it !in mine }.forEach { mine.add(0, it) }
        json(JsonObject().apply { add("track_ids", JsonArray().apply { mine.forEach { add(it) } }) })
    })
    route("GET", "$APP_GROUP/user/favorites/", withUser { user, req ->
        val type = req.query["type"].orEmpty()
        val items = state.favorites[user].orEmpty().mapNotNull { track(it) }
            .filter { type.isEmpty() || type == "all" || it.get("playlist_type").asString == type }
        json(page(items, req, 10))
    })
    route("POST", "$APP_GROUP/user/favorites/remove/{id}/", withUser { user, req ->
        val id = req.pathParams["id"]?.toIntOrNull()
        if (state.favorites[user]?.remove(id) == true) json(JsonObject()) else fail(404, "Not found.")
    })
    route("GET", "$APP_GROUP/playlist/{id}/user/favorites-list/", withUser { user, req ->
        val playlistId = req.pathParams["id"]?.toIntOrNull()
        val ids = state.favorites[user].orEmpty().filter { track(it)?.get("playlist_id")?.asInt == playlistId }
        json(JsonObject().apply { add("track_id", JsonArray().apply { ids.forEach { add(it) } }) })
    })

    // ---- vouchers
    route("GET", "$APP_GROUP/voucher/promotion", withUser { user, req ->
        val handed = state.handedOut.getOrPut(user) { mutableSetOf() }
        val wallet = state.vouchers.getOrPut(user) { LinkedHashMap() }
        val now = Instant.now()
        val fresh = campaigns.filter { it.get("promotion").asBoolean && it.get("id").asString !in handed }.map { campaign ->
            campaign.deepCopy().apply {
                remove("promotion")
                addProperty("activated", false)
                addProperty("user_voucher_received_time", now.toString())
                addProperty("user_voucher_expiry", get("campaign_expiry").asString)
                add("activation_expiry", JsonNull.INSTANCE)
            }
        }
        fresh.forEach { handed += it.get("id").asString; wallet[it.get("id").asString] = it }
        json(page(fresh.map { withMissingRequirements(user, it) }, req, 100))
    })
    route("GET", "$APP_GROUP/voucher/", withUser { user, req ->
        json(page(state.vouchers[user]?.values.orEmpty().map { withMissingRequirements(user, it) }, req, 100))
    })
    route("GET", "$APP_GROUP/voucher/{id}/", withUser { user, req ->
        state.vouchers[user]?.get(req.pathParams["id"])?.let { json(withMissingRequirements(user, it)) } ?: fail(404, "Not found.")
    })
    route("POST", "$APP_GROUP/voucher/{id}/activate/", withUser { user, req ->
        val voucher = state.vouchers[user]?.get(req.pathParams["id"]) ?: return@withUser fail(404, "Not found.")
        if (voucher.get("activated").asBoolean) return@withUser fail(400, "Voucher already activated.")
        if ((withMissingRequirements(user, voucher).getAsJsonArray("missing_requirements")?.size() ?: 0) > 0)
            return@withUser fail(400, "The voucher's requirements are not met.")
        val duration = voucher.get("activation_duration").asLong
        voucher.addProperty("activated", true)
        voucher.addProperty("activation_expiry", Instant.now().plusSeconds(duration).toString())
        json(JsonObject().apply {
            addProperty("activation_duration", duration)
            listOf("code", "code_image_type", "code_image_url").forEach { add(it, voucher.get(it)) }
        })
    })
    route("POST", "$APP_GROUP/voucher/{id}/remove/", withUser { user, req ->
        if (state.vouchers[user]?.remove(req.pathParams["id"]) != null) json(JsonObject()) else fail(404, "Not found.")
    })

    // ---- subscription: the user type once the store has been asked
    route("POST", "$APP_GROUP/user-type/android", withUser { user, _ ->
        state.subscriptionNotices[user] = (state.subscriptionNotices[user] ?: 0) + 1
        val type = if (state.storePurchases[user].orEmpty().isNotEmpty()) "premium_users" else baseUserType(user)
        json(JsonObject().apply { addProperty("user_type", type) })
    })
}

/** The user a request comes from: the account of its access token (see LoginRoutes), as a key. */
private fun StubBackend.userKey(req: StubBackend.Request): String? = accounts.authorized(req)?.id?.toString()

/**
 * [voucher] as the user sees it: with a campaign's "requirements", the missing_requirements are those
 * that [user]'s data lacks (an address is a street, city and zip code; address and phone together are
 * "address_phone"); a voucher without them is answered as it is kept.
 */
private fun StubBackend.withMissingRequirements(user: String, voucher: JsonObject): JsonObject {
    val required = voucher.getAsJsonArray("requirements")?.map { it.asString } ?: return voucher
    val data = accounts.users.firstOrNull { it.id.toString() == user }?.data ?: JsonObject()
    fun lacks(vararg keys: String) = keys.any { key -> data.get(key)?.takeIf { !it.isJsonNull }?.asString.isNullOrBlank() }
    val phone = "phone_number" in required && lacks("phone_number")
    val address = "address" in required && lacks("street", "city", "zipcode")
    val missing = listOfNotNull(
        when { address && phone -> "address_phone"; address -> "address"; phone -> "phone_number"; else -> null },
        "birthdate".takeIf { it in required && lacks(it) })
    return voucher.deepCopy().apply {
        remove("requirements")
        add("missing_requirements", JsonArray().apply { missing.forEach { add(it) } })
    }
}

/** The type of a user who holds no subscription: a guest account or a registered one. */
private fun StubBackend.baseUserType(user: String) =
    if (accounts.users.firstOrNull { it.id.toString() == user }?.guestDevice != null) "guest_users" else "registered_users"
