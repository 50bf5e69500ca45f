/*
 * A string list whose overridden members forward to ArrayList unchanged, except that toString
 * joins entries with commas.
 */
package net.sytador.common.jsonentity

class SpecialWishList : ArrayList<String>() {

    override operator fun contains(element: String): Boolean {
        return super.contains(element)
    }

    override val size: Int
        get() = super.size

    override fun indexOf(element: String): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: String): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: String): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): String {
        return super.removeAt(index)
    }

    /**
     * Unlike ArrayList's bracketed form, ["a","b"] gives "a,b" with no spaces, and an empty list
     * gives an empty string.
     */
    override fun toString(): String {
        val iterator = iterator()
        if (!iterator.hasNext()) return ""

        val stringBuilder = StringBuilder()
        while (true) {
            val other = iterator.next()

            stringBuilder.append(other)

            // The comma is added only once another element is known to follow, so the result never
            // ends with a comma.
            if (!iterator.hasNext()) {
                return stringBuilder.toString()
            }
            stringBuilder.append(",")
        }
    }
}
