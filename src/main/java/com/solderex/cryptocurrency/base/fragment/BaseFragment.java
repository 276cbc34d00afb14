package com.solderex.cryptocurrency.base.fragment;

import androidx.fragment.app.Fragment;

import com.solderex.cryptocurrency.base.activity.BaseActivity;
import com.solderex.cryptocurrency.navigation.Navigator;

/**
 * Base of every screen fragment, hosted by a BaseActivity. The title resource names the fragment
 * in the toolbar or in its pager's tab.
 */
public abstract class BaseFragment extends Fragment {

    public abstract Class<? extends BaseFragment> getFragmentClass();

    public abstract int getTitleRes();

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public Navigator getNavigator() {
        return getBaseActivity().getNavigator();
    }
}
