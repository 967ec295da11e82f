/*
 * Turns a portal configuration JSON string into a PortalConfig and fills each section from its own
 * nested object: regulations, geo data, GDPR, MSPA, US privacy, GBC, labels, features and theme.
 * parse reads the top-level fields itself and passes each nested object to a private helper. Most
 * helpers return a default-constructed model when their object is missing, but parseTheme,
 * parseFont and parseColor return null. A JSONException thrown anywhere under parse is logged,
 * reported to the optional callback, and replaced by a fresh default PortalConfig. parseColor
 * catches its own exceptions, so a bad color block only nulls that block.
 */
package choice.config

import android.graphics.Color
import com.inmobi.cmp.ChoiceCmpCallback
import com.inmobi.cmp.core.model.portalconfig.GBCConsentValue
import com.inmobi.cmp.data.model.ChoiceColor
import com.inmobi.cmp.model.ChoiceError
import com.inmobi.cmp.model.Regulations
import config.model.PublisherCustomLink
import logging.ChoiceLogger
import location.GeoInfo
import org.json.JSONException
import org.json.JSONObject
import settings.ActionButtonSettings
import settings.ConsentOrPayConfig
import settings.FeaturesConfig
import settings.FontConfig
import settings.GbcConfig
import settings.GbcPurpose
import settings.GdprConfig
import settings.GdprUiLabels
import settings.MspaConfig
import settings.NonIabVendorsInfo
import settings.PortalConfig
import settings.PortalConfigStackNode
import settings.PremiumProperties
import settings.ThemeConfig
import settings.ThemeFonts
import settings.TranslationUrls
import settings.UspConfig
import settings.UspLabels

/**
 * The callback may be null and is only used when parse fails, to report UNKNOWN_CONFIG.
 */
class PortalConfigParser(private val callback: ChoiceCmpCallback?) : ConfigParser<PortalConfig> {

    /**
     * Malformed input, including an empty string, makes the JSONObject constructor throw and ends
     * in the catch branch. Missing string keys are read with optString, so they become empty
     * strings, not nulls.
     */
    override fun parse(jsonString: String): PortalConfig {
        return try {
            // The fields are assigned inside also on a new instance. If any later step throws,
            // that partly filled object is dropped, and the catch returns a separate default
            // PortalConfig.
            PortalConfig().also { config ->
                JSONObject(jsonString).apply {
                    // Unknown regulation names fall back to NA
                    config.applicableRegulations =
                        optJSONArray("applicableRegulations")?.let { jsonArray ->
                            List(jsonArray.length()) { i -> jsonArray.getString(i) }.map { item ->
                                Regulations.entries.firstOrNull { it.name.equals(item, true) }
                                    ?: Regulations.NA
                            }
                        } ?: emptyList()
                    // This and the following optString reads give "" when the key is absent, so
                    // callers cannot tell a missing value from an empty one.
                    config.inmobiAccountId = optString("inmobiAccountId")
                    config.hashCode = optString("hashCode")
                    config.publisherCountryCode = optString("publisherCountryCode")
                    config.publisherName = optString("publisherName")
                    config.lang_ = optString("lang_")
                    config.siteUuid = optString("siteUuid")
                    config.themeUuid = optString("themeUuid")
                    config.cmpVersion = optString("cmpVersion")
                    // The JSON key is "geoIP" with this capitalisation. A missing object gives
                    // GeoInfo() defaults, while a present object with no country or region gives
                    // empty strings for them.
                    config.geoIp = optJSONObject("geoIP").let {
                        if (it == null) {
                            GeoInfo()
                        } else {
                            GeoInfo(
                                country = it.optString("country"),
                                region = it.optString("region")
                            )
                        }
                    }
                    // parseGdprConfig and parseMspaConfig never return null; an absent object
                    // yields GdprConfig() or MspaConfig().
                    config.gdprConfig = parseGdprConfig(optJSONObject("gdprConfig"))
                    config.mspaConfig = parseMspaConfig(optJSONObject("mspaConfig"))
                    // The US privacy setting is read from the "ccpaConfig" key. A missing object
                    // and an object without "uspLspact" both end as UspConfig with an empty
                    // string.
                    config.usPConfig = optJSONObject("ccpaConfig").let {
                        if (it == null) {
                            UspConfig("")
                        } else {
                            UspConfig(it.optString("uspLspact"))
                        }
                    }
                    // An absent "gbcConfig" gives GbcConfig(). A malformed purpose entry inside it
                    // can throw and abort the whole parse.
                    config.gbcConfig = parseGbcConfig(optJSONObject("gbcConfig"))
                    config.uspLabels = parseUspLabels(optJSONObject("uspPortalLabels"))
                    config.featuresConfig = parseFeatures(optJSONObject("features"))
                    // themeConfig may be null, because parseTheme returns null when "theme" is
                    // absent.
                    config.themeConfig = parseTheme(optJSONObject("theme"))
                    config.noRegulationMessage = optString("noRegulationMessage")
                    config.supportedLanguages = ConfigListReader.readStrings(this, "supportedLanguages")

                    config.inmobiBrandingLogoUrl = optString("inmobiBrandingLogoUrl")
                    // The flag is false unless the key is present and holds a boolean-like value.
                    config.optOutFromAllEnabled = optBoolean("optOutFromAllEnabled", false)
                }
            }
        } catch (e: JSONException) {
            // Only JSONException is caught here, so other exception types thrown during parsing
            // are not turned into a default config by this block.
            ChoiceLogger.logError("Choice", "Error parsing portal config: " + e.message, null, true)
            // The safe call means no error is reported when the parser was built without a
            // callback. The default config is still returned.
            callback?.onCmpError(ChoiceError.UNKNOWN_CONFIG)
            PortalConfig()
        }
    }


    /**
     * Builds the GBC purpose list. Entries whose "defaultValue" matches no GBCConsentValue name,
     * compared ignoring case, are skipped. For example, if no constant is named "x", then
     * [{"id":3,"defaultValue":"x"}] gives an empty list. An entry that is not an object makes
     * getJSONObject throw, which reaches parse and discards the whole config.
     */
    private fun parseGbcConfig(jsonObject: JSONObject?): GbcConfig {
        return jsonObject?.let {
            val gbcConfigModelList: MutableList<GbcPurpose> = ArrayList()
            val applicablePurposesJSONArray = it.optJSONArray("applicablePurposes")
            applicablePurposesJSONArray?.let { array ->
                for (index in 0 until array.length()) {
                    val gbcConfigModelJSONObject = array.getJSONObject(index)
                    // A missing "defaultValue" is read as "", which matches no constant, so the
                    // purpose is skipped.
                    val defaultValue = GBCConsentValue.entries.firstOrNull { value ->
                        value.name.equals(gbcConfigModelJSONObject.optString("defaultValue"), true)
                    } ?: continue
                    // A missing or non-numeric "id" becomes 0 via optInt.
                    val gbcPurpose = GbcPurpose(
                        gbcConfigModelJSONObject.optInt("id"),
                        defaultValue,
                    )
                    gbcConfigModelList.add(gbcPurpose)
                }
            }
            // "applicable" defaults to false even when purposes are present.
            GbcConfig(
                gbcConfigModelList, applicable = it.optBoolean("applicable", false)
            )
        } ?: GbcConfig()
    }

    /**
     * Maps the GDPR block into a GdprConfig with apply. Several JSON keys differ from the property
     * names, so renaming a property or key needs care.
     */
    private fun parseGdprConfig(jsonObject: JSONObject?): GdprConfig {
        return jsonObject?.let { gdprJson ->
            GdprConfig().apply {
                gdprEncodingMode = gdprJson.optString("gdprEncodingMode")
                // The JSON key is "googleEnabled" without the "is" prefix, and it defaults to
                // false.
                isGoogleEnabled = gdprJson.optBoolean("googleEnabled")
                publisherLogo = gdprJson.optString("publisherLogo")
                // gvlVersion falls back to 2 when the key is missing or not numeric.
                // vendorListUpdateFreq below falls back to 0.
                gvlVersion = gdprJson.optInt("gvlVersion", 2)
                stacks = ConfigListReader.readIds(gdprJson, "stacks")
                vendorListUpdateFreq = gdprJson.optInt("vendorListUpdateFreq")
                // The key is singular ("vendorPurposeIds") while the property is plural.
                vendorPurposesIds = ConfigListReader.readIds(gdprJson, "vendorPurposeIds")
                vendorFeaturesIds = ConfigListReader.readIds(gdprJson, "vendorFeaturesIds")
                vendorPurposeLegitimateInterestsIds = ConfigListReader.readIds(gdprJson, "vendorPurposeLegitimateInterestIds")
                vendorSpecialFeaturesIds = ConfigListReader.readIds(gdprJson, "vendorSpecialFeaturesIds")

                vendorSpecialPurposesIds = ConfigListReader.readIds(gdprJson, "vendorSpecialPurposesIds")
                publisherPurposesIds = ConfigListReader.readIds(gdprJson, "publisherPurposeIds")
                // The property publisherLegitimateInterestsIds is filled from
                // "publisherPurposeLegitimateInterestIds".
                publisherLegitimateInterestsIds = ConfigListReader.readIds(gdprJson, "publisherPurposeLegitimateInterestIds")
                publisherSpecialPurposesIds = ConfigListReader.readIds(gdprJson, "publisherSpecialPurposesIds")

                publisherFeaturesIds = ConfigListReader.readIds(gdprJson, "publisherFeaturesIds")
                publisherSpecialFeaturesIds = ConfigListReader.readIds(gdprJson, "publisherSpecialFeaturesIds")
                publisherConsentRestrictionIds = ConfigListReader.readIds(gdprJson, "publisherConsentRestrictionIds")
                // The short key "publisherLIRestrictionIds" feeds
                // publisherLegitimateInterestRestrictionIds.
                publisherLegitimateInterestRestrictionIds = ConfigListReader.readIds(gdprJson, "publisherLIRestrictionIds")
                gdprUiLabels = gdprJson.optJSONObject("gdprUiLabels").let { labels ->
                    if (labels == null) {
                        GdprUiLabels()
                    } else {
                        // Custom links are collected leniently: the list is empty when the array
                        // is absent, and entries that are not objects are skipped rather than
                        // thrown on.
                        val customItems = labels.optJSONArray("initScreenCustomLinks").let { array ->
                            val customLinks = mutableListOf<PublisherCustomLink>()
                            array?.let {
                                for (index in 0 until array.length()) {
                                    val linkObj = array.optJSONObject(index) ?: continue
                                    // A link object without "label" or "link" still produces an
                                    // entry, with empty strings.
                                    val customLink = PublisherCustomLink(
                                        label = linkObj.optString("label"),
                                        link = linkObj.optString("link")
                                    )
                                    customLinks.add(customLink)
                                }
                            }
                            customLinks
                        }
                        // initScreenRejectButtonShowing is false when absent, and the button text
                        // is "" when absent.
                        GdprUiLabels(
                            initScreenRejectButtonShowing = labels.optBoolean("initScreenRejectButtonShowing"),
                            initScreenRejectButton = labels.optString("initScreenRejectButton"),
                            initScreenCustomLinks = customItems
                        )
                    }
                }
                // Unlike the custom links above, each vendor entry is read with getJSONObject. A
                // non-object element therefore throws and fails the entire portal parse.
                nonIabVendorsInfo = gdprJson.optJSONObject("nonIabVendorsInfo").let { jsonObject ->
                    if (jsonObject == null) {
                        NonIabVendorsInfo()
                    } else {
                        val nonIabVendorList = mutableListOf<PortalConfigStackNode>()
                        val nonIabVendorListJSONArray = jsonObject.optJSONArray("nonIabVendorList")
                        nonIabVendorListJSONArray?.let { array ->
                            for (index in 0 until array.length()) {
                                val portalConfigStackNode = array.getJSONObject(index)
                                // The arguments are positional, so their order must match the
                                // PortalConfigStackNode constructor. A missing "vendorId" becomes
                                // 0.
                                nonIabVendorList.add(
                                    PortalConfigStackNode(
                                        portalConfigStackNode.optInt("vendorId"),
                                        portalConfigStackNode.optString("pCode"),
                                        portalConfigStackNode.optString("name"),
                                        portalConfigStackNode.optString("description", ""),
                                        portalConfigStackNode.optString("privacyPolicyUrl", ""),
                                        ConfigListReader.readIds(
                                            portalConfigStackNode,
                                            "nonIabPurposeConsentIds"
                                        ),
                                        ConfigListReader.readIds(
                                            portalConfigStackNode,
                                            "nonIabPurposeLegitimateInterestIds"
                                        ),
                                        portalConfigStackNode.optString("legitimateInterestClaimUrl", "")
                                    )
                                )
                            }
                        }
                        // "updateAt" and "nonIabVendorsHash" default to empty strings when absent.
                        NonIabVendorsInfo(
                            nonIabVendorList = nonIabVendorList,
                            updateAt = jsonObject.optString("updateAt"),
                            nonIabVendorsHash = jsonObject.optString("nonIabVendorsHash")
                        )
                    }
                }
                // Three ID lists are passed positionally in the order blacklist, whitelist, Google
                // whitelist. Reordering them would silently swap the lists.
                premiumProperties =
                    gdprJson.optJSONObject("premiumProperties").let { premiumPropertiesObj ->
                        if (premiumPropertiesObj == null) {
                            PremiumProperties()
                        } else {
                            PremiumProperties(
                                ConfigListReader.readIds(premiumPropertiesObj, "vendorBlacklist"),
                                ConfigListReader.readIds(premiumPropertiesObj, "vendorWhitelist"),
                                ConfigListReader.readIds(premiumPropertiesObj, "googleWhitelist")
                            )
                        }
                    }
                // The key is "consentOrPay". Without an "actionButtonSettings" object, both action
                // buttons are disabled through the elvis fallbacks.
                consentOrPayConfig = gdprJson.optJSONObject("consentOrPay").let {
                    if (it == null) {
                        ConsentOrPayConfig()
                    } else {
                        val actionButtonSettingObject =
                            it.optJSONObject("actionButtonSettings")
                        // The action keys are "action1Enabled" and "action2Enabled", and each
                        // defaults to false.
                        ConsentOrPayConfig(
                            countries = ConfigListReader.readStrings(it, "countries"),
                            actionButtonSettings = ActionButtonSettings(
                                actionButtonOneEnabled = actionButtonSettingObject?.optBoolean("action1Enabled",
                                    false) ?: false,
                                actionButtonTwoEnabled = actionButtonSettingObject?.optBoolean("action2Enabled",
                                    false) ?: false)
                        )
                    }
                }
                // When "translationUrls" is absent or not an object, the three URLs are read as
                // empty strings.
                translationUrls = (gdprJson
                    .optJSONObject("translationUrls") ?: JSONObject())
                    .run {
                        TranslationUrls(
                            common = optString("common"),
                            theme = optString("theme"),
                            all = optString("all")
                        )
                    }
            }
        } ?: GdprConfig()
    }

    /**
     * The keys carry a "usp" prefix that the property names drop; for example, "uspDnsTitle" feeds
     * title. An absent object yields UspLabels().
     */
    private fun parseUspLabels(jsonObject: JSONObject?): UspLabels {
        // The three link URLs use optString without an explicit fallback, which still gives ""
        // when absent, the same as the link texts.
        val labels = jsonObject?.let {
            UspLabels(
                suppressCcpaLinks = it.optBoolean("suppressCcpaLinks", false),
                privacyPolicyLinkText = it.optString("uspPrivacyPolicyLinkText", ""),
                deleteDataLinkText = it.optString("uspDeleteDataLinkText", ""),
                accessDataLinkText = it.optString("uspAccessDataLinkText", ""),
                title = it.optString("uspDnsTitle", ""),
                text = ConfigListReader.readStrings(it, "uspDnsText"),
                deleteDataLink = it.optString("uspDeleteDataLink"),
                accessDataLink = it.optString("uspAccessDataLink"),
                privacyPolicyLink = it.optString("uspPrivacyPolicyLink")
            )
        } ?: UspLabels()
        return labels
    }

    /**
     * Each flag defaults to false. The key "consentOrPay" maps to isConsentOrPay, and
     * "themeCustomizations" maps to isThemeCustomizations.
     */
    private fun parseFeatures(jsonObject: JSONObject?): FeaturesConfig {
        return jsonObject?.let {
            FeaturesConfig(
                visitEvents = it.optBoolean("visitEvents", false),
                advancedCustomizations = it.optBoolean("advancedCustomizations", false),
                isConsentOrPay = it.optBoolean("consentOrPay", false),
                isThemeCustomizations = it.optBoolean("themeCustomizations", false)
            )
        } ?: FeaturesConfig(false, false, false, false)
    }

    /**
     * Reads MSPA jurisdiction, signal mode, flags and purpose lists. Strings become "" and flags
     * become false when missing, and an absent object gives MspaConfig().
     */
    private fun parseMspaConfig(jsonObject: JSONObject?): MspaConfig {
        return jsonObject?.let {
            MspaConfig(
                mspaJurisdiction = it.optString("mspaJurisdiction"),
                isCoveredTransaction = it.optBoolean("isCoveredTransaction", false),
                mspaSignalMode = it.optString("mspaSignalMode"),
                mspaAutoPopUp = it.optBoolean("mspaAutoPopUp", false),
                mspaOptOutPurposeIds = ConfigListReader.readIds(it, "mspaOptOutPurposeIds"),
                mspaSensitiveDataPurposeIds = ConfigListReader.readIds(
                    it,
                    "mspaSensitiveDataPurposeIds"
                )
            )
        } ?: MspaConfig()
    }

    /**
     * Returns null when the font object is absent, so each ThemeFonts slot can be null on its own.
     * fontSize becomes 0 when missing.
     */
    private fun parseFont(jsonObject: JSONObject?): FontConfig? {
        return jsonObject?.let {
            FontConfig(
                fontSize = it.optInt("fontSize"),
                fontUrl = it.optString("fontUrl", ""),
                fontName = it.optString("fontName", "")
            )
        }
    }

    /**
     * Returns null when "theme" is absent. The light and dark color sets are parsed separately, so
     * one can be null while the other is filled.
     */
    private fun parseTheme(jsonObject: JSONObject?): ThemeConfig? {
        return jsonObject?.let {
            ThemeConfig(
                themeMode = it.optString("themeMode"),
                lightModeColors = parseColor(it.optJSONObject("lightModeColors")),
                darkModeColors = parseColor(it.optJSONObject("darkModeColors")),
                fonts = it.optJSONObject("fonts")?.let { font ->
                    ThemeFonts(
                        title = parseFont(font.optJSONObject("title")),
                        subtitle = parseFont(font.optJSONObject("subtitle")),
                        bodyFont = parseFont(font.optJSONObject("body")),
                        button = parseFont(font.optJSONObject("button"))
                    )
                }
            )
        }
    }

    /**
     * Returns null when the color object is absent or when reading it throws. Otherwise each color
     * field is null unless its string is parsed by Color.parseColor. For example, "#FF0000" yields
     * an int, while "#12" is rejected and leaves that field null.
     */
    private fun parseColor(jsonObject: JSONObject?): ChoiceColor? {
        return try {
            jsonObject?.let {
                // Blank or malformed color strings yield null
                fun parseColorOrNull(value: String): Int? {
                    // optString returns "" for a missing key, so this check keeps absent colors
                    // null without calling parseColor.
                    if (value.isBlank()) return null

                    // runCatching absorbs the exception Color.parseColor throws for unknown
                    // formats, so one bad value does not null the whole color set.
                    return runCatching { Color.parseColor(value) }.getOrNull()
                }

                // Every color is resolved independently, and fields with blank or invalid values
                // stay null.
                ChoiceColor().apply {
                    dividerColor = parseColorOrNull(it.optString("dividerColor"))
                    tabBackgroundColor = parseColorOrNull(it.optString("tabBackgroundColor"))
                    searchBarBackgroundColor =
                        parseColorOrNull(it.optString("searchBarBackgroundColor"))
                    searchBarForegroundColor =
                        parseColorOrNull(it.optString("searchBarForegroundColor"))
                    toggleActiveColor = parseColorOrNull(it.optString("toggleActiveColor"))
                    toggleInactiveColor = parseColorOrNull(it.optString("toggleInactiveColor"))
                    globalBackgroundColor = parseColorOrNull(it.optString("globalBackgroundColor"))
                    titleTextColor = parseColorOrNull(it.optString("titleTextColor"))
                    bodyTextColor = parseColorOrNull(it.optString("bodyTextColor"))
                    tabTextColor = parseColorOrNull(it.optString("tabTextColor"))
                    menuTextColor = parseColorOrNull(it.optString("menuTextColor"))
                    linkTextColor = parseColorOrNull(it.optString("linkTextColor"))
                    buttonTextColor = parseColorOrNull(it.optString("buttonTextColor"))
                    buttonDisabledTextColor =
                        parseColorOrNull(it.optString("buttonDisabledTextColor"))
                    buttonBackgroundColor = parseColorOrNull(it.optString("buttonBackgroundColor"))
                    buttonDisabledBackgroundColor =
                        parseColorOrNull(it.optString("buttonDisabledBackgroundColor"))
                }
            }
        } catch (e: Exception) {
            // The error is logged and null is returned, so a failure here leaves only this color
            // set empty, not the portal config.
            ChoiceLogger.logError("Choice", "Error parsing ChoiceColor: " + e.message, null, true)
            null
        }
    }
}
