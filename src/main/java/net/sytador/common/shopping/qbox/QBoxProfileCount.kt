/*
 * One profile row: title resource, shown count, relative web path, type.
 */
package net.sytador.common.shopping.qbox

import androidx.annotation.StringRes

data class QBoxProfileCount(@StringRes val titleId: Int,
                            val countText: String,
                            val link: String,
                            val type: QBoxProfileCountType)
