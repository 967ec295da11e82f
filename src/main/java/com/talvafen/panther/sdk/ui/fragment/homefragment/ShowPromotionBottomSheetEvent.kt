package com.talvafen.panther.sdk.ui.fragment.homefragment

/** Asks the content tab on screen to check again whether a payment or voucher sheet is due. */
class ShowPromotionBottomSheetEvent
