// Stand-in for the device's OpenGL ES 1.1 renderer (javax.microedition.khronos.opengles.GL11,
// which the GLSurfaceView hands to the renderer on a device). This is a stand-in for running the
// host under Robolectric, where there is no GL: every call is a no-op answering defaults (0, false,
// "" for glGetString), except that glGenTextures and glGenBuffers hand out increasing names
// (1, 2, 3, ...) and glGetFloatv answers the identity matrix for GL_MODELVIEW_MATRIX,
// GL_PROJECTION_MATRIX and GL_TEXTURE_MATRIX (GraphicsUtil reads the modelview back and divides
// by its diagonal). No state is tracked; other glGet* calls leave the buffers as they are.
// The method list was generated with javap from the GL10 and GL11 interfaces.
package host;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL11;

/**
 * Texture and buffer names come from two separate per-instance counters that start at 1 and only
 * ever grow, so two HostGL11 objects hand out the same names, and isMatrix is the only gate
 * deciding whether glGetFloatv writes anything.
 */
public class HostGL11 implements GL11
{
	private static final float[] IDENTITY = {
		1, 0, 0, 0,
		0, 1, 0, 0,
		0, 0, 1, 0,
		0, 0, 0, 1,
	};

	/**
	 * glDeleteTextures and glDeleteBuffers ignore their names, so a deleted name is never handed
	 * out again here, while OpenGL ES may reuse a deleted name for a later glGen call.
	 */
	private int nextTexture = 1;
	private int nextBuffer = 1;

	private static boolean isMatrix(int pname)
	{
		return pname == GL_MODELVIEW_MATRIX || pname == GL_PROJECTION_MATRIX || pname == GL_TEXTURE_MATRIX;
	}

	// ---- GL10 ----

	@Override
	public void glActiveTexture(int p0) {
	}

	@Override
	public void glAlphaFunc(int p0, float p1) {
	}

	@Override
	public void glAlphaFuncx(int p0, int p1) {
	}

	@Override
	public void glBindTexture(int p0, int p1) {
	}

	@Override
	public void glBlendFunc(int p0, int p1) {
	}

	@Override
	public void glClear(int p0) {
	}

	@Override
	public void glClearColor(float p0, float p1, float p2, float p3) {
	}

	@Override
	public void glClearColorx(int p0, int p1, int p2, int p3) {
	}

	@Override
	public void glClearDepthf(float p0) {
	}

	@Override
	public void glClearDepthx(int p0) {
	}

	@Override
	public void glClearStencil(int p0) {
	}

	@Override
	public void glClientActiveTexture(int p0) {
	}

	@Override
	public void glColor4f(float p0, float p1, float p2, float p3) {
	}

	@Override
	public void glColor4x(int p0, int p1, int p2, int p3) {
	}

	@Override
	public void glColorMask(boolean p0, boolean p1, boolean p2, boolean p3) {
	}

	@Override
	public void glColorPointer(int p0, int p1, int p2, Buffer p3) {
	}

	@Override
	public void glCompressedTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, Buffer p7) {
	}

	@Override
	public void glCompressedTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {
	}

	@Override
	public void glCopyTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
	}

	@Override
	public void glCopyTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
	}

	@Override
	public void glCullFace(int p0) {
	}

	@Override
	public void glDeleteTextures(int p0, int[] p1, int p2) {
	}

	@Override
	public void glDeleteTextures(int p0, IntBuffer p1) {
	}

	@Override
	public void glDepthFunc(int p0) {
	}

	@Override
	public void glDepthMask(boolean p0) {
	}

	@Override
	public void glDepthRangef(float p0, float p1) {
	}

	@Override
	public void glDepthRangex(int p0, int p1) {
	}

	@Override
	public void glDisable(int p0) {
	}

	@Override
	public void glDisableClientState(int p0) {
	}

	@Override
	public void glDrawArrays(int p0, int p1, int p2) {
	}

	@Override
	public void glDrawElements(int p0, int p1, int p2, Buffer p3) {
	}

	@Override
	public void glEnable(int p0) {
	}

	@Override
	public void glEnableClientState(int p0) {
	}

	@Override
	public void glFinish() {
	}

	@Override
	public void glFlush() {
	}

	@Override
	public void glFogf(int p0, float p1) {
	}

	@Override
	public void glFogfv(int p0, float[] p1, int p2) {
	}

	@Override
	public void glFogfv(int p0, FloatBuffer p1) {
	}

	@Override
	public void glFogx(int p0, int p1) {
	}

	@Override
	public void glFogxv(int p0, int[] p1, int p2) {
	}

	@Override
	public void glFogxv(int p0, IntBuffer p1) {
	}

	@Override
	public void glFrontFace(int p0) {
	}

	@Override
	public void glFrustumf(float p0, float p1, float p2, float p3, float p4, float p5) {
	}

	@Override
	public void glFrustumx(int p0, int p1, int p2, int p3, int p4, int p5) {
	}

	@Override
	public void glGenTextures(int n, int[] textures, int offset) {
		for (int i = 0; i < n; i++) {
			textures[offset + i] = nextTexture++;
		}
	}

	@Override
	public void glGenTextures(int n, IntBuffer textures) {
		int pos = textures.position();
		for (int i = 0; i < n; i++) {
			textures.put(pos + i, nextTexture++);
		}
	}

	@Override
	public int glGetError() {
		// 0 is GL_NO_ERROR; real GL also answers 0 when nothing failed, but this stub records no
		// errors, so a call that GL would flag, such as glEnable with an unknown cap giving
		// GL_INVALID_ENUM, still reads back as 0.
		return 0;
	}

	@Override
	public void glGetIntegerv(int p0, int[] p1, int p2) {
	}

	@Override
	public void glGetIntegerv(int p0, IntBuffer p1) {
	}

	@Override
	public String glGetString(int p0) {
		// OpenGL ES answers GL_VENDOR, GL_RENDERER, GL_VERSION and GL_EXTENSIONS with real text;
		// here every name gives the same empty string, so an extension search never finds a match.
		return "";
	}

	@Override
	public void glHint(int p0, int p1) {
	}

	@Override
	public void glLightModelf(int p0, float p1) {
	}

	@Override
	public void glLightModelfv(int p0, float[] p1, int p2) {
	}

	@Override
	public void glLightModelfv(int p0, FloatBuffer p1) {
	}

	@Override
	public void glLightModelx(int p0, int p1) {
	}

	@Override
	public void glLightModelxv(int p0, int[] p1, int p2) {
	}

	@Override
	public void glLightModelxv(int p0, IntBuffer p1) {
	}

	@Override
	public void glLightf(int p0, int p1, float p2) {
	}

	@Override
	public void glLightfv(int p0, int p1, float[] p2, int p3) {
	}

	@Override
	public void glLightfv(int p0, int p1, FloatBuffer p2) {
	}

	@Override
	public void glLightx(int p0, int p1, int p2) {
	}

	@Override
	public void glLightxv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glLightxv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glLineWidth(float p0) {
	}

	@Override
	public void glLineWidthx(int p0) {
	}

	@Override
	public void glLoadIdentity() {
	}

	@Override
	public void glLoadMatrixf(float[] p0, int p1) {
	}

	@Override
	public void glLoadMatrixf(FloatBuffer p0) {
	}

	@Override
	public void glLoadMatrixx(int[] p0, int p1) {
	}

	@Override
	public void glLoadMatrixx(IntBuffer p0) {
	}

	@Override
	public void glLogicOp(int p0) {
	}

	@Override
	public void glMaterialf(int p0, int p1, float p2) {
	}

	@Override
	public void glMaterialfv(int p0, int p1, float[] p2, int p3) {
	}

	@Override
	public void glMaterialfv(int p0, int p1, FloatBuffer p2) {
	}

	@Override
	public void glMaterialx(int p0, int p1, int p2) {
	}

	@Override
	public void glMaterialxv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glMaterialxv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glMatrixMode(int p0) {
	}

	@Override
	public void glMultMatrixf(float[] p0, int p1) {
	}

	@Override
	public void glMultMatrixf(FloatBuffer p0) {
	}

	@Override
	public void glMultMatrixx(int[] p0, int p1) {
	}

	@Override
	public void glMultMatrixx(IntBuffer p0) {
	}

	@Override
	public void glMultiTexCoord4f(int p0, float p1, float p2, float p3, float p4) {
	}

	@Override
	public void glMultiTexCoord4x(int p0, int p1, int p2, int p3, int p4) {
	}

	@Override
	public void glNormal3f(float p0, float p1, float p2) {
	}

	@Override
	public void glNormal3x(int p0, int p1, int p2) {
	}

	@Override
	public void glNormalPointer(int p0, int p1, Buffer p2) {
	}

	@Override
	public void glOrthof(float p0, float p1, float p2, float p3, float p4, float p5) {
	}

	@Override
	public void glOrthox(int p0, int p1, int p2, int p3, int p4, int p5) {
	}

	@Override
	public void glPixelStorei(int p0, int p1) {
	}

	@Override
	public void glPointSize(float p0) {
	}

	@Override
	public void glPointSizex(int p0) {
	}

	@Override
	public void glPolygonOffset(float p0, float p1) {
	}

	@Override
	public void glPolygonOffsetx(int p0, int p1) {
	}

	@Override
	public void glPopMatrix() {
	}

	@Override
	public void glPushMatrix() {
	}

	@Override
	public void glReadPixels(int p0, int p1, int p2, int p3, int p4, int p5, Buffer p6) {
	}

	@Override
	public void glRotatef(float p0, float p1, float p2, float p3) {
	}

	@Override
	public void glRotatex(int p0, int p1, int p2, int p3) {
	}

	@Override
	public void glSampleCoverage(float p0, boolean p1) {
	}

	@Override
	public void glSampleCoveragex(int p0, boolean p1) {
	}

	@Override
	public void glScalef(float p0, float p1, float p2) {
	}

	@Override
	public void glScalex(int p0, int p1, int p2) {
	}

	@Override
	public void glScissor(int p0, int p1, int p2, int p3) {
	}

	@Override
	public void glShadeModel(int p0) {
	}

	@Override
	public void glStencilFunc(int p0, int p1, int p2) {
	}

	@Override
	public void glStencilMask(int p0) {
	}

	@Override
	public void glStencilOp(int p0, int p1, int p2) {
	}

	@Override
	public void glTexCoordPointer(int p0, int p1, int p2, Buffer p3) {
	}

	@Override
	public void glTexEnvf(int p0, int p1, float p2) {
	}

	@Override
	public void glTexEnvfv(int p0, int p1, float[] p2, int p3) {
	}

	@Override
	public void glTexEnvfv(int p0, int p1, FloatBuffer p2) {
	}

	@Override
	public void glTexEnvx(int p0, int p1, int p2) {
	}

	@Override
	public void glTexEnvxv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glTexEnvxv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {
	}

	@Override
	public void glTexParameterf(int p0, int p1, float p2) {
	}

	@Override
	public void glTexParameterx(int p0, int p1, int p2) {
	}

	@Override
	public void glTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {
	}

	@Override
	public void glTranslatef(float p0, float p1, float p2) {
	}

	@Override
	public void glTranslatex(int p0, int p1, int p2) {
	}

	@Override
	public void glVertexPointer(int p0, int p1, int p2, Buffer p3) {
	}

	@Override
	public void glViewport(int p0, int p1, int p2, int p3) {
	}

	// ---- GL11 ----

	@Override
	public void glGetPointerv(int p0, Buffer[] p1) {
	}

	@Override
	public void glBindBuffer(int p0, int p1) {
	}

	@Override
	public void glBufferData(int p0, int p1, Buffer p2, int p3) {
	}

	@Override
	public void glBufferSubData(int p0, int p1, int p2, Buffer p3) {
	}

	@Override
	public void glClipPlanef(int p0, float[] p1, int p2) {
	}

	@Override
	public void glClipPlanef(int p0, FloatBuffer p1) {
	}

	@Override
	public void glClipPlanex(int p0, int[] p1, int p2) {
	}

	@Override
	public void glClipPlanex(int p0, IntBuffer p1) {
	}

	@Override
	public void glColor4ub(byte p0, byte p1, byte p2, byte p3) {
	}

	@Override
	public void glColorPointer(int p0, int p1, int p2, int p3) {
	}

	@Override
	public void glDeleteBuffers(int p0, int[] p1, int p2) {
	}

	@Override
	public void glDeleteBuffers(int p0, IntBuffer p1) {
	}

	@Override
	public void glDrawElements(int p0, int p1, int p2, int p3) {
	}

	@Override
	public void glGenBuffers(int n, int[] buffers, int offset) {
		for (int i = 0; i < n; i++) {
			buffers[offset + i] = nextBuffer++;
		}
	}

	@Override
	public void glGenBuffers(int n, IntBuffer buffers) {
		int pos = buffers.position();
		for (int i = 0; i < n; i++) {
			buffers.put(pos + i, nextBuffer++);
		}
	}

	@Override
	public void glGetBooleanv(int p0, boolean[] p1, int p2) {
	}

	@Override
	public void glGetBooleanv(int p0, IntBuffer p1) {
	}

	@Override
	public void glGetBufferParameteriv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glGetBufferParameteriv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glGetClipPlanef(int p0, float[] p1, int p2) {
	}

	@Override
	public void glGetClipPlanef(int p0, FloatBuffer p1) {
	}

	@Override
	public void glGetClipPlanex(int p0, int[] p1, int p2) {
	}

	@Override
	public void glGetClipPlanex(int p0, IntBuffer p1) {
	}

	@Override
	public void glGetFixedv(int p0, int[] p1, int p2) {
	}

	@Override
	public void glGetFixedv(int p0, IntBuffer p1) {
	}

	@Override
	public void glGetFloatv(int pname, float[] params, int offset) {
		// The identity comes back whatever glMatrixMode, glLoadMatrixf, glTranslatef or glScalef
		// did before, unlike OpenGL ES, which returns the current matrix of the requested stack.
		if (isMatrix(pname)) {
			for (int i = 0; i < 16; i++) {
				params[offset + i] = IDENTITY[i];
			}
		}
	}

	@Override
	public void glGetFloatv(int pname, FloatBuffer params) {
		if (isMatrix(pname)) {
			int pos = params.position();
			for (int i = 0; i < 16; i++) {
				params.put(pos + i, IDENTITY[i]);
			}
		}
	}

	@Override
	public void glGetLightfv(int p0, int p1, float[] p2, int p3) {
	}

	@Override
	public void glGetLightfv(int p0, int p1, FloatBuffer p2) {
	}

	@Override
	public void glGetLightxv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glGetLightxv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glGetMaterialfv(int p0, int p1, float[] p2, int p3) {
	}

	@Override
	public void glGetMaterialfv(int p0, int p1, FloatBuffer p2) {
	}

	@Override
	public void glGetMaterialxv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glGetMaterialxv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glGetTexEnviv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glGetTexEnviv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glGetTexEnvxv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glGetTexEnvxv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glGetTexParameterfv(int p0, int p1, float[] p2, int p3) {
	}

	@Override
	public void glGetTexParameterfv(int p0, int p1, FloatBuffer p2) {
	}

	@Override
	public void glGetTexParameteriv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glGetTexParameteriv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glGetTexParameterxv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glGetTexParameterxv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public boolean glIsBuffer(int p0) {
		// OpenGL ES answers true for a name once it has been bound; here a name from glGenBuffers
		// stays false even after glBindBuffer.
		return false;
	}

	@Override
	public boolean glIsEnabled(int p0) {
		// OpenGL ES answers true after glEnable of that cap; here glEnable is ignored, so every
		// cap reads as disabled.
		return false;
	}

	@Override
	public boolean glIsTexture(int p0) {
		// Even a name from glGenTextures that has gone through glBindTexture gives false, unlike
		// OpenGL ES, which answers true once the name is bound.
		return false;
	}

	@Override
	public void glNormalPointer(int p0, int p1, int p2) {
	}

	@Override
	public void glPointParameterf(int p0, float p1) {
	}

	@Override
	public void glPointParameterfv(int p0, float[] p1, int p2) {
	}

	@Override
	public void glPointParameterfv(int p0, FloatBuffer p1) {
	}

	@Override
	public void glPointParameterx(int p0, int p1) {
	}

	@Override
	public void glPointParameterxv(int p0, int[] p1, int p2) {
	}

	@Override
	public void glPointParameterxv(int p0, IntBuffer p1) {
	}

	@Override
	public void glPointSizePointerOES(int p0, int p1, Buffer p2) {
	}

	@Override
	public void glTexCoordPointer(int p0, int p1, int p2, int p3) {
	}

	@Override
	public void glTexEnvi(int p0, int p1, int p2) {
	}

	@Override
	public void glTexEnviv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glTexEnviv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glTexParameterfv(int p0, int p1, float[] p2, int p3) {
	}

	@Override
	public void glTexParameterfv(int p0, int p1, FloatBuffer p2) {
	}

	@Override
	public void glTexParameteri(int p0, int p1, int p2) {
	}

	@Override
	public void glTexParameteriv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glTexParameteriv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glTexParameterxv(int p0, int p1, int[] p2, int p3) {
	}

	@Override
	public void glTexParameterxv(int p0, int p1, IntBuffer p2) {
	}

	@Override
	public void glVertexPointer(int p0, int p1, int p2, int p3) {
	}

}
