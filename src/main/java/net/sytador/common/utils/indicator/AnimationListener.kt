/*
 * Callback contract with one hook, invoked when an animation finishes.
 */
package net.sytador.common.utils.indicator

interface AnimationListener {
    fun onAnimationEnd()
}
