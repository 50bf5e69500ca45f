/*
 * A list of customer biometric records whose getData returns null, not an exception, for an
 * out-of-range position.
 */
package net.sytador.qlibrary.biometric;

import java.util.ArrayList;

public class CustBiometricsList extends ArrayList<CustBiometricsData> {

    public CustBiometricsData getData(int position) {
        if (0 <= position && size() > position) {
            return get(position);
        }

        return null;
    }
}
