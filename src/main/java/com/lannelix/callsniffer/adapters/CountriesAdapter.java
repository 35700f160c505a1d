/*
 * Keeps one process-wide list of countries, filled once by the static block when the class is
 * first used, and serves it both to static lookups and to list rows. Each search walks the list in
 * insertion order and returns the first entry whose field equals the argument, or null. Every
 * adapter instance adds only its own layout inflater. All instances and both searches read the
 * same shared list, so a change made through the public field is seen everywhere. Rows are
 * inflated from an item layout and filled through a view holder kept as the row's tag.
 */
package com.lannelix.callsniffer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannelix.callsniffer.R;
import com.lannelix.callsniffer.model.Country;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapter that holds all countries and allows you to search them by country code or region code.
 */
public class CountriesAdapter extends BaseAdapter {

    /**
     * Public, static and mutable: final fixes only the reference, so any code may add or remove
     * entries. The adapter and both searches read it live, with no copy and no synchronisation.
     * Entries arrive in the order of the static block, and that order decides row positions and
     * which duplicate a search finds.
     */
    public static final List<Country> mCountries = new ArrayList<>();

    /**
     * Created once from the constructor's context and reused for every row that has to be
     * inflated.
     */
    private LayoutInflater inflater;
    private Context mContext;

    public CountriesAdapter(Context context) {
        mContext = context;
        // LayoutInflater.from takes the inflater from this context, so inflated rows use that
        // context's theme.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Scans every entry and stops at the first whose getCountryCode value equals the argument. It
     * returns null when nothing matches, which includes an empty list. The match is exact and
     * case-sensitive, with no trimming, so the caller must pass the code in the same form it is
     * stored. Because equals is called on the stored value, a null argument matches nothing, while
     * an entry whose code is null would throw a NullPointerException.
     */
    public static Country searchCountryWithCode(String countryCode) {
        Country result = null;

        for (Country country : mCountries) {
            if (country.getCountryCode().equals(countryCode)) {
                result = country;
                // Breaking keeps the earliest match. Without it the loop would return the last
                // match, which changes the answer for codes that appear more than once.
                break;
            }
        }

        return result;
    }

    /**
     * Same first-match scan as searchCountryWithCode, but on getRegionCode, so the same null, case
     * and ordering rules apply. For example, the two Saint Helena rows differ only in their first
     * argument, so a search on any field they share can only ever reach the earlier row.
     */
    public static Country searchCountryWithRegionCode(String regionCode) {
        Country result = null;

        for (Country country : mCountries) {
            if (country.getRegionCode().equals(regionCode)) {
                result = country;
                break;
            }
        }

        return result;
    }

    @Override
    public int getCount() {
        // Reports the list size at call time, so entries added or removed at runtime are counted
        // on the next call.
        return mCountries != null ? mCountries.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Country as a plain Object, so callers must cast it. A position outside 0 to
        // getCount() - 1 throws IndexOutOfBoundsException from the list.
        return mCountries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id stays tied to a country only while the list
        // order is unchanged.
        return position;
    }

    /**
     * Reuses a recycled row when the list view offers one and inflates a new row only when
     * convertView is null. In both cases the holder's two text views are overwritten with the
     * country at this position, so no stale text survives recycling.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CountryHolder holder = null;

        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the layout's parameters for that
            // parent without adding the row. The list view adds the returned row itself, and an
            // AdapterView rejects direct addView calls.
            convertView = inflater.inflate(R.layout.item_country, parent, false);
            holder = new CountryHolder(convertView);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups on
            // later calls.
            convertView.setTag(holder);
        }

        // Reached only for recycled rows, whose tag is assumed to be the holder set above. A
        // convertView from any other source would fail the cast or leave holder null.
        if (holder == null)
            holder = (CountryHolder) convertView.getTag();

        holder.countryName.setText(mCountries.get(position).getEnglishName());
        holder.countryCode.setText(mCountries.get(position).getCountryCode());

        return convertView;
    }

    /**
     * Serves only as a plain holder for the row's two text views. It extends
     * RecyclerView.ViewHolder even though this is a BaseAdapter, so RecyclerView's position
     * tracking plays no part. As a non-static inner class, each holder keeps a reference to the
     * adapter that created it.
     */
    private class CountryHolder extends RecyclerView.ViewHolder {
        public TextView countryName;
        public TextView countryCode;

        public CountryHolder(View itemView) {
            // The RecyclerView.ViewHolder constructor rejects a null itemView with an
            // IllegalArgumentException, so the row must be inflated before the holder is built.
            super(itemView);

            // The item layout must contain TextViews with ids text1 and text2. A missing id leaves
            // the field null, so the setText calls in getView would throw, and a view of another
            // type fails the inferred cast.
            countryName = itemView.findViewById(R.id.text1);
            countryCode = itemView.findViewById(R.id.text2);
        }
    }

    static {
        // Runs once at class initialisation, after the field initialiser, because Java runs static
        // initialisers in textual order. Moving this block above the field declaration would not
        // compile. Each entry is built from a dial prefix string, a two-letter code and an English
        // display name, in roughly alphabetical order by name.
        mCountries.add(new Country("+93", "AF", "Afghanistan"));
        // Shares "+358" with Finland further down. This row comes first, so a first-match search
        // on a field holding that prefix stops here.
        mCountries.add(new Country("+358", "AX", "Åland Islands"));
        mCountries.add(new Country("+355", "AL", "Albania"));
        mCountries.add(new Country("+213", "DZ", "Algeria"));
        mCountries.add(new Country("+1684", "AS", "American Samoa"));
        mCountries.add(new Country("+376", "AD", "Andorra"));
        mCountries.add(new Country("+244", "AO", "Angola"));
        mCountries.add(new Country("+1264", "AI", "Anguilla"));
        mCountries.add(new Country("+1268", "AG", "Antigua & Barbuda"));
        mCountries.add(new Country("+54", "AR", "Argentina"));
        mCountries.add(new Country("+374", "AM", "Armenia"));
        mCountries.add(new Country("+297", "AW", "Aruba"));
        // First of three rows with "+61", ahead of Christmas Island and the Cocos Islands, so it
        // wins any first-match search on a field holding that prefix.
        mCountries.add(new Country("+61", "AU", "Australia"));
        mCountries.add(new Country("+43", "AT", "Austria"));
        mCountries.add(new Country("+994", "AZ", "Azerbaijan"));
        mCountries.add(new Country("+1242", "BS", "Bahamas"));
        mCountries.add(new Country("+973", "BH", "Bahrain"));
        mCountries.add(new Country("+880", "BD", "Bangladesh"));
        mCountries.add(new Country("+1246", "BB", "Barbados"));
        mCountries.add(new Country("+375", "BY", "Belarus"));
        mCountries.add(new Country("+32", "BE", "Belgium"));
        mCountries.add(new Country("+501", "BZ", "Belize"));
        mCountries.add(new Country("+229", "BJ", "Benin"));
        mCountries.add(new Country("+1441", "BM", "Bermuda"));
        mCountries.add(new Country("+975", "BT", "Bhutan"));
        mCountries.add(new Country("+591", "BO", "Bolivia"));
        // Shares "+599" with Curaçao and sits before it, so it shadows Curaçao for a first-match
        // search on a field holding that prefix.
        mCountries.add(new Country("+599", "BQ", "Bonaire, Sint Eustatius & Saba"));
        mCountries.add(new Country("+387", "BA", "Bosnia & Herzegovina"));
        mCountries.add(new Country("+267", "BW", "Botswana"));
        mCountries.add(new Country("+55", "BR", "Brazil"));
        mCountries.add(new Country("+1284", "VG", "British Virgin Islands"));
        mCountries.add(new Country("+673", "BN", "Brunei Darussalam"));
        mCountries.add(new Country("+359", "BG", "Bulgaria"));
        mCountries.add(new Country("+226", "BF", "Burkina Faso"));
        mCountries.add(new Country("+257", "BI", "Burundi"));
        mCountries.add(new Country("+855", "KH", "Cambodia"));
        mCountries.add(new Country("+237", "CM", "Cameroon"));
        // First of four rows with "+1", the others being the Dominican Republic, Puerto Rico and
        // the United States. A first-match search on a field holding "+1" stops here.
        mCountries.add(new Country("+1", "CA", "Canada"));
        mCountries.add(new Country("+238", "CV", "Cape Verde"));
        mCountries.add(new Country("+1345", "KY", "Cayman Islands"));
        mCountries.add(new Country("+236", "CF", "Central African Rep."));
        mCountries.add(new Country("+235", "TD", "Chad"));
        mCountries.add(new Country("+56", "CL", "Chile"));
        mCountries.add(new Country("+86", "CN", "China"));
        mCountries.add(new Country("+61", "CX", "Christmas Island"));
        mCountries.add(new Country("+61", "CC", "Cocos (Keeling) Islands"));
        mCountries.add(new Country("+57", "CO", "Colombia"));
        mCountries.add(new Country("+269", "KM", "Comoros"));
        mCountries.add(new Country("+243", "CD", "Congo (Dem. Rep.)"));
        mCountries.add(new Country("+242", "CG", "Congo (Rep.)"));
        mCountries.add(new Country("+682", "CK", "Cook Islands"));
        mCountries.add(new Country("+506", "CR", "Costa Rica"));
        mCountries.add(new Country("+225", "CI", "Côte d`Ivoire"));
        mCountries.add(new Country("+385", "HR", "Croatia"));
        mCountries.add(new Country("+53", "CU", "Cuba"));
        mCountries.add(new Country("+599", "CW", "Curaçao"));
        mCountries.add(new Country("+357", "CY", "Cyprus"));
        mCountries.add(new Country("+420", "CZ", "Czech Republic"));
        mCountries.add(new Country("+45", "DK", "Denmark"));
        mCountries.add(new Country("+246", "IO", "Diego Garcia"));
        mCountries.add(new Country("+253", "DJ", "Djibouti"));
        mCountries.add(new Country("+1767", "DM", "Dominica"));
        mCountries.add(new Country("+1", "DO", "Dominican Rep."));
        mCountries.add(new Country("+593", "EC", "Ecuador"));
        mCountries.add(new Country("+20", "EG", "Egypt"));
        mCountries.add(new Country("+503", "SV", "El Salvador"));
        mCountries.add(new Country("+240", "GQ", "Equatorial Guinea"));
        mCountries.add(new Country("+291", "ER", "Eritrea"));
        mCountries.add(new Country("+372", "EE", "Estonia"));
        mCountries.add(new Country("+251", "ET", "Ethiopia"));
        mCountries.add(new Country("+500", "FK", "Falkland Islands"));
        mCountries.add(new Country("+298", "FO", "Faroe Islands"));
        mCountries.add(new Country("+679", "FJ", "Fiji"));
        mCountries.add(new Country("+358", "FI", "Finland"));
        mCountries.add(new Country("+33", "FR", "France"));
        mCountries.add(new Country("+594", "GF", "French Guiana"));
        mCountries.add(new Country("+689", "PF", "French Polynesia"));
        mCountries.add(new Country("+241", "GA", "Gabon"));
        mCountries.add(new Country("+220", "GM", "Gambia"));
        mCountries.add(new Country("+995", "GE", "Georgia"));
        mCountries.add(new Country("+49", "DE", "Germany"));
        mCountries.add(new Country("+233", "GH", "Ghana"));
        mCountries.add(new Country("+350", "GI", "Gibraltar"));
        mCountries.add(new Country("+30", "GR", "Greece"));
        mCountries.add(new Country("+299", "GL", "Greenland"));
        mCountries.add(new Country("+1473", "GD", "Grenada"));
        mCountries.add(new Country("+590", "GP", "Guadeloupe"));
        mCountries.add(new Country("+1671", "GU", "Guam"));
        mCountries.add(new Country("+502", "GT", "Guatemala"));
        mCountries.add(new Country("+245", "GW", "Guinea-Bissau"));
        mCountries.add(new Country("+224", "GN", "Guinea"));
        mCountries.add(new Country("+592", "GY", "Guyana"));
        mCountries.add(new Country("+509", "HT", "Haiti"));
        // Shares "+39" with Italy and comes first, so a first-match search on a field holding that
        // prefix returns this row rather than Italy.
        mCountries.add(new Country("+39", "VA", "Holy See (Vatican City State)"));
        mCountries.add(new Country("+504", "HN", "Honduras"));
        mCountries.add(new Country("+852", "HK", "Hong Kong"));
        mCountries.add(new Country("+36", "HU", "Hungary"));
        mCountries.add(new Country("+354", "IS", "Iceland"));
        mCountries.add(new Country("+91", "IN", "India"));
        mCountries.add(new Country("+62", "ID", "Indonesia"));
        mCountries.add(new Country("+98", "IR", "Iran"));
        mCountries.add(new Country("+964", "IQ", "Iraq"));
        mCountries.add(new Country("+353", "IE", "Ireland"));
        mCountries.add(new Country("+972", "IL", "Israel"));
        mCountries.add(new Country("+39", "IT", "Italy"));
        mCountries.add(new Country("+1876", "JM", "Jamaica"));
        mCountries.add(new Country("+81", "JP", "Japan"));
        mCountries.add(new Country("+962", "JO", "Jordan"));
        // Shares "+7" with the Russian Federation and precedes it, so this row wins any
        // first-match search on a field holding that prefix.
        mCountries.add(new Country("+7", "KZ", "Kazakhstan"));
        mCountries.add(new Country("+254", "KE", "Kenya"));
        mCountries.add(new Country("+686", "KI", "Kiribati"));
        mCountries.add(new Country("+965", "KW", "Kuwait"));
        mCountries.add(new Country("+996", "KG", "Kyrgyzstan"));
        mCountries.add(new Country("+856", "LA", "Laos"));
        mCountries.add(new Country("+371", "LV", "Latvia"));
        mCountries.add(new Country("+961", "LB", "Lebanon"));
        mCountries.add(new Country("+266", "LS", "Lesotho"));
        mCountries.add(new Country("+231", "LR", "Liberia"));
        mCountries.add(new Country("+218", "LY", "Libya"));
        mCountries.add(new Country("+423", "LI", "Liechtenstein"));
        mCountries.add(new Country("+370", "LT", "Lithuania"));
        mCountries.add(new Country("+352", "LU", "Luxembourg"));
        mCountries.add(new Country("+853", "MO", "Macau"));
        mCountries.add(new Country("+389", "MK", "Macedonia"));
        mCountries.add(new Country("+261", "MG", "Madagascar"));
        mCountries.add(new Country("+265", "MW", "Malawi"));
        mCountries.add(new Country("+60", "MY", "Malaysia"));
        mCountries.add(new Country("+960", "MV", "Maldives"));
        mCountries.add(new Country("+223", "ML", "Mali"));
        mCountries.add(new Country("+356", "MT", "Malta"));
        mCountries.add(new Country("+692", "MH", "Marshall Islands"));
        mCountries.add(new Country("+596", "MQ", "Martinique"));
        mCountries.add(new Country("+222", "MR", "Mauritania"));
        mCountries.add(new Country("+230", "MU", "Mauritius"));
        // Shares "+262" with Réunion and comes first, so it is the one found by a first-match
        // search on a field holding that prefix.
        mCountries.add(new Country("+262", "YT", "Mayotte"));
        mCountries.add(new Country("+52", "MX", "Mexico"));
        mCountries.add(new Country("+691", "FM", "Micronesia"));
        mCountries.add(new Country("+373", "MD", "Moldova"));
        mCountries.add(new Country("+377", "MC", "Monaco"));
        mCountries.add(new Country("+976", "MN", "Mongolia"));
        mCountries.add(new Country("+382", "ME", "Montenegro"));
        mCountries.add(new Country("+1664", "MS", "Montserrat"));
        mCountries.add(new Country("+212", "MA", "Morocco"));
        mCountries.add(new Country("+258", "MZ", "Mozambique"));
        mCountries.add(new Country("+95", "MM", "Myanmar"));
        mCountries.add(new Country("+264", "NA", "Namibia"));
        mCountries.add(new Country("+674", "NR", "Nauru"));
        mCountries.add(new Country("+977", "NP", "Nepal"));
        mCountries.add(new Country("+31", "NL", "Netherlands"));
        mCountries.add(new Country("+687", "NC", "New Caledonia"));
        mCountries.add(new Country("+64", "NZ", "New Zealand"));
        mCountries.add(new Country("+505", "NI", "Nicaragua"));
        mCountries.add(new Country("+227", "NE", "Niger"));
        mCountries.add(new Country("+234", "NG", "Nigeria"));
        mCountries.add(new Country("+683", "NU", "Niue"));
        mCountries.add(new Country("+672", "NF", "Norfolk Island"));
        mCountries.add(new Country("+850", "KP", "North Korea"));
        mCountries.add(new Country("+1670", "MP", "Northern Mariana Islands"));
        mCountries.add(new Country("+47", "NO", "Norway"));
        mCountries.add(new Country("+968", "OM", "Oman"));
        mCountries.add(new Country("+92", "PK", "Pakistan"));
        mCountries.add(new Country("+680", "PW", "Palau"));
        mCountries.add(new Country("+970", "PS", "Palestine"));
        mCountries.add(new Country("+507", "PA", "Panama"));
        mCountries.add(new Country("+675", "PG", "Papua New Guinea"));
        mCountries.add(new Country("+595", "PY", "Paraguay"));
        mCountries.add(new Country("+51", "PE", "Peru"));
        mCountries.add(new Country("+63", "PH", "Philippines"));
        mCountries.add(new Country("+48", "PL", "Poland"));
        mCountries.add(new Country("+351", "PT", "Portugal"));
        mCountries.add(new Country("+1", "PR", "Puerto Rico"));
        mCountries.add(new Country("+974", "QA", "Qatar"));
        mCountries.add(new Country("+262", "RE", "Réunion"));
        mCountries.add(new Country("+40", "RO", "Romania"));
        mCountries.add(new Country("+7", "RU", "Russian Federation"));
        mCountries.add(new Country("+250", "RW", "Rwanda"));
        mCountries.add(new Country("+247", "SH", "Saint Helena"));
        // Repeats the previous row's two-letter code and name with a different prefix. It shows as
        // a separate row in the list but is shadowed by the earlier row in any lookup on the
        // shared values.
        mCountries.add(new Country("+290", "SH", "Saint Helena"));
        mCountries.add(new Country("+1869", "KN", "Saint Kitts & Nevis"));
        mCountries.add(new Country("+1758", "LC", "Saint Lucia"));
        mCountries.add(new Country("+508", "PM", "Saint Pierre & Miquelon"));
        mCountries.add(new Country("+1784", "VC", "Saint Vincent & the Grenadines"));
        mCountries.add(new Country("+685", "WS", "Samoa"));
        mCountries.add(new Country("+378", "SM", "San Marino"));
        mCountries.add(new Country("+239", "ST", "São Tomé & Príncipe"));
        mCountries.add(new Country("+966", "SA", "Saudi Arabia"));
        mCountries.add(new Country("+221", "SN", "Senegal"));
        mCountries.add(new Country("+381", "RS", "Serbia"));
        mCountries.add(new Country("+248", "SC", "Seychelles"));
        mCountries.add(new Country("+232", "SL", "Sierra Leone"));
        mCountries.add(new Country("+65", "SG", "Singapore"));
        mCountries.add(new Country("+1721", "SX", "Sint Maarten"));
        mCountries.add(new Country("+421", "SK", "Slovakia"));
        mCountries.add(new Country("+386", "SI", "Slovenia"));
        mCountries.add(new Country("+677", "SB", "Solomon Islands"));
        mCountries.add(new Country("+252", "SO", "Somalia"));
        mCountries.add(new Country("+27", "ZA", "South Africa"));
        mCountries.add(new Country("+82", "KR", "South Korea"));
        mCountries.add(new Country("+211", "SS", "South Sudan"));
        mCountries.add(new Country("+34", "ES", "Spain"));
        mCountries.add(new Country("+94", "LK", "Sri Lanka"));
        mCountries.add(new Country("+249", "SD", "Sudan"));
        mCountries.add(new Country("+597", "SR", "Suriname"));
        mCountries.add(new Country("+268", "SZ", "Swaziland"));
        mCountries.add(new Country("+46", "SE", "Sweden"));
        mCountries.add(new Country("+41", "CH", "Switzerland"));
        mCountries.add(new Country("+963", "SY", "Syrian Arab Republic"));
        mCountries.add(new Country("+886", "TW", "Taiwan"));
        mCountries.add(new Country("+992", "TJ", "Tajikistan"));
        mCountries.add(new Country("+255", "TZ", "Tanzania"));
        mCountries.add(new Country("+66", "TH", "Thailand"));
        mCountries.add(new Country("+670", "TL", "Timor-Leste"));
        mCountries.add(new Country("+228", "TG", "Togo"));
        mCountries.add(new Country("+690", "TK", "Tokelau"));
        mCountries.add(new Country("+676", "TO", "Tonga"));
        mCountries.add(new Country("+1868", "TT", "Trinidad & Tobago"));
        mCountries.add(new Country("+216", "TN", "Tunisia"));
        mCountries.add(new Country("+90", "TR", "Turkey"));
        mCountries.add(new Country("+993", "TM", "Turkmenistan"));
        mCountries.add(new Country("+1649", "TC", "Turks & Caicos Islands"));
        mCountries.add(new Country("+688", "TV", "Tuvalu"));
        mCountries.add(new Country("+256", "UG", "Uganda"));
        mCountries.add(new Country("+380", "UA", "Ukraine"));
        mCountries.add(new Country("+971", "AE", "United Arab Emirates"));
        mCountries.add(new Country("+44", "GB", "United Kingdom"));
        mCountries.add(new Country("+598", "UY", "Uruguay"));
        mCountries.add(new Country("+1340", "VI", "US Virgin Islands"));
        // Listed after the US Virgin Islands row, so list positions do not strictly follow
        // alphabetical order here.
        mCountries.add(new Country("+1", "US", "United States of America"));
        mCountries.add(new Country("+998", "UZ", "Uzbekistan"));
        mCountries.add(new Country("+678", "VU", "Vanuatu"));
        mCountries.add(new Country("+58", "VE", "Venezuela"));
        mCountries.add(new Country("+84", "VN", "Vietnam"));
        mCountries.add(new Country("+681", "WF", "Wallis & Futuna"));
        mCountries.add(new Country("+967", "YE", "Yemen"));
        mCountries.add(new Country("+260", "ZM", "Zambia"));
        // Final entry, so adapter positions run from zero at the first add call up to the list
        // size minus one here.
        mCountries.add(new Country("+263", "ZW", "Zimbabwe"));
    }
}
