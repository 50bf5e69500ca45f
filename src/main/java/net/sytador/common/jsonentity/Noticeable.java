/*
 * Implemented by responses that may carry notice information: isExistNotice reports whether it is
 * present, and getAppInfo returns it.
 */
package net.sytador.common.jsonentity;

public interface Noticeable {
    boolean isExistNotice();
    SytadorShoppingAppInformation getAppInfo();
}
