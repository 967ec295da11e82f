package config.model

/**
 * Screen configuration for CCPA (California Consumer Privacy Act) UI.
 *
 * @property title Screen title.
 * @property body List of body text lines.
 * @property deleteDataLinkText Link text for delete data.
 * @property accessDataLinkText Link text for access data.
 * @property privacyPolicyLinkText Link text for privacy policy.
 * @property backLabel Label for back button.
 */
data class CcpaScreen(
    val title: String,
    val deleteDataLinkText: String,
    val accessDataLinkText: String,
    val privacyPolicyLinkText: String,
    val backLabel: String,
    val body: List<String>
) {
    // Body comes right after the title here, unlike in the constructor.
    override fun hashCode(): Int {
        // Field order differs from the constructor's. The hash still changes whenever equals
        // would, since both cover the same six fields.
        var result = title.hashCode()
        result = result * 31 + body.hashCode()
        result = result * 31 + deleteDataLinkText.hashCode()
        result = result * 31 + accessDataLinkText.hashCode()
        result = result * 31 + privacyPolicyLinkText.hashCode()
        result = result * 31 + backLabel.hashCode()
        return result
    }

    /**
     * The printed name is spelled "CCPAScreen", not the class name, so searches over logs must use
     * that spelling.
     */
    override fun toString(): String =
        "CCPAScreen(title=$title, body=$body, deleteDataLinkText=$deleteDataLinkText, " +
            "accessDataLinkText=$accessDataLinkText, privacyPolicyLinkText=$privacyPolicyLinkText, " +
            "backLabel=$backLabel)"
}
