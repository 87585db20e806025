/*
 * Walks a message string in delimiter-separated pieces, keeping a read offset between calls.
 */
package jp.obdeTia.httpAsync;

public class HttpMessegeGet
{
	String data = null;
	int getDataOffset;

	public HttpMessegeGet(String mes)
	{
		data = mes;
		getDataOffset = 0;
	}
	
	public String getString_onDelimiter(String del)
	{
		String s = null;
		if (data != null && del != null)
		{
			int len = data.length();
			if (len != 0)
			{
				int oldOffset = getDataOffset;
				getDataOffset = data.indexOf(del, oldOffset);
				// For example, "a,b" with "," makes the first call return "a" and set the offset
				// to 2. The next call finds no delimiter, sets the offset to 3 and returns null. A
				// delimiter sitting right at the offset also gives null.
				if (getDataOffset < 0 ||
					oldOffset < 0 ||
					getDataOffset <= oldOffset ||
				 	data.length() < getDataOffset
				) {
					getDataOffset = (getDataOffset < 0) ? len : getDataOffset + del.length();
				} else {
					s = data.substring(oldOffset, getDataOffset);
					getDataOffset += del.length();
				}
			}
		}
		return s;
	}
}
