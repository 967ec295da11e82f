/*
 * Opens a navigation destination in a map app, preferring the app named in NavigateParams and
 * otherwise falling back to a plain URI. start picks a free-text query over coordinates. The
 * companion builds a geo intent restricted to the chosen app's package. launchNavigation resolves
 * that intent, reports STARTED or FALLBACK and starts it. Each start ends with logActionDidFinish,
 * whatever events were sent.
 */
package com.obleno.interactivead.action

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.ad.core.AdSDK
import com.obleno.interactivead.detection.InteractiveAdSession
import com.obleno.interactivead.fallback.ActionEvent
import com.obleno.interactivead.internal.model.ActionTypeData
import com.obleno.interactivead.internal.model.NavigateParams
import java.lang.ref.WeakReference

class NavigateAction(private val data: ActionTypeData) : InteractiveAction {
    override val actionTypeData: ActionTypeData get() = data
    override var listener: WeakReference<ActionDelegate>? = null

    companion object {
        const val SYGIC_APP_PACKAGE = "com.sygic.aura"
        const val IGO_APP_PACKAGE = "com.nng.igo.primong.igoworld"
        const val OSMAND_APP_PACKAGE = "net.osmand"
        const val HERE_MAPS_APP_PACKAGE = "com.here.app.maps"
        const val WAZE_APP_PACKAGE = "com.waze"
        const val GOOGLE_MAPS_APP_PACKAGE = "com.google.android.apps.maps"

        /**
         * Builds an intent using the provided NavigateParams.
         * @param params Parameters necessary to navigate.
         * @return An Intent for navigation.
         */

        fun buildIntent(params: NavigateParams): Intent {
            // The coordinates go into the query with the label encoded in parentheses; for
            // example, latitude 48.1, longitude 11.5 and label "Main St" give
            // geo:0,0?q=48.1,11.5(Main%20St).
            return Intent(
                Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=${params.latitude},${params.longitude}(${Uri.encode(params.label)})")
            ).apply {
                setPackage(resolveNavigationPackage(params.navigationApp))
            }
        }

        fun buildGeoIntent(query: String, navigationApp: String?): Intent {
            // A query that already holds a geo URI is used as is, and any other text becomes the q
            // value of geo:0,0; for example, Central Station gives geo:0,0?q=Central Station.
            val intent = if (query.contains("geo:")) {
                Intent(Intent.ACTION_VIEW, Uri.parse(query))
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=${query}"))
            }
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // A null package leaves the intent open to any app that handles geo URIs.
            intent.setPackage(resolveNavigationPackage(navigationApp))
            return intent
        }

        /**
         * Resolves the actual Play Store package id for the preferred navigation app.
         */
        fun resolveNavigationPackage(app: String?): String? = when (app) {
            "gmaps" -> GOOGLE_MAPS_APP_PACKAGE
            "waze" -> WAZE_APP_PACKAGE
            "here" -> HERE_MAPS_APP_PACKAGE
            "igo" -> IGO_APP_PACKAGE
            "sygic" -> SYGIC_APP_PACKAGE
            "osm" -> OSMAND_APP_PACKAGE
            else -> null
        }
    }

    override fun start() {
        val navigateParams = data.params as? NavigateParams

        try {
            // A query wins when both it and coordinates are present, and the coordinate branch
            // needs both latitude and longitude.
            val destinationIntent: Intent? = when {
                navigateParams?.query != null -> navigateParams.query?.let {
                    buildGeoIntent(
                        query = it,
                        navigationApp = navigateParams.navigationApp
                    )
                }

                navigateParams?.latitude != null && navigateParams.longitude != null ->
                    buildIntent(
                        params = navigateParams
                    )

                else -> {
                    // Both query and coordinates are missing.
                    listener?.get()?.onActionEvent(this, ActionEvent.ERROR)
                    // A null intent skips the launch, but finally still logs the finish.
                    null
                }
            }

            destinationIntent?.let { intent ->
                launchNavigation(intent, navigateParams?.fallbackUri)
            }
        } finally {
            // Runs after ERROR, STARTED or FALLBACK alike, and also after an exception; the cast
            // requires the delegate to be an InteractiveAdSession.
            listener?.get()?.let { delegate -> (delegate as InteractiveAdSession).logActionDidFinish(this) }
        }
    }

    fun launchNavigation(intent: Intent, fallbackUri: String?) {
        // With no context the method returns without any event, and only start's finally reports
        // anything.
        val context = AdSDK.applicationContext ?: return

        val componentName: ComponentName? = intent.resolveActivity(context.packageManager)

        // Handle resolved apps and fallback scenarios.
        when (componentName?.packageName) {
            // STARTED is sent only when the resolved activity belongs to one of the known map
            // apps, and this check happens before the package can be cleared below.
            SYGIC_APP_PACKAGE,
            OSMAND_APP_PACKAGE,
            WAZE_APP_PACKAGE,
            GOOGLE_MAPS_APP_PACKAGE,
            IGO_APP_PACKAGE,
            HERE_MAPS_APP_PACKAGE -> listener?.get()?.onActionEvent(this, ActionEvent.STARTED)

            else -> fallbackUri?.let {
                // The intent keeps ACTION_VIEW but drops the app restriction and targets the
                // fallback URI, so any app handling that URI can open it.
                intent.setPackage(null)
                intent.data = Uri.parse(fallbackUri)
                listener?.get()?.onActionEvent(this, ActionEvent.FALLBACK)
            }
        }

        // Try to start the activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // When nothing resolved and there is no fallback, the unchanged intent is still tried
        // here, and the missing handler shows up as ERROR.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            listener?.get()?.onActionEvent(this, ActionEvent.ERROR)
        }
    }
}
