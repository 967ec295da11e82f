package com.talvafen.panther.sdk.feature.auto

import androidx.fragment.app.Fragment

/**
 * The phone screen shown while Android Auto drives playback; it is added under its simple name as
 * tag, and while it is visible the back button does nothing.
 */
class AndroidAutoFragment : Fragment()
