/*
 * CallsFragment filtered on INCOMING_TYPE; the public no-argument constructor lets the framework
 * re-create the page.
 */
package com.lannelix.callsniffer.ui.main_screen;

import android.provider.CallLog.Calls;

public class IncomingCallsFragment extends CallsFragment {

    public IncomingCallsFragment() {
        super(Calls.INCOMING_TYPE);
    }

    public static IncomingCallsFragment newInstance() {
        return new IncomingCallsFragment();
    }
}
