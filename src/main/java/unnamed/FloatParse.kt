/*
 * Converts a string to Float and returns null when floatPattern rejects it or parsing fails.
 */
package unnamed

fun String.toFloatSafe(): Float? {
    return try {
        if (NumberFormats.floatPattern.matches(this)) this.toFloat() else null
    } catch (e: NumberFormatException) {
        null
    }
}
