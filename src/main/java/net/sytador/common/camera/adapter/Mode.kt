/*
 * Two-valued selector with RANGE and PATH constants.
 */
package net.sytador.common.camera.adapter

enum class Mode {
    RANGE,
    PATH
}
