/*
 * Wraps a RenderScript clarity script. A caller binds an input image, its width and height, a
 * clarity strength, a 4x4 color matrix and a color offset, then runs forEach_root to fill an
 * output allocation with four unsigned bytes per cell. The scalar and allocation setters pass
 * their value straight to setVar, while the matrix and the offset are first packed into a
 * FieldPacker. Every setter also keeps its value in a Java field, which the matching getter
 * returns.
 */
package ly.img.android;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.Float4;
import android.renderscript.Matrix4f;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

public class ScriptC_render_clarity_v5_0_2 extends ScriptC {
    private static final String __rs_resource_name = "render_clarity_v5_0_2";
    // Constructor
    public  ScriptC_render_clarity_v5_0_2(RenderScript rs) {
        super(rs,
              __rs_resource_name,
              render_clarity_v5_0_2BitCode.getBitCode32(),
              render_clarity_v5_0_2BitCode.getBitCode64());
        __ALLOCATION = Element.ALLOCATION(rs);
        // xDim and yDim start at 0 and clarityValue at 1f in the Java fields only; the script
        // receives none of these values until their setters run.
        mExportVar_xDim = 0;
        __I32 = Element.I32(rs);
        mExportVar_yDim = 0;
        mExportVar_clarityValue = 1.f;
        __F32 = Element.F32(rs);
        __F32_4 = Element.F32_4(rs);
        __U8_4 = Element.U8_4(rs);
    }

    private Element __ALLOCATION;
    private Element __F32;
    private Element __F32_4;
    private Element __I32;
    private Element __U8_4;
    private FieldPacker __rs_fp_ALLOCATION;
    private FieldPacker __rs_fp_F32;
    private FieldPacker __rs_fp_F32_4;
    private FieldPacker __rs_fp_I32;
    /**
     * Slots 0 to 5 address the exported globals by position for setVar and createFieldID.
     */
    private final static int mExportVarIdx_inputImage = 0;
    private Allocation mExportVar_inputImage;
    public synchronized void set_inputImage(Allocation v) {
        setVar(mExportVarIdx_inputImage, v);
        mExportVar_inputImage = v;
    }

    public Allocation get_inputImage() {
        return mExportVar_inputImage;
    }

    public Script.FieldID getFieldID_inputImage() {
        return createFieldID(mExportVarIdx_inputImage, null);
    }

    private final static int mExportVarIdx_xDim = 1;
    private int mExportVar_xDim;
    /**
     * Nothing ties this value to inputImage's actual width; whatever int is given reaches the
     * script unchanged.
     */
    public synchronized void set_xDim(int v) {
        setVar(mExportVarIdx_xDim, v);
        mExportVar_xDim = v;
    }

    public int get_xDim() {
        return mExportVar_xDim;
    }

    public Script.FieldID getFieldID_xDim() {
        return createFieldID(mExportVarIdx_xDim, null);
    }

    private final static int mExportVarIdx_yDim = 2;
    private int mExportVar_yDim;
    public synchronized void set_yDim(int v) {
        setVar(mExportVarIdx_yDim, v);
        mExportVar_yDim = v;
    }

    public int get_yDim() {
        return mExportVar_yDim;
    }

    public Script.FieldID getFieldID_yDim() {
        return createFieldID(mExportVarIdx_yDim, null);
    }

    private final static int mExportVarIdx_clarityValue = 3;
    private float mExportVar_clarityValue;
    /**
     * No range check is made, so any float, negative values included, is passed to the script.
     */
    public synchronized void set_clarityValue(float v) {
        setVar(mExportVarIdx_clarityValue, v);
        mExportVar_clarityValue = v;
    }

    public float get_clarityValue() {
        return mExportVar_clarityValue;
    }

    public Script.FieldID getFieldID_clarityValue() {
        return createFieldID(mExportVarIdx_clarityValue, null);
    }

    private final static int mExportVarIdx_colorMatrix = 4;
    private Matrix4f mExportVar_colorMatrix;
    public synchronized void set_colorMatrix(Matrix4f v) {
        // The Java field keeps the caller's Matrix4f reference, while the packer copies its
        // current floats, so later changes to that object show in get_colorMatrix but not in the
        // script until it is set again.
        mExportVar_colorMatrix = v;
        // 64 bytes is 16 floats of 4 bytes each, the size of one 4x4 float matrix.
        FieldPacker colorMatrix = new FieldPacker(64);
        colorMatrix.addMatrix(v);
        setVar(mExportVarIdx_colorMatrix, colorMatrix);
    }

    public Matrix4f get_colorMatrix() {
        return mExportVar_colorMatrix;
    }

    public Script.FieldID getFieldID_colorMatrix() {
        return createFieldID(mExportVarIdx_colorMatrix, null);
    }

    private final static int mExportVarIdx_colorOffset = 5;
    private Float4 mExportVar_colorOffset;
    public synchronized void set_colorOffset(Float4 v) {
        mExportVar_colorOffset = v;
        // 16 bytes is 4 floats of 4 bytes each, one Float4.
        FieldPacker colorOffset = new FieldPacker(16);
        colorOffset.addF32(v);
        // Unlike the matrix, this call also passes the F32_4 element and the dimension array {1},
        // which describe a single float4 value.
        setVar(mExportVarIdx_colorOffset, colorOffset, __F32_4, new int[]{1});
    }

    public Float4 get_colorOffset() {
        return mExportVar_colorOffset;
    }

    public Script.FieldID getFieldID_colorOffset() {
        return createFieldID(mExportVarIdx_colorOffset, null);
    }

    /**
     * root is kernel slot 0, the only kernel in this script.
     */
    private final static int mExportForEachIdx_root = 0;
    public Script.KernelID getKernelID_root() {
        return createKernelID(mExportForEachIdx_root, 58, null, null);
    }

    public void forEach_root(Allocation aout) {
        forEach_root(aout, null);
    }

    public void forEach_root(Allocation aout, Script.LaunchOptions sc) {
        // An output whose element is not U8_4-compatible is rejected before launch.
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // The input allocation is null, so the launch size comes from aout alone; the image is
        // taken from the inputImage global set earlier.
        forEach(mExportForEachIdx_root, (Allocation) null, aout, null, sc);
    }

}
