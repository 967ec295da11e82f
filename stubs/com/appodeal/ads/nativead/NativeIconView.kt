/*
 * Stand-in for the Appodeal SDK's native icon view (it stays empty).
 */
package com.appodeal.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
