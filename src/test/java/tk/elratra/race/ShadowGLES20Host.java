// Test host: GLES20's natives do nothing under Robolectric. This shadow answers what SpriteBatch,
// ShapeRenderer and Texture need: a version string, object ids, and shaders that compile and link.
package tk.elratra.race;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20Host {

    /**
     * Shared by the texture, buffer, shader and program calls, so each id differs from the others
     * and none is 0, which GL keeps for no object.
     */
    private static int sNextId = 1;

    @Implementation
    protected static String glGetString(int name) {
        // Other names get an empty string, not null.
        return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
    }

    @Implementation
    protected static void glGenTextures(int n, int[] ids, int offset) {
        generate(n, ids, offset);
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] ids, int offset) {
        generate(n, ids, offset);
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return sNextId++;
    }

    @Implementation
    protected static int glCreateProgram() {
        return sNextId++;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Absolute put: the answer lands at the buffer's position, and the position stays where it
        // was; only GL_COMPILE_STATUS is answered 1, every other query 0.
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        // GL_LINK_STATUS is the one query answered 1.
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    /**
     * E.g. n=2, offset=0, counter at 5: ids[0]=5, ids[1]=6, and the counter is left at 7.
     */
    private static void generate(int n, int[] ids, int offset) {
        for (int i = 0; i < n; i++) {
            ids[offset + i] = sNextId++;
        }
    }
}
