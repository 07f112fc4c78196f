// Stand-in for the photo-editor SDK's generated event accessor of GlGround (ly.img.android.sdk.layer.base); GlGround listens to no event itself.
package ly.img.android.sdk.layer.base;

import ly.img.android.events.$EventSet;

public class $GlGround_EventAccessor extends $EventSet {
}
