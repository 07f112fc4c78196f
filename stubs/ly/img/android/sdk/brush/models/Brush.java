// Stand-in for the photo-editor SDK's brush (ly.img.android.sdk.brush.models).
package ly.img.android.sdk.brush.models;

/**
 * The constructor leaves stepSize at 0.
 */
public class Brush {
    public double radius;
    public float hardness;
    public double stepSize;
    public int color;

    public Brush(double radius, float hardness, int color) {
        this.radius = radius;
        this.hardness = hardness;
        this.color = color;
    }
}
