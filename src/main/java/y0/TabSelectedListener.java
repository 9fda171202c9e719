/*
 * Keeps the activity's pager in step with its tabs: selecting tab n shows pager item n, and
 * unselecting or reselecting a tab does nothing.
 */
package y0;

import com.google.android.material.tabs.TabLayout;
import com.renvaren.guru365.activity.MainActivity;

/**
 * Shows the selected tab's page in the activity's pager.
 */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    /**
     * The int argument is accepted but not stored.
     */
    public TabSelectedListener(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
