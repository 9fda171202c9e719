/*
 * Feeds pages to a ViewPager, each a WebPageFragment whose url argument is taken from
 * DrawerMenuData.urls at that position. Created fragments are tracked by position in a SparseArray
 * and dropped again in destroyItem. saveState and restoreState write them into a Bundle and read
 * them back through the FragmentManager, with the superclass state nested inside that Bundle.
 * setPrimaryItem records which fragment is shown.
 */
package app.pager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import e2.DrawerMenuData;

import r1.WebPageFragment;

public final class TabPagerAdapter extends FragmentStatePagerAdapter {
	public final Activity activity;
	/**
	 * タブやページのインデックスからフラグメントを保持する
	 */
	public final SparseArray fragments = new SparseArray();
	/**
	 * 現在表示中のフラグメント
	 */
	public Fragment currentFragment;
	public final FragmentManager fragmentManager;

	public TabPagerAdapter(final FragmentManager fm, final Activity activity) {
		super(fm);
		this.fragmentManager = fm;
		this.activity = activity;
	}

	@Override public void destroyItem(final ViewGroup container, final int position, final Object object) {
		if (fragments.indexOfKey(position) >= 0) {
			fragments.remove(position);
		}
		super.destroyItem(container, position, object);
	}

	@Override public int getCount() {
		// The pager asks only for positions below this count, so only index 0 of
		// DrawerMenuData.urls and titles is used.
		return 1;
	}

	@Override public Fragment getItem(final int position) {
		final Fragment fragment = new WebPageFragment();
		final Bundle args = new Bundle();
		args.putString("url", DrawerMenuData.urls[position]);
		fragment.setArguments(args);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override public CharSequence getPageTitle(final int position) {
		Object o = DrawerMenuData.titles[position];
		// Non-zero Integer entries are looked up as string resources, and every other entry is
		// returned cast to String.
		if (o instanceof Integer && !o.equals(0)) {
			return activity.getResources().getString((int) o);
		} else {
			return (String) o;
		}
	}

	@Override public void restoreState(final Parcelable state, final ClassLoader loader) {
		final Bundle fragmentsBundle = (Bundle) state;
		// These keys must match saveState: pages holds the count, pageIndex:i the position of the
		// i-th entry, and page:position the fragment reference.
		final int fragmentCount = fragmentsBundle.getInt("pages");
		if (fragmentCount > 0) {
			for (int i = 0; i < fragmentCount; i++) {
				int pageIndex = fragmentsBundle.getInt("pageIndex:" + i);

				String key = "page:" + pageIndex;
				Fragment fragment = fragmentManager.getFragment(fragmentsBundle, key);
				fragments.put(pageIndex, fragment);
			}
		}

		super.restoreState(fragmentsBundle.getParcelable("superState"), loader);
	}

	@Override public Parcelable saveState() {
		// The superclass state goes under its own key so restoreState can hand it back unchanged.
		final Parcelable superState = super.saveState();
		final Bundle state = new Bundle();
		state.putParcelable("superState", superState);

		final int fragmentCount = fragments.size();
		state.putInt("pages", fragmentCount);
		if (fragmentCount > 0) {
			for (int i = 0; i < fragmentCount; i++) {
				// keyAt walks positions in ascending order; for example, fragments at 0 and 2 save
				// pageIndex:0=0 and pageIndex:1=2.
				final int pageIndex = fragments.keyAt(i);
				state.putInt("pageIndex:" + i, pageIndex);

				final Fragment fragment = (Fragment) fragments.get(pageIndex);
				String key = "page:" + pageIndex;
				fragmentManager.putFragment(state, key, fragment);
			}
		}

		return state;
	}

	@Override public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
		if (currentFragment != object) {
			currentFragment = (Fragment) object;
		}
		super.setPrimaryItem(container, position, object);
	}
}
