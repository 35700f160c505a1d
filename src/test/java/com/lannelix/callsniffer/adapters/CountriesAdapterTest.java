/*
 * Checks CountriesAdapter under Robolectric: the count and the texts bound to the first and last
 * rows, whether getView reuses a row it is given along with that row's tag, and how the two static
 * searches match codes.
 */
package com.lannelix.callsniffer.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannelix.callsniffer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CountriesAdapterTest {

    @Test
    public void rowsShowNameAndCodeAndRecycledRowsKeepTheirHolder() {
        CountriesAdapter adapter = new CountriesAdapter(RuntimeEnvironment.getApplication());
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // 236 countries, so valid positions run from 0 to 235.
        assertEquals(236, adapter.getCount());

        View row = adapter.getView(0, null, list);
        Object holder = row.getTag();
        assertEquals("Afghanistan", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        assertEquals("+93", ((TextView) row.findViewById(R.id.text2)).getText().toString());

        // The first row is passed back as convertView. The adapter must return that same view with
        // the same tag object, its texts now rebound to the last country.
        assertSame(row, adapter.getView(235, row, list));
        assertSame(holder, row.getTag());
        assertEquals("Zimbabwe", ((TextView) row.findViewById(R.id.text1)).getText().toString());
        assertEquals("+263", ((TextView) row.findViewById(R.id.text2)).getText().toString());
    }

    @Test
    public void searchWithCodeGivesTheFirstExactMatch() {
        assertEquals("United Kingdom", CountriesAdapter.searchCountryWithCode("+44").getEnglishName());
        // Several countries share +1; the expected answer is Canada, the first exact match in the
        // adapter's list order.
        assertEquals("Canada", CountriesAdapter.searchCountryWithCode("+1").getEnglishName());
        // Without the plus sign nothing matches, so the code is compared as a whole string, not by
        // its digits.
        assertNull(CountriesAdapter.searchCountryWithCode("44"));
    }

    @Test
    public void searchWithRegionCodeIsCaseSensitiveAndGivesTheFirstMatch() {
        assertEquals("United Kingdom", CountriesAdapter.searchCountryWithRegionCode("GB").getEnglishName());
        // Lower case finds nothing, so region codes must be given in upper case.
        assertNull(CountriesAdapter.searchCountryWithRegionCode("gb"));
        // As the test name says, the first country listed with region code SH is expected, and
        // that one has code +247.
        assertEquals("+247", CountriesAdapter.searchCountryWithRegionCode("SH").getCountryCode());
    }
}
