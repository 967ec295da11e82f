/*
 * Stand-in for the Appodeal SDK's preferred native media type.
 */
package com.appodeal.ads

/**
 * Only Video here; the real enum also has Auto and NoVideo.
 */
enum class NativeMediaViewContentType { Video }
