/*
 * Lists contacts whose starred column equals "1", one name per row, in the provider's own order
 * because the sort order is null.
 */
package com.lannelix.callsniffer.ui.main_screen;

import android.provider.ContactsContract.Contacts;

/**
 * The device's starred contacts, one row each with the display name.
 */
public class FavouritesFragment extends ContentListFragment {

    public FavouritesFragment() {
        super(android.Manifest.permission.READ_CONTACTS, Contacts.CONTENT_URI, Contacts.STARRED + " = ?", "1",
                null, Contacts.DISPLAY_NAME);
    }

    public static FavouritesFragment newInstance() {
        return new FavouritesFragment();
    }
}
