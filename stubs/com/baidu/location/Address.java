/** Stand-in for Baidu Location SDK's Address (not served by the registry): only the members this app calls. */
package com.baidu.location;

/**
 * Address parts of a location fix.
 */
public class Address {

    public final String country;
    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String street;
    public final String adcode;
    public final String address;

    Address(String country, String province, String city, String cityCode, String district,
            String street, String adcode, String address) {
        this.country = country;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.street = street;
        this.adcode = adcode;
        this.address = address;
    }
}
