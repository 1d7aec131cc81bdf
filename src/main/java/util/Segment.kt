package util

/**
 * One variant stream of a master m3u8: index is the line of its #EXT-X-STREAM-INF tag in the
 * playlist lines, width and height its RESOLUTION. Ordered by pixel count.
 */
class Segment : Comparable<Segment> {
    var index: Int = 0
    var width: Int = 0
    var height: Int = 0

    override fun compareTo(other: Segment): Int {
        return (width.toLong() * height).compareTo(other.width.toLong() * other.height)
    }
}
