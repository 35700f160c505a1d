/*
 * Serves two roles: start() runs the whole app once, and fillDevice and rows are helpers that
 * MainScreenActivityTest calls from the same package. start prints the spinner's row count and
 * what each of the three pages shows. It then draws the decor view into an ARGB bitmap and writes
 * that bitmap out as a PNG.
 */
package com.lannelix.callsniffer.ui.main_screen;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.Contacts;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.lannelix.callsniffer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import device.DeviceProvider;

/**
 * Starts the app in its host here, Robolectric (mvn test -Dtest=Start): the device's providers
 * hold a few contacts and calls, the user grants both permissions, the main screen starts, and
 * each page's rows are printed as shown after tapping its tab. The screen goes to
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        fillDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.READ_CALL_LOG);
        MainScreenActivity activity = Robolectric.buildActivity(MainScreenActivity.class).setup().get();

        System.out.println("Country spinner rows: " + ((Spinner) activity.findViewById(R.id.countries)).getCount());
        // One pass per page, and rows taps each tab in turn, so the pager ends on the last page
        // when the screen is drawn.
        for (int tab = 0; tab < 3; tab++) {
            System.out.println("Tab " + tab + ": " + rows(activity, tab));
        }

        View screen = activity.getWindow().getDecorView();
        // Sized to the decor view as setup() laid it out; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist;
        // try-with-resources closes the stream even if writing throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Registers the device's providers and stores two of three contacts starred, two incoming and two outgoing calls. */
    static void fillDevice() {
        // Must come first, because the inserts below go through the resolver to the providers
        // registered here.
        DeviceProvider.register();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        String[][] contacts = {{"Ada Lovelace", "1"}, {"Alan Turing", "0"}, {"Grace Hopper", "1"}};
        for (String[] contact : contacts) {
            ContentValues values = new ContentValues();
            values.put(Contacts.DISPLAY_NAME, contact[0]);
            // Stored as the strings "1" and "0". Because starred is an INTEGER column in
            // DeviceProvider, SQLite compares them as numbers, so the favourites argument "1"
            // matches.
            values.put(Contacts.STARRED, contact[1]);
            resolver.insert(Contacts.CONTENT_URI, values);
        }
        // Each row holds number, cached name and type: Ada and Grace call in, while Alan and Bob
        // are called.
        Object[][] calls = {{"+441632960001", "Ada Lovelace", Calls.INCOMING_TYPE}, {"+15550100", "Alan Turing", Calls.OUTGOING_TYPE},
                {"+441632960002", "Grace Hopper", Calls.INCOMING_TYPE}, {"+15550101", "Bob", Calls.OUTGOING_TYPE}};
        for (int i = 0; i < calls.length; i++) {
            ContentValues values = new ContentValues();
            values.put(Calls.NUMBER, (String) calls[i][0]);
            values.put(Calls.CACHED_NAME, (String) calls[i][1]);
            values.put(Calls.TYPE, (Integer) calls[i][2]);
            // The dates come from the index, giving 0, 1000, 2000 and 3000, so later rows are
            // newer and the call pages list them in reverse.
            values.put(Calls.DATE, 1000L * i);
            resolver.insert(Calls.CONTENT_URI, values);
        }
    }

    /** Taps the tab and gives the rows that its page shows, each row's texts joined by a space. */
    static List<String> rows(MainScreenActivity activity, int tab) {
        ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(tab).performClick();
        // Advances the main looper by a second, so the pager's scroll to the tapped page and any
        // queued fragment work finish before the page is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = activity.findViewById(R.id.pager);
        // Gives the fragment the pager already holds for the current page, not a new one.
        ListFragment page = (ListFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        ListAdapter adapter = page.getListAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each position gets a fresh row (convertView is null), whose texts are bound from the
            // cursor.
            View row = adapter.getView(i, null, page.getListView());
            // This is null on one-column pages, whose simple_list_item_1 row has only text1; those
            // rows get no trailing space.
            TextView second = row.findViewById(android.R.id.text2);
            // Joins the two texts with a space, e.g. "+15550101 Bob", or gives the name alone on
            // the favourites page.
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + (second == null ? "" : " " + second.getText()));
        }
        return rows;
    }
}
