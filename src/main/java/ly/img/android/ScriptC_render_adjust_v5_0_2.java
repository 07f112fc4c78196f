/*
 * Java binding for the RenderScript kernel "render_adjust_v5_0_2". Its exported globals are an
 * input image allocation, gamma, shadows and highlights floats, a 4x4 color matrix and a
 * four-float color offset. Setters push each value into the script by slot index and keep a Java
 * copy that the getters return; the matrix and offset are first packed into byte buffers.
 * forEach_root launches the root kernel over a four-byte-per-cell allocation.
 */
package ly.img.android;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.Float4;
import android.renderscript.Matrix4f;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

public class ScriptC_render_adjust_v5_0_2 extends ScriptC {
    private static final String __rs_resource_name = "render_adjust_v5_0_2";
    private static final int mExportForEachIdx_root = 0;
    /**
     * Slot numbers must follow the script's export order; they are the only link between these
     * setters and the script's globals.
     */
    private static final int mExportVarIdx_colorMatrix = 4;
    private static final int mExportVarIdx_colorOffset = 5;
    private static final int mExportVarIdx_gammaValue = 1;
    private static final int mExportVarIdx_highlightsValue = 3;
    private static final int mExportVarIdx_inputImage = 0;
    private static final int mExportVarIdx_shadowsValue = 2;
    private FieldPacker __rs_fp_ALLOCATION;
    private FieldPacker __rs_fp_F32;
    private FieldPacker __rs_fp_F32_4;
    private Element __ALLOCATION;
    private Element __F32;
    private Element __F32_4;
    private Element __U8_4;
    private Matrix4f mExportVar_colorMatrix;
    private Float4 mExportVar_colorOffset;
    private float mExportVar_gammaValue;
    private float mExportVar_highlightsValue;
    private Allocation mExportVar_inputImage;
    private float mExportVar_shadowsValue;

    public ScriptC_render_adjust_v5_0_2(RenderScript renderScript) {
        super(renderScript, __rs_resource_name, render_adjust_v5_0_2BitCode.getBitCode32(), render_adjust_v5_0_2BitCode.getBitCode64());
        this.__ALLOCATION = Element.ALLOCATION(renderScript);
        // Only gamma gets a Java-side default; the other copies start at 0 or null, and nothing
        // reaches the script until a setter runs.
        this.mExportVar_gammaValue = 1.0f;
        this.__F32 = Element.F32(renderScript);
        this.__F32_4 = Element.F32_4(renderScript);
        this.__U8_4 = Element.U8_4(renderScript);
    }

    public Allocation get_inputImage() {
        return this.mExportVar_inputImage;
    }

    /**
     * Synchronized like every setter, so the script update and the Java copy stay paired with
     * respect to other setters.
     */
    public synchronized void set_inputImage(Allocation allocation) {
        setVar(mExportVarIdx_inputImage, allocation);
        this.mExportVar_inputImage = allocation;
    }

    public FieldID getFieldID_inputImage() {
        return createFieldID(mExportVarIdx_inputImage, null);
    }

    public float get_gammaValue() {
        return this.mExportVar_gammaValue;
    }

    public synchronized void set_gammaValue(float gammaValue) {
        setVar(mExportVarIdx_gammaValue, gammaValue);
        this.mExportVar_gammaValue = gammaValue;
    }

    public FieldID getFieldID_gammaValue() {
        return createFieldID(mExportVarIdx_gammaValue, null);
    }

    public float get_shadowsValue() {
        return this.mExportVar_shadowsValue;
    }

    public synchronized void set_shadowsValue(float shadowsValue) {
        setVar(mExportVarIdx_shadowsValue, shadowsValue);
        this.mExportVar_shadowsValue = shadowsValue;
    }

    public FieldID getFieldID_shadowsValue() {
        return createFieldID(mExportVarIdx_shadowsValue, null);
    }

    public float get_highlightsValue() {
        return this.mExportVar_highlightsValue;
    }

    public synchronized void set_highlightsValue(float highlightsValue) {
        setVar(mExportVarIdx_highlightsValue, highlightsValue);
        this.mExportVar_highlightsValue = highlightsValue;
    }

    public FieldID getFieldID_highlightsValue() {
        return createFieldID(mExportVarIdx_highlightsValue, null);
    }

    public Matrix4f get_colorMatrix() {
        return this.mExportVar_colorMatrix;
    }

    public synchronized void set_colorMatrix(Matrix4f matrix4f) {
        // The Java copy is the caller's object itself, so later edits to it show in the getter but
        // reach the script only by calling this setter again.
        this.mExportVar_colorMatrix = matrix4f;
        // 64 bytes hold the 16 floats of a 4x4 matrix at 4 bytes each.
        FieldPacker fieldPacker = new FieldPacker(64);
        fieldPacker.addMatrix(matrix4f);
        setVar(mExportVarIdx_colorMatrix, fieldPacker);
    }

    public FieldID getFieldID_colorMatrix() {
        return createFieldID(mExportVarIdx_colorMatrix, null);
    }

    public Float4 get_colorOffset() {
        return this.mExportVar_colorOffset;
    }

    public synchronized void set_colorOffset(Float4 float4) {
        this.mExportVar_colorOffset = float4;
        // 16 bytes hold four 4-byte floats.
        FieldPacker fieldPacker = new FieldPacker(16);
        fieldPacker.addF32(float4);
        // Unlike the matrix setter, this call also passes the F32_4 element and a dimension of 1,
        // describing a single four-float value.
        setVar(mExportVarIdx_colorOffset, fieldPacker, this.__F32_4, new int[]{1});
    }

    public FieldID getFieldID_colorOffset() {
        return createFieldID(mExportVarIdx_colorOffset, null);
    }

    public KernelID getKernelID_root() {
        return createKernelID(mExportForEachIdx_root, 58, null, null);
    }

    public void forEach_root(Allocation allocation) {
        forEach_root(allocation, null);
    }

    public void forEach_root(Allocation allocation, LaunchOptions launchOptions) {
        // Only allocations compatible with four unsigned bytes per cell are accepted; others throw
        // RSRuntimeException.
        if (allocation.getType().getElement().isCompatible(this.__U8_4)) {
            // With a null input and the given allocation as the output, the kernel writes its
            // results into that allocation.
            forEach(mExportForEachIdx_root, (Allocation) null, allocation, null, launchOptions);
            return;
        }
        throw new RSRuntimeException("Type mismatch with U8_4!");
    }
}
