/* Stand-in for the Baidu map SDK's ReverseGeoCodeResult: the address found for a point (here its city). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    /** Parts of an address. */
    public static class AddressComponent {

        public String city;

        AddressComponent(String city) {
            this.city = city;
        }
    }

    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(ERRORNO error, AddressComponent addressDetail) {
        this.error = error;
        this.addressDetail = addressDetail;
    }

    /** The address parts; null when nothing was found. */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
