/*
 * Stores the completion flag as a boolean under the caller's key through
 * BALSharedPreferencesManager. @JvmStatic lets Java call it without the object instance.
 */
package com.talvafen.panther.sdk.helpers

import com.talvafen.commons.managers.BALSharedPreferencesManager

/**
 * Remembers which of the data that content may require (phone, address, birthdate) the user has
 * completed, under keys such as "isPhoneDataComplete".
 */
object MissingRequirementUtils {
    @JvmStatic
    fun updateRequirementStatus(key: String, isComplete: Boolean) {
        BALSharedPreferencesManager.applyBoolean(key, isComplete)
    }
}
