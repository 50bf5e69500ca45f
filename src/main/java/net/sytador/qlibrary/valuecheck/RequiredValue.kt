/*
 * Marks a property that the value check reports when it is null or an empty string.
 */
package net.sytador.qlibrary.valuecheck

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequiredValue
