package com.ad.core.utils.common.extension

import android.net.Uri
import androidx.annotation.Keep
import java.net.URI
import java.net.URL

/**
 * Extension to append queryParams to the URL given
 *
 *  Logic:
 *  1) if url string is empty then just return back
 *  2) if queryString params is empty, just return back
 *  3) if url doesn't have any query param, append "?" with queryParams at the end
 *  4) if url doesn't have ending with "?" or "&" , append "&" with queryParams at the end
 *  5) if it has all right, just append queryParams
 *
 */

@Keep
fun appendQueryParams(urlString: String, queryParams: String): String {
    if (urlString.isNotEmpty() && queryParams.isNotEmpty()) {
        try {
            val queryParamsListFromURI = URL(urlString).query
            if (queryParamsListFromURI != null && queryParamsListFromURI.isNotEmpty()) {
                // append & to the end
                val lastString = urlString.substring(urlString.length - 1)
                val ampersandSymbol = if (lastString.equals("&", true)) "" else "&"
                return urlString + ampersandSymbol + queryParams
            } else {
                // append ? to the end
                val lastString = urlString.substring(urlString.length - 1)
                val questionSymbol = when {
                    lastString.equals("?", true) -> ""
                    else -> "?"
                }
                return urlString + questionSymbol + queryParams
            }
        } catch (exception: Exception) {
            // return original url in failure cases
            return urlString
        }
    }
    return urlString
}

@Keep
fun URI.getListOfQueryParams(): List<Pair<String, String>> {
    if (this.query == null) {
        return mutableListOf()
    }
    // trailing empty entries are dropped
    return this.query.split("&")
        .dropLastWhile {
            it.isEmpty()
        }
        .map { entry ->
            entry.split('=')
        } // means (key=value)
        .map { pair ->
            Pair(pair.getOrEmpty(0), pair.getOrEmpty(1))
        }
}

@Keep
fun URI.extractQueryParams(): Map<String, String> {
    val queryParams = mutableMapOf<String, String>()
    if (this.query != null) {
        this.query
            .split("&") // <key>=<value>
            .map {
                it.trim()
            }
            .forEach { keyValueString ->
                val keyValuePair = keyValueString.split("=").map {
                    it.trim()
                }
                if (keyValuePair.size == 2) {
                    queryParams[keyValuePair[0]] = keyValuePair[1]
                }
            }
    }
    return queryParams
}

@Keep
fun List<String>.getOrEmpty(index: Int): String {
    return if (index in indices) {
        this[index]
    } else ""
}

@Keep
fun Uri.addUriParameter(key: String, newValue: String): Uri {
    // if any input is invalid, we return with exact uri
    if (key.isEmpty() || newValue.isEmpty()) {
        return this
    }
    val params = queryParameterNames
    val newUri = buildUpon().clearQuery()
    // check if any property is of the key or not
    var valueExists = false
    params.forEach { param ->
        newUri.appendQueryParameter(param, if (param == key) {
            valueExists = true
            newValue
        } else {
            getQueryParameter(param)
        })
    }
    // if no values already exists, then we append a new value pair of key, value
    if (!valueExists) {
        newUri.appendQueryParameter(key, newValue)
    }
    return newUri.build()
}

@Keep
fun Uri.appendString(customString: String): Uri {
    // if any input is invalid, we return with exact uri
    if (customString.isEmpty()) {
        return this
    }

    return try {
        // append the data
        Uri.parse(this.toString() + customString)
    } catch (exception: Exception) {
        this
    }
}
