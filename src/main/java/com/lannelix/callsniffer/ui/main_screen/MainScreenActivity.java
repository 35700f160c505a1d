/*
 * onCreate sets up the whole screen. The spinner gets the country adapter, and the pager gets the
 * page adapter. That same adapter's icon array then yields one ImageView per page in the tab
 * strip, so tab order matches page order. Last, it asks for both permissions in one request if
 * either is missing; the pages load again on their next resume, so a grant shows up then.
 */
package com.lannelix.callsniffer.ui.main_screen;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.lannelix.callsniffer.R;
import com.lannelix.callsniffer.adapters.CountriesAdapter;
import com.lannelix.callsniffer.adapters.MainScreenViewPageAdapter;

/**
 * The start: a country spinner, a tab strip of page icons and the pager with the three pages.
 */
public class MainScreenActivity extends FragmentActivity {

    /**
     * Both permissions are requested together, in one dialog, as soon as either one is missing.
     */
    private static final String[] PERMISSIONS = {android.Manifest.permission.READ_CONTACTS,
            android.Manifest.permission.READ_CALL_LOG};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        ((Spinner) findViewById(R.id.countries)).setAdapter(new CountriesAdapter(this));

        final ViewPager pager = findViewById(R.id.pager);
        MainScreenViewPageAdapter adapter = new MainScreenViewPageAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        // One icon per page, in page order; tapping an icon shows its page.
        LinearLayout tabs = findViewById(R.id.tabs);
        int[] icons = adapter.getTabIcons();
        for (int i = 0; i < icons.length; i++) {
            // A lambda can capture only an effectively final local, so each tab gets its own copy
            // of the index.
            final int position = i;
            ImageView tab = new ImageView(this);
            tab.setImageResource(icons[i]);
            // setPadding takes pixels, so this is 24 px above and below the icon, not 24 dp.
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(view -> pager.setCurrentItem(position));
            // Width 0 with weight 1 gives every tab an equal share of the strip's free space, e.g.
            // a third each for three icons.
            tabs.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // The full array is requested, not just the missing one, and break keeps this to a
                // single request.
                ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
                break;
            }
        }
    }
}
