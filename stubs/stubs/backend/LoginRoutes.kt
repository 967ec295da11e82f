// Stand-in for the backend's login and user endpoints (LoginApi, EmailLoginApi): accounts, sessions
// and codes kept in memory. Registering stores the user and its password, the e-mail and SMS codes go
// to an outbox that a test reads as the user would read the mail or the SMS, a login checks the
// password and hands out JWT access/refresh tokens, a refresh rotates them.
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.UUID
import java.util.WeakHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The accounts of one stub backend. */
class StubAccounts {
    class User(val id: Int, var email: String?, var password: String?, val guestDevice: String?) {
        var emailVerified = false
        /** The profile as the app reads and writes it at `user/` (first_name, phone_number, ...). */
        val data = JsonObject()
    }

    class Session(val userId: Int, val access: String, val refresh: String, val accessExpiresAt: Long)

    val users = mutableListOf<User>()
    val sessions = mutableListOf<Session>()

    /** The last code mailed to each address (verification or password reset). */
    val mailOutbox = mutableMapOf<String, String>()

    /** The last code sent by SMS to each phone number. */
    val smsOutbox = mutableMapOf<String, String>()

    /** Lifetime of a new access token; a test shortens it to make a session expire. */
    var accessTokenTtlSeconds = 3600L

    private var nextId = 1
    private val secret = UUID.randomUUID().toString().toByteArray()

    fun newUser(email: String?, password: String?, guestDevice: String?) =
        User(nextId++, email, password, guestDevice).also { users += it }

    fun user(email: String) = users.firstOrNull { it.email.equals(email, ignoreCase = true) }

    /** Opens a session: a JWT access token with its expiry and a refresh token. */
    fun open(user: User): Session {
        val expiresAt = System.currentTimeMillis() / 1000 + accessTokenTtlSeconds
        val session = Session(user.id, jwt(user.id, "access", expiresAt), jwt(user.id, "refresh", expiresAt + 86400), expiresAt)
        sessions += session
        return session
    }

    /** The user of a request's `Authorization: JWT <access>` header while the token is valid. */
    fun authorized(req: StubBackend.Request): User? {
        val token = req.headers["Authorization"]?.removePrefix("JWT ")?.trim() ?: return null
        val session = sessions.firstOrNull { it.access == token } ?: return null
        if (session.accessExpiresAt * 1000 <= System.currentTimeMillis()) return null
        return users.firstOrNull { it.id == session.userId }
    }

    private fun jwt(userId: Int, type: String, exp: Long): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = enc.encodeToString(
            """{"token_type":"$type","user_id":$userId,"exp":$exp,"jti":"${UUID.randomUUID()}"}""".toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return "$header.$payload." + enc.encodeToString(mac.doFinal("$header.$payload".toByteArray()))
    }
}

private val accountsByBackend = WeakHashMap<StubBackend, StubAccounts>()

/** The accounts that this backend keeps. */
val StubBackend.accounts: StubAccounts
    get() = synchronized(accountsByBackend) { accountsByBackend.getOrPut(this) { StubAccounts() } }

internal fun StubBackend.loginRoutes() {
    val gson = Gson()
    fun body(req: StubBackend.Request): JsonObject =
        if (req.body.isBlank()) JsonObject() else JsonParser.parseString(req.body).asJsonObject
    fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString
    fun errors(status: Int, vararg messages: String) =
        StubBackend.Response(status, gson.toJson(mapOf("errors" to messages.toList())))
    fun detail(text: String) = json(JsonObject().apply { addProperty("detail", text) })
    val unauthorized = StubBackend.Response(401, gson.toJson(mapOf(
        "detail" to "Given token not valid for any token type",
        "messages" to listOf(mapOf("token_class" to "AccessToken", "message" to "Token is invalid or expired")))))
    fun code() = (100000..999999).random().toString()

    fun userJson(user: StubAccounts.User): JsonObject = user.data.deepCopy().apply {
        addProperty("id", user.id)
        addProperty("email", user.email)
        addProperty("user_type", if (user.guestDevice != null) "guest_users" else "registered_users")
        addProperty("has_set_password", user.password != null)
    }
    fun loginJson(user: StubAccounts.User, session: StubAccounts.Session, newSignUp: Boolean) = JsonObject().apply {
        addProperty("access", session.access)
        addProperty("refresh", session.refresh)
        add("user", JsonObject().apply { addProperty("id", user.id); addProperty("email", user.email) })
        addProperty("new_signup", newSignUp)
        addProperty("email_verified", user.emailVerified)
    }
    fun withUser(handler: (StubAccounts.User, JsonObject) -> StubBackend.Response): (StubBackend.Request) -> StubBackend.Response =
        { req -> synchronized(accounts) { accounts.authorized(req)?.let { handler(it, body(req)) } ?: unauthorized } }

    // Guest: one guest user per device id.
    route("POST", "${StubBackend.APP_GROUP}/social/guest/login/") { req ->
        synchronized(accounts) {
            val device = body(req).str("access_token").orEmpty()
            if (device.isEmpty()) return@route errors(400, "access_token is required")
            val existing = accounts.users.firstOrNull { it.guestDevice == device }
            val user = existing ?: accounts.newUser(null, null, device)
            json(loginJson(user, accounts.open(user), existing == null))
        }
    }

    route("POST", "${StubBackend.APP_GROUP}/user/check-exists/") { req ->
        synchronized(accounts) {
            val user = accounts.user(body(req).str("email").orEmpty())
            json(JsonObject().apply {
                addProperty("exists", user != null)
                addProperty("has_set_password", user?.password != null)
            })
        }
    }
    route("POST", "${StubBackend.APP_GROUP}/user/register/") { req ->
        synchronized(accounts) {
            val b = body(req)
            val email = b.str("email").orEmpty()
            val password = b.str("password1").orEmpty()
            when {
                !email.contains("@") -> errors(400, "Enter a valid email address.")
                accounts.user(email) != null -> errors(400, "A user is already registered with this e-mail address.")
                password.length < 8 -> errors(400, "This password is too short. It must contain at least 8 characters.")
                password != b.str("password2") -> errors(400, "The two password fields didn't match.")
                else -> {
                    accounts.newUser(email, password, null)
                    accounts.mailOutbox[email] = code()
                    detail("Verification e-mail sent.")
                }
            }
        }
    }
    route("POST", "${StubBackend.APP_GROUP}/user/register/resend-email/") { req ->
        synchronized(accounts) {
            val user = accounts.user(body(req).str("email").orEmpty()) ?: return@route errors(400, "User not found.")
            accounts.mailOutbox[user.email!!] = code()
            detail("Verification e-mail sent.")
        }
    }
    route("POST", "${StubBackend.APP_GROUP}/user/register/verify-email/") { req ->
        synchronized(accounts) {
            val b = body(req)
            val user = accounts.user(b.str("email").orEmpty())
            if (user == null || accounts.mailOutbox[user.email] != b.str("key")) return@route errors(400, "Invalid verification code.")
            user.emailVerified = true
            accounts.mailOutbox.remove(user.email)
            detail("ok")
        }
    }
    route("POST", "${StubBackend.APP_GROUP}/user/login/") { req ->
        synchronized(accounts) {
            val b = body(req)
            val user = accounts.user(b.str("email").orEmpty())
            if (user?.password == null || user.password != b.str("password"))
                return@route errors(400, "Unable to log in with provided credentials.")
            json(loginJson(user, accounts.open(user), false))
        }
    }
    route("POST", "${StubBackend.APP_GROUP}/user/password/reset/") { req ->
        synchronized(accounts) {
            val user = accounts.user(body(req).str("email").orEmpty())
            // Like a real reset, the answer does not tell whether the address is known.
            if (user != null) accounts.mailOutbox[user.email!!] = code()
            detail("Password reset e-mail has been sent.")
        }
    }
    route("POST", "${StubBackend.APP_GROUP}/user/password/reset/verify/") { req ->
        synchronized(accounts) {
            val b = body(req)
            val email = b.str("email").orEmpty()
            if (accounts.user(email) == null || accounts.mailOutbox[email] != b.str("token"))
                return@route errors(400, "Invalid or expired code.")
            detail("ok")
        }
    }
    route("POST", "${StubBackend.APP_GROUP}/user/password/reset/confirm/") { req ->
        synchronized(accounts) {
            val b = body(req)
            val user = accounts.user(b.str("email").orEmpty())
            val password = b.str("new_password1").orEmpty()
            when {
                user == null || accounts.mailOutbox[user.email] != b.str("token") -> errors(400, "Invalid or expired code.")
                password.length < 8 -> errors(400, "This password is too short. It must contain at least 8 characters.")
                password != b.str("new_password2") -> errors(400, "The two password fields didn't match.")
                else -> {
                    user.password = password
                    user.emailVerified = true
                    accounts.mailOutbox.remove(user.email)
                    detail("Password has been reset with the new password.")
                }
            }
        }
    }
    route("POST", "${StubBackend.APP_GROUP}/user/password/change/", withUser { user, b ->
        val password = b.str("new_password1").orEmpty()
        when {
            user.password != null && user.password != b.str("old_password") -> errors(400, "Your old password was entered incorrectly.")
            password.length < 8 -> errors(400, "This password is too short. It must contain at least 8 characters.")
            password != b.str("new_password2") -> errors(400, "The two password fields didn't match.")
            else -> { user.password = password; detail("New password has been saved.") }
        }
    })

    route("GET", "${StubBackend.APP_GROUP}/user/", withUser { user, _ -> json(userJson(user)) })
    route("PATCH", "${StubBackend.APP_GROUP}/user/", withUser { user, b ->
        b.entrySet().filter { it.key !in setOf("id", "email", "user_type", "phone_verified") && !it.value.isJsonNull }
            .forEach { (key, value) ->
                if (key == "phone_number" && user.data.get("phone_number") != value) user.data.addProperty("phone_verified", false)
                user.data.add(key, value)
            }
        json(userJson(user))
    })
    route("DELETE", "${StubBackend.APP_GROUP}/user/", withUser { user, _ ->
        accounts.users.remove(user)
        accounts.sessions.removeAll { it.userId == user.id }
        StubBackend.Response(204, "")
    })

    route("POST", "${StubBackend.APP_GROUP}/phone-verification/", withUser { user, _ ->
        val phone = user.data.str("phone_number") ?: return@withUser errors(400, "No phone number to verify.")
        accounts.smsOutbox[phone] = code()
        detail("Verification code sent.")
    })
    route("POST", "${StubBackend.APP_GROUP}/phone-token-validation/", withUser { user, b ->
        val phone = user.data.str("phone_number")
        if (phone == null || accounts.smsOutbox[phone] != b.str("verification_code"))
            return@withUser errors(400, "Invalid verification code.")
        accounts.smsOutbox.remove(phone)
        user.data.addProperty("phone_verified", true)
        detail("Phone number verified.")
    })
    route("POST", "${StubBackend.APP_GROUP}/user/remove-phone/", withUser { user, _ ->
        user.data.remove("phone_number")
        user.data.remove("country_code")
        user.data.addProperty("phone_verified", false)
        detail("Phone number removed.")
    })

    // A known refresh token gives a new pair; the old pair is gone.
    route("POST", "${StubBackend.APP_GROUP}/token/refresh/") { req ->
        synchronized(accounts) {
            val refresh = body(req).str("refresh")
            val session = accounts.sessions.firstOrNull { it.refresh == refresh }
            val user = session?.let { s -> accounts.users.firstOrNull { it.id == s.userId } }
                ?: return@route StubBackend.Response(401, gson.toJson(mapOf(
                    "detail" to "Token is invalid or expired", "code" to "token_not_valid")))
            accounts.sessions.remove(session)
            val next = accounts.open(user)
            json(JsonObject().apply { addProperty("access", next.access); addProperty("refresh", next.refresh) })
        }
    }
}
