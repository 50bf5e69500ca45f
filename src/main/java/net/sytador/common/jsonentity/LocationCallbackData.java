/*
 * Carries latitude, longitude and an allow flag as strings, all set once through the constructor.
 */
package net.sytador.common.jsonentity;

public class LocationCallbackData extends JsonBaseObject {

    private String lat;
    private String lon;
    private String allow;

    public LocationCallbackData(String lat, String lon, String allow) {
        this.lat = lat;
        this.lon = lon;
        this.allow = allow;
    }
}
