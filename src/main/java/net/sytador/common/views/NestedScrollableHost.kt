package net.sytador.common.views

import android.content.Context
import android.util.AttributeSet

/**
 * The same host as NestedScrollHost under the name the category classification layout uses: it
 * keeps horizontal drags of the pager inside it from being taken by a scrolling parent.
 */
class NestedScrollableHost @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : NestedScrollHost(context, attrs)
