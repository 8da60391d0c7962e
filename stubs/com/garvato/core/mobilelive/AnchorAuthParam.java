package com.garvato.core.mobilelive;

/** Stand-in for the host app's com.garvato.core.mobilelive.AnchorAuthParam: the anchor's location for the start-live auth. */
public class AnchorAuthParam {
    public boolean enableLocation;
    public Location location;

    public static class Location {
        public String country;
        public String province;
        public String city;
        public String district;
        public double longitude;
        public double latitude;
        public boolean valid;

        public boolean isValid() {
            return valid;
        }
    }
}
