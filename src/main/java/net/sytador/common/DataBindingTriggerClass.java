/*
 * Empty class with no fields or methods.
 */
package net.sytador.common;

public class DataBindingTriggerClass {
}
