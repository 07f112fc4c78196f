// Stand-in for the photo-editor SDK's hatch filter (ly.img.android.sdk.filter); the OpenGL renderer is not rebuilt.
package ly.img.android.sdk.filter;

import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;

public class GlFilterHatch implements ImageFilterInterface {
}
