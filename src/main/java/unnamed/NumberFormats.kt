package unnamed

object NumberFormats {
    /** A decimal number: optional sign, digits with an optional fraction, or a bare fraction (".5"). */
    val floatPattern = Regex("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)")
}
