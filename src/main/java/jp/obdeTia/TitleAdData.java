/*
 * Holds an entry of ID, URL, image name and integer pow, and finds entries by ID. A null argument
 * keeps its "-1" default, ".jpg" is removed from the image name, and an unparsable pow becomes 0.
 */
package jp.obdeTia;

import android.view.View;

import java.util.ArrayList;

class TitleAdData {
	public String ID = "-1";
	public String URL = "-1";
	public String imgName = "-1";
	int pow = 0;
	View view = null;

	public static TitleAdData getTitleAdData(ArrayList<TitleAdData> datas, String ID) {
		// A null ID, or no match, returns null; otherwise the first entry with an equal ID is
		// returned.
		if(ID != null) {
			for(TitleAdData data : datas) if(data.ID.equals(ID)) return data;
		}
		return null;
	}

	public TitleAdData(String _ID, String _URL, String _imgName, String _pow) {
		if(_ID != null) ID = _ID;
		if(_URL != null) URL = _URL;
		if(_imgName != null) imgName = _imgName;
		imgName = imgName.replace(".jpg", "");
		try{ pow = Integer.parseInt(_pow);}
		catch(NumberFormatException e) { pow = 0; }
	}
}
