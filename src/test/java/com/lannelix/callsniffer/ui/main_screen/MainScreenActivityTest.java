/*
 * Runs MainScreenActivity under Robolectric over the providers that Start.fillDevice fills before
 * each test. The tests check the tab strip, that each page filters its own rows, and the
 * permission flow. Each test builds the activity with setup() and reads the rows through
 * Start.rows, which taps a tab first.
 */
package com.lannelix.callsniffer.ui.main_screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import com.lannelix.callsniffer.R;
import com.lannelix.callsniffer.adapters.MainScreenViewPageAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainScreenActivityTest {

    /**
     * Same two permissions in the same order as the activity's request, because assertArrayEquals
     * compares order too.
     */
    private static final String[] PERMISSIONS = {android.Manifest.permission.READ_CONTACTS,
            android.Manifest.permission.READ_CALL_LOG};

    @Before
    public void fillDevice() {
        // Runs before every test, so each test starts with the same three contacts and four calls.
        Start.fillDevice();
    }

    @Test
    public void tabsShowTheAdapterIconsAndTappingOneShowsItsPage() {
        MainScreenActivity activity = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        MainScreenViewPageAdapter adapter = (MainScreenViewPageAdapter) pager.getAdapter();
        ViewGroup tabs = activity.findViewById(R.id.tabs);

        int[] icons = new int[tabs.getChildCount()];
        for (int i = 0; i < icons.length; i++) {
            // Robolectric records the resource id each drawable was created from, so the tab icons
            // can be compared with drawable ids.
            icons[i] = shadowOf(((ImageView) tabs.getChildAt(i)).getDrawable()).getCreatedFromResId();
        }
        assertArrayEquals(new int[]{R.drawable.ic_star_white_24dp, R.drawable.ic_call_received_white_24dp,
                R.drawable.ic_call_made_white_24dp}, icons);

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // instantiateItem gives the fragment the pager already holds for position 2, so this
        // checks the page that the tap showed.
        assertTrue(adapter.instantiateItem(pager, 2) instanceof OutgoingCallsFragment);
        // There are only three pages, so position 3 must throw.
        assertThrows(RuntimeException.class, () -> adapter.getItem(3));
        assertEquals(236, ((Spinner) activity.findViewById(R.id.countries)).getCount());
    }

    @Test
    public void eachPageListsOnlyItsRows() {
        // Granted before the activity starts, so no request is made and the pages query on their
        // first resume.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainScreenActivity activity = Robolectric.buildActivity(MainScreenActivity.class).setup().get();

        // Favourites shows only the two starred contacts, in the order they were stored, because
        // the page gives no sort order.
        assertEquals(Arrays.asList("Ada Lovelace", "Grace Hopper"), Start.rows(activity, 0));
        // Incoming calls come newest first: Grace Hopper's call, dated 2000, comes before Ada
        // Lovelace's, dated 0.
        assertEquals(Arrays.asList("+441632960002 Grace Hopper", "+441632960001 Ada Lovelace"), Start.rows(activity, 1));
        // Outgoing calls: Bob at 3000 comes before Alan Turing at 1000, and each row shows the
        // number and then the cached name.
        assertEquals(Arrays.asList("+15550101 Bob", "+15550100 Alan Turing"), Start.rows(activity, 2));
    }

    @Test
    public void withoutPermissionAPageIsEmptyUntilGrantedAndResumed() {
        ActivityController<MainScreenActivity> controller = Robolectric.buildActivity(MainScreenActivity.class).setup();
        // Neither permission was granted, so onCreate asked for the whole array.
        assertArrayEquals(PERMISSIONS, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions);
        // Without the permission the page's cursor is null, so the list has no rows.
        assertEquals(Collections.emptyList(), Start.rows(controller.get(), 0));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Pausing and resuming runs onResume again, which now finds the permission and loads the
        // rows.
        controller.pause().resume();
        assertEquals(Arrays.asList("Ada Lovelace", "Grace Hopper"), Start.rows(controller.get(), 0));
    }
}
