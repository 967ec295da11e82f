package com.talvafen.panther.sdk.feature.login.entities

/** Posted on EventBus to ask the main screen for the login; [type] is null for a plain logout. */
data class Navigate2LoginEvent(val type: LoginRedirectType? = null)
