package net.sytador.common.views.itemdecoration

/**
 * Grid spacing with the same gap between columns and between rows: GridDividerDecoration with
 * equal column and row space.
 */
@Suppress("FunctionName")
fun GridItemDecoration(space: Int): GridDividerDecoration = GridDividerDecoration(space, space)
