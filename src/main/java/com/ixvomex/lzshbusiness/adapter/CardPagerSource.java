/*
 * Contract for supplying CardViews by position, a count and their elevation.
 */
package com.ixvomex.lzshbusiness.adapter;

import android.support.v7.widget.CardView;

public interface CardPagerSource {
    int CARD_ELEVATION = 8;

    float getCardElevation();

    int getCount();

    CardView getCardView(int position);
}
