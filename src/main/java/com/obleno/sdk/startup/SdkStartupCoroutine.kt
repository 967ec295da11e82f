/*
 * Runs the SDK start-up sequence: it registers five modules with ModuleLifecycleManager, logs the
 * cached advertising id, then resolves the installation id, reports it to analytics and syncs the
 * ZC configuration for it. That config, either synced or left at its defaults, then decides which
 * modules start, the OMSDK settings, the session refresh interval and the user-agent type. The
 * ready callback runs on the main dispatcher between the two OblenoSDK flag updates.
 */
package com.obleno.sdk.startup

import android.content.Context

import com.ad.core.AdSDK
import com.ad.core.AdvertisementSettings
import com.ad.core.module.ModuleLifecycleConfig
import com.ad.core.module.ModuleLifecycleManager
import com.ad.core.utils.phone.Session
import com.obleno.common.CommonContext
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType
import com.obleno.core.OblenoCoreManager
import com.obleno.core.topics.TopicsPluginManager
import com.obleno.core.zc.ZCManager
import com.obleno.datacollector.DataCollectorManager
import com.obleno.interactivead.InteractivityManager
import com.obleno.mercury.plugin.MercuryAnalyticsPlugin
import com.obleno.omsdk.plugin.OmidPartner
import com.obleno.omsdk.plugin.OmsdkPlugin
import com.obleno.sdk.OblenoSDK
import com.obleno.sdk.OblenoSDKConfig
import com.obleno.sdk.startup.a_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startSdk(cx: Context, config: OblenoSDKConfig, getReady: (() -> Unit)?) {
	ModuleLifecycleManager.run {
		addModule(InteractivityManager)
		addModule(DataCollectorManager)
		addModule(OmsdkPlugin)
		addModule(MercuryAnalyticsPlugin)
		addModule(TopicsPluginManager)
		// Suspends until the cached advertising settings are available.
		val advertising = AdvertisementSettings.getCachedAdvertisingSuspendable()
		AdLogger.log(
			LogType.i,
			"OblenoSDK",
			"cached advertising id: ${advertising.id}",
		)
		// init the installation id
		OblenoSDK.d = OblenoSDK.getInstallationId(cx, config)
		// The analytics event is sent only when an installation id was returned and
		// AdSDK.analytics is non-null.
		OblenoSDK.d?.let {
			AdSDK.analytics?.run {
				log(
					AnalyticsEvent(
						"sdk-initialize",
						"LIFECYCLE",
						AnalyticsCollector.Level.INFO,
						mapOf("installationId" to it)
					)
				)
			}
		}
		// A false return only logs a warning, and start-up carries on with the default values.
		if (!ZCManager.setSyncedInstallationId(OblenoSDK.d)) {
			AdLogger.log(
				LogType.w,
				"OblenoSDK",
				"Unable to get the zc config file for the installationId \"${OblenoSDK.d}\". The default values will be used.",
			)
		}
		initializeEnabledModules(a_2.a)
		(ZCManager.zcConfig.modules["omsdk"] as? ModuleLifecycleConfig
			?: OmsdkPlugin.defaultConfiguration()
				)?.let { omsdkConfig ->
			if (omsdkConfig.enabled) {
				OblenoCoreManager.apiFrameworks = "7,501"
				OblenoCoreManager.omidPartner =
					"Obleno/" + OmidPartner.hostAppVersion
			}
		}
		// If no lifetime is configured, the session refresh interval is left unchanged.
		ZCManager.zcConfig.general.sessionIdLifetime?.let {
			Session.updateSessionRefreshInterval(it.toDouble())
		}
		// Only "webWithAppInfo" gets an "applicationName/applicationVersion" suffix; every other
		// type passes null.
		CommonContext.setUserAgentType(
			ZCManager.zcConfig.general.userAgentType,
			if (ZCManager.zcConfig.general.userAgentType == "webWithAppInfo")
				"${AdSDK.applicationName}/${AdSDK.applicationVersion}" else null
		)
		OblenoSDK.e.set(true)
		getReady?.let {
			// The callback runs on the main thread, and the f flag is cleared only after it
			// returns.
			withContext(Dispatchers.Main) {
				it.invoke()
			}
		}
		OblenoSDK.f.set(false)
	}
}
