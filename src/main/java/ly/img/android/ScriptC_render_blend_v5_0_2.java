/*
 * Wraps a RenderScript blend script so Java code can set its globals and launch its blend kernels.
 * Each setter writes the value into the script with setVar and keeps the same value in a Java
 * field, which its getter returns without reading back from the script. A caller binds the overlay
 * and background allocations, optionally sets intensity, then calls one forEach_ method with an
 * output allocation. Each launch first checks that the output element is compatible with U8_4
 * (four unsigned bytes per cell) and throws RSRuntimeException otherwise.
 */
package ly.img.android;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.FieldPacker;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.Script;
import android.renderscript.ScriptC;

/**
 * Every blend launch passes a null input allocation, so its extent comes only from the output
 * allocation given to it.
 */
public class ScriptC_render_blend_v5_0_2 extends ScriptC {
    /**
     * Resource name passed to the ScriptC constructor together with the 32-bit and 64-bit bitcode
     * arrays.
     */
    private static final String __rs_resource_name = "render_blend_v5_0_2";
    // Constructor
    public  ScriptC_render_blend_v5_0_2(RenderScript rs) {
        // The native script is built first, so the Element lookups below are made against the same
        // RenderScript context rs.
        super(rs,
              __rs_resource_name,
              render_blend_v5_0_2BitCode.getBitCode32(),
              render_blend_v5_0_2BitCode.getBitCode64());
        __ALLOCATION = Element.ALLOCATION(rs);
        // The default 1f is written only to the Java field here and setVar is not called, so
        // get_intensity reports 1f until set_intensity runs.
        mExportVar_intensity = 1f;
        __F32 = Element.F32(rs);
        // EPSILON has no setter, so this field always holds const_EPSILON, 1e-6f.
        mExportVar_EPSILON = const_EPSILON;
        // U8_4 is the element that every forEach_ method compares the output allocation against.
        __U8_4 = Element.U8_4(rs);
    }

    private Element __ALLOCATION;
    private Element __F32;
    private Element __U8_4;
    private FieldPacker __rs_fp_ALLOCATION;
    private FieldPacker __rs_fp_F32;
    /**
     * Slots 0 to 3 address the exported globals by position; setVar and createFieldID reach the
     * matching script global through these numbers.
     */
    private final static int mExportVarIdx_rsAllocationOverlay = 0;
    private Allocation mExportVar_rsAllocationOverlay;
    /**
     * Writes the allocation into the script first, then records it in the Java field;
     * synchronized, so two concurrent calls cannot interleave the two writes.
     */
    public synchronized void set_rsAllocationOverlay(Allocation v) {
        setVar(mExportVarIdx_rsAllocationOverlay, v);
        mExportVar_rsAllocationOverlay = v;
    }

    public Allocation get_rsAllocationOverlay() {
        return mExportVar_rsAllocationOverlay;
    }

    /**
     * Returns a handle to this global for use when building a ScriptGroup.
     */
    public Script.FieldID getFieldID_rsAllocationOverlay() {
        return createFieldID(mExportVarIdx_rsAllocationOverlay, null);
    }

    private final static int mExportVarIdx_rsAllocationBackground = 1;
    private Allocation mExportVar_rsAllocationBackground;
    public synchronized void set_rsAllocationBackground(Allocation v) {
        setVar(mExportVarIdx_rsAllocationBackground, v);
        mExportVar_rsAllocationBackground = v;
    }

    public Allocation get_rsAllocationBackground() {
        return mExportVar_rsAllocationBackground;
    }

    public Script.FieldID getFieldID_rsAllocationBackground() {
        return createFieldID(mExportVarIdx_rsAllocationBackground, null);
    }

    private final static int mExportVarIdx_intensity = 2;
    private float mExportVar_intensity;
    /**
     * No range check is made, so a value outside 0 to 1 reaches the script unchanged.
     */
    public synchronized void set_intensity(float v) {
        setVar(mExportVarIdx_intensity, v);
        mExportVar_intensity = v;
    }

    public float get_intensity() {
        return mExportVar_intensity;
    }

    public Script.FieldID getFieldID_intensity() {
        return createFieldID(mExportVarIdx_intensity, null);
    }

    private final static int mExportVarIdx_EPSILON = 3;
    private float mExportVar_EPSILON;
    public final static float const_EPSILON = 1e-6f;
    /**
     * Returns the Java field, which the constructor fixes at 1e-6f.
     */
    public float get_EPSILON() {
        return mExportVar_EPSILON;
    }

    public Script.FieldID getFieldID_EPSILON() {
        return createFieldID(mExportVarIdx_EPSILON, null);
    }

    /**
     * Kernel slots run from 1 (normal) to 10 (colorBurn); the same number is given to
     * createKernelID and forEach, so it must match the script's kernel position.
     */
    private final static int mExportForEachIdx_normal = 1;
    public Script.KernelID getKernelID_normal() {
        return createKernelID(mExportForEachIdx_normal, 58, null, null);
    }

    /**
     * With null LaunchOptions the kernel runs over every cell of aout.
     */
    public void forEach_normal(Allocation aout) {
        forEach_normal(aout, null);
    }

    public void forEach_normal(Allocation aout, Script.LaunchOptions sc) {
        // Rejects an output whose element is not U8_4-compatible, such as a float RGBA allocation,
        // before any launch is queued.
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        // With null input, the launch takes its dimensions from aout and the kernel yields one
        // U8_4 value per cell.
        forEach(mExportForEachIdx_normal, (Allocation) null, aout, null, sc);
    }

    private final static int mExportForEachIdx_overlay = 2;
    public Script.KernelID getKernelID_overlay() {
        return createKernelID(mExportForEachIdx_overlay, 58, null, null);
    }

    public void forEach_overlay(Allocation aout) {
        forEach_overlay(aout, null);
    }

    /**
     * Same output check and launch as forEach_normal, using slot 2.
     */
    public void forEach_overlay(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_overlay, (Allocation) null, aout, null, sc);
    }

    private final static int mExportForEachIdx_hardLight = 3;
    public Script.KernelID getKernelID_hardLight() {
        return createKernelID(mExportForEachIdx_hardLight, 58, null, null);
    }

    public void forEach_hardLight(Allocation aout) {
        forEach_hardLight(aout, null);
    }

    /**
     * Same output check and launch as forEach_normal, using slot 3.
     */
    public void forEach_hardLight(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_hardLight, (Allocation) null, aout, null, sc);
    }

    private final static int mExportForEachIdx_softLight = 4;
    public Script.KernelID getKernelID_softLight() {
        return createKernelID(mExportForEachIdx_softLight, 58, null, null);
    }

    public void forEach_softLight(Allocation aout) {
        forEach_softLight(aout, null);
    }

    /**
     * Same output check and launch as forEach_normal, using slot 4.
     */
    public void forEach_softLight(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_softLight, (Allocation) null, aout, null, sc);
    }

    private final static int mExportForEachIdx_inversedSoftLight = 5;
    public Script.KernelID getKernelID_inversedSoftLight() {
        return createKernelID(mExportForEachIdx_inversedSoftLight, 58, null, null);
    }

    public void forEach_inversedSoftLight(Allocation aout) {
        forEach_inversedSoftLight(aout, null);
    }

    /**
     * Same output check and launch as forEach_normal, using slot 5.
     */
    public void forEach_inversedSoftLight(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_inversedSoftLight, (Allocation) null, aout, null, sc);
    }

    private final static int mExportForEachIdx_multiply = 6;
    public Script.KernelID getKernelID_multiply() {
        return createKernelID(mExportForEachIdx_multiply, 58, null, null);
    }

    public void forEach_multiply(Allocation aout) {
        forEach_multiply(aout, null);
    }

    /**
     * Same output check and launch as forEach_normal, using slot 6.
     */
    public void forEach_multiply(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_multiply, (Allocation) null, aout, null, sc);
    }

    private final static int mExportForEachIdx_darken = 7;
    public Script.KernelID getKernelID_darken() {
        return createKernelID(mExportForEachIdx_darken, 58, null, null);
    }

    public void forEach_darken(Allocation aout) {
        forEach_darken(aout, null);
    }

    /**
     * Same output check and launch as forEach_normal, using slot 7.
     */
    public void forEach_darken(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_darken, (Allocation) null, aout, null, sc);
    }

    private final static int mExportForEachIdx_lighten = 8;
    public Script.KernelID getKernelID_lighten() {
        return createKernelID(mExportForEachIdx_lighten, 58, null, null);
    }

    public void forEach_lighten(Allocation aout) {
        forEach_lighten(aout, null);
    }

    /**
     * Same output check and launch as forEach_normal, using slot 8.
     */
    public void forEach_lighten(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_lighten, (Allocation) null, aout, null, sc);
    }

    private final static int mExportForEachIdx_screen = 9;
    public Script.KernelID getKernelID_screen() {
        return createKernelID(mExportForEachIdx_screen, 58, null, null);
    }

    public void forEach_screen(Allocation aout) {
        forEach_screen(aout, null);
    }

    /**
     * Same output check and launch as forEach_normal, using slot 9.
     */
    public void forEach_screen(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_screen, (Allocation) null, aout, null, sc);
    }

    private final static int mExportForEachIdx_colorBurn = 10;
    public Script.KernelID getKernelID_colorBurn() {
        return createKernelID(mExportForEachIdx_colorBurn, 58, null, null);
    }

    public void forEach_colorBurn(Allocation aout) {
        forEach_colorBurn(aout, null);
    }

    /**
     * Same output check and launch as forEach_normal, using slot 10, the highest kernel slot in
     * this script.
     */
    public void forEach_colorBurn(Allocation aout, Script.LaunchOptions sc) {
        if (!aout.getType().getElement().isCompatible(__U8_4)) {
            throw new RSRuntimeException("Type mismatch with U8_4!");
        }
        forEach(mExportForEachIdx_colorBurn, (Allocation) null, aout, null, sc);
    }

}
