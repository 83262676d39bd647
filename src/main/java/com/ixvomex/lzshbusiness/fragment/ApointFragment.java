/*
 * Shows the appointment layout through BaseFragment, and newInstance stores a name in the
 * arguments; initData is empty, so becoming visible loads nothing.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ixvomex.lzshbusiness.R;

//预约
public class ApointFragment extends BaseFragment {

    /**
     * Creating it here puts the name under the "name" key in the arguments, which survive fragment
     * recreation.
     */
    public static ApointFragment newInstance(String name) {
        Bundle args = new Bundle();
        args.putString("name", name);
        ApointFragment fragment = new ApointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apoint;
    }

}
