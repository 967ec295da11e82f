package com.talvafen.panther.sdk.commons.events

/** A carousel section of key [key] was scrolled to [position]; screens keep it to restore it later. */
data class CarouselStateEvent(val key: String, val position: Int)
