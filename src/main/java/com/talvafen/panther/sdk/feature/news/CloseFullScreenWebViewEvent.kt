package com.talvafen.panther.sdk.feature.news

/** Posted on back press while a full-screen web view is shown: its screen closes it. */
class CloseFullScreenWebViewEvent
