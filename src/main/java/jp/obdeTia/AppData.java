/*
 * Holds one advertised app's record: name, package, URL, flags, and per-ad-type image count,
 * version and file type, all built from strings. The constructor sets defaults first, then
 * overrides each with any non-null argument, parsing numbers with Integer.parseInt. The static
 * lookups scan a list for the first entry matching a package name or name. The getAdImg accessors
 * pick banner, icon or rectangle fields by ad type code.
 */
package jp.obdeTia;

import java.util.ArrayList;
import java.util.Iterator;

class AppData {
	public String name;
	public String packageName;
	public String url;
	int viewNum;
	int iconInterval;
	boolean isNew;
	boolean isInstall;
	boolean isForce;
	private int bannerNum;
	private int bannerVersion;
	private String bannerImgType;
	private int rectNum;
	private int rectVersion;
	private String rectImgType;
	private int iconNum;
	private int iconVersion;
	private String iconImgType;
	/** [0]: 日本語, [1]: 英語 の説明文3行 */
	public String[][] iconDescription;

	public AppData(String _n, String _p, String _u, String _vn, boolean _is, boolean _isF, String _bn, String _bv, String _bi, String _rn, String _rv, String _ri ,
			String _in, String _iv, String _ii, String _ti, String jp_d0, String jp_d1, String jp_d2, String en_d0, String en_d1, String en_d2){
		iconDescription = new String[2][3];
		isInstall = false;
		name = "";
		packageName = "";
		url = "";
		bannerNum = 0; bannerVersion = -1; bannerImgType = "gif";
		rectNum = 0; rectVersion = -1; rectImgType = "png";
		iconNum = 0; iconVersion = -1; iconImgType = "gif";
		viewNum = 0; iconInterval = 0;
		if( _n != null ) name = _n;
		if( _p != null ) packageName = _p;
		if( _u != null ) url = _u;
		isNew = _is;
		isForce = _isF;
		// The first bad number aborts the rest of the block, and the exception is swallowed. For
		// example, _bn = "x" keeps the parsed viewNum but leaves bannerNum 0 and bannerVersion,
		// rectNum, rectVersion, iconNum, iconVersion and iconInterval at their defaults, even if
		// their strings are valid.
		try {
			if( _vn != null ) viewNum = Integer.parseInt( _vn );
			if( _bn != null ) bannerNum = Integer.parseInt( _bn );
			if( _bv != null ) bannerVersion = Integer.parseInt( _bv );
			if( _rn != null ) rectNum = Integer.parseInt( _rn );
			if( _rv != null ) rectVersion = Integer.parseInt( _rv );
			if( _in != null ) iconNum = Integer.parseInt( _in );
			if( _iv != null ) iconVersion = Integer.parseInt( _iv );
			if( _ti != null ) iconInterval = Integer.parseInt( _ti );
		} catch(NumberFormatException e) {}
		// Image types are assigned after the try, so they are kept even when a number failed to
		// parse.
		if( _bi != null ) bannerImgType = _bi;
		if( _ri != null ) rectImgType = _ri;
		if( _ii != null ) iconImgType = _ii;
		iconDescription[0][0] = jp_d0;
		iconDescription[0][1] = jp_d1;
		iconDescription[0][2] = jp_d2;
		iconDescription[1][0] = en_d0;
		iconDescription[1][1] = en_d1;
		iconDescription[1][2] = en_d2;
	}
	/**
	 * Returns null for a null packageName or when nothing matches, and throws NullPointerException
	 * for a null list. The scan is linear, and with duplicates the first match wins.
	 */
	public static AppData getAppDataWithPackageName(ArrayList<AppData> appDataList, String packageName){
		AppData dt = null;
		if( packageName == null ) return null;
		Iterator<AppData> it = appDataList.iterator();
		while(it.hasNext()){
			dt = it.next();
			if( dt.packageName.equals( packageName ) == true ) return dt;
		}
		return null;
	}
	/**
	 * Same first-match linear scan as above, comparing against name instead of packageName.
	 */
	public static AppData getAppData(ArrayList<AppData> appDataList, String appName){
		AppData dt = null;
		if( appName == null ) return null;
		Iterator<AppData> it = appDataList.iterator();
		while(it.hasNext()){
			dt = it.next();
			if( dt.name.equals( appName ) == true ) return dt;
		}
		return null;
	}
	/** adType 50: バナー, 60: アイコン, それ以外: レクタングル */
	public int getAdImgNum(int adType){
		int ret = 0;
		if( adType == 50 ){
			ret = bannerNum;
		} else if( adType == 60 ){
			ret = iconNum;
		} else {
			ret = rectNum;
		}
		return ret;
	}
	/**
	 * Uses the same type mapping as getAdImgNum. For example, type 70 returns rectVersion, which
	 * stays -1 unless a rect version string parsed.
	 */
	public int getAdImgVersion(int adType){
		int ret = 0;
		if( adType == 50 ){
			ret = bannerVersion;
		} else if( adType == 60 ){
			ret = iconVersion;
		} else {
			ret = rectVersion;
		}
		return ret;
	}
	public String getAdImgType(int adType){
		// The gif default is never returned, since every branch overwrites ret.
		String ret = "gif";
		if( adType == 50 ){
			ret = bannerImgType;
		} else if( adType == 60 ){
			ret = iconImgType;
		} else {
			ret = rectImgType;
		}
		return ret;
	}
}
