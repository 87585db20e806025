/*
 * Draws a 2D game through fixed-function OpenGL ES and fits a fixed logical screen into the device
 * window. initSurface must run first: it stores the GL handle in the static Global.gl, computes
 * the scale and the borders, sets the viewport and the default GL state, and allocates the text
 * cache that later calls use. Origin, scale and rotation are kept in fields, and every setter
 * rebuilds the whole modelview matrix through setOrthof. Color, blend mode and flip mode are also
 * fields, applied to GL or passed on to Texture2D. Text is drawn from a 50-slot cache of string
 * textures that is flushed when full, fonts are unzipped from raw resources and keyed by name, and
 * numbers are cut from a digit-strip texture.
 */
package jp.obdeTia;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.FloatMath;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GraphicsUtil {
	public float rotationX;
	public float rotationY;
	public float rotationValue;
	public float offsetX;
	public float offsetY;
	public float scaleCenterX;
	public float scaleCenterY;
	public float scaleX;
	public float scaleY;
	/**
	 * Converts logical units to device pixels. initSurface sets it to the smaller of the two
	 * window/logical ratios, so the whole logical area always fits.
	 */
	public float i_to_a_scale;	//拡大率
	
	/**
	 * Set in initSurface to half of the pixels left over around the extended area, and used as the
	 * viewport origin.
	 */
	public int viewOffsetX;	//リサイズ分のオフセット
	public int viewOffsetY;	//リサイズ分のオフセット（中央処理）
	
	/**
	 * When positive, the drawImage overloads treat source rectangles as double resolution and
	 * halve them with a one-pixel inset: tx=10, tw=40 becomes 5.5 and 19.
	 */
	public int textuerScaleValue = 0;

	/**
	 * Scratch vertices shared by drawLine, fillRect and drawRect; each call overwrites them, so
	 * their contents only hold for that call.
	 */
	private float squareVertices[] = new float[8];
	
	public int red;			//塗りつぶし時のR
	public int green;		//塗りつぶし時のG
	public int blue;		//塗りつぶし時のB
	public int alpha;		//塗りつぶし時のA
	/**
	 * Multiplies the alpha passed to setColor; it takes effect only at the next setColor call.
	 */
	float globalAlpha = 1.0f;
	public  int _mode;		//描画モード
	public int width,height;
	public int font_size;
	
	public int _flipmode;
	
	private Global global;
	
	/**
	 * Maps a font key to its Typeface; the "default" key is the fallback used by getTypeFace.
	 */
	private HashMap <String,Typeface> mTypeFace = new HashMap<String, Typeface>();
	/**
	 * Maps a raw resource name to the key it was last loaded under, so a second load of the same
	 * file can reuse that typeface.
	 */
	private HashMap <String,String> fontNameWithFileName = new HashMap<String, String>();
	/**
	 * Keyed by Typeface rather than by name, so every key that shares a typeface shares its
	 * adjustment.
	 */
	private HashMap <Typeface,Float> fontMasterPositionY = new HashMap<Typeface, Float>();
	private HashMap <Typeface,Float> fontMasterSpace = new HashMap<Typeface, Float>();
	public boolean isUseExternalFont = false;
	//----------------------------------------------------------------------------
	/**
	 * フォントのY座標方向（上下）調整
	 * @param fontName
	 * @param value
	 */
	public void setFontMasterPositionY(String fontName, float value) {
		// getTypeFace falls back for unknown names, so an adjustment set for an unloaded name is
		// stored against the fallback typeface.
		fontMasterPositionY.put(getTypeFace(fontName), value);
	}
	/**
	 * フォントのY座標方向（上下）調整
	 * @param fontKey
	 * @return
	 */
	public float getFontMasterPositionY(Typeface fontKey) {
		// The containsKey check gives 0 for unset fonts instead of unboxing a null.
		if (!fontMasterPositionY.containsKey(fontKey)) return 0.0f;
		return fontMasterPositionY.get(fontKey);
	}
	/**
	 * フォントのスペース調整
	 * @param fontName
	 * @param value
	 */
	public void setFontMasterSpace(String fontName, float value) {
		fontMasterSpace.put(getTypeFace(fontName), value);
	}
	/**
	 * フォントのスペース調整
	 * @param fontKey
	 * @return
	 */
	public float getFontMasterSpace(Typeface fontKey) {
		if (!fontMasterSpace.containsKey(fontKey)) return 0.0f;
		return fontMasterSpace.get(fontKey);
	}
	/**
	 * 
	 * @param fileName
	 * @param fontNameKey
	 */
	public void loadFont(String fileName, String fontNameKey) {
		// If this file was already loaded under another key and that load produced a typeface,
		// alias it instead of unzipping again.
		if (fontNameWithFileName.containsKey(fileName)) {
			String name = fontNameWithFileName.get(fileName);
			if (mTypeFace.containsKey(name)) {
				mTypeFace.put(fontNameKey, mTypeFace.get(name));
				return;
			}
		}
		// Fonts load only on SP builds or when the default language is Japanese or English;
		// otherwise nothing is recorded and getTypeFace falls back.
		Locale locale = Locale.getDefault();
		if (global.local.isSP || 
				(((locale != null) && (locale.getLanguage().equals("ja") || locale.getLanguage().equals("en"))))) {
			Typeface _typeface = null;
			String path = null;
			try {
				// The raw resource is looked up by name and read as a zip. Only its first entry is
				// extracted into the app files directory under the entry's name, overwriting any
				// existing file.
				int _resId = global.activity.getResources().getIdentifier(fileName, "raw", global.activity.getPackageName());
				InputStream is = global.activity.getResources().openRawResource(_resId);
				ZipInputStream zis = new ZipInputStream(is);
				ZipEntry ze = zis.getNextEntry();
				if ( ze != null) {
					path = global.activity.getFilesDir().toString()+"/"+ze.getName();
					FileOutputStream fos = new FileOutputStream( path, false);
					byte[] buf=new byte[1024];
					int size;
					// Copies in 1 KB chunks until read returns -1.
					while ((size = zis.read(buf, 0, buf.length)) > -1) {
						fos.write(buf, 0, size);
					}
					fos.close();
					zis.closeEntry();
				}
				zis.close();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			if (path != null) {
				try {
					// A RuntimeException here leaves _typeface null, so the key is not added and
					// lookups fall back.
					_typeface = Typeface.createFromFile(path);
				} catch (RuntimeException e) {
				}
			}
			if (_typeface != null) {
				isUseExternalFont = true;
				mTypeFace.put(fontNameKey, _typeface);
			}
		// Recorded even when no typeface was made. A later load of the same file finds no typeface
		// under that key and extracts again.
		fontNameWithFileName.put(fileName, fontNameKey);
		}
	}
	
	/**
	 * Lookup order is the exact key, then "DEBUG_DEFAULT" for the system default even when a
	 * "default" font is loaded, then the loaded "default", then the system default. A null key
	 * takes the fallback path.
	 */
	public Typeface getTypeFace(String fontNameKey) {
		if (fontNameKey != null && mTypeFace.containsKey(fontNameKey))
			return mTypeFace.get(fontNameKey);
		else if (fontNameKey != null && fontNameKey.equals("DEBUG_DEFAULT")) {
			return Typeface.create(Typeface.DEFAULT, 0);
		} else {
			if (mTypeFace.containsKey("default"))
				return mTypeFace.get("default");
			else
				return Typeface.create(Typeface.DEFAULT, 0);
		}
	}
	//----------------------------------------------------------------------------

	private String packageName;
	public void initGLview() {
	}
	/**
	 * Must run with a live GL context before any drawing, because every other GL call goes through
	 * the Global.gl stored here.
	 */
	public void initSurface(GL10 _gl, int _width, int _height) {
		Global.gl = (GL11)_gl;
		Global.android_windowSizeX = _width;
		Global.android_windowSizeY = _height;
		
		boolean isSP = global.local.isSP;

		int _sizeX = (isSP ? global.local.iPhone_windowSizeX : global.local.iPhone_windowSizeX);
		int _sizeY = (isSP ? global.local.iPhone_windowSizeY : global.local.iPhone_windowSizeY);
		
		// Example: window 1080x1920, logical 320x480. val1=3.375 and val2=4.0, so the scale is
		// 3.375 and the width fits exactly.
		float val1 = (float)Global.android_windowSizeX / (float)(_sizeX);
		float val2 = (float)Global.android_windowSizeY / (float)_sizeY;
		if (val1 > val2) {
			i_to_a_scale = val2;
		} else {
			i_to_a_scale = val1;
		}
		// Gaps are the spare logical units on each side, truncated. In the example,
		// (1920-480*3.375)/2/3.375 = 44.44, giving a Y gap of 44.
		Global.gapRetina4X = (int)((Global.android_windowSizeX - _sizeX * i_to_a_scale) / (2.0f) / i_to_a_scale);
		Global.gapRetina4Y = (int)((Global.android_windowSizeY - _sizeY * i_to_a_scale) / (2.0f) / i_to_a_scale);
		// Landscape keeps only the horizontal gap and portrait only the vertical one, each capped
		// at 44. The original screen size is the logical size plus both gaps, e.g. 480+88=568.
		if (global.isLandScape) {
			if (Global.gapRetina4X > 44.0f) Global.gapRetina4X = 44.0f;
			Global.gapRetina4Y = 0;
			Global.orijinalScreenSizeX = _sizeX + Global.gapRetina4X * 2;
			Global.orijinalScreenSizeY = _sizeY;

			Trace._trace("i_to_a_scale??",i_to_a_scale, Global.android_windowSizeX/Global.orijinalScreenSizeX,Global.android_windowSizeX,Global.orijinalScreenSizeX,val1,val2);
		} else {
			if (Global.gapRetina4Y > 44.0f) Global.gapRetina4Y = 44.0f;
			Global.gapRetina4X = 0;
			Global.orijinalScreenSizeY = _sizeY + Global.gapRetina4Y * 2;
			Global.orijinalScreenSizeX = _sizeX;
		}
		
		Global.windowSizeX = _sizeX;
		Global.windowSizeY = _sizeY;

		// Visible logical bounds including the gap; in the example Y runs from -44 to 524.
		Global.screenMinX = 0 - Global.gapRetina4X;
		Global.screenMinY = 0 - Global.gapRetina4Y;
		Global.screenMaxX = Global.windowSizeX + Global.gapRetina4X;
		Global.screenMaxY = Global.windowSizeY + Global.gapRetina4Y;
		// Centers the extended area in the window. In the example, (1920-568*3.375)/2 = 1.5 gives
		// 1; pixels beyond the 44 cap become the border.
		viewOffsetX = (int) ((_width  - Global.orijinalScreenSizeX * i_to_a_scale) / 2f);
		viewOffsetY = (int) ((_height - Global.orijinalScreenSizeY * i_to_a_scale) / 2f);

		Trace.trace("Global.gapRetina4X",Global.gapRetina4X,Global.gapRetina4Y,viewOffsetX,viewOffsetY);
		Trace.trace("_width",_width,_height,"  ",Global.orijinalScreenSizeX * i_to_a_scale,Global.orijinalScreenSizeY * i_to_a_scale);
		
		// The viewport covers only the extended area, so anything drawn past the capped gap is
		// clipped.
		Global.gl.glViewport(viewOffsetX, viewOffsetY, (int)(Global.orijinalScreenSizeX * i_to_a_scale) , (int) (Global.orijinalScreenSizeY * i_to_a_scale));
		global.util.checkHackingInGraphics();

		// These setters issue GL calls, so they must come after Global.gl is assigned above.
		setColor(255, 255, 255, 255);
		setRenderMode(0);
		setFlipMode(0);
		setOrigin(0, 0);
		// A scale of 100 percent makes the scale-center translation in setOrthof zero, whatever
		// the center.
		setScale(_sizeX, _sizeY, 100, 100);
		setOrthof();
		
		Global.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);	//背景色
		Global.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        //全体的な設定
		Global.gl.glEnable(GL10.GL_BLEND);
		Global.gl.glEnable(GL10.GL_TEXTURE_2D);

		// Vertex and texture coordinate arrays stay enabled for the session; the color array is
		// enabled only inside the per-vertex color drawImage.
		Global.gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		Global.gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		packageName = global.packageName_autoGet;
		
		Global.gl.glShadeModel(GL10.GL_FLAT);
		Global.gl.glDisable(GL10.GL_DEPTH_TEST);
		Global.gl.glDisable(GL11.GL_STENCIL_TEST);
		Global.gl.glDisable(GL10.GL_ALPHA_TEST);
		Global.gl.glDisable(GL10.GL_LIGHTING);

		// Culling follows isGL_CULL_FACE, which is false by default. When it is on,
		// counter-clockwise faces are front and back faces are dropped.
		setGL_CULL_FACE(isGL_CULL_FACE);
		Global.gl.glFrontFace(GL10.GL_CCW);	   // 前向きポリゴンは左回り
		Global.gl.glCullFace(GL10.GL_BACK);	   // 後ろ向きポリゴンは非表示

		//各変数の初期化
		debug_str = new String[debug_strSize];
		debug_Typeface = new Typeface[debug_strSize];
		debug_font_size = new int[debug_strSize];
		debug_str_tex = new Texture2D[debug_strSize];
		for (int i = 0;i < debug_strSize;i++) {
			debug_str_tex[i] = null;
		}

		// The loop body runs once. The thread compares packageName with global.game.packageName;
		// if the name is non-empty, differs and Local.isDebug is false, it sets i_to_a_scale to
		// 2.3. That changes text textures and sizes made afterwards, not the viewport already set.
		while (true) {
			Thread th = new Thread(new Runnable() {
				@Override
				public void run() {
					System.out.println(packageName);
					System.out.println(packageName.length());
					System.out.println(global.game.packageName.equals(packageName));
					//パッケージ名が一致しなければ拡大率を変更
					if (packageName != null && packageName.length() != 0 && !global.game.packageName.equals(packageName)) {
						if (!Local.isDebug) {
							i_to_a_scale = 2.3f;
						}
					}
				}
			});
			th.start();
			break;
		}
	}
	/**
	 * Loads the raw resource "font" as the "default" key at once, so global.activity and
	 * global.local must already be set.
	 */
	public GraphicsUtil(Global _global) {
		global = _global;
		loadFont("font","default");
	}
	
	boolean isGL_CULL_FACE = false;	
	/**
	 * Stores the flag and applies it immediately, so Global.gl must already exist.
	 */
	void setGL_CULL_FACE(boolean b) {
		isGL_CULL_FACE = b;

		if (isGL_CULL_FACE)
			Global.gl.glEnable(GL10.GL_CULL_FACE);
		else
			Global.gl.glDisable(GL10.GL_CULL_FACE);
	}
	/**
	 * Clears the frame and re-enables texturing in case a draw left it off.
	 */
	public void mainLoop() {
		Global.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        //全体的な設定
		Global.gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	

	/**
	 * floatBufferVertex and floatBufferCoord are reused across calls; floatBuffer, byteBuffer and
	 * intBuffer hold whichever buffer was allocated last.
	 */
	FloatBuffer floatBufferVertex, floatBuffer, floatBufferCoord;
	IntBuffer intBuffer;
	ByteBuffer byteBuffer, byteBufferAlt;
    /**
     * Writes from the current position, then rewinds. This relies on the position being 0 and the
     * capacity fitting coords. Because the buffer is reused, its contents change on the next call,
     * so GL must consume it first.
     */
    public FloatBuffer makeFloatBuffer_Vertex(float coords[]) {
		floatBufferVertex.put(coords);
		floatBufferVertex.position(0);

        return floatBufferVertex;
    }
    public FloatBuffer makeFloatBuffer_Coord(float coords[]) {
		floatBufferCoord.put(coords);
		floatBufferCoord.position(0);

        return floatBufferCoord;
    }
    /**
     * Allocates a fresh direct buffer in native byte order, 4 bytes per float, as GL client arrays
     * require.
     */
    public FloatBuffer makeFloatBuffer(float coords[]) {
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(coords.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());

        floatBuffer = byteBuf.asFloatBuffer();
        floatBuffer.put(coords);
        floatBuffer.position(0);

        return floatBuffer;
    }
    /**
     * Single bytes need no byte order; used for per-vertex RGBA colors.
     */
    public ByteBuffer makeByteBuffer(byte coords[]) {
        byteBuffer = ByteBuffer.allocateDirect(coords.length);
        byteBuffer.put(coords);
        byteBuffer.position(0);

        return byteBuffer;
    }
    public IntBuffer makeIntBuffer(int coords[]) {
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(coords.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());

        intBuffer = byteBuf.asIntBuffer();
        intBuffer.put(coords);
        intBuffer.position(0);

        return intBuffer;
    }
	
    public void setColor(double _R, double _G, double _B, double _A) {
    	setColor((float)_R, (float)_G, (float)_B, (float)_A);
    }
	/**
	 * Channels are 0-255, truncated to int and converted to 16.16 fixed point, so 255 becomes
	 * 65536 (1.0). Alpha is scaled by globalAlpha and truncated first: 255 at 0.5 gives 127, then
	 * 32639. The stored fields exclude globalAlpha.
	 */
	public void setColor(float _R, float _G, float _B, float _A) {
		red = (int)_R;
		green = (int)_G;
		blue = (int)_B;
		alpha = (int)_A;
		Global.gl.glColor4x(red * 65536 / 255, green * 65536 / 255, blue * 65536 / 255, (int)(globalAlpha * _A) * 65536 / 255);
	}
	/**
	 * 0 is normal alpha blending and 1 and 4 are the same additive mode. 2 multiplies the
	 * destination by the source color, 3 is screen, and 5 assumes premultiplied alpha. 6 writes
	 * zero and 7 writes source times (1-destination). Any other value is stored but leaves
	 * blending unchanged.
	 */
	public void setRenderMode(int mode) {
		_mode = mode;
		if (mode == 0) {
			Global.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		} else if (mode == 1) {
			Global.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		} else if (mode == 2) {
			Global.gl.glBlendFunc(GL10.GL_ZERO , GL10.GL_SRC_COLOR );
		} else if (mode == 4) {
			Global.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		} else if (mode == 5) {
			Global.gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		} else if (mode == 3) {
			Global.gl.glBlendFunc(GL10.GL_ONE_MINUS_DST_COLOR, GL10.GL_ONE);
		} else if (mode == 6) {
			Global.gl.glBlendFunc(GL10.GL_ZERO, GL10.GL_ZERO);
		} else if (mode == 7) {
			Global.gl.glBlendFunc(GL10.GL_ONE_MINUS_DST_COLOR, GL10.GL_ZERO);
		}
	}
	/**
	 * Stored only; each Texture2D draw call receives it.
	 */
	public void setFlipMode(int mode) {
		_flipmode = mode;
	}
	/**
	 * Rebuilds the modelview from identity, putting the y-down orthographic mapping on the
	 * modelview matrix; the projection matrix is never touched.
	 */
	public void setOrthof() {
		Global.gl.glMatrixMode(GL10.GL_MODELVIEW);
        Global.gl.glLoadIdentity();
        float sx = Global.windowSizeX*100/scaleX;
        float sy = Global.windowSizeY*100/scaleY;
        sx = sx - Global.windowSizeX;
        sy = sy - Global.windowSizeY;
        
		// With nonUseRetina, 0 is the top-left of the extended area; otherwise 0 is the top-left
		// of the logical area and the gap lies at negative coordinates.
		if (global.nonUseRetina) {
        	Global.gl.glOrthof(0.0f, Global.orijinalScreenSizeX, Global.orijinalScreenSizeY, 0, 1.0f, -1.0f);
        } else {
	        Global.gl.glOrthof(-Global.gapRetina4X, Global.windowSizeX + Global.gapRetina4X, Global.windowSizeY + Global.gapRetina4Y, -Global.gapRetina4Y, 1.0f, -1.0f);
        }
      
		// Scale is in percent, so 100 gives 1.0.
		Global.gl.glScalef(scaleX*0.01f, scaleY*0.01f, 1.0f);
        
        // Keeps scaleCenter fixed under scaling. With scale 200 and center 160, the shift is
        // 80-160=-80, and 2*(160-80) lands back on 160.
        Global.gl.glTranslatef(scaleCenterX*100/scaleX - scaleCenterX, scaleCenterY*100/scaleY - scaleCenterY, 0);
        // Shifting by the pivot minus its rotatPoint image, then rotating, keeps
        // (rotationX+offsetX, rotationY+offsetY) fixed if rotatPoint rotates about the origin by
        // the same angle.
        Global.CGPoint p = Global.CGPointMake(rotationX + offsetX,rotationY + offsetY);
        global.util.rotatPoint(p,0,0,rotationValue);
        Global.gl.glTranslatef(rotationX + offsetX  - p.x,rotationY + offsetY - p.y, 0);
        
        // rotationValue is in radians; glRotatef takes degrees.
        Global.gl.glRotatef(rotationValue * 180.0f / 3.141592653f, 0.0f, 0.0f, 1.0f);
        // Applied last, so the origin offset moves vertices before the rotation and scale.
        Global.gl.glTranslatef(offsetX, offsetY, 0);
        
	}
	/**
	 * Like setScale and setRotation, this rebuilds the whole matrix, discarding any other
	 * transforms applied to GL in between.
	 */
	public void setOrigin(float x, float y) {
		offsetX = x;
		offsetY = y;

		setOrthof();
	}
	public void setScale(float x, float y,float xs,float ys) {
		scaleCenterX = x;
		scaleCenterY = y;
		scaleX = xs;
		scaleY = ys;
		
		setOrthof();
	}
	public void setRotation(float x, float y, float rad) {
		rotationX = x;
		rotationY = y;
		rotationValue = rad;
		
		setOrthof();
	}
	public void setAlpha(float alpha) {
		globalAlpha = alpha;
	}

	public void fillTriangle(float x1, float y1, float x2, float y2, float x3, float y3) {
	}
	public void fillTriangle_int(int x1, float y1, float x2, float y2, float x3, float y3) {
	}
	/**
	 * Uses only the first two vertices of the scratch array; the rest are left over from earlier
	 * calls and not drawn.
	 */
	public void drawLine(float x1, float y1, float x2, float y2) {
		squareVertices[0] = x1;
		squareVertices[1] = y1;
		
		squareVertices[2] = x2;
		squareVertices[3] = y2;

		Global.gl.glDisable(GL10.GL_TEXTURE_2D);
		Global.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, makeFloatBuffer_Vertex(squareVertices));    
		Global.gl.glDrawArrays(GL10.GL_LINES, 0, 2);

		Global.gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * margin is the vertex count, and the array holds x,y pairs. The default primitive is a
	 * triangle fan, so the polygon should be convex.
	 */
	public void fillPolygon(float[] squareVertices2,int margin) {fillPolygon(squareVertices2,margin,GL10.GL_TRIANGLE_FAN);}
	public void fillPolygon(float[] squareVertices2,int margin,int type) {
		Global.gl.glDisable(GL10.GL_TEXTURE_2D);
		Global.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, makeFloatBuffer_Vertex(squareVertices2));    
		Global.gl.glDrawArrays(type, 0, margin);
		Global.gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Draws a closed outline through the same path as fillPolygon.
	 */
	public void drawPolyLine(float[] squareVertices2,int margin) {fillPolygon(squareVertices2,margin,GL10.GL_LINE_LOOP);}
	public void drawPolyLine(float[] squareVertices2,int margin,int type) {
		fillPolygon(squareVertices2,margin,type);
	}
	/**
	 * The order (x,y), (x,y+h), (x+w,y), (x+w,y+h) makes a triangle strip of two triangles.
	 */
	public void fillRect(float x, float y, float w, float h) {
		squareVertices[0] = x;
		squareVertices[1] = y;

		squareVertices[2] = x;
		squareVertices[3] = y+h;
	    	
		squareVertices[4] = x+w;
		squareVertices[5] = y;
		
		squareVertices[6] = x+w;
		squareVertices[7] = y+h;

		Global.gl.glDisable(GL10.GL_TEXTURE_2D);
		Global.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, makeFloatBuffer_Vertex(squareVertices));    
		Global.gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		Global.gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	/**
	 * Here the corners go around the perimeter so the line loop traces the edge.
	 */
	public void drawRect(float x, float y, float w, float h) {
		squareVertices[0] = x;
		squareVertices[1] = y;

		squareVertices[2] = x;
		squareVertices[3] = y+h;
	    	
		squareVertices[4] = x+w;
		squareVertices[5] = y+h;
		
		squareVertices[6] = x+w;
		squareVertices[7] = y;

		Global.gl.glDisable(GL10.GL_TEXTURE_2D);
		Global.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, makeFloatBuffer_Vertex(squareVertices));    
		Global.gl.glDrawArrays(GL10.GL_LINE_LOOP, 0, 4);
		Global.gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	/**
	 * Builds divides triangles, each being the center, the previous rim point and the next rim
	 * point. The rim starts at (cx+w, cy), and w and h act as radii. With divides=4 the rim steps
	 * through angles pi/2, pi, 3pi/2 and 2pi. A fresh buffer is used because the size varies.
	 */
	public void fillArc(float cx, float cy, float w, float h, int divides) {
        float[] squareVertices2 = new float[((divides) * (3)) * 2];
		int k = 0;
		
		float nx = cx + w;
		float ny = cy;
        float t = 0;

		for(int i = 0; i < divides; i += 1) {
			t = (float)(2.0f / divides * (i + 1) * Math.PI);
			squareVertices2[k++] = cx;
			squareVertices2[k++] = cy;
			
			squareVertices2[k++] = nx;
			squareVertices2[k++] = ny;

			nx = cx + FloatMath.cos(t) * w;
			ny = cy + FloatMath.sin(t) * h;

			squareVertices2[k++] = nx;
			squareVertices2[k++] = ny;
		}
		Global.gl.glDisable(GL10.GL_TEXTURE_2D);
		Global.gl.glVertexPointer(2, GL10.GL_FLOAT, 0, makeFloatBuffer(squareVertices2));    
		Global.gl.glDrawArrays(GL10.GL_TRIANGLES, 0, divides * 3);
		Global.gl.glEnable(GL10.GL_TEXTURE_2D);
	}
	public void drawArc(float cx, float cy, float w, float h, int divides) {
        float[] squareVertices2 = new float[divides * 2];
		int k = 0;
		
		float nx = cx + w;
		float ny = cy;
        float t = 0;

		for(int i = 0; i < divides; i += 1) {
			t = (float)(2.0f / divides * (i + 1) * Math.PI);

			nx = cx + FloatMath.cos(t) * w;
			ny = cy + FloatMath.sin(t) * h;

			squareVertices2[k++] = nx;
			squareVertices2[k++] = ny;
		}
		Global.gl.glDisable(GL10.GL_TEXTURE_2D);
		Global.gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Scratch 4x4 matrices in GL column-major order, shared by fillScreen and the point
	 * conversions.
	 */
	private float matrix[] = new float[4*4], baseM[] = new float[16];
	/**
	 * Saves the modelview and maps 0..1 onto the viewport to cover it with one rectangle, then
	 * restores. This assumes the current matrix mode is modelview, as setOrthof leaves it. The
	 * color stays set afterwards.
	 */
	public void fillScreen(float R,float G,float B,float alpha) {
		Global.gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, matrix, 0);
        Global.gl.glLoadIdentity();
		Global.gl.glOrthof(0.0f, 1.0f, 1.0f, 0.0f, 1.0f, -1.0f);
		setColor(R,G,B,alpha);
		fillRect(0.0f,0.0f, 1.0f, 1.0f);
		
		Global.gl.glMatrixMode(GL10.GL_MODELVIEW);
		Global.gl.glLoadMatrixf(matrix, 0);
	}

	/**
	 * Maps a point drawn under the current transform into base logical coordinates. It divides the
	 * current matrix's scale terms by the base ortho matrix's. It then converts the translation
	 * difference from normalized device units (span 2) to logical units by half the extended
	 * screen size, and applies the 2D affine to p.
	 */
	public void nowPtoNormalP(Global.CGPoint p) {
		//座標
		Global.gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, matrix, 0);
		Global.gl.glMatrixMode(GL10.GL_MODELVIEW);
        Global.gl.glLoadIdentity();

                Global.gl.glOrthof( -Global.gapRetina4X, Global.windowSizeX + Global.gapRetina4X, Global.windowSizeY + Global.gapRetina4Y, 0.0f-Global.gapRetina4Y, 1.0f, -1.0f);

		Global.gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, baseM, 0);

		Global.gl.glLoadMatrixf(matrix, 0);
		matrix[0] /= baseM[0];
		matrix[4] /= baseM[0];
		matrix[5] /= baseM[5];
		matrix[1] /= baseM[5];
		matrix[12] = ((matrix[12] - baseM[12]) * Global.orijinalScreenSizeX) / 2.f;
		matrix[13] = ((matrix[13] - baseM[13]) * -Global.orijinalScreenSizeY) / 2.f;
		float x = p.x;
		float y = p.y;
		p.x = x*matrix[0] + y * matrix[4] + matrix[8] + matrix[12];
		p.y = x*matrix[1] + y * matrix[5] + matrix[9] + matrix[13];
	}
	/**
	 * Mirrors nowPtoNormalP with the base and current matrices swapped, scaling the translation
	 * term by the ratio before adding it.
	 */
	public void normalPtoNowP(Global.CGPoint p) {
		//座標
		Global.gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, baseM, 0);
		Global.gl.glMatrixMode(GL10.GL_MODELVIEW);
        Global.gl.glLoadIdentity();

        Global.gl.glOrthof( -Global.gapRetina4X, Global.windowSizeX + Global.gapRetina4X, Global.windowSizeY + Global.gapRetina4Y, 0.0f-Global.gapRetina4Y, 1.0f, -1.0f);
		Global.gl.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, matrix, 0);
		Global.gl.glLoadMatrixf(baseM, 0);
		matrix[0] /= baseM[0];
		matrix[4] /= baseM[0];
		matrix[5] /= baseM[5];
		matrix[1] /= baseM[5];
		matrix[12] = ((matrix[12] - baseM[12]) * Global.orijinalScreenSizeX) / 2.f;
		matrix[13] = ((matrix[13] - baseM[13]) * -Global.orijinalScreenSizeY) / 2.f;
		float x = p.x;
		float y = p.y;
		p.x = x*matrix[0] + y*matrix[4] + matrix[8] + matrix[12]*matrix[0];
		p.y = x*matrix[1] + y*matrix[5] + matrix[9] + matrix[13]*matrix[5];
	}

	/**
	 * A null texture is silently ignored here and in every drawImage overload.
	 */
	public void drawImage(Texture2D tex,float x,float y) {
		if (tex != null) drawImage(tex,x,y,tex.getWidth(),tex.getHeight(),0,0,tex.getWidth(),tex.getHeight());
	}

	public void drawImage(Texture2D tex,int x,int y) {
		if (tex != null) drawImage(tex,x,y,tex.getWidth(),tex.getHeight(),0,0,tex.getWidth(),tex.getHeight());
	}
	/**
	 * per_x and per_y are percentages. At double texture scale, width 64 and 50 percent draw 64
	 * wide from source 0..128, which the nine-argument overload halves to 0.5 and 63.
	 */
	public void drawImageScale(Texture2D tex,float x,float y,float per_x,float per_y) {
		if (tex == null) return;
			if (textuerScaleValue > 0) {
				drawImage(tex,x,y,tex.getWidth()*2 * per_x / 100.0f,tex.getHeight()*2 * per_y / 100.0f,0,0,tex.getWidth()*2,tex.getHeight()*2);
			} else {
				drawImage(tex,x,y,tex.getWidth() * per_x / 100.0f,tex.getHeight() * per_y / 100.0f,0,0,tex.getWidth(),tex.getHeight());
			}
	}
	public void drawImage(Texture2D tex,float[] vertices) {
		if (tex != null) drawImage(tex,vertices,0,0,tex.getWidth(),tex.getHeight());
	}
	public void drawImage(Texture2D tex,float[] vertices, float[] t_vertices) {
    	if (tex != null) tex.drawImage(vertices,t_vertices);
	}
	public void drawImage(Texture2D tex,float[] vertices, float[] t_vertices,int num,int type) {
    	if (tex != null) tex.drawImageVertices(vertices, t_vertices,type,num);
	}
	/**
	 * Takes four unsigned bytes per vertex as RGBA. Smooth shading and the color array are
	 * switched off again afterwards so later draws use glColor.
	 */
	public void drawImage(Texture2D tex,float[] vertices, float[] t_vertices, byte[] colors) {
    	if (tex == null) return;

		Global.gl.glShadeModel(GL10.GL_SMOOTH);
		Global.gl.glColorPointer(4,GL10.GL_UNSIGNED_BYTE,0,makeByteBuffer(colors));
		Global.gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		
		tex.drawImage(vertices, t_vertices);

		Global.gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
		Global.gl.glShadeModel(GL10.GL_FLAT);
	}
	public void drawImage(Texture2D tex,float[] vertices,float tx,float ty,float tw,float th) {
    	if (tex == null) return;
		if (textuerScaleValue > 0) {
			tex.drawImage(vertices,(tx+1) / 2.0f,(ty+1) / 2.0f,(tw-2) / 2.0f,(th-2) / 2.0f,_flipmode);
		} else {
			tex.drawImage(vertices,tx,ty,tw,th,_flipmode);
		}
	}
	public void drawImage(Texture2D tex,float x,float y,float w, float h,float tx,float ty,float tw,float th) {
    	if (tex == null) return;
		if (textuerScaleValue > 0) {
			tex.drawImage(x,y,w,h,(tx+1) / 2.0f,(ty+1) / 2.0f,(tw-2) / 2.0f,(th-2) / 2.0f,_flipmode);
		} else {
			tex.drawImage(x,y,w,h,tx,ty,tw,th,_flipmode);
		}
	}
	/**
	 * Source and destination are both 5 pixels shorter than the texture, cutting its bottom rows.
	 */
	public void drawString(Texture2D tex,float x,float y) {
		if (tex != null) tex.drawImage(x,y,tex.getWidth(),tex.getHeight()-5,0,0,tex.getWidth(),tex.getHeight()-5,_flipmode);
	}
	/**
	 * Centers on the content width while drawing the full texture width.
	 */
	public void drawStringCenter(Texture2D tex,float x,float y) {
		if (tex != null) tex.drawImage(x - (tex.contentSize.width / 2),y,tex.getWidth(),tex.getHeight()-5,0,0,tex.getWidth(),tex.getHeight()-5,_flipmode);
	}

	public Bitmap printScreen(int x,int y,int w,int h) {
		return null;
	}

	public int debug_math_fontSize;
	/**
	 * Must be called before any drawNumber overload that uses debug_math_tex; the digit texture is
	 * built at the current i_to_a_scale.
	 */
	public void makeDebugMathString(int fontSize) {
		debug_math_fontSize = fontSize;
		debug_math_tex = new Texture2D(this, debug_math_fontSize, i_to_a_scale);
	}
	public void reMakeDebugMathString() {
		Log.v("MemoryInfo", "reMakeDebugMathString");
		debug_math_tex = new Texture2D(this, debug_math_fontSize, i_to_a_scale);
	}

	/**
	 * Static cache size; the arrays are sized from it in initSurface.
	 */
	public static int debug_strSize = 50;
	public Texture2D debug_math_tex;
	public Texture2D debug_str_tex[];
	public String debug_str[];
	public Typeface debug_Typeface[];
	public int debug_font_size[];

	/**
	 * Slots fill in order and debug_release empties them all, so the first null ends the used
	 * slots. An entry matches only on the same string, typeface and current font_size. Returns
	 * debug_strSize when every slot is taken and none matches.
	 */
	private int makeDebugString(String d_str,String fontName) {
		int i = 0;
		while (i < debug_strSize) {
			if (debug_str[i] == null) {
				debug_str[i] = d_str;
				debug_Typeface[i] = getTypeFace(fontName);
				debug_font_size[i] = font_size;
				debug_str_tex[i] = new Texture2D(this, d_str, font_size, i_to_a_scale,debug_Typeface[i]);
				break;
			} else if (debug_str[i].equals(d_str) &&
					(debug_Typeface[i].equals(getTypeFace(fontName)) &&
							(debug_font_size[i] == font_size))) {
				break;
			}
			i++;
		}
		return i;
	}
	public float drawString(String d_str,float x,float y) {
		return (d_str == null) ? 0 : drawString(d_str, x, y, 0,null);
	}
	public float drawString(char[] str,float x,float y) {
		return drawString(String.valueOf(str), x, y, 0,null);
	}
	public float drawString(String d_str,float x,float y,int posOption) {
		return drawString(d_str, x, y, posOption,null);
	}
	/**
	 * Returns the x after the text: posOption 0 adds the width, 1 centers and returns x plus half
	 * the width, and other values draw nothing and return 0. When the cache is full it is flushed
	 * and the call retried, and the retry gets slot 0.
	 */
	public float drawString(String d_str,float x,float y,int posOption,String fontName) {
		if (d_str == null || d_str.length() == 0) return x;
		
		int i = makeDebugString(d_str,fontName);
	
		if (i < debug_strSize) {
			if (posOption == 0) {
				drawString(debug_str_tex[i],x,y);
				x += debug_str_tex[i].contentSize.width;
			} else if (posOption == 1) {
				drawStringCenter(debug_str_tex[i],x,y);
				x += (debug_str_tex[i].contentSize.width / 2);
			} else {
				x = 0;
			}
		} else {
			//つまっている
			debug_release();
			x = drawString(d_str,x,y,posOption,fontName);
		}
		return x;
	}
	
	/**
	 * Measures at device size, then divides back to logical units, adding getFontMasterSpace per
	 * character scaled by strSize/20. For "abc", size 20, scale 2, space 1 and a measure of 60:
	 * (60+6)/2=33. Height is strSize and is not measured.
	 */
	public Texture2D.ContentSize getStringLength(String str,int strSize,float i_to_a_scale,Typeface fontType) {
		Paint paint = new Paint();
		paint.setTextSize(strSize * i_to_a_scale);
		paint.setAntiAlias(true);
		paint.setTypeface(fontType);
		return new Texture2D.ContentSize((int)((paint.measureText(str) + str.length() * getFontMasterSpace(fontType) * i_to_a_scale * strSize / 20.0f) / i_to_a_scale),strSize);
	}

	public float getDebugStringWidth(String d_str,String fontName){
		if (d_str == null) return 0.0f;
		return getStringLength(d_str,font_size,i_to_a_scale,getTypeFace(fontName)).width;
	}
	public float getDebugStringHeight(String d_str,String fontName){
		if (d_str == null) return font_size;
		return getStringLength(d_str,font_size,i_to_a_scale,getTypeFace(fontName)).height;
	}
	/**
	 * Returns a slot index into debug_str_tex, flushing the cache once when it is full.
	 */
	public int getDebugStringTexNo(String d_str,String fontName){
		int num = makeDebugString(d_str,fontName);
		if (num >= debug_strSize) {
			debug_release();
			num = makeDebugString(d_str,fontName);
		}
		return num;
	}
	/**
	 * Deletes every cached GL texture and empties all slots, so previously returned indices no
	 * longer hold their strings.
	 */
	public void debug_release(){
		for (int i = 0;i < debug_strSize;i++) {
			debug_str[i] = null;
			if (debug_str_tex[i] != null) debug_str_tex[i].deleteTexture();
			debug_str_tex[i] = null;
		}
	}

	private int digitIndex;
	/**
	 * Draws digits right to left: digit d is cut from the strip at x=d*w and placed at
	 * (len-1-i)*ofsetX. For 307 with spacing 10 from x=0: 7 at 20, 0 at 10, 3 at 0, returning 30.
	 */
	public float drawNumber( Texture2D tex,long value, float x ,float y, int w, int ofsetX ) {
		long i1;
		
		int len = String.valueOf(value).length();
		
		for( digitIndex = 0; digitIndex < len; digitIndex++ ) {
			 tex.drawImage(  x + (len - digitIndex-1) * ofsetX, y, w, tex.getHeight(), value % 10 * w,             0, w, tex.getHeight(), _flipmode );
			i1  = value / 10;
			value = i1;
		}
		return( len * ofsetX + x );
	}
	/**
	 * Spacing is the digit texture's mathOffset plus the extra offsetX.
	 */
	public float drawNumber( long value, float x ,float y, int offsetX ) {
		return this.drawNumber(this.debug_math_tex, value, x, y, this.debug_math_tex.mathWidth ,this.debug_math_tex.mathOffset + offsetX);
	}
	public float drawNumber( long value, float x ,float y ) {
		return this.drawNumber(this.debug_math_tex, value, x, y, this.debug_math_tex.mathWidth ,this.debug_math_tex.mathOffset);
	}
	/**
	 * Draws the integer part, then up to two truncated decimals. A trailing zero is dropped (2.5
	 * gives 50, then 5), and a leading zero is drawn separately (1.0625 gives 6, drawn as "06").
	 * The point is a 2x2 fillRect in the current color, advancing a third of mathWidth.
	 */
	public float drawNumber(float value, float x ,float y) {
		float _x = this.drawNumber(this.debug_math_tex,(int)value, x, y, this.debug_math_tex.mathWidth ,this.debug_math_tex.mathOffset);
		
		int i = (int)((value-(int)value) * 100);
		if (i > 0) {
			boolean leadZero = i < 10;
			if (i%10 == 0) i /= 10;
			this.fillRect(_x + this.debug_math_tex.mathWidth/6, y + this.debug_math_tex.getHeight()/2,2,2);
			_x += this.debug_math_tex.mathWidth/3;
			if (leadZero) _x = this.drawNumber(this.debug_math_tex,0, _x, y, this.debug_math_tex.mathWidth ,this.debug_math_tex.mathOffset);
			_x = this.drawNumber(this.debug_math_tex,i, _x, y, this.debug_math_tex.mathWidth ,this.debug_math_tex.mathOffset);
		}
		return( _x );
	}
	
	/**
	 * Logs available memory and the low-memory threshold in MB.
	 */
	public void checkMemory() {
		ActivityManager activityManager =
		    (ActivityManager)global.activity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);

		Log.v("MemoryInfo", "利用可能な空きメモリ[MB] = "+ (int)(memoryInfo.availMem / 1024 / 1024));
		Log.v("MemoryInfo", "落ちるメモリ[MB] = "+ (int)(memoryInfo.threshold / 1024 / 1024));
	}
		
}
