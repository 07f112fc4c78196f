package ly.img.android.events;

import ly.img.android.sdk.models.EventSetInterface;
import ly.img.android.sdk.models.state.CameraSettings;
import ly.img.android.sdk.models.state.CameraState;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FilterSettings;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.FrameSettings;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.ProgressState;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.WeakCallSet;

/**
 * Abstract class for EventSet.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {
  /**
   * EventSet index constant
   */
  protected static final int CameraSettings_BACKGROUND_COLOR = 15;
  /**
   * EventSet index constant
   */
  protected static final int ProgressState_EXPORT_FINISH = 77;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_FILTER_PANEL_OPEN = 44;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_HDR_MODE = 47;
  /**
   * EventSet index constant
   */
  protected static final int BrushLayerSettings_SIZE = 99;
  /**
   * EventSet index constant
   */
  protected static final int TextLayerSettings_POSITION = 82;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_LAYER_TOUCH_START = 11;
  /**
   * EventSet index constant
   */
  protected static final int BrushLayerSettings_COLOR = 100;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_SAVE_CLICKED = 72;
  /**
   * EventSet index constant
   */
  protected static final int ImageStickerLayerSettings_FLIP_VERTICAL = 95;
  /**
   * EventSet index constant
   */
  protected static final int EditorLoadSettings_STATE_REVERTED = 58;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_LAYER_TOUCH_END = 12;
  /**
   * EventSet index constant
   */
  protected static final int LayerListSettings_SELECTED_LAYER = 124;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_CAMERA_FACE_SWITCH = 48;
  /**
   * EventSet index constant
   */
  protected static final int ProgressState_PREVIEW_IDLE = 75;
  /**
   * EventSet index constant
   */
  protected static final int TextLayerSettings_STATE_REVERTED = 80;
  /**
   * EventSet index constant
   */
  protected static final int TextLayerSettings_COLOR_FILTER = 85;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_UI_OVERLAY_INVALID = 7;
  /**
   * EventSet index constant
   */
  protected static final int FrameSettings_FRAME_CONFIG = 55;
  /**
   * EventSet index constant
   */
  protected static final int BrushLayerSettings_HARDNESS = 101;
  /**
   * EventSet index constant
   */
  protected static final int CameraSettings_CAMERA_ROLL_INTENT = 16;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_PREVIEW_IS_READY = 5;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_EDIT_MODE = 2;
  /**
   * EventSet index constant
   */
  protected static final int EditorSaveSettings_JPEG_QUALITY = 108;
  /**
   * EventSet index constant
   */
  protected static final int FilterSettings_INTENSITY = 105;
  /**
   * EventSet index constant
   */
  protected static final int BrushLayerSettings_EDIT_MODE = 102;
  /**
   * EventSet index constant
   */
  protected static final int ColorAdjustmentSettings_PREVIEW_DIRTY = 42;
  /**
   * EventSet index constant
   */
  protected static final int ColorAdjustmentSettings_EXPOSURE = 40;
  /**
   * EventSet index constant
   */
  protected static final int OverlaySettings_INTENSITY = 116;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_PICTURE_TAKEN = 50;
  /**
   * EventSet index constant
   */
  protected static final int OverlaySettings_PREVIEW_DIRTY = 117;
  /**
   * EventSet index constant
   */
  protected static final int ImageStickerLayerSettings_PLACEMENT_INVALID = 97;
  /**
   * EventSet index constant
   */
  protected static final int TextLayerSettings_CONFIG = 81;
  /**
   * EventSet index constant
   */
  protected static final int EditorSaveSettings_STATE_REVERTED = 110;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_IS_READY = 43;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_STATE_REVERTED = 13;
  /**
   * EventSet index constant
   */
  protected static final int FocusSettings_GRADIENT_RADIUS = 130;
  /**
   * EventSet index constant
   */
  protected static final int ImageStickerLayerSettings_FLIP_HORIZONTAL = 96;
  /**
   * EventSet index constant
   */
  protected static final int ColorAdjustmentSettings_CLARITY = 37;
  /**
   * EventSet index constant
   */
  protected static final int HistoryState_UNDO = 27;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_PREVIEW_DIRTY = 9;
  /**
   * EventSet index constant
   */
  protected static final int EditorLoadSettings_PREVIEW_IMAGE_READY = 61;
  /**
   * EventSet index constant
   */
  protected static final int LayerListSettings_STATE_REVERTED = 120;
  /**
   * EventSet index constant
   */
  protected static final int OverlaySettings_STATE_REVERTED = 113;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_FILTER_PANEL_CLOSE = 45;
  /**
   * EventSet index constant
   */
  protected static final int TextLayerSettings_BOUNDING_BOX = 89;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_FLASH_MODE = 46;
  /**
   * EventSet index constant
   */
  protected static final int OverlaySettings_POSITION = 118;
  /**
   * EventSet index constant
   */
  protected static final int EditorLoadSettings_SOURCE_IMAGE_INFO = 60;
  /**
   * EventSet index constant
   */
  protected static final int TextLayerSettings_TEXT_SIZE = 83;
  /**
   * EventSet index constant
   */
  protected static final int TextLayerSettings_PLACEMENT_INVALID = 88;
  /**
   * EventSet index constant
   */
  protected static final int ProgressState_PREVIEW_BUSY = 74;
  /**
   * EventSet index constant
   */
  protected static final int FrameSettings_PREVIEW_DIRTY = 57;
  /**
   * EventSet index constant
   */
  protected static final int EditorLoadSettings_SOURCE_IMAGE = 59;
  /**
   * EventSet index constant
   */
  protected static final int ColorAdjustmentSettings_BRIGHTNESS = 35;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_TRANSFORMATION = 6;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_CANCEL_CLICKED = 70;
  /**
   * EventSet index constant
   */
  protected static final int HistoryState_REDO = 28;
  /**
   * EventSet index constant
   */
  protected static final int EditorLoadSettings_IMAGE_IS_BROKEN = 62;
  /**
   * EventSet index constant
   */
  protected static final int EditorSaveSettings_OUTPUT_PATH = 107;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_TOOL_STACK_CHANGED = 65;
  /**
   * EventSet index constant
   */
  protected static final int EditorSaveSettings_CHANGE_SIZE = 109;
  /**
   * EventSet index constant
   */
  protected static final int ColorAdjustmentSettings_CONTRAST = 34;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_ENTER_TOOL = 66;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_PHOTO_ROLL_CANCELED = 52;
  /**
   * EventSet index constant
   */
  protected static final int FocusSettings_MODE = 128;
  /**
   * EventSet index constant
   */
  protected static final int ColorAdjustmentSettings_SHADOW = 38;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_LEAVE_AND_REVERT_TOOL = 68;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_CLOSE_CLICKED = 71;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_PICTURE_TAKE = 49;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_PHOTO_ROLL_OPEN = 51;
  /**
   * EventSet index constant
   */
  protected static final int PESDKConfig_STATE_REVERTED = 112;
  /**
   * EventSet index constant
   */
  protected static final int TextLayerSettings_EDIT_MODE = 84;
  /**
   * EventSet index constant
   */
  protected static final int HistoryState_STATE_REVERTED = 32;
  /**
   * EventSet index constant
   */
  protected static final int FilterSettings_PREVIEW_DIRTY = 106;
  /**
   * EventSet index constant
   */
  protected static final int CameraSettings_OUTPUT_PATH = 14;
  /**
   * EventSet index constant
   */
  protected static final int ColorAdjustmentSettings_GAMMA = 39;
  /**
   * EventSet index constant
   */
  protected static final int CameraSettings_STATE_REVERTED = 17;
  /**
   * EventSet index constant
   */
  protected static final int CameraState_STATE_REVERTED = 53;
  /**
   * EventSet index constant
   */
  protected static final int ImageStickerLayerSettings_COLOR_FILTER = 94;
  /**
   * EventSet index constant
   */
  protected static final int LayerListSettings_ADD_LAYER = 121;
  /**
   * EventSet index constant
   */
  protected static final int ImageStickerLayerSettings_POSITION = 92;
  /**
   * EventSet index constant
   */
  protected static final int PESDKConfig_CONFIG_DIRTY = 111;
  /**
   * EventSet index constant
   */
  protected static final int ProgressState_EXPORT_PROGRESS = 78;
  /**
   * EventSet index constant
   */
  protected static final int FilterSettings_FILTER = 104;
  /**
   * EventSet index constant
   */
  protected static final int BrushLayerSettings_STATE_REVERTED = 98;
  /**
   * EventSet index constant
   */
  protected static final int LayerListSettings_BACKGROUND_COLOR = 125;
  /**
   * EventSet index constant
   */
  protected static final int TextLayerSettings_FLIP_VERTICAL = 86;
  /**
   * EventSet index constant
   */
  protected static final int ImageStickerLayerSettings_CONFIG = 91;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_STAGE_OVERLAP = 4;
  /**
   * EventSet index constant
   */
  protected static final int FilterSettings_STATE_REVERTED = 103;
  /**
   * EventSet index constant
   */
  protected static final int TextLayerSettings_FLIP_HORIZONTAL = 87;
  /**
   * EventSet index constant
   */
  protected static final int FrameSettings_FRAME_SCALE = 56;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_LAYER_DOUBLE_TAPPED = 8;
  /**
   * EventSet index constant
   */
  protected static final int HistoryState_CURRENT_STATE_UPDATED = 30;
  /**
   * EventSet index constant
   */
  protected static final int LayerListSettings_LAYER_LIST = 122;
  /**
   * EventSet index constant
   */
  protected static final int TransformSettings_CROP_RECT = 20;
  /**
   * EventSet index constant
   */
  protected static final int ImageStickerLayerSettings_STATE_REVERTED = 90;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_IMAGE_RECT = 1;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_LEAVE_TOOL = 67;
  /**
   * EventSet index constant
   */
  protected static final int FocusSettings_POSITION = 129;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_STATE_REVERTED = 73;
  /**
   * EventSet index constant
   */
  protected static final int TransformSettings_CROP_RECT_TRANSLATE = 25;
  /**
   * EventSet index constant
   */
  protected static final int TransformSettings_ORIENTATION = 22;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_CHANGE_SIZE = 0;
  /**
   * EventSet index constant
   */
  protected static final int OverlaySettings_BACKDROP = 114;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_ACCEPT_AND_LEAVE = 63;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_ACCEPT_CLICKED = 69;
  /**
   * EventSet index constant
   */
  protected static final int LayerListSettings_BRING_TO_FRONT = 126;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_PREVIEW_RENDERED = 10;
  /**
   * EventSet index constant
   */
  protected static final int ProgressState_EXPORT_START = 76;
  /**
   * EventSet index constant
   */
  protected static final int FocusSettings_STATE_REVERTED = 127;
  /**
   * EventSet index constant
   */
  protected static final int EditorMenuState_CANCEL_AND_LEAVE = 64;
  /**
   * EventSet index constant
   */
  protected static final int TransformSettings_STATE_REVERTED = 18;
  /**
   * EventSet index constant
   */
  protected static final int EditorShowState_IS_READY = 3;
  /**
   * EventSet index constant
   */
  protected static final int TransformSettings_ASPECT = 19;
  /**
   * EventSet index constant
   */
  protected static final int LayerListSettings_REMOVE_LAYER = 123;
  /**
   * EventSet index constant
   */
  protected static final int ColorAdjustmentSettings_STATE_REVERTED = 33;
  /**
   * EventSet index constant
   */
  protected static final int ProgressState_STATE_REVERTED = 79;
  /**
   * EventSet index constant
   */
  protected static final int HistoryState_HISTORY_LEVEL_LIST_CREATED = 29;
  /**
   * EventSet index constant
   */
  protected static final int TransformSettings_HORIZONTAL_FLIP = 24;
  /**
   * EventSet index constant
   */
  protected static final int HistoryState_HISTORY_CREATED = 31;
  /**
   * EventSet index constant
   */
  protected static final int TransformSettings_ORIENTATION_OFFSET = 23;
  /**
   * EventSet index constant
   */
  protected static final int TransformSettings_PREVIEW_DIRTY = 26;
  /**
   * EventSet index constant
   */
  protected static final int FrameSettings_STATE_REVERTED = 54;
  /**
   * EventSet index constant
   */
  protected static final int TransformSettings_ROTATION = 21;
  /**
   * EventSet index constant
   */
  protected static final int FocusSettings_INTENSITY = 131;
  /**
   * EventSet index constant
   */
  protected static final int FocusSettings_PREVIEW_DIRTY = 132;
  /**
   * EventSet index constant
   */
  protected static final int ColorAdjustmentSettings_HIGHLIGHT = 41;
  /**
   * EventSet index constant
   */
  protected static final int ColorAdjustmentSettings_SATURATION = 36;
  /**
   * EventSet index constant
   */
  protected static final int ImageStickerLayerSettings_EDIT_MODE = 93;
  /**
   * EventSet index constant
   */
  protected static final int OverlaySettings_BLEND_MODE = 115;
  /**
   * EventSet index constant
   */
  protected static final int OverlaySettings_PLACEMENT_INVALID = 119;
  /**
   * Set only by setHandler. Every getter below calls into it, so setHandler must run before any
   * getter is used, or the call fails with a NullPointerException.
   */
  private StateHandler handler;
  /**
   * Every Event in this EventSet.
   */
  protected boolean[] initStates;
  /**
   * Each field below has the same simple name as its type and starts null. It is filled on first
   * use by the matching getter and then reused for the life of this instance.
   */
  private ProgressState ProgressState = null;
  private CameraSettings CameraSettings = null;
  private TextLayerSettings TextLayerSettings = null;
  private FrameSettings FrameSettings = null;
  private EditorSaveSettings EditorSaveSettings = null;
  private TransformSettings TransformSettings = null;
  private EditorMenuState EditorMenuState = null;
  private FocusSettings FocusSettings = null;
  private ImageStickerLayerSettings ImageStickerLayerSettings = null;
  private BrushLayerSettings BrushLayerSettings = null;
  private EditorShowState EditorShowState = null;
  private CameraState CameraState = null;
  private OverlaySettings OverlaySettings = null;
  private HistoryState HistoryState = null;
  private EditorLoadSettings EditorLoadSettings = null;
  private ColorAdjustmentSettings ColorAdjustmentSettings = null;
  private LayerListSettings LayerListSettings = null;
  private PESDKConfig PESDKConfig = null;
  private FilterSettings FilterSettings = null;

  /**
   * Only assigns both references. Models already fetched stay in their fields: a later call with a
   * different handler does not clear them, so getters keep returning models from the first handler
   * that served them.
   */
  @Override
  public void setHandler(
    StateHandler handler, boolean[] initStates
  ) {
    this.handler = handler;
    this.initStates = initStates;
  }

  /**
   * Fetches the model from the handler on first call and caches it. If the handler returns null,
   * nothing is cached and the lookup runs again on the next call. The class literal is fully
   * qualified because the field of the same name would otherwise obscure the type name. The
   * getters below all follow this same pattern.
   */
  protected ProgressState getProgressState() {
    if (ProgressState == null) {
      ProgressState = handler.getStateModel(ly.img.android.sdk.models.state.ProgressState.class);
    }
    return ProgressState;
  }

  /**
   * Same lazy lookup and caching as getProgressState, for CameraSettings.
   */
  protected CameraSettings getCameraSettings() {
    if (CameraSettings == null) {
      CameraSettings = handler.getStateModel(ly.img.android.sdk.models.state.CameraSettings.class);
    }
    return CameraSettings;
  }

  /**
   * Same lazy lookup and caching, for TextLayerSettings. This type lives in the layer subpackage,
   * which the qualified class literal reflects.
   */
  protected TextLayerSettings getTextLayerSettings() {
    if (TextLayerSettings == null) {
      TextLayerSettings = handler.getStateModel(ly.img.android.sdk.models.state.layer.TextLayerSettings.class);
    }
    return TextLayerSettings;
  }

  /**
   * Same lazy lookup and caching, for FrameSettings.
   */
  protected FrameSettings getFrameSettings() {
    if (FrameSettings == null) {
      FrameSettings = handler.getStateModel(ly.img.android.sdk.models.state.FrameSettings.class);
    }
    return FrameSettings;
  }

  /**
   * Same lazy lookup and caching, for EditorSaveSettings.
   */
  protected EditorSaveSettings getEditorSaveSettings() {
    if (EditorSaveSettings == null) {
      EditorSaveSettings = handler.getStateModel(ly.img.android.sdk.models.state.EditorSaveSettings.class);
    }
    return EditorSaveSettings;
  }

  /**
   * Same lazy lookup and caching, for TransformSettings.
   */
  protected TransformSettings getTransformSettings() {
    if (TransformSettings == null) {
      TransformSettings = handler.getStateModel(ly.img.android.sdk.models.state.TransformSettings.class);
    }
    return TransformSettings;
  }

  /**
   * Same lazy lookup and caching, for EditorMenuState.
   */
  protected EditorMenuState getEditorMenuState() {
    if (EditorMenuState == null) {
      EditorMenuState = handler.getStateModel(ly.img.android.sdk.models.state.EditorMenuState.class);
    }
    return EditorMenuState;
  }

  /**
   * Same lazy lookup and caching, for FocusSettings.
   */
  protected FocusSettings getFocusSettings() {
    if (FocusSettings == null) {
      FocusSettings = handler.getStateModel(ly.img.android.sdk.models.state.FocusSettings.class);
    }
    return FocusSettings;
  }

  /**
   * Same lazy lookup and caching, for ImageStickerLayerSettings, from the layer subpackage.
   */
  protected ImageStickerLayerSettings getImageStickerLayerSettings() {
    if (ImageStickerLayerSettings == null) {
      ImageStickerLayerSettings = handler.getStateModel(ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings.class);
    }
    return ImageStickerLayerSettings;
  }

  /**
   * Same lazy lookup and caching, for BrushLayerSettings, from the layer subpackage.
   */
  protected BrushLayerSettings getBrushLayerSettings() {
    if (BrushLayerSettings == null) {
      BrushLayerSettings = handler.getStateModel(ly.img.android.sdk.models.state.layer.BrushLayerSettings.class);
    }
    return BrushLayerSettings;
  }

  /**
   * Same lazy lookup and caching, for EditorShowState.
   */
  protected EditorShowState getEditorShowState() {
    if (EditorShowState == null) {
      EditorShowState = handler.getStateModel(ly.img.android.sdk.models.state.EditorShowState.class);
    }
    return EditorShowState;
  }

  /**
   * Same lazy lookup and caching, for CameraState.
   */
  protected CameraState getCameraState() {
    if (CameraState == null) {
      CameraState = handler.getStateModel(ly.img.android.sdk.models.state.CameraState.class);
    }
    return CameraState;
  }

  /**
   * Same lazy lookup and caching, for OverlaySettings.
   */
  protected OverlaySettings getOverlaySettings() {
    if (OverlaySettings == null) {
      OverlaySettings = handler.getStateModel(ly.img.android.sdk.models.state.OverlaySettings.class);
    }
    return OverlaySettings;
  }

  /**
   * Same lazy lookup and caching, for HistoryState.
   */
  protected HistoryState getHistoryState() {
    if (HistoryState == null) {
      HistoryState = handler.getStateModel(ly.img.android.sdk.models.state.HistoryState.class);
    }
    return HistoryState;
  }

  /**
   * Same lazy lookup and caching, for EditorLoadSettings.
   */
  protected EditorLoadSettings getEditorLoadSettings() {
    if (EditorLoadSettings == null) {
      EditorLoadSettings = handler.getStateModel(ly.img.android.sdk.models.state.EditorLoadSettings.class);
    }
    return EditorLoadSettings;
  }

  /**
   * Same lazy lookup and caching, for ColorAdjustmentSettings.
   */
  protected ColorAdjustmentSettings getColorAdjustmentSettings() {
    if (ColorAdjustmentSettings == null) {
      ColorAdjustmentSettings = handler.getStateModel(ly.img.android.sdk.models.state.ColorAdjustmentSettings.class);
    }
    return ColorAdjustmentSettings;
  }

  /**
   * Same lazy lookup and caching, for LayerListSettings.
   */
  protected LayerListSettings getLayerListSettings() {
    if (LayerListSettings == null) {
      LayerListSettings = handler.getStateModel(ly.img.android.sdk.models.state.LayerListSettings.class);
    }
    return LayerListSettings;
  }

  /**
   * Same lazy lookup and caching, for PESDKConfig.
   */
  protected PESDKConfig getPESDKConfig() {
    if (PESDKConfig == null) {
      PESDKConfig = handler.getStateModel(ly.img.android.sdk.models.state.PESDKConfig.class);
    }
    return PESDKConfig;
  }

  /**
   * Same lazy lookup and caching, for FilterSettings.
   */
  protected FilterSettings getFilterSettings() {
    if (FilterSettings == null) {
      FilterSettings = handler.getStateModel(ly.img.android.sdk.models.state.FilterSettings.class);
    }
    return FilterSettings;
  }
}
