/*
 * CallsFragment filtered on OUTGOING_TYPE; the public no-argument constructor lets the framework
 * re-create the page.
 */
package com.lannelix.callsniffer.ui.main_screen;

import android.provider.CallLog.Calls;

public class OutgoingCallsFragment extends CallsFragment {

    public OutgoingCallsFragment() {
        super(Calls.OUTGOING_TYPE);
    }

    public static OutgoingCallsFragment newInstance() {
        return new OutgoingCallsFragment();
    }
}
