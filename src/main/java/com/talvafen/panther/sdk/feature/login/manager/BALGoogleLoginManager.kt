package com.talvafen.panther.sdk.feature.login.manager

import android.app.Activity
import androidx.activity.result.ActivityResult
import com.talvafen.panther.sdk.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import timber.log.Timber

/**
 * Holds one Google sign-in client and the current account; reach it through instance.
 */
class BALGoogleLoginManager {
    var mGoogleSignInClient: GoogleSignInClient? = null
    var gAccount: GoogleSignInAccount? = null

    fun setup(activity: Activity) {
        // Starts from any account already signed in on the device, so gAccount may be set before
        // any sign-in flow runs.
        gAccount = GoogleSignIn.getLastSignedInAccount(activity)

        // These Scope objects are built and dropped; they are never added to the sign-in options
        // below.
        Scope("https://www.googleapis.com/auth/user.birthday.read")
        Scope("https://www.googleapis.com/auth/profile.agerange.read")
        Scope("https://www.googleapis.com/auth/plus.me")

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.bal_google_server_client_id))
            .requestEmail()
            .requestProfile()
            .build()

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso)
    }

    fun buildGoogleAccount(result: ActivityResult) {
        // The Task returned from this call is always completed, no need to attach
        // a listener.
        val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
        // On failure gAccount keeps its previous value, which may be null or an earlier account.
        try {
            val account = task.getResult(ApiException::class.java)
            gAccount = account
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Timber.e("signInResult:failed code=" + e.statusCode)
        }
    }

    fun signOut() {
        // Does nothing until setup has created the client.
        mGoogleSignInClient?.signOut()
    }

    fun revokeAccess() {
        // The outcome of the revocation is ignored
        mGoogleSignInClient?.let {
            it.revokeAccess()
                .addOnCompleteListener { }
                .addOnCanceledListener { }
        }
    }

    /**
     * Drops the client and account; setup must run again before signOut or revokeAccess have any
     * effect.
     */
    fun release() {
        mGoogleSignInClient = null
        gAccount = null
    }

    companion object {
        /**
         * Holder.instance is created once, so every caller shares one manager.
         */
        @get:JvmName("instanceValue")
        val instance: BALGoogleLoginManager by lazy { Holder.instance }

        @JvmStatic
        fun getInstance(): BALGoogleLoginManager = instance
    }

    object Holder {
        val instance = BALGoogleLoginManager()
    }
}
