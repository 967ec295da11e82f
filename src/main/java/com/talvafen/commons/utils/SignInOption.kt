/*
 * Lists the sign-in methods that a user can choose from.
 */
package com.talvafen.commons.utils

enum class SignInOption {
    GOOGLE,
    EMAIL,
    QUANTYOO,
}
