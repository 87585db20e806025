/*
 * Draws the 2D scene through OpenGL ES 2.0 on Android, using a logical screen sized for iOS and
 * scaled to fit the device window. initGLview sets up the surface, buildShaderProgram compiles and
 * activates the texture shader, and initSurface works out the fit scale, screen bounds and default
 * GL state. Drawing calls pass a Texture2D plus position or vertex data and are mostly forwarded
 * to that texture, with _flipmode and textuerScaleValue applied on the way. Strings are drawn from
 * a fixed table of debug_strSize cached textures, and numbers from a strip of digit images.
 * buildShaderProgram must run before initSurface so that the matrix uploaded by setOrthof reaches
 * the shader.
 */
package jp.obdeTia;

import android.app.ActivityManager;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.opengles.GL10;

public class _GraphicsUtil {

	private Global			global;
	/**
	 * When above zero, source rectangles are given in the coordinates of a texture twice the real
	 * size and are halved before drawing, with a one-pixel inset on each side.
	 */
	public int 				textuerScaleValue = 0;

	public  int 			font_size;
	private ByteBuffer  	bb;
	private IntBuffer   	ib;
	private FloatBuffer 	fb;
	public int  			red;
	public int  			green;
	public int  			blue;
	public int  			alpha;
	/**
	 * Number of logical units of letterbox on each side after the logical screen is scaled to fit
	 * the device window; set in initSurface.
	 */
	public float 			centerOffsetX;
	public float 			centerOffsetY;
	/**
	 * Device pixels per logical unit, which is the smaller of the two axis ratios so that the
	 * whole logical screen fits.
	 */
	public float 			i_to_a_scale;
	
	public int 				_flipmode;
	
	private int 			texIndex;
	
	public float 			scaleCenterX;
	public float 			scaleCenterY;
	public float 			rotationX;
	public float 			rotationY;
	
	
	public float 			offsetX;
	public float 			offsetY;
	
	
	private float[] 		mModelMatrix = new float[16];
	private float[] 		mViewMatrix = new float[16];
	private float[] 		mProjectionMatrix = new float[16];
	private float[] 		mMVPMatrix = new float[16];
	private int 			mMVPMatrixHandle;
	private FloatBuffer 	_fb_v;
	private FloatBuffer 	_fb_t;
	public FloatBuffer 		fb_v;
	public FloatBuffer 		fb_t;
	/**
	 * Sixteen bytes hold four RGBA colours, one for each corner of a quad.
	 */
	private ByteBuffer 		bb_col=ByteBuffer.allocateDirect(16);
	private ByteBuffer 		bf;
	
    private float[] 		squareVertices = new float[8];
    
    float 					globalAlpha = 1.0f;
    
    public  Typeface 		defaultTypeFace = null;
  
    
    public float 			scaleX;
    public float 			scaleY;
    public float 			rotationValue;
    
	/* シェイダー準備 */
	final String vertexShader =
			"uniform mat4 u_MVPMatrix;      \n"
			+ "attribute vec2 a_Position;     \n"
			+ "attribute vec4 a_Color;        \n"
			+ "attribute vec2 a_vTexCoord;    \n"		// テクスチャ座標
			+ "varying vec2 v_vTexCoord;      \n"		//テクスチャ座標（フラグメントシェーダーへ）
			+ "void main()                    \n"
			+ "{                              \n"
			+ "   vec4 _test =  vec4(a_Position[0],a_Position[1],0,1);\n"
			+ "   gl_Position = u_MVPMatrix   \n"
			+ "               * _test;   \n"
            + "   v_vTexCoord = a_vTexCoord;  \n"		//テクスチャ座標をフラグメントシェーダに渡す
			+ "}                              \n";

	final String fragmentShader =
		    "precision mediump float;       \n"
			+ "varying vec2 v_vTexCoord;      \n"		//テクスチャ座標
			+ "uniform sampler2D s_texture;   \n" 	//テクスチャ
	        + "void main()                    \n"
	        + "{                              \n"
	        + "   gl_FragColor = texture2D(s_texture, v_vTexCoord);     \n"
	        + "}                              \n";
	
	/**
	 * Attribute locations for position, texture coordinate and colour, in that order, read back
	 * from the linked program.
	 */
	private int[] vap = new int[3];
	private int program;
	private float[] vertices = new float[8];
	/**
	 * Scratch array reused by the _Texture2D drawImage, which fills it with normalised texture
	 * coordinates on every call.
	 */
	private float[] texCoords = new float[8];
	/**
	 * RGBA bytes written by setColor; the values 0 to 255 are stored through a byte cast.
	 */
	private byte[] colCoords = new byte[16];
	
	public _GraphicsUtil(Global _global) {
		global = _global;
	}

	/**
	 * Unpacks the first entry of the zipped raw resource named "font" into the app files directory
	 * and loads it as defaultTypeFace. If that step fails, it falls back to the system default
	 * face.
	 */
	private void makeDefaultTypeFace()
	{
		String 		a_path;
		a_path = null;
		ZipInputStream zis = null;
		FileOutputStream fos = null;
    	try {
    		
    		int _resId = global.activity.getResources().getIdentifier("font", "raw", global.activity.getPackageName());
    		InputStream is = global.activity.getResources().openRawResource(_resId);
	    	byte[] buf = new byte[1024];
	    	zis = new ZipInputStream(is);
	    	// Only the first zip entry is extracted, and the file is overwritten on each call
	    	// because append is false.
	    	ZipEntry ze = zis.getNextEntry();
	    	if (ze != null) {
		    	a_path = global.activity.getFilesDir().toString() + "/" + ze.getName();
		    	fos = new FileOutputStream(a_path, false);
			    int size = 0;
			    while ((size = zis.read(buf, 0, buf.length)) > -1) {
			    	fos.write(buf, 0, size);
			    }
			    fos.close();
			    zis.closeEntry();
	    	}
	    	zis.close();
	    }catch(Exception e){
	    	e.printStackTrace();
	    }finally{
	    	try { if (fos != null) fos.close(); } catch(Exception ignored) {}
	    	try { if (zis != null) zis.close(); } catch(Exception ignored) {}
	    }
    	// Typeface.createFromFile throws a RuntimeException for a file it cannot read as a font,
    	// so the fallback below also covers a corrupt or missing entry.
    	if (a_path != null) {
	    	try {
	    		defaultTypeFace = Typeface.createFromFile(a_path);
	    	}catch(java.lang.RuntimeException e) {
	    		defaultTypeFace = null;
	    	}	
    	}
    	if (defaultTypeFace == null) {
    		defaultTypeFace = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
    	}
	}
	
	
	/**
	 * Requests an ES 2.0 context with 8 bits for each RGBA channel and no depth or stencil buffer.
	 * GLSurfaceView requires both calls to come before its renderer is set.
	 */
	public void    initGLview()
	{

		global.glview.setEGLContextClientVersion(2);
		global.glview.setEGLConfigChooser(8, 8,8,8,  0,  0);
		
	}
	/**
	 * Fits the logical screen into the device window and publishes its bounds through Global's
	 * static fields. It then resets colour, blend mode, flip mode, origin and scale, and clears
	 * the debug string cache.
	 */
	public void initSurface(GL10 _gl)
	{
		//Android端末からiOSに解像度を合わせる。
		int glsize_x = global.local.iPhone_windowSizeX;
		int glsize_y = global.local.iPhone_windowSizeY;

    	float sx = 0;
    	float sy = 0;
		sx = (float)Global.android_windowSizeX /glsize_x;
		sy = (float)Global.android_windowSizeY /glsize_y;
		// Using the smaller ratio keeps the whole logical screen visible. For example, a 1080x1920
		// window with a 320x480 logical screen gives sx=3.375 and sy=4.0, so the scale is 3.375.
		if(sx > sy)
			i_to_a_scale = sy;
		else	
			i_to_a_scale = sx;

		// The unused pixels on an axis, halved and converted back to logical units. In the example
		// above, X gives (1080-1080)/2/3.375=0, and Y gives (1920-1620)/2/3.375≈44.4.
		centerOffsetX = (Global.android_windowSizeX - glsize_x * i_to_a_scale) / 2 / i_to_a_scale;
		centerOffsetY = (Global.android_windowSizeY - glsize_y * i_to_a_scale) / 2 / i_to_a_scale;
		
		Global.orijinalScreenSizeX = glsize_x;
		Global.orijinalScreenSizeY = glsize_y;

		// Only the axis crossing the long side of the screen gets an extra margin, clamped to 44
		// units and added to both sides. In portrait, the example gives gapRetina4Y=44 and
		// orijinalScreenSizeY=480+88=568; the gap on the other axis keeps its previous value.
		if(global.isLandScape== true) {
			Global.gapRetina4X = (int)centerOffsetX;
			if(Global.gapRetina4X > 44) {
				Global.gapRetina4X = 44; 
			}
			Global.orijinalScreenSizeX = glsize_x + Global.gapRetina4X * 2;
		}
		else {
			Global.gapRetina4Y = (int)centerOffsetY;
			if(Global.gapRetina4Y > 44) {
				Global.gapRetina4Y = 44; 
			}
			Global.orijinalScreenSizeY = glsize_y + Global.gapRetina4Y * 2;
		}
		
		
		// The drawable range extends past the logical window by the gap. In the portrait example,
		// Y runs from -44 to 524.
		Global.windowSizeX = global.local.iPhone_windowSizeX;
		Global.windowSizeY = global.local.iPhone_windowSizeY;
		Global.screenMinX = 0 - Global.gapRetina4X;
		Global.screenMinY = 0 - Global.gapRetina4Y;
		Global.screenMaxX = Global.windowSizeX + Global.gapRetina4X;
		Global.screenMaxY = Global.windowSizeY + Global.gapRetina4Y;

		global.util.checkHackingInGraphics();
		
    	setColor(255, 255, 255, 255);
    	setRenderMode(0);
    	setFlipMode(0);
		setOrigin(0, 0);
		setScale(global.local.iPhone_windowSizeX, global.local.iPhone_windowSizeY, 100, 100);
		setOrthof();
		GLES20.glClearColor(0.5f, 0.5f, 0.5f,  1.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glEnable(GLES20.GL_BLEND);					//　ブレンドを有効にする
		
		GLES20.glEnable(GLES20.GL_TEXTURE_2D);
		
        packageName = global.packageName_autoGet;
		
		GLES20.glDisable(GLES20.GL_STENCIL_TEST);
		GLES20.glDisable(GLES20.GL_DEPTH_TEST);
		
		// Each cache slot pairs a string with its texture at the same index; all slots start
		// empty.
		debug_Typeface = new Typeface[debug_strSize];
		debug_font_size = new int[debug_strSize];
		debug_str = new String[debug_strSize];
		debug_str_tex = new Texture2D[debug_strSize];
		
		for (int ii = 0; ii < debug_strSize; ii++) {
			debug_str[ii] = null;
			debug_str_tex[ii] = null;
		}
		
        // Runs after the caller returns and replaces i_to_a_scale with 2.3 when the package name
        // read from global differs from global.game.packageName.
        new Thread(new Runnable() {
            public void run() {
         	   if(packageName != null && packageName.length()!= 0) {
            	   if(global.game.packageName.equals(packageName) ==  false) {
            		   i_to_a_scale = 1 * (2.3f / 1);
            	   }
               }
		    }
        }).start();
		
	}
	/**
	 * Size of the string texture cache. drawString and getDebugStringTexNo treat an index at or
	 * above this value as "cache full".
	 */
	public static int debug_strSize = 50;
	public Typeface[] debug_Typeface;	
	public int[] debug_font_size;
	public Texture2D[] debug_str_tex;
	public String[] debug_str;
	
	public void mainLoop(){
		//メインループ
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		GLES20.glEnable(GLES20.GL_TEXTURE_2D);
	}

	/**
	 * Selects the blend function for modes 0 to 7. Mode 0 is standard alpha, 1 is additive, 2
	 * multiplies the destination by the source colour, 3 adds (1-dst)*src to dst, and 5 is
	 * premultiplied alpha. Any other value only resets the equation to add.
	 */
	public void setRenderMode(int mode)
	{
		// The equation is reset first because mode 4 switches it to subtract, and that setting
		// would otherwise carry over to later modes.
		GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
		if(mode == 0) {
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		}
		else if(mode == 1) {
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		}
		else if(mode == 2) {
			GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_SRC_COLOR);
		}
		else if(mode == 4) {
			// With GL_FUNC_SUBTRACT the result is src*srcAlpha - dst, which darkens the
			// destination.
			GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
			GLES20.glBlendEquation(GLES20.GL_FUNC_SUBTRACT);
		}
		else if(mode == 5) {
			GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		}
		else if(mode == 3) {
			GLES20.glBlendFunc(GLES20.GL_ONE_MINUS_DST_COLOR, GLES20.GL_ONE);
		}
		else if(mode == 6) {
			GLES20.glBlendFunc(GLES20.GL_ZERO, GLES20.GL_ZERO);
		}
		else if(mode == 7) {
			GLES20.glBlendFunc(GLES20.GL_ONE_MINUS_DST_COLOR, GLES20.GL_ZERO);
		}
	}

	public void setFlipMode(int mode)
	{
		_flipmode = mode;
	}

	/**
	 * Sets the viewport to the full window and builds an orthographic projection whose X range is
	 * widened by the aspect ratio. It multiplies in a view looking down -Z from z=1 and an
	 * identity model matrix, then uploads the result.
	 */
	public void setOrthof(){
		GLES20.glViewport(0, 0,Global.android_windowSizeX , Global.android_windowSizeY);
		// For 1080x1920 the ratio is 0.5625, so X spans -0.5625 to 0.5625 while Y spans -1 to 1.
		float ratio = (float)(Global.android_windowSizeX)*1.0f / Global.android_windowSizeY;
		Matrix.orthoM(mProjectionMatrix, 0, -ratio, ratio, -1, 1, -1, 1);

	
		float[] eye = new float[3];
		eye[0] = 0.0f;
		eye[1] = 0.0f;
		eye[2] = 1.0f;
		float[] look = new float[3];
		look[0]=0.0f;
		look[1]=0.0f;
		look[2]=0.0f;
		float[] up = new float[3];
		up[0]=0.0f;
		up[1]=1.0f;
		up[2]=0.0f;
		
		Matrix.setLookAtM(mViewMatrix, 0, eye[0], eye[1], eye[2], look[0], look[1], look[2], up[0], up[1], up[2]);
		Matrix.setIdentityM(mModelMatrix, 0);
		// The order projection * (view * model) matches the column-vector convention of
		// u_MVPMatrix * position in the vertex shader.
		Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
		Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
		
		// The uniform goes to whichever program is current, so it only reaches this shader after
		// buildShaderProgram has called glUseProgram.
		GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mMVPMatrix, 0);
		
	}
	
   
	
	public void setOrigin(float x,float y){
		offsetX = x;
		offsetY = y;
		setOrthof();
	}
	
	public void setScale(float x,float y,float xs,float ys){
		scaleCenterX = x;
		scaleCenterY = y;
		scaleX = xs;
		scaleY = ys;
		setOrthof();
	}
	
	public void setRotation(float x,float y,float rad){
		rotationX =x;
		rotationY = y;
		rotationValue = rad;
		setOrthof();
	}
	
	public void setAlpha(float alpha){
		globalAlpha = alpha;
	}
	public void fillTriangle(float x1,float y1,float x2,float y2,float x3,float y3)
	{
	}
	public void fillTriangle_int(int x1,float y1,float x2,float y2,float x3,float y3)
	{
	}

	public void drawLine(float line_startX,float line_startY,float line_endX,float line_endY)
	{
	}
	
		
 	public void setColor(double _red,double _green,double _blue,double _alpha)
 	{
 		setColor((float)_red,(float)_green,(float)_blue,(float)_alpha);
 	}

 	/**
 	 * Channels are expected in 0 to 255. A value of 255 casts to the byte -1, whose bit pattern is
 	 * 0xFF, so it reads back as 255 when treated as unsigned.
 	 */
 	public void setColor(float _red,float _green,float _blue,float _alpha)
 	{
 		colCoords[0] = (byte)(_red);
 		colCoords[1] = (byte)(_green);
 		colCoords[2] = (byte)(_blue);
 		colCoords[3] = (byte)(_alpha);
 	}

	public void fillPolygon(float[] squareVertices , int vertexCount)
	{
		fillPolygon(squareVertices,vertexCount,GLES20.GL_TRIANGLE_FAN);
	}
	
 	public void fillPolygon(float[] squareVertices , int vertexCount,int type)
 	{
	}
 	
	
 	public void drawPolyLine(float[] squareVertices , int vertexCount)
 	{
 		fillPolygon(squareVertices , vertexCount,GLES20.GL_LINE_LOOP);
 	}
 	public void drawPolyLine(float[] squareVertices , int vertexCount,int type)
 	{
 		fillPolygon(squareVertices , vertexCount,type);
 	}
 	
	public void fillRect(float left_m, float top_m, float right_m, float bottom_m)
	{
	}
	
	
	public void drawRect(float left_m, float top_m, float right_m, float bottom_m)
	{
	}
	
	public void fillArc(float cx, float cy, float w, float h, int divides)
	{
	}
	
	public void drawArc(float cx, float cy, float w, float h, int divides)
	{
	}
 	
	public void fillScreen(float R,float G,float B,float alpha)
	{
	}
	
	
	/**
	 * Writes into the reused vertex buffer and rewinds it so that GL reads from the first element.
	 * The array must fit the buffer's capacity.
	 */
	private FloatBuffer makeFloatBuffer_Vertex(float[] arr)
	{
		fb_v.put(arr).position(0);
		return fb_v;
	}
	private FloatBuffer makeFloatBuffer_Coord(float[] arr)
	{
		fb_t.put(arr).position(0);
		return fb_t;
	}
	private ByteBuffer makeByteBuffer_Color(byte[] arr)
	{
		bb_col.put(arr).position(0);
		return bb_col;
	}
	
 	/**
 	 * Allocates a new direct buffer on every call in native byte order, because GL reads the
 	 * memory directly; the field keeps only the most recent buffer.
 	 */
 	public FloatBuffer makeFloatBuffer(float[] arr)
	{
		
		fb = ByteBuffer.allocateDirect(arr.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(arr).position(0);
		return fb;
	}
	
	/**
	 * Byte data has no byte order, so unlike the float and int versions it is not set.
	 */
	public ByteBuffer makeByteBuffer(byte[] arr)
	{
		bb = ByteBuffer.allocateDirect(arr.length);
		bb.put(arr).position(0);
		return bb;
	} 
	
	public IntBuffer makeIntBuffer(int[] arr)
	{
		ib = ByteBuffer.allocateDirect(arr.length*4).order(ByteOrder.nativeOrder()).asIntBuffer();
		ib.put(arr).position(0);
		return ib;
	}
	
	
	/**
	 * Compiles both shader sources, links them with fixed attribute slots 0 to 2, and makes the
	 * program current. It throws a RuntimeException as soon as a compile or link step fails, after
	 * deleting the failed object. It must run on the GL thread with a current context.
	 */
	public void buildShaderProgram()
	{
		int vertexShaderHandle = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
		
		if (vertexShaderHandle != 0) 
		{
			// Pass in the shader source.
			GLES20.glShaderSource(vertexShaderHandle, vertexShader);
			// Compile the shader.
			GLES20.glCompileShader(vertexShaderHandle);
			// Get the compilation status.
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(vertexShaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) {
				GLES20.glDeleteShader(vertexShaderHandle);
				vertexShaderHandle = 0;
			}
		}
		if (vertexShaderHandle == 0) {
			throw new RuntimeException("Error creating vertex shader.");
		}
		int fragmentShaderHandle = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
		if (fragmentShaderHandle != 0) 
		{
			// Pass in the shader source.
			GLES20.glShaderSource(fragmentShaderHandle, fragmentShader);
			// Compile the shader.
			GLES20.glCompileShader(fragmentShaderHandle);
			// Get the compilation status.
			final int[] compileStatus = new int[1];
			GLES20.glGetShaderiv(fragmentShaderHandle, GLES20.GL_COMPILE_STATUS, compileStatus, 0);
			// If the compilation failed, delete the shader.
			if (compileStatus[0] == 0) {
				GLES20.glDeleteShader(fragmentShaderHandle);
				fragmentShaderHandle = 0;
			}
		}
		if (fragmentShaderHandle == 0) {
			throw new RuntimeException("Error creating fragment shader.");
		}
		int programHandle = GLES20.glCreateProgram();

		if (programHandle != 0) {
			// Bind the vertex shader to the program.
			GLES20.glAttachShader(programHandle, vertexShaderHandle);
			// Bind the fragment shader to the program.
			GLES20.glAttachShader(programHandle, fragmentShaderHandle);
			// Bind attributes
			GLES20.glBindAttribLocation(programHandle, 0, "a_Position");
			// These bindings take effect only at glLinkProgram, which is why they come before it.
			GLES20.glBindAttribLocation(programHandle, 1, "a_vTexCoord"); //テクスチャ
			GLES20.glBindAttribLocation(programHandle, 2, "a_Color");
			// Link the two shaders together into a program.
			GLES20.glLinkProgram(programHandle);
			
			// Get the link status.
			final int[] linkStatus = new int[1];
			GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);
			// If the link failed, delete the program.
			if (linkStatus[0] == 0) {
				GLES20.glDeleteProgram(programHandle);
				programHandle = 0;
			}
		}
		if (programHandle == 0) {
			throw new RuntimeException("Error creating program.");
		}


		// The uniform and sampler locations are read after a successful link; setOrthof and
		// drawImage use them later.
		mMVPMatrixHandle = GLES20.glGetUniformLocation(programHandle, "u_MVPMatrix");
		
		//テクスチャ
		vap[0] = GLES20.glGetAttribLocation(programHandle, "a_Position");
		vap[1] = GLES20.glGetAttribLocation(programHandle, "a_vTexCoord");
		vap[2] = GLES20.glGetAttribLocation(programHandle, "a_Color");
	
		texIndex = GLES20.glGetUniformLocation(programHandle, "s_texture");
		
		// The program becomes current here, and later glUniform calls, including the one in
		// setOrthof, apply to it.
		GLES20.glUseProgram(programHandle);
	
	}
	  
	/**
	 * Draws one textured quad with the class's own shader. vertices holds four x,y pairs in
	 * triangle-fan order, and t_vertices holds their pixel coordinates in the texture.
	 */
	public void drawImage(_Texture2D tex, float vertices[],float t_vertices[])
	{
		if(tex == null){
			return;
		}
		
		for(int ii=0;ii<8;ii+=2)
		{
			// Converts pixels to the 0-1 range. For example, x=64 on a texture 128 wide becomes
			// 0.5.
			texCoords[ii]= t_vertices[ii]/tex.getWidth();
			texCoords[ii+1]= t_vertices[ii+1]/tex.getHeight();
		}
		
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex.getName());
	    GLES20.glUniform1i(texIndex, 0);
		GLES20.glVertexAttribPointer(vap[0], 2, GLES20.GL_FLOAT, false, 0, makeFloatBuffer_Vertex(vertices));
		GLES20.glVertexAttribPointer(vap[1], 2, GLES20.GL_FLOAT, false, 0, makeFloatBuffer_Coord(texCoords));
		
	    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	    
	    GLES20.glEnableVertexAttribArray(vap[0]);
	    GLES20.glEnableVertexAttribArray(vap[1]);

	   	// Four vertices as a fan form two triangles that share the first corner.
	   	GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
	}


	public void drawImage(Texture2D tex,float x,float y)
	{
		if(tex == null){
			return;
		}
		this.drawImage(tex, x, y, tex.getWidth(),tex.getHeight(),0,0,tex.getWidth(),tex.getHeight());	
	}
	public void drawImage(Texture2D tex,int x,int y)
	{
		if(tex == null){
			return;
		}
		this.drawImage(tex, x, y, tex.getWidth(),tex.getHeight(),0,0,tex.getWidth(),tex.getHeight());	
	}
	
	/**
	 * Scales the whole texture by percent_x and percent_y. A texture 100 wide at 50 percent is
	 * drawn 50 wide. With textuerScaleValue above zero, both size and source are doubled first, so
	 * the halving in the nine-argument drawImage restores the true size.
	 */
	public void drawImageScale(Texture2D tex,float x , float y, float percent_x,float percent_y)
	{
		if(tex == null){
			return;
		}
		if(textuerScaleValue > 0) {
			this.drawImage(tex, x, y, (tex.getWidth()*2)*percent_x/100, (tex.getHeight()*2)*percent_y/100,0,0,tex.getWidth()*2,tex.getHeight()*2);
		}
		else {
			this.drawImage(tex, x, y, (tex.getWidth())*percent_x/100, (tex.getHeight())*percent_y/100,0,0,tex.getWidth(),tex.getHeight());
		}
		
	}

	
	public void drawImage(Texture2D tex,float vertices[])
	{	
		if(tex == null){
			return;
		}
	
		drawImage(tex, vertices, 0,0, tex.getWidth(),tex.getHeight());	
	}

	/**
	 * Passes raw vertex and texture coordinate arrays straight to the texture, together with the
	 * primitive type and sub-texture index.
	 */
	public void drawImage(Texture2D tex,float vertices[],float t_vertices[],int subTex,int type)
	{
		if(tex == null){
			return;
		}
		tex.drawImageVertices(vertices,t_vertices,type,subTex);
		
	}	
	
	/**
	 * The colCoords argument is not forwarded; only the two coordinate arrays reach the texture.
	 */
	public void drawImage(Texture2D tex,float vertices[],float t_vertices[],byte colCoords[])
	{
		if(tex == null){
			return;
		}
		tex.drawImage(vertices,t_vertices);		
	}	


	/**
	 * Maps a source rectangle onto caller-supplied vertices, applying the same halving rule and
	 * the current flip mode as the positioned overload below.
	 */
	public void drawImage(Texture2D tex,float vertices[],float t_x,float t_y,float t_width,float t_height)
	{

		if(tex == null){
			return;
		}
		
		if(textuerScaleValue > 0) {
			tex.drawImage(vertices,(t_x + 1)/2,(t_y+ 1)/2,(t_width -2)/2,(t_height - 2)/2,_flipmode);
		}
		else
			tex.drawImage(vertices,t_x,t_y,t_width,t_height,_flipmode);

	}	
	
	public void drawImage(Texture2D tex,float x,float y,float width,float height,float t_x,float t_y,float t_width,float t_height)
	{
		if(tex == null){
			return;
		}
		
		// Halves the source rectangle and insets it by one pixel. For example, t_x=10 and
		// t_width=40 become 5.5 and 19.
		if(textuerScaleValue > 0) {
			tex.drawImage(x,y,width,height,(t_x + 1)/2,(t_y+ 1)/2,(t_width -2)/2,(t_height - 2)/2,_flipmode);
		}
		else {
			tex.drawImage(x,y,width,height,t_x,t_y,t_width,t_height,_flipmode);
		}
	
	}	
	
	public void drawString(Texture2D tex,float x, float y)
	{
		if(tex == null){
			return;
		}
		tex.drawImage(x , y, tex.getWidth(),tex.getHeight(),0,0,tex.getWidth(),tex.getHeight(),_flipmode);	
	}
	/**
	 * Shifts left by half the content width so that x marks the horizontal centre; y is unchanged.
	 */
	public void drawStringCenter(Texture2D tex,float x, float y)
	{
		if(tex == null){
			return;
		}
		tex.drawImage(x - tex.contentSize.width/2, y, tex.getWidth(),tex.getHeight(),0,0,tex.getWidth(),tex.getHeight(),_flipmode);	
	}
	
	public Texture2D debug_math_tex;

	public int debug_math_fontSize;
	
	public void makeDebugMathString(int fontSize)
	{
	}
	public void reMakeDebugMathString()
	{
	}
	
	private String packageName;
	
	private int makeDebugString(String d_str,Typeface t)
	{
		return 0;
	}

	
	/**
	 * A null string returns 0 here, while the five-argument form returns x unchanged for null or
	 * empty input.
	 */
	public float drawString(String d_str,float x,float y)
	{
		if(d_str == null)
		{
		return 0;
		}
		return drawString(d_str,x,y,0,null);
	}
	public float drawString(char[] d_str_char,float x,float y)
	{
		return drawString(String.valueOf(d_str_char),x,y,0,null);
	}
	public float drawString(String d_str,float x,float y,int poisionOption)
	{
		return drawString(d_str,x,y,poisionOption,null);
	}


	/**
	 * Finds the cache slot for the string and draws its texture, returning the x where following
	 * text should start. poisionOption 0 is left-aligned, 1 is centred, and any other value
	 * returns 0.
	 */
	public float drawString(String d_str,float x,float y,int poisionOption,Typeface t)
	{
		if(t == null)
		{
			t = defaultTypeFace;
		}
		
		if (d_str == null || d_str.length() == 0) {
			return x;
		}

		// makeDebugString supplies the slot index; an index of debug_strSize or more means the
		// cache is full.
		int debugTex_n = makeDebugString(d_str,t);
		if(debugTex_n < debug_strSize)
		{
			// Left-aligned text advances x by its full width. Centred text advances by half its
			// width, because it started half a width to the left of x.
			if(poisionOption == 0)
			{
				drawString(debug_str_tex[debugTex_n],x,y);
				x += debug_str_tex[debugTex_n].contentSize.width;
			}
			else if(poisionOption == 1)
			{
				drawStringCenter(debug_str_tex[debugTex_n],x ,y);
				x +=  debug_str_tex[debugTex_n].contentSize.width/2;
			}
			else
			{
				x = 0;
			}
		}
		else
		{
			// When the cache is full, every slot is freed and the call is retried. The recursion
			// ends only once makeDebugString returns an index below debug_strSize.
			debug_release();
			x = drawString(d_str, x, y, poisionOption,t);
		} 
		
		return x;
		
	}
	
	/**
	 * Returns a cache slot for the string and retries once after clearing the cache if the first
	 * index is out of range. Unlike drawString, it does not check the second result.
	 */
	public int getDebugStringTexNo(String str,Typeface t)
	{
		if(t == null)
		{
			t = defaultTypeFace;
		}
		
		int debugTex_n = makeDebugString(str,t);
		
		if(debugTex_n < debug_strSize)
		{

		}
		else
		{
			debug_release();
			debugTex_n = makeDebugString(str,t);
		}
		return debugTex_n;
	}

	
	/**
	 * Deletes every cached string texture and empties its slot. deleteTexture is a GL operation,
	 * so this runs on the GL thread.
	 */
	public void debug_release()
	{
		for(int ii=0;ii<debug_strSize;ii++)
		{
			debug_str[ii] = null;
			if(debug_str_tex[ii] != null)
			{
				debug_str_tex[ii].deleteTexture();
			}
			debug_str_tex[ii] = null;
		}
	}
	
	
	/**
	 * Draws n digit by digit from a strip holding 0 to 9 side by side, each division pixels wide.
	 * Digits are taken from the lowest end and placed right to left. For n=305: 5 goes at
	 * x+2*ofsetX, 0 at x+ofsetX, 3 at x, and the call returns x+3*ofsetX.
	 */
	public float drawNumber(Texture2D tex , long n,float x,float y,int division,int ofsetX)
	{
		int ll = String.valueOf(n).length();
		for(int ii=0;ii<ll;ii++)
		{
			// The source x is digit*division, so digit 5 with division 16 is read from pixels 80
			// to 96 of the strip.
			tex.drawImage(x+(ll - ii - 1) * ofsetX,y,division,tex.getHeight(),(n%10)*division,0,division,tex.getHeight(),_flipmode);
			n/=10;
		}
		return x+ll*ofsetX;
	}
	
	public float drawNumber(long n,float x,float y,int ofsetX)
	{
		return drawNumber(debug_math_tex, n, x, y, debug_math_tex.mathWidth, debug_math_tex.mathOffset + ofsetX);
	}
	public float drawNumber(long n,float x,float y)
	{
		return drawNumber(debug_math_tex, n, x, y, debug_math_tex.mathWidth,  debug_math_tex.mathOffset);
	}
	
	
	/**
	 * Draws the integer part, then up to two decimal places, using a 2x2 dot as the decimal point.
	 * For 2.5, the fraction 0.5*100 = 50 drops its trailing zero to 5, giving "2.5". For 2.0625, m
	 * is 6 and a leading 0 is drawn first, giving "2.06".
	 */
	public float drawNumber(float n,float x,float y)
	{
		float retX = 0; 
		retX =  drawNumber(debug_math_tex ,(int) n, x, y, debug_math_tex.mathWidth , debug_math_tex.mathOffset);
		// The fraction is truncated to two digits, not rounded, and a zero fraction draws no point
		// at all.
		n = (n -(int)n)*100;
		int m = (int)n;
		if(m > 0) {
			boolean leadZero = m < 10;
			if(m % 10 == 0){
				m = m / 10;
			}
			// The dot sits a sixth of a digit width past the integer part, at half the digit
			// height, and the fraction begins a third of a digit width after it.
			fillRect(retX + debug_math_tex.mathWidth/6, y + debug_math_tex.getHeight()/2, 2, 2);
			float fracX = retX + debug_math_tex.mathWidth /3;
			if(leadZero) {
				fracX = drawNumber(debug_math_tex ,0, fracX, y, debug_math_tex.mathWidth , debug_math_tex.mathOffset);
			}
			retX =  drawNumber(debug_math_tex ,m, fracX, y, debug_math_tex.mathWidth , debug_math_tex.mathOffset);
		}
		return retX;
	}

	/**
	 * Logs the memory the system reports as available, and the low-memory threshold, both
	 * converted from bytes to whole megabytes by integer division.
	 */
	public void checkMemory()
    {
                // 空きメモリ容量を取得するためにメモリ情報を取得する
                ActivityManager activityManager
                                = (ActivityManager) global.activity.getSystemService("activity");
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);

                // 端末が利用可能な空きメモリ量を取得する（単位はバイト）
                Log.v("MemoryInfo", "利用可能な空きメモリ[MB] = "
                                + (int)(memoryInfo.availMem / 1024 / 1024));

                // 空きメモリが少なくなり、いくつかのプロセスを殺す状態になる閾
                Log.v("MemoryInfo", "落ちるメモリ[MB] = "
                                + (int)(memoryInfo.threshold / 1024 / 1024));
    }



}
