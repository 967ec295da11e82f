// Stand-in for the Usercentrics SDK (not served by any registry): the legal framework a consent
// was given under, as the mediation SDKs receive it.
package com.usercentrics.sdk.models.common

enum class UsercentricsVariant { DEFAULT, CCPA, TCF }
