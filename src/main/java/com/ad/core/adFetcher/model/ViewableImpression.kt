/*
 * Keeps three mutable string lists, each a fresh empty list per instance rather than null, plus a
 * nullable id and the xmlString that VastDataClassInterface requires.
 */
package com.ad.core.adFetcher.model

data class ViewableImpression(var viewable: MutableList<String> = arrayListOf(), var notViewable:MutableList<String> = arrayListOf(), var viewUndetermined:MutableList<String> = arrayListOf(), var viewableImpressionId:String? = null, override var xmlString: String? = null) : VastDataClassInterface {

    /**
     * Prints every property, xmlString included.
     */
    override fun toString(): String {
        return "ViewableImpression(viewable=$viewable, notViewable=$notViewable, viewUndetermined=$viewUndetermined, viewableImpressionId=$viewableImpressionId, xmlString=$xmlString)"
    }
}
