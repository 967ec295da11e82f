/*
 * Stand-in for the Google Mobile Ads SDK's initialisation status (no member is read).
 */
package com.google.android.gms.ads.initialization

interface InitializationStatus
