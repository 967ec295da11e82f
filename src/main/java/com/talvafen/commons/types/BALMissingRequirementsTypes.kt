/*
 * value holds the API string, so match against it rather than the enum name, which differs in
 * case.
 */
package com.talvafen.commons.types

/** The profile data a voucher may require before it can be used, as the API names them. */
enum class BALMissingRequirementsTypes(val value: String) {
    BIRTHDATE("birthdate"),
    ADDRESS("address"),
    PHONE_NUMBER("phone_number"),
    ADDRESS_PHONE("address_phone"),
}
