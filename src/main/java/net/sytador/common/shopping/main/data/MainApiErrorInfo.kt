/*
 * Formats the API errors collected in the RepositoryError base into a readable report.
 */
package net.sytador.common.shopping.main.data

class MainApiErrorInfo : RepositoryError() {
    /**
     * Starts with the Api Error header and, only when isErrorOccur is true, adds a name and result
     * block for each dataMap key, in the map's iteration order. When no error occurred, only the
     * header is returned.
     */
    val massage: String
        get() {
            val builder = StringBuilder("\n[Api Error] :\n\n")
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
