// Stand-in for the photo-editor SDK's generated map from listener class to event accessor (ly.img.android.events).
package ly.img.android.events;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.sdk.layer.$FocusUILayer_EventAccessor;
import ly.img.android.sdk.layer.$FrameGlLayer_EventAccessor;
import ly.img.android.sdk.layer.$PictureGlLayer_EventAccessor;
import ly.img.android.sdk.layer.$TransformUILayer_EventAccessor;
import ly.img.android.sdk.layer.FocusUILayer;
import ly.img.android.sdk.layer.FrameGlLayer;
import ly.img.android.sdk.layer.PictureGlLayer;
import ly.img.android.sdk.layer.TransformUILayer;
import ly.img.android.sdk.views.$LayerView_EventAccessor;
import ly.img.android.sdk.views.$ProgressView_EventAccessor;
import ly.img.android.sdk.views.$UIOverlay_EventAccessor;
import ly.img.android.sdk.views.LayerView;
import ly.img.android.sdk.views.ProgressView;
import ly.img.android.sdk.views.UIOverlay;
import ly.img.android.ui.panels.$AdjustmentToolPanel_EventAccessor;
import ly.img.android.ui.panels.$BrushToolPanel_EventAccessor;
import ly.img.android.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.ui.panels.$TextOptionToolPanel_EventAccessor;
import ly.img.android.ui.panels.$TransformToolPanel_EventAccessor;
import ly.img.android.ui.panels.AdjustmentToolPanel;
import ly.img.android.ui.panels.BrushToolPanel;
import ly.img.android.ui.panels.MenuToolPanel;
import ly.img.android.ui.panels.StickerOptionToolPanel;
import ly.img.android.ui.panels.TextOptionToolPanel;
import ly.img.android.ui.panels.TransformToolPanel;

public class $EventAccessorMap {
    public static final Map<Class, Class> classAccessorsMap = new HashMap<Class, Class>();

    static {
        classAccessorsMap.put(FocusUILayer.class, $FocusUILayer_EventAccessor.class);
        classAccessorsMap.put(FrameGlLayer.class, $FrameGlLayer_EventAccessor.class);
        classAccessorsMap.put(PictureGlLayer.class, $PictureGlLayer_EventAccessor.class);
        classAccessorsMap.put(TransformUILayer.class, $TransformUILayer_EventAccessor.class);
        classAccessorsMap.put(LayerView.class, $LayerView_EventAccessor.class);
        classAccessorsMap.put(ProgressView.class, $ProgressView_EventAccessor.class);
        classAccessorsMap.put(UIOverlay.class, $UIOverlay_EventAccessor.class);
        classAccessorsMap.put(AdjustmentToolPanel.class, $AdjustmentToolPanel_EventAccessor.class);
        classAccessorsMap.put(BrushToolPanel.class, $BrushToolPanel_EventAccessor.class);
        classAccessorsMap.put(MenuToolPanel.class, $MenuToolPanel_EventAccessor.class);
        classAccessorsMap.put(StickerOptionToolPanel.class, $StickerOptionToolPanel_EventAccessor.class);
        classAccessorsMap.put(TextOptionToolPanel.class, $TextOptionToolPanel_EventAccessor.class);
        classAccessorsMap.put(TransformToolPanel.class, $TransformToolPanel_EventAccessor.class);
    }
}
