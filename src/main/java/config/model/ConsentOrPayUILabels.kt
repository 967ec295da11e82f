package config.model

/**
 * Labels for Consent or Pay UI screens.
 *
 * @property initScreenSettingsButton Button label for initial settings.
 * @property action1Label Label for first action.
 * @property action2Label Label for second action.
 * @property privacyBody Body text for privacy notice.
 * @property secondScreenPrivacyBody Body text for secondary privacy screen.
 * @property privacyHeader Header text for privacy notice.
 * @property customFooterLink List of custom footer links.
 */
data class ConsentOrPayUILabels(
    val initScreenSettingsButton: String = "",
    val action1Label: String = "",
    val action2Label: String = "",
    val privacyBody: String = "",
    val secondScreenPrivacyBody: String = "",
    val privacyHeader: String = "",
    val customFooterLink: List<String> = ArrayList()
)
