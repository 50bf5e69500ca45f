/*
 * An ArrayList of SytadorSearchAPIResult given its own type name; it adds no members.
 */
package net.sytador.common.jsonentity;

import java.util.ArrayList;

public class BestSeller10 extends ArrayList<SytadorSearchAPIResult> {

}
