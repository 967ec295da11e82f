/*
 * A function object that returns a new random UUID string on each call.
 */
package com.obleno.core.util

import java.util.UUID

object RandomUuidSupplier : () -> String {
    override fun invoke() = UUID.randomUUID().toString()
}
