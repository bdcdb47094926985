/*
 * Declares an operator iterator(), which lets implementers be used directly in for loops.
 */
package unnamed

interface ElementIterable<T> {
  operator fun iterator(): Iterator<T>
}
