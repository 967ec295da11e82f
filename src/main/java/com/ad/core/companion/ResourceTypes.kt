package com.ad.core.companion

/** The companion resource kind an integrator prefers. */
enum class AdCompanionResourceType { FIRST_RESOURCE_AVAILABLE, HTML, IMAGE, I_FRAME }

/** The kind of the companion resource that was picked. */
enum class CompanionResourceType { HTML, IFRAME, STATIC }
