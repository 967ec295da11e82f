package com.talvafen.commons.extensions

/**
 * Rounds to two decimals, half up: 0.125 becomes 0.13.
 */
fun Float.round2Decimals(): Float = Math.round(this * 100) / 100f
