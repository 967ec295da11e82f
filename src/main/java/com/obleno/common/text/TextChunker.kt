package com.obleno.common.text

/**
 * Words are joined by single spaces, and every emitted line is right-padded with spaces to exactly
 * width characters; a line holding one word longer than width is left unpadded.
 */
fun String.splitIntoChunks(width: Int): List<String> {
    var lineAvailable = true
    val line = StringBuilder()
    val text = this
    val lines = mutableListOf<String>()

    // Runs of spaces and line breaks collapse into one separator.
    text.split("( |\n|\r|\n\r)+".toRegex()).forEach { word ->
        if (!lineAvailable && line.length + 1 + word.length > width) {
            // For example, width 10 and line "ab cd" get five spaces appended.
            line.append(" ".repeat((width - line.length).coerceAtLeast(0)))
            lines.add(line.toString())
            line.setLength(0)
            lineAvailable = true
        }

        if (lineAvailable) {
            lineAvailable = false
        } else {
            line.append(' ')
        }

        line.append(word)
    }

    if (line.length > 0) {
        line.append(" ".repeat((width - line.length).coerceAtLeast(0)))
        lines.add(line.toString())
    }

    return lines.toList()
}
