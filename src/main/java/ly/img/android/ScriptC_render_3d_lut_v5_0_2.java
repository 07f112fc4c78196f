/*
 * Java binding for the RenderScript kernel "render_3d_lut_v5_0_2", built from 32-bit and 64-bit
 * bitcode. Each exported script global has a private Java copy: a setter pushes the value into the
 * script with setVar at the global's slot index, then updates the copy, and the getter returns
 * only that copy. forEach_root launches the root kernel over a four-byte-per-cell allocation, and
 * the FieldID and KernelID getters give handles for use in a ScriptGroup.
 */
package ly.img.android;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

public class ScriptC_render_3d_lut_v5_0_2 extends ScriptC {
    public static final float const_EPSILON = 1.0E-6f;
    private static final String __rs_resource_name = "render_3d_lut_v5_0_2";
    /**
     * Slot indices must equal each global's position in the script's export list, because setVar
     * and createFieldID address globals only by these numbers.
     */
    private static final int mExportForEachIdx_root = 0;
    private static final int mExportVarIdx_EPSILON = 6;
    private static final int mExportVarIdx_hTiles = 4;
    private static final int mExportVarIdx_intensity = 2;
    private static final int mExportVarIdx_rsAllocationIn = 0;
    private static final int mExportVarIdx_rsAllocationLut = 1;
    private static final int mExportVarIdx_texSize = 5;
    private static final int mExportVarIdx_vTiles = 3;
    private FieldPacker __rs_fp_ALLOCATION;
    private FieldPacker __rs_fp_F32;
    private FieldPacker __rs_fp_I32;
    private Element __ALLOCATION;
    private Element __F32;
    private Element __I32;
    private Element __U8_4;
    /**
     * Java-side copies of the script globals, which the getters return without asking the script.
     */
    private float mExportVar_EPSILON;
    private int mExportVar_hTiles;
    private float mExportVar_intensity;
    private Allocation mExportVar_rsAllocationIn;
    private Allocation mExportVar_rsAllocationLut;
    private int mExportVar_texSize;
    private int mExportVar_vTiles;

    public ScriptC_render_3d_lut_v5_0_2(RenderScript renderScript) {
        super(renderScript, __rs_resource_name, render_3d_lut_v5_0_2BitCode.getBitCode32(), render_3d_lut_v5_0_2BitCode.getBitCode64());
        this.__ALLOCATION = Element.ALLOCATION(renderScript);
        this.__F32 = Element.F32(renderScript);
        // These defaults set only the Java copies; nothing is sent to the script until a setter
        // runs, so until then the getters report these values.
        this.mExportVar_vTiles = 8;
        this.__I32 = Element.I32(renderScript);
        this.mExportVar_hTiles = 8;
        this.mExportVar_texSize = 512;
        this.mExportVar_EPSILON = const_EPSILON;
        this.__U8_4 = Element.U8_4(renderScript);
    }

    public Allocation get_rsAllocationIn() {
        return this.mExportVar_rsAllocationIn;
    }

    public Allocation get_rsAllocationLut() {
        return this.mExportVar_rsAllocationLut;
    }

    public float get_intensity() {
        return this.mExportVar_intensity;
    }

    public int get_vTiles() {
        return this.mExportVar_vTiles;
    }

    public int get_hTiles() {
        return this.mExportVar_hTiles;
    }

    public int get_texSize() {
        return this.mExportVar_texSize;
    }

    /**
     * EPSILON has no setter, so this always returns const_EPSILON.
     */
    public float get_EPSILON() {
        return this.mExportVar_EPSILON;
    }

    /**
     * Synchronized on this instance, so the script update and the Java copy change together with
     * respect to other setters.
     */
    public synchronized void set_rsAllocationIn(Allocation allocation) {
        setVar(mExportVarIdx_rsAllocationIn, allocation);
        this.mExportVar_rsAllocationIn = allocation;
    }

    public FieldID getFieldID_rsAllocationIn() {
        return createFieldID(mExportVarIdx_rsAllocationIn, null);
    }

    public synchronized void set_rsAllocationLut(Allocation allocation) {
        setVar(mExportVarIdx_rsAllocationLut, allocation);
        this.mExportVar_rsAllocationLut = allocation;
    }

    public FieldID getFieldID_rsAllocationLut() {
        return createFieldID(mExportVarIdx_rsAllocationLut, null);
    }

    public synchronized void set_intensity(float intensity) {
        setVar(mExportVarIdx_intensity, intensity);
        this.mExportVar_intensity = intensity;
    }

    public FieldID getFieldID_intensity() {
        return createFieldID(mExportVarIdx_intensity, null);
    }

    public synchronized void set_vTiles(int vTiles) {
        setVar(mExportVarIdx_vTiles, vTiles);
        this.mExportVar_vTiles = vTiles;
    }

    public FieldID getFieldID_vTiles() {
        return createFieldID(mExportVarIdx_vTiles, null);
    }

    public synchronized void set_hTiles(int hTiles) {
        setVar(mExportVarIdx_hTiles, hTiles);
        this.mExportVar_hTiles = hTiles;
    }

    public FieldID getFieldID_hTiles() {
        return createFieldID(mExportVarIdx_hTiles, null);
    }

    public synchronized void set_texSize(int texSize) {
        setVar(mExportVarIdx_texSize, texSize);
        this.mExportVar_texSize = texSize;
    }

    public FieldID getFieldID_texSize() {
        return createFieldID(mExportVarIdx_texSize, null);
    }

    public FieldID getFieldID_EPSILON() {
        return createFieldID(mExportVarIdx_EPSILON, null);
    }

    public KernelID getKernelID_root() {
        return createKernelID(mExportForEachIdx_root, 58, null, null);
    }

    public void forEach_root(Allocation allocation) {
        // Runs over the whole allocation with no launch options.
        forEach_root(allocation, null);
    }

    public void forEach_root(Allocation allocation, LaunchOptions launchOptions) {
        // Only allocations whose element is compatible with four unsigned bytes per cell are
        // accepted; anything else throws RSRuntimeException before launch.
        if (allocation.getType().getElement().isCompatible(this.__U8_4)) {
            // The allocation is passed as the output with a null input, so the kernel writes its
            // results into the given allocation.
            forEach(mExportForEachIdx_root, (Allocation) null, allocation, null, launchOptions);
            return;
        }
        throw new RSRuntimeException("Type mismatch with U8_4!");
    }
}
