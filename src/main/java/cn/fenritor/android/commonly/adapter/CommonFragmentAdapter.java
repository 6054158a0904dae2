/*
 * Pager adapter that serves fragments by position from a list supplied by the caller and held by
 * reference; it reports 0 pages when that list is null.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 按顺序显示一组Fragment的分页适配器
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
	private ArrayList<Fragment> fragments;

	public CommonFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
}
