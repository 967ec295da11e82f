/*
 * Each value selects one of the two flows of a shared user-data form.
 */
package com.talvafen.panther.sdk.commons.utils

/** Where a user-data form runs: the registration steps (fields may be optional) or the profile edit. */
enum class FormType {
    REGISTER,
    EDIT,
}
