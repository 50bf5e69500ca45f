/*
 * Declares an empty class with no fields or methods.
 */
package net.sytador.common.utils;

public class ResponseError {
}
