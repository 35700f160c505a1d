/*
 * The activity builds its tab strip from these arrays, and MainScreenActivity reads only
 * getTabIcons.
 */
package com.lannelix.callsniffer.ui.components;

/**
 * What a pager adapter tells the tab strip above its pager: one icon and one title per page, in
 * page order. Either may be null when the tabs show only the other.
 */
public interface IViewPagerProperties {

    int[] getTabIcons();

    int[] getTabTitles();
}
