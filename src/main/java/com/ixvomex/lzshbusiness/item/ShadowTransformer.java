/*
 * Scales and raises a ViewPager's cards as the user swipes between them. It registers itself as
 * the pager's page-change listener, and on each scroll callback it fetches the outgoing and
 * incoming CardView from the adapter and blends their elevation by how far the swipe has gone.
 * Their scale is blended too, but only while the expanded flag is on. setExpanded animates the
 * current card between normal and enlarged size and stores the flag that later scrolls read.
 */
package com.ixvomex.lzshbusiness.item;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

import com.ixvomex.lzshbusiness.adapter.CardPagerSource;

public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

	private ViewPager viewPager;
	
	private CardPagerSource adapter;
	
	/**
	 * Offset seen in the previous scroll callback; comparing it with the new offset gives the
	 * swipe direction.
	 */
	private float lastOffset;
	private boolean expanded;
		
	public ShadowTransformer(ViewPager viewPager, CardPagerSource adapter) {
		this.viewPager = viewPager;
		// Scroll callbacks start as soon as this constructor runs, and expanded starts false, so
		// scale is left alone until setExpanded(true) is called.
		viewPager.addOnPageChangeListener(this);
		this.adapter = adapter;		
	}
	
	public void setExpanded(boolean expanded) {
		// Animates only when the flag actually changes, so repeated calls with the same value
		// leave the card as it is.
		if(this.expanded && !expanded) {
			CardView cur = adapter.getCardView(viewPager.getCurrentItem());
			if(cur != null) {
				cur.animate().scaleY(1);
				cur.animate().scaleX(1);
			}
		} else if(!this.expanded && expanded) {
			CardView cur = adapter.getCardView(viewPager.getCurrentItem());
			if(cur != null) {
				cur.animate().scaleY(1.1f);
				cur.animate().scaleX(1.1f);
			}
		}
		this.expanded = expanded;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		float realCurrentPosition;
		float nextPosition;
		float baseElevation = adapter.getCardElevation();
		float realOffset;
		// When the offset shrinks, the swipe is moving back toward position. For example, with
		// position 2, lastOffset 0.5 and offset 0.3, the current card is 3, the next card is 2 and
		// realOffset is 0.7.
		boolean goingLeft = lastOffset > positionOffset;
		
		if(goingLeft) {			
			realCurrentPosition = position + 1;
			nextPosition = position;
			realOffset = 1 - positionOffset;
		} else {
			nextPosition = position + 1;
			realCurrentPosition = position;
			realOffset = positionOffset;
		}	

		// Skips the frame when either index passes the last adapter item, for example while the
		// last page is scrolled with a nonzero offset.
		if(nextPosition > adapter.getCount() - 1 || realCurrentPosition > adapter.getCount() - 1) {
			return;
		}
		
		CardView currentCard = adapter.getCardView((int) realCurrentPosition);
		
		if(currentCard != null) {										
			if(expanded) {
				// The current card shrinks from 1.1 toward 1 as realOffset grows; with realOffset
				// 0.7 the scale is 1.03 and the next card's scale is 1.07.
				float scale = (float) (1 + (0.1 * (1 - realOffset)));
				currentCard.setScaleX(scale);
				currentCard.setScaleY(scale);
			} 
			
			// Elevation runs from base to eight times base. With base 2 and realOffset 0.25, the
			// current card gets 12.5 and the next card gets 5.5.
			currentCard.setCardElevation((baseElevation + baseElevation * 7 * (1 - realOffset)));			
		}
		
		CardView nextCard = adapter.getCardView((int) nextPosition);

		if(nextCard != null) {
			if(expanded) {
				float scale = (float) (1 + (0.1 * realOffset));			
				nextCard.setScaleX(scale);
				nextCard.setScaleY(scale);				
			}			
			nextCard.setCardElevation((baseElevation + baseElevation * 7 * (realOffset)));						
		}
		
		// Saved only after both cards are updated, so the next callback compares against this
		// frame.
		lastOffset = positionOffset;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageSelected(int position) {}

	@Override
	public void transformPage(View view, float position) {

	}
}
