/*
 * Supplies the main screen pager with its three fragments, one per tab position, plus the icons
 * drawn on those tabs. Tab order is fixed by the position constants, and getItem, getCount and
 * getTabIcons must all agree on it.
 */
package com.lannelix.callsniffer.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lannelix.callsniffer.R;
import com.lannelix.callsniffer.ui.components.IViewPagerProperties;
import com.lannelix.callsniffer.ui.main_screen.FavouritesFragment;
import com.lannelix.callsniffer.ui.main_screen.IncomingCallsFragment;
import com.lannelix.callsniffer.ui.main_screen.OutgoingCallsFragment;

public class MainScreenViewPageAdapter extends FragmentStatePagerAdapter implements IViewPagerProperties {

    /**
     * These positions also index the array from getTabIcons, so reordering the tabs means changing
     * both.
     */
    private static final int TAB_FAVOURITES = 0;
    private static final int TAB_INCOMING_CALLS = 1;
    private static final int TAB_OUTGOING_CALLS = 2;

    public MainScreenViewPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Creates a new fragment on each call. The state pager adapter calls this only when no saved
     * fragment exists for the position. Positions outside 0 to 2 throw instead of returning null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment result = null;

        switch (position) {
            case TAB_FAVOURITES:
                result = FavouritesFragment.newInstance();
                break;
            case TAB_INCOMING_CALLS:
                result = IncomingCallsFragment.newInstance();
                break;
            case TAB_OUTGOING_CALLS:
                result = OutgoingCallsFragment.newInstance();
                break;
            default:
                throw new RuntimeException("Unknown tab position");
        }

        return result;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int[] getTabIcons() {
        return new int[]{R.drawable.ic_star_white_24dp, R.drawable.ic_call_received_white_24dp, R.drawable.ic_call_made_white_24dp};
    }

    @Override
    public int[] getTabTitles() {
        return null;
    }
}
