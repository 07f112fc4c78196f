// Stand-in for the photo-editor SDK's PESDKInit (ly.img.android), which SdkContext.init reaches by reflection.
package ly.img.android;

public class PESDKInit {
    // Taken from the _v5_0_2 names of the SDK's script classes.
    public static String VERSION_NAME = "5.0.2";

    public static void init() {
        // The modules this would set up (renderer, tools) are not rebuilt.
    }
}
