package config.model

/**
 * Labels for advanced UI components, including privacy notices and custom links.
 *
 * @property initScreenSettingsButton Button label for initial settings.
 * @property initScreenRejectButton Button label for rejecting all.
 * @property privacyBody Body text for privacy notice.
 * @property privacyHeader Header text for privacy notice.
 * @property secondScreenPrivacyBody Body text for secondary privacy screen.
 * @property customFooterLink List of custom footer links.
 */
data class AdvancedUILabels(
    val initScreenSettingsButton: String = "",
    val initScreenRejectButton: String = "",
    val privacyBody: String = "",
    val privacyHeader: String = "",
    val secondScreenPrivacyBody: String = "",
    val customFooterLink: List<String> = ArrayList()
)
