/*
 * Turns touches into page turns: onTouch passes each event to a GestureDetector built on this
 * listener, and the detector calls onFling back here.
 */
package com.renrobex.view.browView;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import unnamed.AppLog;

public final class BrowGestureListener extends
		GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

	final BrowAdapter adapter;
	private GestureDetector detector;

	public BrowGestureListener(BrowAdapter adapter, Context context) {
		super();
		this.adapter = adapter;
		detector = new GestureDetector(context, this);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return super.onSingleTapConfirmed(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		AppLog.warn("onFling");
		// Compares the start (e1) and end (e2) x: moving from 300 to 200 is a 100-pixel leftward
		// swipe and calls onNext. A rightward swipe of more than 50 pixels calls onPrevious, and
		// shorter swipes do nothing.
		if (e1.getX() - e2.getX() > 50) {
			AppLog.warn("onFlingRight");
			if (adapter.callback != null) {
				adapter.callback.onNext();
			}
		} else if (e2.getX() - e1.getX() > 50) {
			AppLog.warn("onFlingLeft");
			if (adapter.callback != null) {
				adapter.callback.onPrevious();
			}
		}

		// Returns true even when the fling was too short to turn a page.
		return true;
	}

}
