/*
 * On every touch it sends one analytics event with the category, action and label fixed at
 * construction. It then returns false, which declines the gesture so Android passes it on to the
 * views beneath.
 */
package jp.obdeTia;

import android.view.MotionEvent;
import android.view.View;

class touchView extends View {
	
	private Global			global;
	private String category;
	private String action;
	private String label;
	
	public touchView(Global _global, String _category, String _action, String _label) {
		super(_global.activity);
		global 			= _global;
		
		category = _category;
		action = _action;
		label = _label;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		
		Global.setTracker(global.activity, "UA-XXXXXXXX-X", category, action, label);
		Trace._trace("touchView touch", category, action, label);
		
		return false;
	}
	
}
