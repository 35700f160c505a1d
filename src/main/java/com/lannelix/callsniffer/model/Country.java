/*
 * Holds one country's three strings, set once in the constructor and only read afterwards;
 * CountriesAdapter's searches return these objects, as CountriesAdapterTest reads them through
 * getEnglishName and getCountryCode.
 */
package com.lannelix.callsniffer.model;

/**
 * One country: its dialing code (with the leading plus), two-letter region code and English name.
 */
public class Country {

    private final String countryCode;
    private final String regionCode;
    private final String englishName;

    public Country(String countryCode, String regionCode, String englishName) {
        this.countryCode = countryCode;
        this.regionCode = regionCode;
        this.englishName = englishName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getEnglishName() {
        return englishName;
    }
}
