/*
 * A success result that holds a list of topics and prints them as Success.
 */
package com.obleno.core.topics3

import androidx.privacysandbox.ads.adservices.topics.Topic

data class TopicsResult(val topics: List<Topic>) : TopicsResult2() {
    override fun toString(): String = "Success(topics=$topics)"
}
