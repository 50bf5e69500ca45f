/*
 * Pairs a search type with the title shown for it in the list.
 */
package net.sytador.common.shopping.main.view

import net.sytador.common.shopping.main.section.search.SectionSearchActivity

data class SearchTypeItem(val type: SectionSearchActivity.Type, val title: String)
