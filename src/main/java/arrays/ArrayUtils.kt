package arrays

object ArrayUtils {

    /**
     * The array's items, in order, as a list the adapters can hold.
     */
    @JvmStatic
    fun toList(array: Array<String>): MutableList<String> {
        return array.toMutableList()
    }
}
