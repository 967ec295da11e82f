/*
 * Names the two display sizes a video ad can take, normal or minimized.
 */
package com.obleno.common.video

enum class AdVideoState { NORMAL, MINIMIZED }
