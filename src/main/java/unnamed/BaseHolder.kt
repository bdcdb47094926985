/*
 * Declares an internal open subclass of HolderBase that adds no members.
 */
package unnamed

@Suppress("unused")
internal open class BaseHolder : HolderBase()
