/*
 * Fragment base class that stores the app's current travel type in apptraveltype. The value is
 * read at construction and read again in onCreate, so a change made between the two is picked up.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.index.VeApplication;

/**
 * Fragment基类，创建时记下当前的出行类型
 */
public class BaseFragment extends Fragment {
	protected String apptraveltype = VeApplication.getAppTravelType();

	public BaseFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apptraveltype = VeApplication.getAppTravelType();
	}
}
