/*
 * Turns images, text and existing bitmaps into OpenGL ES 1.x textures and draws rectangles from
 * them. Images come from a drawable resource or, failing that, a png in the app's external files
 * directory. Any bitmap whose sides are not powers of two is copied onto a padded power-of-two
 * bitmap, and its unpadded size is kept in contentSize. Every constructor ends in makeTexture,
 * which generates, binds and uploads a texture. File-based ones go through initFromData, which
 * also sets and remembers filters so reMakeTexture can rebuild from the file name. The draw
 * methods bind _name and submit a triangle fan on Global.gl, using shared scratch arrays.
 */
package jp.obdeTia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

//２Ｄテクスチャクラス。指定のpngファイルを読み込み、テクスチャ化する
//読み込み済みのBitmapからも作成可能
public class  Texture2D {
	/**
	 * Direct buffers used only by drawImageVertices; they are reallocated only when the vertex
	 * count changes, as tracked by verticesSizeHoji.
	 */
	private FloatBuffer	 _fb_v;	// バッファ
	private FloatBuffer	 _fb_t;	// バッファ
	private GraphicsUtil	g;
	private String _fileName="";
	/**
	 * Pixel size of the uploaded bitmap, i.e. the padded power-of-two size (a 100x60 image gives
	 * 128x64); draw methods divide pixel texture coordinates by these.
	 */
	private int _width;
	private int _height;
	/**
	 * GL texture id from glGenTextures, bound by every draw method and released by deleteTexture.
	 */
	private int _name;
	/**
	 * Size before padding; for text textures the width is in unscaled units and the height is the
	 * font size.
	 */
	public  ContentSize contentSize;
	public  static class ContentSize{
		public int width;
		public int height;
				ContentSize(int _w,int _h){
						width	= _w;
						height	= _h;
				}
	}
	
	/**
	 * Decoded bitmap plus its metadata, produced by makeTexturableBmp so decoding can be done
	 * apart from the GL upload in the constructor that takes one.
	 */
	public static class TexturableBmp{
		
		Bitmap bmp;
		ContentSize contentSize;
		String fileName;
	}
	
	/**
	 * [0] is the minification filter and [1] the magnification filter, reapplied by reMakeTexture.
	 */
	int[] _filterData;
	public int getWidth() { return _width; }
	public int getHeight() { return _height; }
	public int getName() { return _name; }
	/**
	 * Set only by initFromData, so only file-based textures can be rebuilt by reMakeTexture.
	 */
	boolean isMakeResources = false;
	
	
	/**
	 * Checks the same two places makeTexturableBmp reads from, in the same order: getIdentifier
	 * returns 0 when no drawable has this name, and then the external png is checked.
	 */
	public static boolean isCanOpenFile(Context c,String fileName){
		int imgResource = c.getResources().getIdentifier(fileName, "drawable", c.getPackageName());
	
		
		if(imgResource > 0)	return true;
		
		
		File fDir = new File(c.getExternalFilesDir(null)+"/"+fileName+".png");
		return	fDir.exists();
	}
	
	public	Texture2D(GL10 gl,GraphicsUtil g,Context c,String filename,int[] filterData){

		// Filters come from filterData[0] and filterData[1], so the array needs at least two
		// entries.
		initFromData(gl,g,makeTexturableBmp(g, c,filename),filterData);
	}

	public	Texture2D(GraphicsUtil _g,TexturableBmp data, int[] filterData){
	
		initFromData(Global.gl,_g, data, filterData);
	}
	
	/**
	 * The filter calls come after makeTexture because glTexParameterf acts on the bound texture,
	 * which makeTexture has just bound; they override the GL_LINEAR defaults set there.
	 */
	private	void initFromData(GL10 gl,GraphicsUtil _g,TexturableBmp data, int[] filterData){
		
		g	= _g;
		_fileName = data.fileName;
		contentSize = data.contentSize;
		makeTexture(gl,data.bmp);
		isMakeResources = true;

		_filterData = filterData;

		gl.glTexParameterf(GL10.GL_TEXTURE_2D,	GL10.GL_TEXTURE_MIN_FILTER, filterData[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,	GL10.GL_TEXTURE_MAG_FILTER, filterData[1]);
	
	}
	
	/**
	 * Decodes the remembered file again, uploads it under a newly generated name, and reapplies
	 * the stored filters to the texture makeTexture left bound.
	 */
	public	void reMakeTexture(Context c){
		if(Local.isDebug){
			g.checkMemory();
			Log.v("MemoryInfo", " remake "+_fileName);
		}
		// Textures made from strings, digits, bitmaps or drawables have no file to reload, so they
		// stop here.
		if(isMakeResources == false)	return;
		
		makeTexture(Global.gl,makeTexturableBmp(g,c,_fileName).bmp);
		Global.gl.glTexParameterf(GL10.GL_TEXTURE_2D,	GL10.GL_TEXTURE_MIN_FILTER, _filterData[0]);
		Global.gl.glTexParameterf(GL10.GL_TEXTURE_2D,	GL10.GL_TEXTURE_MAG_FILTER, _filterData[1]);
	}
	
	//テクスチャーを作成するメソッド
	private void makeTexture(GL10 gl,Bitmap bmp) {
		// A null bitmap marks the texture as missed and leaves _name, _width and _height
		// unchanged.
		if(bmp == null){
			isMissed = true;
			return;
		}
			_width = bmp.getWidth();
			_height = bmp.getHeight();
 
		/*
		* テクスチャ生成準備
		*/
		int[] texNames = new int[1];
		gl.glGenTextures(	1,texNames,0);
		// Unit 0 is made active so the bind and upload below attach to it.
		gl.glActiveTexture(GL10.GL_TEXTURE0);
		gl.glBindTexture(	GL10.GL_TEXTURE_2D,	texNames[0]);
	
		// Uploads mip level 0 in the bitmap's own format and size.
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
	
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,	GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D,	GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	
		_name = texNames[0];
		  if(Local.isDebug){
			  Log.v("MemoryInfo", "↓"+_fileName);
			  
			  g.checkMemory();
		  }
}

	public Texture2D(GraphicsUtil graphics, Context context, String filename) {
		initFromData(Global.gl,graphics,makeTexturableBmp(graphics, context,filename),
				new int[]{GL10.GL_LINEAR,GL10.GL_LINEAR});
		
	}
	public Texture2D(GraphicsUtil gl, Context context, String aFileName,int[] filterData) {

		initFromData(Global.gl,gl,makeTexturableBmp(gl,context,aFileName),filterData);
	}

	/**
	 * Set when no bitmap was available to upload; the code here only sets it.
	 */
	boolean isMissed = false;
	/**
	 * Builds a texture showing the given string; also sets stringScale and contentSize through
	 * makeStringTexBmp.
	 */
	public Texture2D(GraphicsUtil _g, String string, int aFontSize, float i_to_a_scale, Typeface aTypeFace) {
		if(Local.isDebug)Log.v("MemoryInfo","String= "+string);
		g = _g;
		makeTexture(Global.gl,makeStringTexBmp(string,aFontSize,i_to_a_scale, aTypeFace));
	}

	/**
	 * Builds a strip of the digits 0 to 9 in equal cells; see makeMathStringTexBmp.
	 */
	public Texture2D(GraphicsUtil graphics, int aFontSize, float i_to_a_scale) {
		g = graphics;
		makeTexture(Global.gl,makeMathStringTexBmp(aFontSize, i_to_a_scale));
	}

	public Texture2D(GraphicsUtil graphics, Bitmap bmp) {
		g = graphics;
		makeTexture(Global.gl,makeBmp(bmp));
	}

	public Texture2D(GraphicsUtil graphics, Drawable d) {
		g = graphics;

		// A non-null Drawable must be a BitmapDrawable, or the cast throws ClassCastException.
		if(d==null){isMissed=true;return ;}
		Bitmap bmp = ((BitmapDrawable) d).getBitmap();
		makeTexture(Global.gl,makeBmp(bmp));
	}

	/**
	 * A power-of-two bitmap is used as is; any other is drawn at the top-left of a padded
	 * ARGB_8888 bitmap and then recycled, so the caller's bitmap is unusable afterwards. For
	 * example, 100x60 gives a 128x64 result. A null input returns null.
	 */
	private Bitmap makeBmp(Bitmap org) {

		_fileName="";
		Bitmap ret = null;

		if (org != null) {

			int w = org.getWidth();
			int h = org.getHeight();
			contentSize = new ContentSize(w,h);
			if (isPowerOfTwo(h) && isPowerOfTwo(w)) {
				ret = org;
			} else {

				Bitmap wrapper = Bitmap.createBitmap(padToPowerOfTwo(w),
						padToPowerOfTwo(h), Bitmap.Config.ARGB_8888);
				Canvas offScreen = new Canvas(wrapper);

				offScreen.drawBitmap(org, 0, 0, null);
				ret = wrapper;

				org.recycle();

			}
		}
		return ret;

	}

/**
 * Opens a drawable resource, or else the external png; a missing resource has identifier 0,
 * decodes to null, and so falls through. inScaled=false stops density scaling. A positive
 * textuerScaleValue asks the decoder to subsample by twice that, e.g. 1 gives inSampleSize 2. If
 * neither source decodes, bmp and contentSize stay null. contentSize is measured after
 * subsampling.
 */
public static TexturableBmp	makeTexturableBmp(GraphicsUtil g,Context c,String aFileName){
	
	TexturableBmp data	= new TexturableBmp();
	data.fileName	= aFileName;
	int imgResource = c.getResources().getIdentifier(aFileName, "drawable", c.getPackageName());
	
	BitmapFactory.Options opt	= new BitmapFactory.Options();
	opt.inScaled	= false;
	if(g.textuerScaleValue >0){
		opt.inSampleSize	= g.textuerScaleValue*2;
	
	}
					
	Bitmap org = BitmapFactory.decodeResource(
				c.getResources(), imgResource,opt);
	
	Bitmap ret = null;
	
	if(org ==null){
		//拡張ストレージの確認
		org =	BitmapFactory.decodeFile(
				c.getExternalFilesDir(null)+"/"+aFileName+".png", opt);
	
	}
			if (org != null) {
			
			int w = org.getWidth();
			int h = org.getHeight();
			data.contentSize = new ContentSize(w,h);
			if (isPowerOfTwo(h) && isPowerOfTwo(w)) {
				ret = org;
			} else {
	
				Bitmap wrapper = Bitmap.createBitmap(padToPowerOfTwo(w),
						padToPowerOfTwo(h), Bitmap.Config.ARGB_8888);
				Canvas offScreen = new Canvas(wrapper);
	
				offScreen.drawBitmap(org, new Rect(0,0,offScreen.getWidth(),offScreen.getHeight()),
						new Rect(0,0,offScreen.getWidth(),offScreen.getHeight()), null);
						
						
				ret = wrapper;
	
				org.recycle();
			}
		}
			
			data.bmp	= ret;
			
	return data;	
	}

	/**
	 * Draws antialiased white text at aFontSize*i_to_a_scale pixels. With a non-zero font master
	 * space, each character is drawn alone and advanced by its width plus
	 * space*scale*(fontSize/20); a zero-width character counts as 16. The width is then divided by
	 * the scale back into contentSize.
	 */
	Bitmap makeStringTexBmp(String aString, int aFontSize, float i_to_a_scale, Typeface aTypeFace) {
		stringScale = i_to_a_scale;

		Bitmap ret;

		Paint paint = new Paint();
		paint.setTextSize(aFontSize * i_to_a_scale);
		paint.setAntiAlias(true);
		paint.setTypeface(aTypeFace);
		paint.setARGB(0xff, 0xff, 0xff, 0xff);

		float _x = 0;
		float w;
		float space = g.getFontMasterSpace(aTypeFace);

		if(space != 0f){
			// Width is the string width plus that spacing per character, padded with a floor of
			// 16; e.g. "AB" measuring 40 with space 2, scale 1, size 20 gives 44, padded to 64.
			// The height of 20*1.5+10=40 pads to 64.
			Bitmap wrapper = Bitmap.createBitmap(padToPowerOfTwo((int)(paint
					.measureText(aString) + ((float) aString.length() * (space * i_to_a_scale * ((float) aFontSize / 20f)))), 16),
					padToPowerOfTwo((int) (aFontSize * i_to_a_scale) + 10),
					Bitmap.Config.ARGB_8888);

			Canvas offScreen = new Canvas(wrapper);

			for (int i = 0; i < aString.length(); i++) {

				String _s = aString.substring(i, i + 1);
				w = paint.measureText(_s);
				if (w == 0)
					w = 16f;
				w += space * i_to_a_scale * (aFontSize / 20f);

				// The baseline sits at -ascent (ascent is negative), so glyph tops start near row
				// 0, then shifts by the typeface's offset, scaled like the spacing.
				offScreen.drawText(_s, _x, -paint.ascent() + (g.getFontMasterPositionY(aTypeFace) * i_to_a_scale * ((float)aFontSize / 20f)), paint);
				_x += w;

			}
			contentSize = new ContentSize((int)(_x/i_to_a_scale), aFontSize);
			ret = wrapper;

		}else{
			// The plain path measures the whole string once; an empty string still gets a width of
			// 16.
			w = paint.measureText(aString);
			if (w == 0)
				w = 16f;
			contentSize = new ContentSize((int)(w/i_to_a_scale), aFontSize);

			Bitmap wrapper = Bitmap.createBitmap(padToPowerOfTwo((int)w),
					padToPowerOfTwo((int) (aFontSize * i_to_a_scale) + 10),
					Bitmap.Config.ARGB_8888);
			Canvas offScreen = new Canvas(wrapper);
			offScreen.drawText(aString, 0, -paint.ascent() + (g.getFontMasterPositionY(aTypeFace) * i_to_a_scale * ((float)aFontSize / 20f)), paint);

			ret = wrapper;

		}

		return ret;

	}

	float stringScale = 0;
	
	int mathWidth;
	int mathOffset;
	/**
	 * Each cell is as wide as the widest digit plus one pixel (mathWidth), and digit i starts at x
	 * = mathWidth*i. mathOffset is that width in unscaled units. For example, a widest digit of 11
	 * gives cells of 12 and a width of 120, padded to 128.
	 */
	Bitmap makeMathStringTexBmp(int aFontSize, float i_to_a_scale) {
		stringScale = i_to_a_scale;
		
		Trace.trace("stringScale", stringScale);
		
		Bitmap ret;

		Paint paint = new Paint();
		paint.setTextSize(aFontSize * i_to_a_scale);
		paint.setAntiAlias(true);
		paint.setTypeface(g.getTypeFace(null));
		paint.setARGB(0xff, 0xff, 0xff, 0xff);

		int _x = 0;
		int w2;
		
		//最大幅の算出
		for (int i = 0; i < 10; i++) {
			w2 = (int)paint.measureText(""+i);
			if(_x < w2){
				_x = w2;
			}
		}
		_x++;
		mathWidth	= _x;
		mathOffset	= (int)(_x/i_to_a_scale);
	
			Bitmap wrapper = Bitmap.createBitmap(padToPowerOfTwo(_x*10),
					padToPowerOfTwo((int) (aFontSize * i_to_a_scale) + 10),
					Bitmap.Config.ARGB_8888);
			Canvas offScreen = new Canvas(wrapper);

			for (int i = 0; i < 10; i++) {

				offScreen.drawText(""+i, _x*i, -paint.ascent() + (g.getFontMasterPositionY(g.getTypeFace(null)) * i_to_a_scale * ((float)aFontSize / 20f)), paint);
			}

			ret = wrapper;
			
		return ret;

	}

	
	
	
	/**
	 * Releases _name on Global.gl; the field keeps its old value afterwards.
	 */
	public void deleteTexture(){
		int[] n = new int[1];
		n[0] = _name;
		Global.gl.glDeleteTextures(1, n, 0);
		if (Local.isDebug)
			  Log.v("MemoryInfo","deleteTexture "+_fileName);
				
	}
	
/**
 * (x-1)&x clears the lowest set bit, leaving zero only when a single bit is set: 64 gives 63&64=0,
 * while 60 gives 59&60=56. x>0 rules out 0 and negatives.
 */
private static boolean isPowerOfTwo(int x) {
	return x > 0 && ((x - 1) & x) == 0;
}

private static int max(int... args) {
	// Starting at 0 makes an empty or all-negative argument list return 0.
	int max = 0;
	for (int i = 0; i < args.length; i++) {
		max = Math.max(max, args[i]);
	}
	return max;
}

/**
 * Returns the largest argument if it is already a power of two (including 1 and 2) or not
 * positive. Otherwise it returns the next power of two, from 4 up to 1<<30; e.g. (44,16) gives 64.
 */
private static int padToPowerOfTwo(int... args) {
	int ret = 0;
	int max = max(args);
	if (max > 0 && !isPowerOfTwo(max)) {
		for (int i = 2; i < 31; i++) {
			ret = 1 << i;
			if (ret > max) {
				return ret;
			}
		}
		return ret;
	} else {
		return max;
	}
}

/**
 * Scratch corner arrays overwritten by every drawImage call.
 */
private float[] vertices = new float[8];
private float[] texCoords = new float[8];

/**
 * Coordinates are passed through unchanged, so t_vertices must already be normalized to 0..1. Each
 * array supplies vertexNum x,y pairs; more than vertexNum*2 floats overflows the buffer.
 * position(0) rewinds after put so GL reads from the start.
 */
public void drawImageVertices(float[] vertices,float[] t_vertices,int type,int vertexNum){
	
	if(verticesSizeHoji!=vertexNum*2){
		Trace.trace("drawImageVertices new FloatBuffer size=", vertexNum);
		verticesSizeHoji =vertexNum*2;
		_fb_v  = ByteBuffer.allocateDirect(verticesSizeHoji*4)
		.order(ByteOrder.nativeOrder()).asFloatBuffer(); 
		_fb_t  = ByteBuffer.allocateDirect(verticesSizeHoji*4)
		.order(ByteOrder.nativeOrder()).asFloatBuffer(); 
	}
	
	Global.gl.glBindTexture(GL10.GL_TEXTURE_2D, _name);
	Global.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, _fb_v.put(vertices).position(0));

	Global.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, _fb_t.put(t_vertices).position(0));
	Global.gl.glDrawArrays(type, 0, vertexNum);
}

/**
 * Takes the first four corners in pixels of the padded bitmap and normalizes them; e.g. x=64 on a
 * 128-wide texture becomes 0.5.
 */
public void drawImage(float[] vertices,float[] t_vertices){
	for(int i=0;i<8;i+=2){
		texCoords[i] = t_vertices[i] / _width;
		texCoords[i + 1] = t_vertices[i+1] / _height;
	}
	
	Global.gl.glBindTexture(GL10.GL_TEXTURE_2D, _name);
	Global.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, g.makeFloatBuffer_Vertex(vertices));
	Global.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, g.makeFloatBuffer_Coord(texCoords));
	Global.gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
}	

/**
 * Float count of the current _fb_v/_fb_t; -1 forces allocation on the first call.
 */
private int verticesSizeHoji =-1;

/**
 * Assigns the pixel rectangle's corners to the four vertex slots in an order picked by mode. Modes
 * 0 and 3 use top-left, bottom-left, bottom-right, top-right. The other listed modes permute
 * these, e.g. mode 2 starts at top-right and mode 5 at bottom-right. Any other mode leaves
 * texCoords as the last call set them.
 */
public void drawImage(float[] vert, float tx, float ty
		, float twidth, float theight, int mode) {

	if(mode ==0 || mode ==3){
		// 左上を0とした座標系
		texCoords[0] =	tx ;
		texCoords[1] =	ty ;

		// 左下
		texCoords[2] =	tx ;
		texCoords[3] =	ty + theight;

		// 右下
		texCoords[4] =	tx + twidth;
		texCoords[5] =	ty + theight;

		// 右上
		texCoords[6] =	tx + twidth;
		texCoords[7] =	ty;
	}else if(mode ==2){
		// 左上を0とした座標系
		texCoords[6] =	tx ;
		texCoords[7] =	ty ;

		// 左下
		texCoords[4] =	tx ;
		texCoords[5] =	ty + theight;

		// 右下
		texCoords[2] =	tx + twidth;
		texCoords[3] =	ty + theight;

		// 右上
		texCoords[0] =	tx + twidth;
		texCoords[1] =	ty;
	}else if(mode ==1){
		// 左上を0とした座標系
		texCoords[2] =	tx ;
		texCoords[3] =	ty ;

		// 左下
		texCoords[0] =	tx ;
		texCoords[1] =	ty + theight;

		// 右下
		texCoords[6] =	tx + twidth;
		texCoords[7] =	ty + theight;

		// 右上
		texCoords[4] =	tx + twidth;
		texCoords[5] =	ty;
	}else if(mode ==5){
		// 左上を0とした座標系
		texCoords[4] =	tx ;
		texCoords[5] =	ty ;
	
		// 左下
		texCoords[6] =	tx ;
		texCoords[7] =	ty + theight;
	
		// 右下
		texCoords[0] =	tx + twidth;
		texCoords[1] =	ty + theight;

		// 右上
		texCoords[2] =	tx + twidth;
		texCoords[3] =	ty;
	}else if(mode ==4){
		// 左上を0とした座標系
		texCoords[6] =	tx ;
		texCoords[7] =	ty ;

		// 左下
		texCoords[0] =	tx ;
		texCoords[1] =	ty + theight;

		// 右下
		texCoords[2] =	tx + twidth;
		texCoords[3] =	ty + theight;

		// 右上
		texCoords[4] =	tx + twidth;
		texCoords[5] =	ty;
	}else if(mode ==6){
		// 左上を0とした座標系
		texCoords[2] =	tx ;
		texCoords[3] =	ty ;

		// 左下
		texCoords[4] =	tx ;
		texCoords[5] =	ty + theight;

		// 右下
		texCoords[6] =	tx + twidth;
		texCoords[7] =	ty + theight;

		// 右上
		texCoords[0] =	tx + twidth;
		texCoords[1] =	ty;
	}
	
	// Normalization runs after the corner permutation, so each mode's mapping is kept; e.g. ty=32
	// on a 64-high texture becomes 0.5.
	for(int i=0;i<8;i+=2){
		texCoords[i] = texCoords[i] / _width;
		texCoords[i + 1] = texCoords[i+1] / _height;
	}
	
	Global.gl.glBindTexture(GL10.GL_TEXTURE_2D, getName());
	Global.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, g.makeFloatBuffer_Vertex(vert));
	Global.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, g.makeFloatBuffer_Coord(texCoords));
	Global.gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);	
}
	/**
	 * Builds the quad as top-left, bottom-left, bottom-right, top-right, matching mode 0's corner
	 * order. It normalizes the source rectangle before permuting, which gives the same result as
	 * the overload above.
	 */
	public void drawImage(float x, float y, float width, float height, float tx, float ty
			, float twidth, float theight, int mode) {

		// stringScale is non-zero only for text and digit textures, which are rendered enlarged;
		// e.g. a width of 128 at scale 2 draws 64 wide.
		if (stringScale != 0f) {
			width /= stringScale;
			height /= stringScale;
		}

		vertices[0] = x;
		vertices[1] = y;
		vertices[2] = x;
		vertices[3] = y + height;
		vertices[4] = x + width;
		vertices[5] = y + height;
		vertices[6] = x + width;
		vertices[7] = y;

		tx = tx / _width;
		twidth = twidth /_width;
		ty = ty / _height;
		theight = theight / _height;
	
		
		if(mode ==0 || mode ==3){
		// 左上を0とした座標系
		texCoords[0] =	tx ;
		texCoords[1] =	ty ;

		// 左下
		texCoords[2] =	tx ;
		texCoords[3] =	ty + theight;

		// 右下
		texCoords[4] =	tx + twidth;
		texCoords[5] =	ty + theight;

		// 右上
		texCoords[6] =	tx + twidth;
		texCoords[7] =	ty;
		}else if(mode ==2){
		// 左上を0とした座標系
		texCoords[6] =	tx ;
		texCoords[7] =	ty ;

		// 左下
		texCoords[4] =	tx ;
		texCoords[5] =	ty + theight;

		// 右下
		texCoords[2] =	tx + twidth;
		texCoords[3] =	ty + theight;

		// 右上
		texCoords[0] =	tx + twidth;
		texCoords[1] =	ty;
		}else if(mode ==1){
		// 左上を0とした座標系
		texCoords[2] =	tx ;
		texCoords[3] =	ty ;

		// 左下
		texCoords[0] =	tx ;
		texCoords[1] =	ty + theight;

		// 右下
		texCoords[6] =	tx + twidth;
		texCoords[7] =	ty + theight;

		// 右上
		texCoords[4] =	tx + twidth;
		texCoords[5] =	ty;
		}else if(mode ==5){
		// 左上を0とした座標系
		texCoords[4] =	tx ;
		texCoords[5] =	ty ;
	
		// 左下
		texCoords[6] =	tx ;
		texCoords[7] =	ty + theight;
	
		// 右下
		texCoords[0] =	tx + twidth;
		texCoords[1] =	ty + theight;

		// 右上
		texCoords[2] =	tx + twidth;
		texCoords[3] =	ty;
		}else if(mode ==4){
		// 左上を0とした座標系
		texCoords[6] =	tx ;
		texCoords[7] =	ty ;

		// 左下
		texCoords[0] =	tx ;
		texCoords[1] =	ty + theight;

		// 右下
		texCoords[2] =	tx + twidth;
		texCoords[3] =	ty + theight;

		// 右上
		texCoords[4] =	tx + twidth;
		texCoords[5] =	ty;
		}else if(mode ==6){
		// 左上を0とした座標系
		texCoords[2] =	tx ;
		texCoords[3] =	ty ;

		// 左下
		texCoords[4] =	tx ;
		texCoords[5] =	ty + theight;

		// 右下
		texCoords[6] =	tx + twidth;
		texCoords[7] =	ty + theight;

		// 右上
		texCoords[0] =	tx + twidth;
		texCoords[1] =	ty;
		}

		Global.gl.glBindTexture(GL10.GL_TEXTURE_2D, getName());
		Global.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, g.makeFloatBuffer_Vertex(vertices));
		Global.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, g.makeFloatBuffer_Coord(texCoords));
		Global.gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);

	}

}
