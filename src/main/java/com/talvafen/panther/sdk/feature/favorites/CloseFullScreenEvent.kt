package com.talvafen.panther.sdk.feature.favorites

/** Posted on every back press: screens showing a full-screen overlay close it. */
class CloseFullScreenEvent
