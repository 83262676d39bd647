/*
 * Shows one help page whose image depends on a page number in the range 1 to 8. Each number
 * selects a different brand-named drawable as the background.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvomex.lzshbusiness.R;

public class TTSHelpFragment extends Fragment {
    public static final String ARG_PAGE_KEY = "ARG_PAGE";

    private int page;

    /**
     * Pages are meant to be created here, so that the page number travels in the arguments and
     * survives recreation.
     */
    public static TTSHelpFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE_KEY, page);
        TTSHelpFragment fragment = new TTSHelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the plain constructor has null arguments, and this line would then
        // throw. A missing key yields 0.
        page = getArguments().getInt(ARG_PAGE_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tts_help, container, false);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv);
        // Any page outside 1 to 8, such as 0, matches no case and keeps the layout's own
        // background.
        switch (page) {
            case 1:
                ivIcon.setBackgroundResource(R.drawable.bg_huawei);
                break;
            case 2:
                ivIcon.setBackgroundResource(R.drawable.bg_xiaomi);
                break;
            case 3:
                ivIcon.setBackgroundResource(R.drawable.bg_oppo);
                break;
            case 4:
                ivIcon.setBackgroundResource(R.drawable.bg_vivo);
                break;
            case 5:
                ivIcon.setBackgroundResource(R.drawable.bg_meizu);
                break;
            case 6:
                ivIcon.setBackgroundResource(R.drawable.bg_samsung);
                break;
            case 7:
                ivIcon.setBackgroundResource(R.drawable.bg_nubia);
                break;
            case 8:
                ivIcon.setBackgroundResource(R.drawable.bg_chuizi);
                break;
        }
        return view;
    }
}
