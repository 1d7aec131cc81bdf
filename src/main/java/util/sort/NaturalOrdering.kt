/*
 * Orders values by their own compareTo. Mode 0 compares a to b and any other mode swaps them, so
 * compare(1, 2) is negative in ASCENDING and positive in DESCENDING. reversed returns the shared
 * opposite instance.
 */
package util.sort

class NaturalOrdering(val mode: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return when (mode) {
            0 -> (a as Comparable<Any>).compareTo(b)
            else -> (b as Comparable<Any>).compareTo(a)
        }
    }

    override fun reversed(): Comparator<Any> {
        return when (mode) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }

    companion object {
        /**
         * ascending
         */
        val ASCENDING = NaturalOrdering(0)

        /**
         * descending order
         */
        val DESCENDING = NaturalOrdering(1)
    }
}
