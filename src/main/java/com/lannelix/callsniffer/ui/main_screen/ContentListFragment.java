/*
 * Subclasses pass the whole query to the constructor and add no code of their own. onResume builds
 * a SimpleCursorAdapter once. Then, on every resume, it runs the query if the permission is
 * granted and swaps the new cursor into that adapter. The first column fills text1 and a second
 * column fills text2. The adapter's cursor is the only state kept from one resume to the next.
 */
package com.lannelix.callsniffer.ui.main_screen;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.support.v4.app.ListFragment;
import android.support.v4.content.ContextCompat;
import android.widget.CursorAdapter;
import android.widget.SimpleCursorAdapter;

import java.util.Arrays;

/**
 * A page that lists the rows of one content provider query, one or two columns a row. It queries
 * only while its permission is granted, else it shows an empty list, and it loads again on every
 * resume, so rows appear once the user grants the permission.
 */
public abstract class ContentListFragment extends ListFragment {

    private final String permission;
    private final Uri uri;
    private final String selection;
    private final String selectionArgument;
    private final String sortOrder;
    private final String[] columns;

    protected ContentListFragment(String permission, Uri uri, String selection, String selectionArgument,
                                  String sortOrder, String... columns) {
        this.permission = permission;
        this.uri = uri;
        this.selection = selection;
        this.selectionArgument = selectionArgument;
        this.sortOrder = sortOrder;
        // The varargs array is kept as given; the pages here pass one or two columns, and its
        // length picks the row layout.
        this.columns = columns;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is built only on the first resume with a null cursor, which shows no rows
        // until a query runs.
        if (getListAdapter() == null) {
            int layout = columns.length == 1 ? android.R.layout.simple_list_item_1 : android.R.layout.simple_list_item_2;
            // Cuts the pair to the column count: one column gives {text1}, and two give {text1,
            // text2}.
            int[] views = Arrays.copyOf(new int[]{android.R.id.text1, android.R.id.text2}, columns.length);
            setListAdapter(new SimpleCursorAdapter(getContext(), layout, null, columns, views, 0));
        }

        Cursor cursor = null;
        // Without the permission the cursor stays null, so the list is emptied instead of being
        // queried.
        if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            String[] projection = new String[columns.length + 1];
            // CursorAdapter needs an _id column, so it goes first and the shown columns follow,
            // e.g. {_id, number, name} on the call pages.
            projection[0] = BaseColumns._ID;
            System.arraycopy(columns, 0, projection, 1, columns.length);
            // The selection always has exactly one "?", bound to selectionArgument; query may give
            // null, which changeCursor shows as an empty list.
            cursor = getContext().getContentResolver().query(uri, projection, selection, new String[]{selectionArgument}, sortOrder);
        }
        // Closes the cursor of the previous load.
        ((CursorAdapter) getListAdapter()).changeCursor(cursor);
    }
}
