/*
 * Inflates a card layout, raises the card's maximum elevation to eight times its current
 * elevation, and exposes the CardView to callers.
 */
package com.ixvomex.lzshbusiness.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvomex.lzshbusiness.R;

public class CardFragment extends Fragment {

    private CardView cardView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_adapter,container,false);
        cardView = view.findViewById(R.id.cardView);
        //设置阴影高度放大系数
        cardView.setMaxCardElevation(cardView.getCardElevation() * 8.0F);
        return view;
    }

    /**
     * Returns null until onCreateView has run.
     */
    public CardView getCardView() {
        return cardView;
    }
}
