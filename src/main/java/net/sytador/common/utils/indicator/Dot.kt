/*
 * Holds an optional size/activity state for one indicator dot.
 */
package net.sytador.common.utils.indicator

class Dot {
    enum class State {
        SMALL, MEDIUM, INACTIVE, ACTIVE
    }

    var state: State? = null
}
