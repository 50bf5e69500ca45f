/*
 * Declares the QooExoPlayerView type, which holds no state and defines no methods.
 */
package net.sytador.common.views.video

class QooExoPlayerView {
}
