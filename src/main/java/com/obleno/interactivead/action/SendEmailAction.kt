/*
 * Opens a mail app with the recipient, subject and body taken from SendEmailParams. It reports
 * PRESENTED once an activity is started, and ERROR when the context or params are missing or no
 * app handles the intent. In every case, including a thrown exception, the finally block reports
 * finish.
 */
package com.obleno.interactivead.action

import android.content.Intent
import android.net.Uri
import com.ad.core.AdSDK
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.SendEmailParams
import java.lang.ref.WeakReference

internal class SendEmailAction(override val actionTypeData: ActionTypeData) : InteractiveAction {
    override var listener: WeakReference<ActionDelegate>? = null

    override fun start() {
        try {
            val params = actionTypeData.params as? SendEmailParams
            val context = AdSDK.getApplicationContext()

            if (context != null) {
                if (params != null) {
                    val intent = Intent(Intent.ACTION_SENDTO).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // A bare mailto: URI with ACTION_SENDTO limits resolution to email apps.
                        // The recipient goes in EXTRA_EMAIL as a one-element array.
                        data = Uri.parse(MAIL_TO_KEY)
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(params.email))
                        putExtra(Intent.EXTRA_TEXT, params.content)
                        putExtra(Intent.EXTRA_SUBJECT, params.subject)
                    }
                    // A null from resolveActivity means no installed app can handle the intent,
                    // and starting it would throw. That case is reported as ERROR instead.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                        listener?.get()?.logActionDidReceiveFallbackEvent(
                            this,
                            ActionEvent.PRESENTED
                        )
                    } else {
                        fail()
                    }
                } else {
                    fail()
                }
            } else {
                fail()
            }
        } catch (e: Exception) {
            println(
                "exception send email $e"
            )
        } finally {
            listener?.get()?.logActionDidFinish(this)
        }
    }

    private fun fail() {
        listener?.get()?.logActionDidReceiveFallbackEvent(this, ActionEvent.ERROR)
    }

    companion object {
        const val MAIL_TO_KEY = "mailto:"
    }
}
