/*
 * Formats the contents errors gathered in the RepositoryError base into a readable report, using
 * the same layout as the API error report.
 */
package net.sytador.common.shopping.main.data

class MainContentsErrorInfo : RepositoryError() {
    /**
     * Each dataMap key adds a name line, then a result line with its value, then a blank line. All
     * keys are skipped when isErrorOccur is false.
     */
    val massage: String
        get() {
            val builder = StringBuilder("\n[Contents Error] :\n\n")
            if (isErrorOccur()) {
                for (s in dataMap.keys) {
                    builder.append("name ->\n")
                    builder.append(s)
                    builder.append("\n")
                    builder.append("result ->\n")
                    builder.append(dataMap[s])
                    builder.append("\n\n")
                }
            }
            return builder.toString()
        }
}
