package com.talvafen.panther.sdk.commons.ui.fragment

/**
 * A multi-step process (e.g. adding the phone and address a voucher needs) shown as a sliding
 * screen. It is added under this class's simple name as its tag, so the back button can find and
 * remove it.
 */
abstract class BALProcessFragment : BALSlidingFragment()
