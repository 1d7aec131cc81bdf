package util

/**
 * Mode 0 compares in natural order (Comparable). Any other mode swaps the arguments, so the order
 * is descending.
 */
class OrderComparator(val mode: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (mode) {
            0 -> (a as Comparable<Any>).compareTo(b)
            else -> (b as Comparable<Any>).compareTo(a)
        }
    }
}
