/*
 * Enumerates feature flags, each paired with a lowercase string that parse maps back to its
 * constant.
 */
package ly.img.android;

public enum Feature {
    TEXT("text"),
    BRUSH("brush"),
    FOCUS("focus"),
    FRAME("frame"),
    MAGIC("magic"),
    CAMERA("camera"),
    FILTER("filter"),
    STICKER("sticker"),
    OVERLAY("overlay"),
    TRANSFORM("transform"),
    ADJUSTMENTS("adjustment");

    String name;

    Feature(String str) {
        this.name = str;
    }

    public static Feature parse(String str) {
        for (Feature feature : values()) {
            // Exact, case-sensitive match: "adjustment" gives ADJUSTMENTS, while "adjustments" or
            // "Text" gives null.
            if (feature.name.equals(str)) {
                return feature;
            }
        }
        return null;
    }
}
