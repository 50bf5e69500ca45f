/*
 * A QOOBO-specific subtype of SytadorSearchAPIResult that adds no fields.
 */
package net.sytador.common.jsonentity;

public class QooboSytadorSearchAPIResult extends SytadorSearchAPIResult {
}
