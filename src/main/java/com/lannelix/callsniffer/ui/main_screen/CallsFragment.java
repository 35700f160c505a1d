/*
 * Narrows the provider list to call-log rows whose type equals one constant given by the subclass.
 */
package com.lannelix.callsniffer.ui.main_screen;

import android.provider.CallLog.Calls;

/**
 * The call log's calls of one type, newest first, with the number and the cached name a row.
 */
public abstract class CallsFragment extends ContentListFragment {

    protected CallsFragment(int type) {
        // String.valueOf turns the int type into the single argument bound to the "?" of the
        // selection.
        super(android.Manifest.permission.READ_CALL_LOG, Calls.CONTENT_URI, Calls.TYPE + " = ?", String.valueOf(type),
                Calls.DATE + " DESC", Calls.NUMBER, Calls.CACHED_NAME);
    }
}
