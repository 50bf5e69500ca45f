/*
 * Pairs a keyword with an index, which defaults to -1 when unset.
 */
package net.sytador.common.jsonentity

data class ACKeywordData(val keyword: String = "", val index: Int = -1)
