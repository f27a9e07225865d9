/*
 * A ViewPager that takes every touch from its children and reports a release close to the press
 * point as a tap. It also keeps its parent from taking swipes, except a rightward swipe on the
 * first page or a leftward one on the last. sp is the press point saved on down and read on move
 * and up.
 */
package com.ixlavik.tsahapp.view.homeviewpager;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HomeViewPage extends ViewPager {
	private boolean canClick=false;
	public HomeViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	private PointF sp =new PointF();
	private PointF cp=new PointF();
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Returning true routes every gesture to onTouchEvent, so child views never receive
		// touches.
		return true;
	}

	/**
	 * Overrides View.setClickable and only stores the flag that enables the tap callback, which
	 * starts out false.
	 */
	public void setClickable(boolean canClick){
		this.canClick = canClick;
	}
	
	private iOnClickListener clickListener;
	public interface iOnClickListener{
		public void onClicker();
	}
	public void setClickListener(iOnClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			sp = new PointF(ev.getX(),ev.getY());
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_CANCEL:
			PointF ep = new PointF(ev.getX(),ev.getY());
			// A negative value means the finger moved right: down at 200 and now at 260 gives -60,
			// so on page 0 the parent is left free to intercept.
			float move_x = sp.x-ep.x;
			// 未滑到首页或末页边界时，阻止父控件拦截触摸事件
			if(!((move_x<0 && getCurrentItem()==0)|| getParent()==null || getAdapter()==null || (move_x>0 && getCurrentItem()==getAdapter().getCount()-1)))
			{
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
			if(canClick){
				cp = new PointF(ev.getX(),ev.getY());
				// Only horizontal distance counts: down at x 100 and up at 103 gives 3, which
				// fires onClicker.
				if(Math.abs(cp.x-sp.x)<5){
					if(clickListener!=null){
						clickListener.onClicker();
					}
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	
}
