// Stand-in for the photo-editor SDK's compiled RenderScript kernel holder (ly.img.android); the kernels are not rebuilt.
package ly.img.android;

public class render_3d_lut_v5_0_2BitCode {
    public static byte[] getBitCode32() {
        return null;
    }

    public static byte[] getBitCode64() {
        return null;
    }
}
