/*
 * Declares an open ClassCastException subtype that passes its nullable message to the parent.
 */
package unnamed

open class CastMismatchException(message: String?) : ClassCastException(message)
