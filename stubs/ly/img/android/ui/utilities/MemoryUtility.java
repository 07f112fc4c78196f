// Stand-in for the photo-editor SDK's memory helper (ly.img.android.ui.utilities), handing on to Runtime.
package ly.img.android.ui.utilities;

public class MemoryUtility {
    /**
     * Memory the heap can still give: the unused part of the maximum heap size.
     */
    public static long getMaxFreeMemory() {
        Runtime runtime = Runtime.getRuntime();
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }
}
