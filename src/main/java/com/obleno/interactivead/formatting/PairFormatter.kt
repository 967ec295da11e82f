/*
 * Turns a name and a fraction into a quoted percentage label: ("cta", 0.256) gives 'cta': 25%,
 * because toInt truncates.
 */
package com.obleno.interactivead.formatting

internal object PairFormatter : (Pair<String, Number>) -> Any {
    override fun invoke(p1: Pair<String, Number>): Any {
        return p1.let {
            StringBuilder("'")
                .append(it.first)
                .append("': ")
                .append((it.second.toFloat() * 100).toInt())
                .append('%')
                .toString()
        }
    }

}
