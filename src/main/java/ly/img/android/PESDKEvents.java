/*
 * Routes state-change notifications, each named by an integer event id from 0 to 132, to listener
 * objects that are grouped into one event set per accessor class. register walks an object's class
 * hierarchy to find its accessor class in $EventAccessorMap.classAccessorsMap. On first use of
 * that class it creates the event set and uses addToCallerLists to join the set to every event
 * whose $EventCall_ type it implements, then adds the object to the set. Each id owns two callers
 * built in the constructor: one runs listeners at once on the firing thread, the other folds
 * firings together and hands one run to ThreadUtils.runOnMainThread. onStateChangeEvent marks the
 * id in a boolean array shared by all callers and sets, runs the direct caller, then requests the
 * main-thread one.
 */
package ly.img.android;

import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.events.$EventAccessorMap;
import ly.img.android.events.$EventCall_BrushLayerSettings_COLOR;
import ly.img.android.events.$EventCall_BrushLayerSettings_COLOR_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_EDIT_MODE;
import ly.img.android.events.$EventCall_BrushLayerSettings_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_HARDNESS;
import ly.img.android.events.$EventCall_BrushLayerSettings_HARDNESS_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_SIZE;
import ly.img.android.events.$EventCall_BrushLayerSettings_SIZE_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_BrushLayerSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_CameraSettings_BACKGROUND_COLOR;
import ly.img.android.events.$EventCall_CameraSettings_BACKGROUND_COLOR_MainThread;
import ly.img.android.events.$EventCall_CameraSettings_CAMERA_ROLL_INTENT;
import ly.img.android.events.$EventCall_CameraSettings_CAMERA_ROLL_INTENT_MainThread;
import ly.img.android.events.$EventCall_CameraSettings_OUTPUT_PATH;
import ly.img.android.events.$EventCall_CameraSettings_OUTPUT_PATH_MainThread;
import ly.img.android.events.$EventCall_CameraSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_CameraSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_CameraState_CAMERA_FACE_SWITCH;
import ly.img.android.events.$EventCall_CameraState_CAMERA_FACE_SWITCH_MainThread;
import ly.img.android.events.$EventCall_CameraState_FILTER_PANEL_CLOSE;
import ly.img.android.events.$EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread;
import ly.img.android.events.$EventCall_CameraState_FILTER_PANEL_OPEN;
import ly.img.android.events.$EventCall_CameraState_FILTER_PANEL_OPEN_MainThread;
import ly.img.android.events.$EventCall_CameraState_FLASH_MODE;
import ly.img.android.events.$EventCall_CameraState_FLASH_MODE_MainThread;
import ly.img.android.events.$EventCall_CameraState_HDR_MODE;
import ly.img.android.events.$EventCall_CameraState_HDR_MODE_MainThread;
import ly.img.android.events.$EventCall_CameraState_IS_READY;
import ly.img.android.events.$EventCall_CameraState_IS_READY_MainThread;
import ly.img.android.events.$EventCall_CameraState_PHOTO_ROLL_CANCELED;
import ly.img.android.events.$EventCall_CameraState_PHOTO_ROLL_CANCELED_MainThread;
import ly.img.android.events.$EventCall_CameraState_PHOTO_ROLL_OPEN;
import ly.img.android.events.$EventCall_CameraState_PHOTO_ROLL_OPEN_MainThread;
import ly.img.android.events.$EventCall_CameraState_PICTURE_TAKE;
import ly.img.android.events.$EventCall_CameraState_PICTURE_TAKEN;
import ly.img.android.events.$EventCall_CameraState_PICTURE_TAKEN_MainThread;
import ly.img.android.events.$EventCall_CameraState_PICTURE_TAKE_MainThread;
import ly.img.android.events.$EventCall_CameraState_STATE_REVERTED;
import ly.img.android.events.$EventCall_CameraState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_BRIGHTNESS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_BRIGHTNESS_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CONTRAST;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CONTRAST_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_EXPOSURE;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_EXPOSURE_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_GAMMA;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_GAMMA_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_HIGHLIGHT;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_HIGHLIGHT_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SATURATION;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SATURATION_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHADOW;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHADOW_MainThread;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorLoadSettings_IMAGE_IS_BROKEN;
import ly.img.android.events.$EventCall_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread;
import ly.img.android.events.$EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY;
import ly.img.android.events.$EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY_MainThread;
import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE;
import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO;
import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO_MainThread;
import ly.img.android.events.$EventCall_EditorLoadSettings_SOURCE_IMAGE_MainThread;
import ly.img.android.events.$EventCall_EditorLoadSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorLoadSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_ACCEPT_AND_LEAVE;
import ly.img.android.events.$EventCall_EditorMenuState_ACCEPT_AND_LEAVE_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_ACCEPT_CLICKED;
import ly.img.android.events.$EventCall_EditorMenuState_ACCEPT_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_CANCEL_AND_LEAVE;
import ly.img.android.events.$EventCall_EditorMenuState_CANCEL_AND_LEAVE_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_CANCEL_CLICKED;
import ly.img.android.events.$EventCall_EditorMenuState_CANCEL_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_CLOSE_CLICKED;
import ly.img.android.events.$EventCall_EditorMenuState_CLOSE_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_ENTER_TOOL;
import ly.img.android.events.$EventCall_EditorMenuState_ENTER_TOOL_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL;
import ly.img.android.events.$EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_LEAVE_TOOL;
import ly.img.android.events.$EventCall_EditorMenuState_LEAVE_TOOL_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_SAVE_CLICKED;
import ly.img.android.events.$EventCall_EditorMenuState_SAVE_CLICKED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_EditorSaveSettings_CHANGE_SIZE;
import ly.img.android.events.$EventCall_EditorSaveSettings_CHANGE_SIZE_MainThread;
import ly.img.android.events.$EventCall_EditorSaveSettings_JPEG_QUALITY;
import ly.img.android.events.$EventCall_EditorSaveSettings_JPEG_QUALITY_MainThread;
import ly.img.android.events.$EventCall_EditorSaveSettings_OUTPUT_PATH;
import ly.img.android.events.$EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread;
import ly.img.android.events.$EventCall_EditorSaveSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorSaveSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE;
import ly.img.android.events.$EventCall_EditorShowState_CHANGE_SIZE_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE;
import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_IS_READY;
import ly.img.android.events.$EventCall_EditorShowState_IS_READY_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_START;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_START_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_IS_READY;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_IS_READY_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_RENDERED;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_RENDERED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STAGE_OVERLAP;
import ly.img.android.events.$EventCall_EditorShowState_STAGE_OVERLAP_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread;
import ly.img.android.events.$EventCall_FilterSettings_FILTER;
import ly.img.android.events.$EventCall_FilterSettings_FILTER_MainThread;
import ly.img.android.events.$EventCall_FilterSettings_INTENSITY;
import ly.img.android.events.$EventCall_FilterSettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_FilterSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_FilterSettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_FilterSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_FilterSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_GRADIENT_RADIUS;
import ly.img.android.events.$EventCall_FocusSettings_GRADIENT_RADIUS_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_MODE;
import ly.img.android.events.$EventCall_FocusSettings_MODE_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_POSITION;
import ly.img.android.events.$EventCall_FocusSettings_POSITION_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_FocusSettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_FocusSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_FocusSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG_MainThread;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_SCALE;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_SCALE_MainThread;
import ly.img.android.events.$EventCall_FrameSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_FrameSettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_FrameSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_FrameSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_CURRENT_STATE_UPDATED;
import ly.img.android.events.$EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_COLOR_FILTER;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_COLOR_FILTER_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_CONFIG_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_EDIT_MODE;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_FLIP_VERTICAL;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_FLIP_VERTICAL_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_POSITION;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_POSITION_MainThread;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_ADD_LAYER;
import ly.img.android.events.$EventCall_LayerListSettings_ADD_LAYER_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_BACKGROUND_COLOR;
import ly.img.android.events.$EventCall_LayerListSettings_BACKGROUND_COLOR_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_BRING_TO_FRONT;
import ly.img.android.events.$EventCall_LayerListSettings_BRING_TO_FRONT_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_REMOVE_LAYER;
import ly.img.android.events.$EventCall_LayerListSettings_REMOVE_LAYER_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER;
import ly.img.android.events.$EventCall_LayerListSettings_SELECTED_LAYER_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP;
import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_BLEND_MODE;
import ly.img.android.events.$EventCall_OverlaySettings_BLEND_MODE_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY;
import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_PLACEMENT_INVALID;
import ly.img.android.events.$EventCall_OverlaySettings_PLACEMENT_INVALID_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_POSITION;
import ly.img.android.events.$EventCall_OverlaySettings_POSITION_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_OverlaySettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_PESDKConfig_CONFIG_DIRTY;
import ly.img.android.events.$EventCall_PESDKConfig_CONFIG_DIRTY_MainThread;
import ly.img.android.events.$EventCall_PESDKConfig_STATE_REVERTED;
import ly.img.android.events.$EventCall_PESDKConfig_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_FINISH_MainThread;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_PROGRESS;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_PROGRESS_MainThread;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START;
import ly.img.android.events.$EventCall_ProgressState_EXPORT_START_MainThread;
import ly.img.android.events.$EventCall_ProgressState_PREVIEW_BUSY;
import ly.img.android.events.$EventCall_ProgressState_PREVIEW_BUSY_MainThread;
import ly.img.android.events.$EventCall_ProgressState_PREVIEW_IDLE;
import ly.img.android.events.$EventCall_ProgressState_PREVIEW_IDLE_MainThread;
import ly.img.android.events.$EventCall_ProgressState_STATE_REVERTED;
import ly.img.android.events.$EventCall_ProgressState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_BOUNDING_BOX;
import ly.img.android.events.$EventCall_TextLayerSettings_BOUNDING_BOX_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_COLOR_FILTER;
import ly.img.android.events.$EventCall_TextLayerSettings_COLOR_FILTER_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_TextLayerSettings_CONFIG_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_EDIT_MODE;
import ly.img.android.events.$EventCall_TextLayerSettings_EDIT_MODE_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_FLIP_HORIZONTAL;
import ly.img.android.events.$EventCall_TextLayerSettings_FLIP_HORIZONTAL_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_FLIP_VERTICAL;
import ly.img.android.events.$EventCall_TextLayerSettings_FLIP_VERTICAL_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_PLACEMENT_INVALID;
import ly.img.android.events.$EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_POSITION;
import ly.img.android.events.$EventCall_TextLayerSettings_POSITION_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_TextLayerSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_TextLayerSettings_TEXT_SIZE;
import ly.img.android.events.$EventCall_TextLayerSettings_TEXT_SIZE_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ORIENTATION;
import ly.img.android.events.$EventCall_TransformSettings_ORIENTATION_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ORIENTATION_OFFSET;
import ly.img.android.events.$EventCall_TransformSettings_ORIENTATION_OFFSET_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_TransformSettings_PREVIEW_DIRTY_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION;
import ly.img.android.events.$EventCall_TransformSettings_ROTATION_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread;
import ly.img.android.sdk.models.EventCall;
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
import ly.img.android.sdk.models.state.manager.EventHandlerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.CallSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * An instance owns the map of event sets and three arrays that share one index, the event id.
 * Nothing here is static except the id constants and the class-name strings, so two instances keep
 * separate listeners and separate fired flags.
 */
@SuppressWarnings("ALL")
public class PESDKEvents implements EventHandlerInterface {

    /**
     * Keyed by the accessor class that the hierarchy walk in register finds, not by the registered
     * object's class, and holding one event set per key. It is written only while
     * eventAccessorLock is held. register also reads it before taking the lock, and unregister
     * reads it under the lock.
     */
    private HashMap<Class<?>, EventSetInterface> eventAccessors = new HashMap<Class<?>, EventSetInterface>();
    /**
     * Guards both the creation of event sets and their joining to the caller lists. register
     * releases it by hand on each of its two exits: the early return when no accessor is found,
     * and the normal path after the set is stored.
     */
    protected Lock eventAccessorLock = new ReentrantLock();
    /**
     * Indexed by event id and sized EVENT_COUNT. An entry turns true the first time
     * onStateChangeEvent fires that id, and this class never sets one back to false. Every caller
     * holds this same array object, and EventCaller.add passes it to each event set through
     * setHandler.
     */
    private boolean[] initStates;
    /**
     * Callers that run listeners on the thread calling onStateChangeEvent, one per event id. The
     * constructor fills every slot.
     */
    private EventCaller[] eventCallerList;
    /**
     * Main-thread callers, one per event id and all of type EventCallerOnMain. These are the
     * callers that addToCallerLists joins to sets implementing the _MainThread types.
     */
    private EventCaller[] eventCallerMainThreadList;

    /**
     * Fully qualified names of the nineteen state classes that own events, the same nineteen that
     * getObserverOffset accepts. The three layer settings classes sit in the layer subpackage, and
     * the other sixteen sit directly in the state package.
     */
    private static final String CLASS_BrushLayerSettings = "ly.img.android.sdk.models.state.layer.BrushLayerSettings";
    private static final String CLASS_CameraSettings = "ly.img.android.sdk.models.state.CameraSettings";
    private static final String CLASS_CameraState = "ly.img.android.sdk.models.state.CameraState";
    private static final String CLASS_ColorAdjustmentSettings = "ly.img.android.sdk.models.state.ColorAdjustmentSettings";
    private static final String CLASS_EditorLoadSettings = "ly.img.android.sdk.models.state.EditorLoadSettings";
    private static final String CLASS_EditorMenuState = "ly.img.android.sdk.models.state.EditorMenuState";
    private static final String CLASS_EditorSaveSettings = "ly.img.android.sdk.models.state.EditorSaveSettings";
    private static final String CLASS_EditorShowState = "ly.img.android.sdk.models.state.EditorShowState";
    private static final String CLASS_FilterSettings = "ly.img.android.sdk.models.state.FilterSettings";
    private static final String CLASS_FocusSettings = "ly.img.android.sdk.models.state.FocusSettings";
    private static final String CLASS_FrameSettings = "ly.img.android.sdk.models.state.FrameSettings";
    private static final String CLASS_HistoryState = "ly.img.android.sdk.models.state.HistoryState";
    private static final String CLASS_ImageStickerLayerSettings = "ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings";
    private static final String CLASS_LayerListSettings = "ly.img.android.sdk.models.state.LayerListSettings";
    private static final String CLASS_OverlaySettings = "ly.img.android.sdk.models.state.OverlaySettings";
    private static final String CLASS_PESDKConfig = "ly.img.android.sdk.models.state.PESDKConfig";
    private static final String CLASS_ProgressState = "ly.img.android.sdk.models.state.ProgressState";
    private static final String CLASS_TextLayerSettings = "ly.img.android.sdk.models.state.layer.TextLayerSettings";
    private static final String CLASS_TransformSettings = "ly.img.android.sdk.models.state.TransformSettings";

    /**
     * EditorShowState owns ids 0 through 13, fourteen events, and getObserverOffset returns 0 for
     * it, so each id here equals its position in the block. STATE_REVERTED is last at 13, not
     * first as in several later blocks, so code must not read the offset as a revert event. Every
     * id must stay unique and below EVENT_COUNT, because ids index initStates and both caller
     * arrays directly.
     */
    public static final int EditorShowState_CHANGE_SIZE = 0;
    public static final int EditorShowState_IMAGE_RECT = 1;
    public static final int EditorShowState_EDIT_MODE = 2;
    public static final int EditorShowState_IS_READY = 3;
    public static final int EditorShowState_STAGE_OVERLAP = 4;
    public static final int EditorShowState_PREVIEW_IS_READY = 5;
    public static final int EditorShowState_TRANSFORMATION = 6;
    public static final int EditorShowState_UI_OVERLAY_INVALID = 7;
    public static final int EditorShowState_LAYER_DOUBLE_TAPPED = 8;
    public static final int EditorShowState_PREVIEW_DIRTY = 9;
    public static final int EditorShowState_PREVIEW_RENDERED = 10;
    public static final int EditorShowState_LAYER_TOUCH_START = 11;
    public static final int EditorShowState_LAYER_TOUCH_END = 12;
    public static final int EditorShowState_STATE_REVERTED = 13;
    /**
     * CameraSettings covers 14 to 17, four ids. Its offset, 14, names OUTPUT_PATH, and
     * STATE_REVERTED is last at 17. An event's position in the block is its id minus 14:
     * BACKGROUND_COLOR at 15 is position 1 and CAMERA_ROLL_INTENT at 16 is position 2.
     */
    public static final int CameraSettings_OUTPUT_PATH = 14;
    public static final int CameraSettings_BACKGROUND_COLOR = 15;
    public static final int CameraSettings_CAMERA_ROLL_INTENT = 16;
    public static final int CameraSettings_STATE_REVERTED = 17;
    /**
     * TransformSettings spans 18 to 26, nine ids, and opens with STATE_REVERTED, which is also the
     * value getObserverOffset returns for this class. PREVIEW_DIRTY at 26 is position 26 - 18 = 8,
     * the last one, and the next block starts at 27 with no gap between them.
     */
    public static final int TransformSettings_STATE_REVERTED = 18;
    public static final int TransformSettings_ASPECT = 19;
    public static final int TransformSettings_CROP_RECT = 20;
    public static final int TransformSettings_ROTATION = 21;
    public static final int TransformSettings_ORIENTATION = 22;
    public static final int TransformSettings_ORIENTATION_OFFSET = 23;
    public static final int TransformSettings_HORIZONTAL_FLIP = 24;
    public static final int TransformSettings_CROP_RECT_TRANSLATE = 25;
    public static final int TransformSettings_PREVIEW_DIRTY = 26;
    /**
     * HistoryState uses 27 through 32, six ids. Its offset is UNDO at 27 and STATE_REVERTED closes
     * the run at 32, so CURRENT_STATE_UPDATED at 30 is position 3 of the block.
     */
    public static final int HistoryState_UNDO = 27;
    public static final int HistoryState_REDO = 28;
    public static final int HistoryState_HISTORY_LEVEL_LIST_CREATED = 29;
    public static final int HistoryState_CURRENT_STATE_UPDATED = 30;
    public static final int HistoryState_HISTORY_CREATED = 31;
    public static final int HistoryState_STATE_REVERTED = 32;
    /**
     * ColorAdjustmentSettings holds ten ids, 33 to 42, and starts with STATE_REVERTED at its
     * offset of 33. The eight value events CONTRAST through HIGHLIGHT fill 34 to 41, and
     * PREVIEW_DIRTY ends the block at 42. EXPOSURE at 40 is therefore position 7.
     */
    public static final int ColorAdjustmentSettings_STATE_REVERTED = 33;
    public static final int ColorAdjustmentSettings_CONTRAST = 34;
    public static final int ColorAdjustmentSettings_BRIGHTNESS = 35;
    public static final int ColorAdjustmentSettings_SATURATION = 36;
    public static final int ColorAdjustmentSettings_CLARITY = 37;
    public static final int ColorAdjustmentSettings_SHADOW = 38;
    public static final int ColorAdjustmentSettings_GAMMA = 39;
    public static final int ColorAdjustmentSettings_EXPOSURE = 40;
    public static final int ColorAdjustmentSettings_HIGHLIGHT = 41;
    public static final int ColorAdjustmentSettings_PREVIEW_DIRTY = 42;
    /**
     * CameraState holds eleven ids, 43 to 53. Its offset is IS_READY at 43 and STATE_REVERTED is
     * last at 53. PICTURE_TAKE at 49 and PICTURE_TAKEN at 50 are neighbouring ids with separate
     * callers, so firing one never runs the listeners of the other.
     */
    public static final int CameraState_IS_READY = 43;
    public static final int CameraState_FILTER_PANEL_OPEN = 44;
    public static final int CameraState_FILTER_PANEL_CLOSE = 45;
    public static final int CameraState_FLASH_MODE = 46;
    public static final int CameraState_HDR_MODE = 47;
    public static final int CameraState_CAMERA_FACE_SWITCH = 48;
    public static final int CameraState_PICTURE_TAKE = 49;
    public static final int CameraState_PICTURE_TAKEN = 50;
    public static final int CameraState_PHOTO_ROLL_OPEN = 51;
    public static final int CameraState_PHOTO_ROLL_CANCELED = 52;
    public static final int CameraState_STATE_REVERTED = 53;
    /**
     * FrameSettings has four ids, 54 to 57, with STATE_REVERTED first at the offset 54.
     * FRAME_SCALE at 56 is position 2 and PREVIEW_DIRTY at 57 is position 3.
     */
    public static final int FrameSettings_STATE_REVERTED = 54;
    public static final int FrameSettings_FRAME_CONFIG = 55;
    public static final int FrameSettings_FRAME_SCALE = 56;
    public static final int FrameSettings_PREVIEW_DIRTY = 57;
    /**
     * EditorLoadSettings spans 58 to 62, five ids, and again opens with STATE_REVERTED at its
     * offset. IMAGE_IS_BROKEN at 62 is position 4 and the last id before the menu block.
     */
    public static final int EditorLoadSettings_STATE_REVERTED = 58;
    public static final int EditorLoadSettings_SOURCE_IMAGE = 59;
    public static final int EditorLoadSettings_SOURCE_IMAGE_INFO = 60;
    public static final int EditorLoadSettings_PREVIEW_IMAGE_READY = 61;
    public static final int EditorLoadSettings_IMAGE_IS_BROKEN = 62;
    /**
     * EditorMenuState takes eleven ids, 63 through 73. getObserverOffset returns ACCEPT_AND_LEAVE
     * at 63, and STATE_REVERTED is last at 73. SAVE_CLICKED at 72 is position 72 - 63 = 9.
     */
    public static final int EditorMenuState_ACCEPT_AND_LEAVE = 63;
    public static final int EditorMenuState_CANCEL_AND_LEAVE = 64;
    public static final int EditorMenuState_TOOL_STACK_CHANGED = 65;
    public static final int EditorMenuState_ENTER_TOOL = 66;
    public static final int EditorMenuState_LEAVE_TOOL = 67;
    public static final int EditorMenuState_LEAVE_AND_REVERT_TOOL = 68;
    public static final int EditorMenuState_ACCEPT_CLICKED = 69;
    public static final int EditorMenuState_CANCEL_CLICKED = 70;
    public static final int EditorMenuState_CLOSE_CLICKED = 71;
    public static final int EditorMenuState_SAVE_CLICKED = 72;
    public static final int EditorMenuState_STATE_REVERTED = 73;
    /**
     * ProgressState holds six ids, 74 to 79, running from PREVIEW_BUSY at the offset to
     * STATE_REVERTED at 79. EXPORT_PROGRESS at 78 comes after EXPORT_FINISH at 77. Ids serve only
     * as array indexes in this class, so their order carries no other meaning.
     */
    public static final int ProgressState_PREVIEW_BUSY = 74;
    public static final int ProgressState_PREVIEW_IDLE = 75;
    public static final int ProgressState_EXPORT_START = 76;
    public static final int ProgressState_EXPORT_FINISH = 77;
    public static final int ProgressState_EXPORT_PROGRESS = 78;
    public static final int ProgressState_STATE_REVERTED = 79;
    /**
     * TextLayerSettings uses ten ids, 80 to 89, with STATE_REVERTED first at offset 80. TEXT_SIZE
     * at 83 is position 3, and BOUNDING_BOX at 89 is position 9; the image sticker block below has
     * no BOUNDING_BOX event.
     */
    public static final int TextLayerSettings_STATE_REVERTED = 80;
    public static final int TextLayerSettings_CONFIG = 81;
    public static final int TextLayerSettings_POSITION = 82;
    public static final int TextLayerSettings_TEXT_SIZE = 83;
    public static final int TextLayerSettings_EDIT_MODE = 84;
    public static final int TextLayerSettings_COLOR_FILTER = 85;
    public static final int TextLayerSettings_FLIP_VERTICAL = 86;
    public static final int TextLayerSettings_FLIP_HORIZONTAL = 87;
    public static final int TextLayerSettings_PLACEMENT_INVALID = 88;
    public static final int TextLayerSettings_BOUNDING_BOX = 89;
    /**
     * ImageStickerLayerSettings has eight ids, 90 to 97, laid out like the text layer block but
     * without TEXT_SIZE and BOUNDING_BOX. An event name shared by both blocks still gets a
     * separate id in each, so POSITION is 82 for text layers and 92 here, and each has its own
     * callers.
     */
    public static final int ImageStickerLayerSettings_STATE_REVERTED = 90;
    public static final int ImageStickerLayerSettings_CONFIG = 91;
    public static final int ImageStickerLayerSettings_POSITION = 92;
    public static final int ImageStickerLayerSettings_EDIT_MODE = 93;
    public static final int ImageStickerLayerSettings_COLOR_FILTER = 94;
    public static final int ImageStickerLayerSettings_FLIP_VERTICAL = 95;
    public static final int ImageStickerLayerSettings_FLIP_HORIZONTAL = 96;
    public static final int ImageStickerLayerSettings_PLACEMENT_INVALID = 97;
    /**
     * BrushLayerSettings covers five ids, 98 to 102, with STATE_REVERTED at the offset 98. SIZE at
     * 99 is position 1 and HARDNESS at 101 is position 3.
     */
    public static final int BrushLayerSettings_STATE_REVERTED = 98;
    public static final int BrushLayerSettings_SIZE = 99;
    public static final int BrushLayerSettings_COLOR = 100;
    public static final int BrushLayerSettings_HARDNESS = 101;
    public static final int BrushLayerSettings_EDIT_MODE = 102;
    /**
     * FilterSettings takes the four ids 103 to 106, with STATE_REVERTED first. Its INTENSITY is
     * 105; OverlaySettings and FocusSettings each have their own INTENSITY id, 116 and 131, so
     * firing one reaches none of the others.
     */
    public static final int FilterSettings_STATE_REVERTED = 103;
    public static final int FilterSettings_FILTER = 104;
    public static final int FilterSettings_INTENSITY = 105;
    public static final int FilterSettings_PREVIEW_DIRTY = 106;
    /**
     * EditorSaveSettings spans 107 to 110, four ids. The offset names OUTPUT_PATH at 107, and
     * STATE_REVERTED is last at 110. Its CHANGE_SIZE at 109 shares nothing with
     * EditorShowState_CHANGE_SIZE at 0 except the name.
     */
    public static final int EditorSaveSettings_OUTPUT_PATH = 107;
    public static final int EditorSaveSettings_JPEG_QUALITY = 108;
    public static final int EditorSaveSettings_CHANGE_SIZE = 109;
    public static final int EditorSaveSettings_STATE_REVERTED = 110;
    /**
     * PESDKConfig is the smallest block, with two ids: CONFIG_DIRTY at the offset 111 and
     * STATE_REVERTED at 112.
     */
    public static final int PESDKConfig_CONFIG_DIRTY = 111;
    public static final int PESDKConfig_STATE_REVERTED = 112;
    /**
     * OverlaySettings uses seven ids, 113 to 119, with STATE_REVERTED first. POSITION at 118 is
     * position 5 and PLACEMENT_INVALID at 119 is position 6.
     */
    public static final int OverlaySettings_STATE_REVERTED = 113;
    public static final int OverlaySettings_BACKDROP = 114;
    public static final int OverlaySettings_BLEND_MODE = 115;
    public static final int OverlaySettings_INTENSITY = 116;
    public static final int OverlaySettings_PREVIEW_DIRTY = 117;
    public static final int OverlaySettings_POSITION = 118;
    public static final int OverlaySettings_PLACEMENT_INVALID = 119;
    /**
     * LayerListSettings holds seven ids, 120 to 126, with STATE_REVERTED at its offset of 120 and
     * BRING_TO_FRONT last at 126. SELECTED_LAYER at 124 is position 4.
     */
    public static final int LayerListSettings_STATE_REVERTED = 120;
    public static final int LayerListSettings_ADD_LAYER = 121;
    public static final int LayerListSettings_LAYER_LIST = 122;
    public static final int LayerListSettings_REMOVE_LAYER = 123;
    public static final int LayerListSettings_SELECTED_LAYER = 124;
    public static final int LayerListSettings_BACKGROUND_COLOR = 125;
    public static final int LayerListSettings_BRING_TO_FRONT = 126;
    /**
     * FocusSettings closes the table with six ids, 127 to 132. 132 is the highest id, which is why
     * EVENT_COUNT is 133. GRADIENT_RADIUS at 130 is position 130 - 127 = 3.
     */
    public static final int FocusSettings_STATE_REVERTED = 127;
    public static final int FocusSettings_MODE = 128;
    public static final int FocusSettings_POSITION = 129;
    public static final int FocusSettings_GRADIENT_RADIUS = 130;
    public static final int FocusSettings_INTENSITY = 131;
    public static final int FocusSettings_PREVIEW_DIRTY = 132;

    /**
     * One more than the highest id, 132, and the length of all three per-id arrays. An id at or
     * above this value makes the constructor's assignment, and any later onStateChangeEvent for
     * it, throw ArrayIndexOutOfBoundsException.
     */
    private static final int EVENT_COUNT = 133;

    /**
     * Builds the two caller tables, which register never replaces; it only joins sets to the
     * callers built here. stateHandler is not kept in a field of this class. It is stored in each
     * of the 266 callers and reaches every event set through EventCaller.add.
     */
    public PESDKEvents(StateHandler stateHandler) {

        // Created before any caller, because each caller constructor takes this array's reference.
        // Java starts every entry as false, meaning that id has not fired yet.
        initStates = new boolean[EVENT_COUNT];
        // Both caller tables use the event id as index and have the same length, so slot 27 in
        // either one belongs to HistoryState_UNDO.
        eventCallerList = new EventCaller[EVENT_COUNT];
        eventCallerMainThreadList = new EventCaller[EVENT_COUNT];

        // Slot 0 of each array gets its pair: the direct list gets an EventCaller and the
        // main-thread list gets an EventCallerOnMain. Each caller is bound to the EventCall in
        // CALL_INTERFACE of the type whose name matches the id, and its worker name repeats the
        // constant's name. Index and type must agree; pairing an id with another event's
        // CALL_INTERFACE would run that other event's EventCall whenever this id fires.
        eventCallerList[EditorShowState_CHANGE_SIZE] = new EventCaller(stateHandler, initStates, "EditorShowState_CHANGE_SIZE", $EventCall_EditorShowState_CHANGE_SIZE.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_CHANGE_SIZE] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_CHANGE_SIZE", $EventCall_EditorShowState_CHANGE_SIZE_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_IMAGE_RECT] = new EventCaller(stateHandler, initStates, "EditorShowState_IMAGE_RECT", $EventCall_EditorShowState_IMAGE_RECT.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_IMAGE_RECT] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_IMAGE_RECT", $EventCall_EditorShowState_IMAGE_RECT_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_EDIT_MODE] = new EventCaller(stateHandler, initStates, "EditorShowState_EDIT_MODE", $EventCall_EditorShowState_EDIT_MODE.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_EDIT_MODE] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_EDIT_MODE", $EventCall_EditorShowState_EDIT_MODE_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_IS_READY] = new EventCaller(stateHandler, initStates, "EditorShowState_IS_READY", $EventCall_EditorShowState_IS_READY.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_IS_READY] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_IS_READY", $EventCall_EditorShowState_IS_READY_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_STAGE_OVERLAP] = new EventCaller(stateHandler, initStates, "EditorShowState_STAGE_OVERLAP", $EventCall_EditorShowState_STAGE_OVERLAP.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_STAGE_OVERLAP] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_STAGE_OVERLAP", $EventCall_EditorShowState_STAGE_OVERLAP_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_PREVIEW_IS_READY] = new EventCaller(stateHandler, initStates, "EditorShowState_PREVIEW_IS_READY", $EventCall_EditorShowState_PREVIEW_IS_READY.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_PREVIEW_IS_READY] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_PREVIEW_IS_READY", $EventCall_EditorShowState_PREVIEW_IS_READY_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_TRANSFORMATION] = new EventCaller(stateHandler, initStates, "EditorShowState_TRANSFORMATION", $EventCall_EditorShowState_TRANSFORMATION.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_TRANSFORMATION] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_TRANSFORMATION", $EventCall_EditorShowState_TRANSFORMATION_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_UI_OVERLAY_INVALID] = new EventCaller(stateHandler, initStates, "EditorShowState_UI_OVERLAY_INVALID", $EventCall_EditorShowState_UI_OVERLAY_INVALID.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_UI_OVERLAY_INVALID] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_UI_OVERLAY_INVALID", $EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_LAYER_DOUBLE_TAPPED] = new EventCaller(stateHandler, initStates, "EditorShowState_LAYER_DOUBLE_TAPPED", $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_LAYER_DOUBLE_TAPPED] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_LAYER_DOUBLE_TAPPED", $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_PREVIEW_DIRTY] = new EventCaller(stateHandler, initStates, "EditorShowState_PREVIEW_DIRTY", $EventCall_EditorShowState_PREVIEW_DIRTY.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_PREVIEW_DIRTY] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_PREVIEW_DIRTY", $EventCall_EditorShowState_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_PREVIEW_RENDERED] = new EventCaller(stateHandler, initStates, "EditorShowState_PREVIEW_RENDERED", $EventCall_EditorShowState_PREVIEW_RENDERED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_PREVIEW_RENDERED] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_PREVIEW_RENDERED", $EventCall_EditorShowState_PREVIEW_RENDERED_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_LAYER_TOUCH_START] = new EventCaller(stateHandler, initStates, "EditorShowState_LAYER_TOUCH_START", $EventCall_EditorShowState_LAYER_TOUCH_START.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_LAYER_TOUCH_START] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_LAYER_TOUCH_START", $EventCall_EditorShowState_LAYER_TOUCH_START_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_LAYER_TOUCH_END] = new EventCaller(stateHandler, initStates, "EditorShowState_LAYER_TOUCH_END", $EventCall_EditorShowState_LAYER_TOUCH_END.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_LAYER_TOUCH_END] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_LAYER_TOUCH_END", $EventCall_EditorShowState_LAYER_TOUCH_END_MainThread.CALL_INTERFACE);

        eventCallerList[EditorShowState_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "EditorShowState_STATE_REVERTED", $EventCall_EditorShowState_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorShowState_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "EditorShowState_STATE_REVERTED", $EventCall_EditorShowState_STATE_REVERTED_MainThread.CALL_INTERFACE);

        // CameraSettings callers fill slots 14 to 17. Like every pair in this constructor, both
        // callers get the same stateHandler and the same initStates array, which EventCaller.add
        // later passes to each event set it joins.
        eventCallerList[CameraSettings_OUTPUT_PATH] = new EventCaller(stateHandler, initStates, "CameraSettings_OUTPUT_PATH", $EventCall_CameraSettings_OUTPUT_PATH.CALL_INTERFACE);
        eventCallerMainThreadList[CameraSettings_OUTPUT_PATH] = new EventCallerOnMain(stateHandler, initStates, "CameraSettings_OUTPUT_PATH", $EventCall_CameraSettings_OUTPUT_PATH_MainThread.CALL_INTERFACE);

        eventCallerList[CameraSettings_BACKGROUND_COLOR] = new EventCaller(stateHandler, initStates, "CameraSettings_BACKGROUND_COLOR", $EventCall_CameraSettings_BACKGROUND_COLOR.CALL_INTERFACE);
        eventCallerMainThreadList[CameraSettings_BACKGROUND_COLOR] = new EventCallerOnMain(stateHandler, initStates, "CameraSettings_BACKGROUND_COLOR", $EventCall_CameraSettings_BACKGROUND_COLOR_MainThread.CALL_INTERFACE);

        eventCallerList[CameraSettings_CAMERA_ROLL_INTENT] = new EventCaller(stateHandler, initStates, "CameraSettings_CAMERA_ROLL_INTENT", $EventCall_CameraSettings_CAMERA_ROLL_INTENT.CALL_INTERFACE);
        eventCallerMainThreadList[CameraSettings_CAMERA_ROLL_INTENT] = new EventCallerOnMain(stateHandler, initStates, "CameraSettings_CAMERA_ROLL_INTENT", $EventCall_CameraSettings_CAMERA_ROLL_INTENT_MainThread.CALL_INTERFACE);

        eventCallerList[CameraSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "CameraSettings_STATE_REVERTED", $EventCall_CameraSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[CameraSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "CameraSettings_STATE_REVERTED", $EventCall_CameraSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        // TransformSettings callers fill 18 to 26 in id order, starting with STATE_REVERTED. Each
        // assignment writes only its own slot, so their order here has no effect. What matters is
        // that every slot in both arrays is filled, since addToCallerLists calls add on these
        // slots without a null check.
        eventCallerList[TransformSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "TransformSettings_STATE_REVERTED", $EventCall_TransformSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[TransformSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "TransformSettings_STATE_REVERTED", $EventCall_TransformSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[TransformSettings_ASPECT] = new EventCaller(stateHandler, initStates, "TransformSettings_ASPECT", $EventCall_TransformSettings_ASPECT.CALL_INTERFACE);
        eventCallerMainThreadList[TransformSettings_ASPECT] = new EventCallerOnMain(stateHandler, initStates, "TransformSettings_ASPECT", $EventCall_TransformSettings_ASPECT_MainThread.CALL_INTERFACE);

        eventCallerList[TransformSettings_CROP_RECT] = new EventCaller(stateHandler, initStates, "TransformSettings_CROP_RECT", $EventCall_TransformSettings_CROP_RECT.CALL_INTERFACE);
        eventCallerMainThreadList[TransformSettings_CROP_RECT] = new EventCallerOnMain(stateHandler, initStates, "TransformSettings_CROP_RECT", $EventCall_TransformSettings_CROP_RECT_MainThread.CALL_INTERFACE);

        eventCallerList[TransformSettings_ROTATION] = new EventCaller(stateHandler, initStates, "TransformSettings_ROTATION", $EventCall_TransformSettings_ROTATION.CALL_INTERFACE);
        eventCallerMainThreadList[TransformSettings_ROTATION] = new EventCallerOnMain(stateHandler, initStates, "TransformSettings_ROTATION", $EventCall_TransformSettings_ROTATION_MainThread.CALL_INTERFACE);

        eventCallerList[TransformSettings_ORIENTATION] = new EventCaller(stateHandler, initStates, "TransformSettings_ORIENTATION", $EventCall_TransformSettings_ORIENTATION.CALL_INTERFACE);
        eventCallerMainThreadList[TransformSettings_ORIENTATION] = new EventCallerOnMain(stateHandler, initStates, "TransformSettings_ORIENTATION", $EventCall_TransformSettings_ORIENTATION_MainThread.CALL_INTERFACE);

        eventCallerList[TransformSettings_ORIENTATION_OFFSET] = new EventCaller(stateHandler, initStates, "TransformSettings_ORIENTATION_OFFSET", $EventCall_TransformSettings_ORIENTATION_OFFSET.CALL_INTERFACE);
        eventCallerMainThreadList[TransformSettings_ORIENTATION_OFFSET] = new EventCallerOnMain(stateHandler, initStates, "TransformSettings_ORIENTATION_OFFSET", $EventCall_TransformSettings_ORIENTATION_OFFSET_MainThread.CALL_INTERFACE);

        eventCallerList[TransformSettings_HORIZONTAL_FLIP] = new EventCaller(stateHandler, initStates, "TransformSettings_HORIZONTAL_FLIP", $EventCall_TransformSettings_HORIZONTAL_FLIP.CALL_INTERFACE);
        eventCallerMainThreadList[TransformSettings_HORIZONTAL_FLIP] = new EventCallerOnMain(stateHandler, initStates, "TransformSettings_HORIZONTAL_FLIP", $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread.CALL_INTERFACE);

        eventCallerList[TransformSettings_CROP_RECT_TRANSLATE] = new EventCaller(stateHandler, initStates, "TransformSettings_CROP_RECT_TRANSLATE", $EventCall_TransformSettings_CROP_RECT_TRANSLATE.CALL_INTERFACE);
        eventCallerMainThreadList[TransformSettings_CROP_RECT_TRANSLATE] = new EventCallerOnMain(stateHandler, initStates, "TransformSettings_CROP_RECT_TRANSLATE", $EventCall_TransformSettings_CROP_RECT_TRANSLATE_MainThread.CALL_INTERFACE);

        eventCallerList[TransformSettings_PREVIEW_DIRTY] = new EventCaller(stateHandler, initStates, "TransformSettings_PREVIEW_DIRTY", $EventCall_TransformSettings_PREVIEW_DIRTY.CALL_INTERFACE);
        eventCallerMainThreadList[TransformSettings_PREVIEW_DIRTY] = new EventCallerOnMain(stateHandler, initStates, "TransformSettings_PREVIEW_DIRTY", $EventCall_TransformSettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);

        // HistoryState callers fill 27 to 32. The UNDO and REDO callers are separate objects with
        // separate set lists and locks, so a set joined to one is never called when the other
        // fires.
        eventCallerList[HistoryState_UNDO] = new EventCaller(stateHandler, initStates, "HistoryState_UNDO", $EventCall_HistoryState_UNDO.CALL_INTERFACE);
        eventCallerMainThreadList[HistoryState_UNDO] = new EventCallerOnMain(stateHandler, initStates, "HistoryState_UNDO", $EventCall_HistoryState_UNDO_MainThread.CALL_INTERFACE);

        eventCallerList[HistoryState_REDO] = new EventCaller(stateHandler, initStates, "HistoryState_REDO", $EventCall_HistoryState_REDO.CALL_INTERFACE);
        eventCallerMainThreadList[HistoryState_REDO] = new EventCallerOnMain(stateHandler, initStates, "HistoryState_REDO", $EventCall_HistoryState_REDO_MainThread.CALL_INTERFACE);

        eventCallerList[HistoryState_HISTORY_LEVEL_LIST_CREATED] = new EventCaller(stateHandler, initStates, "HistoryState_HISTORY_LEVEL_LIST_CREATED", $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED.CALL_INTERFACE);
        eventCallerMainThreadList[HistoryState_HISTORY_LEVEL_LIST_CREATED] = new EventCallerOnMain(stateHandler, initStates, "HistoryState_HISTORY_LEVEL_LIST_CREATED", $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread.CALL_INTERFACE);

        eventCallerList[HistoryState_CURRENT_STATE_UPDATED] = new EventCaller(stateHandler, initStates, "HistoryState_CURRENT_STATE_UPDATED", $EventCall_HistoryState_CURRENT_STATE_UPDATED.CALL_INTERFACE);
        eventCallerMainThreadList[HistoryState_CURRENT_STATE_UPDATED] = new EventCallerOnMain(stateHandler, initStates, "HistoryState_CURRENT_STATE_UPDATED", $EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread.CALL_INTERFACE);

        eventCallerList[HistoryState_HISTORY_CREATED] = new EventCaller(stateHandler, initStates, "HistoryState_HISTORY_CREATED", $EventCall_HistoryState_HISTORY_CREATED.CALL_INTERFACE);
        eventCallerMainThreadList[HistoryState_HISTORY_CREATED] = new EventCallerOnMain(stateHandler, initStates, "HistoryState_HISTORY_CREATED", $EventCall_HistoryState_HISTORY_CREATED_MainThread.CALL_INTERFACE);

        eventCallerList[HistoryState_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "HistoryState_STATE_REVERTED", $EventCall_HistoryState_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[HistoryState_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "HistoryState_STATE_REVERTED", $EventCall_HistoryState_STATE_REVERTED_MainThread.CALL_INTERFACE);

        // ColorAdjustmentSettings callers fill ten slots, 33 to 42, which makes twenty caller
        // objects for this class. Each one begins with its own new CallSet and gets sets only when
        // register creates a set whose types match.
        eventCallerList[ColorAdjustmentSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "ColorAdjustmentSettings_STATE_REVERTED", $EventCall_ColorAdjustmentSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[ColorAdjustmentSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "ColorAdjustmentSettings_STATE_REVERTED", $EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[ColorAdjustmentSettings_CONTRAST] = new EventCaller(stateHandler, initStates, "ColorAdjustmentSettings_CONTRAST", $EventCall_ColorAdjustmentSettings_CONTRAST.CALL_INTERFACE);
        eventCallerMainThreadList[ColorAdjustmentSettings_CONTRAST] = new EventCallerOnMain(stateHandler, initStates, "ColorAdjustmentSettings_CONTRAST", $EventCall_ColorAdjustmentSettings_CONTRAST_MainThread.CALL_INTERFACE);

        eventCallerList[ColorAdjustmentSettings_BRIGHTNESS] = new EventCaller(stateHandler, initStates, "ColorAdjustmentSettings_BRIGHTNESS", $EventCall_ColorAdjustmentSettings_BRIGHTNESS.CALL_INTERFACE);
        eventCallerMainThreadList[ColorAdjustmentSettings_BRIGHTNESS] = new EventCallerOnMain(stateHandler, initStates, "ColorAdjustmentSettings_BRIGHTNESS", $EventCall_ColorAdjustmentSettings_BRIGHTNESS_MainThread.CALL_INTERFACE);

        eventCallerList[ColorAdjustmentSettings_SATURATION] = new EventCaller(stateHandler, initStates, "ColorAdjustmentSettings_SATURATION", $EventCall_ColorAdjustmentSettings_SATURATION.CALL_INTERFACE);
        eventCallerMainThreadList[ColorAdjustmentSettings_SATURATION] = new EventCallerOnMain(stateHandler, initStates, "ColorAdjustmentSettings_SATURATION", $EventCall_ColorAdjustmentSettings_SATURATION_MainThread.CALL_INTERFACE);

        eventCallerList[ColorAdjustmentSettings_CLARITY] = new EventCaller(stateHandler, initStates, "ColorAdjustmentSettings_CLARITY", $EventCall_ColorAdjustmentSettings_CLARITY.CALL_INTERFACE);
        eventCallerMainThreadList[ColorAdjustmentSettings_CLARITY] = new EventCallerOnMain(stateHandler, initStates, "ColorAdjustmentSettings_CLARITY", $EventCall_ColorAdjustmentSettings_CLARITY_MainThread.CALL_INTERFACE);

        eventCallerList[ColorAdjustmentSettings_SHADOW] = new EventCaller(stateHandler, initStates, "ColorAdjustmentSettings_SHADOW", $EventCall_ColorAdjustmentSettings_SHADOW.CALL_INTERFACE);
        eventCallerMainThreadList[ColorAdjustmentSettings_SHADOW] = new EventCallerOnMain(stateHandler, initStates, "ColorAdjustmentSettings_SHADOW", $EventCall_ColorAdjustmentSettings_SHADOW_MainThread.CALL_INTERFACE);

        eventCallerList[ColorAdjustmentSettings_GAMMA] = new EventCaller(stateHandler, initStates, "ColorAdjustmentSettings_GAMMA", $EventCall_ColorAdjustmentSettings_GAMMA.CALL_INTERFACE);
        eventCallerMainThreadList[ColorAdjustmentSettings_GAMMA] = new EventCallerOnMain(stateHandler, initStates, "ColorAdjustmentSettings_GAMMA", $EventCall_ColorAdjustmentSettings_GAMMA_MainThread.CALL_INTERFACE);

        eventCallerList[ColorAdjustmentSettings_EXPOSURE] = new EventCaller(stateHandler, initStates, "ColorAdjustmentSettings_EXPOSURE", $EventCall_ColorAdjustmentSettings_EXPOSURE.CALL_INTERFACE);
        eventCallerMainThreadList[ColorAdjustmentSettings_EXPOSURE] = new EventCallerOnMain(stateHandler, initStates, "ColorAdjustmentSettings_EXPOSURE", $EventCall_ColorAdjustmentSettings_EXPOSURE_MainThread.CALL_INTERFACE);

        eventCallerList[ColorAdjustmentSettings_HIGHLIGHT] = new EventCaller(stateHandler, initStates, "ColorAdjustmentSettings_HIGHLIGHT", $EventCall_ColorAdjustmentSettings_HIGHLIGHT.CALL_INTERFACE);
        eventCallerMainThreadList[ColorAdjustmentSettings_HIGHLIGHT] = new EventCallerOnMain(stateHandler, initStates, "ColorAdjustmentSettings_HIGHLIGHT", $EventCall_ColorAdjustmentSettings_HIGHLIGHT_MainThread.CALL_INTERFACE);

        eventCallerList[ColorAdjustmentSettings_PREVIEW_DIRTY] = new EventCaller(stateHandler, initStates, "ColorAdjustmentSettings_PREVIEW_DIRTY", $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY.CALL_INTERFACE);
        eventCallerMainThreadList[ColorAdjustmentSettings_PREVIEW_DIRTY] = new EventCallerOnMain(stateHandler, initStates, "ColorAdjustmentSettings_PREVIEW_DIRTY", $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);

        // CameraState callers fill 43 to 53. The main-thread caller in each pair has its own
        // waitForCalled flag and its own runnable. Folding firings of FLASH_MODE at 46 therefore
        // never swallows a firing of HDR_MODE at 47.
        eventCallerList[CameraState_IS_READY] = new EventCaller(stateHandler, initStates, "CameraState_IS_READY", $EventCall_CameraState_IS_READY.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_IS_READY] = new EventCallerOnMain(stateHandler, initStates, "CameraState_IS_READY", $EventCall_CameraState_IS_READY_MainThread.CALL_INTERFACE);

        eventCallerList[CameraState_FILTER_PANEL_OPEN] = new EventCaller(stateHandler, initStates, "CameraState_FILTER_PANEL_OPEN", $EventCall_CameraState_FILTER_PANEL_OPEN.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_FILTER_PANEL_OPEN] = new EventCallerOnMain(stateHandler, initStates, "CameraState_FILTER_PANEL_OPEN", $EventCall_CameraState_FILTER_PANEL_OPEN_MainThread.CALL_INTERFACE);

        eventCallerList[CameraState_FILTER_PANEL_CLOSE] = new EventCaller(stateHandler, initStates, "CameraState_FILTER_PANEL_CLOSE", $EventCall_CameraState_FILTER_PANEL_CLOSE.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_FILTER_PANEL_CLOSE] = new EventCallerOnMain(stateHandler, initStates, "CameraState_FILTER_PANEL_CLOSE", $EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread.CALL_INTERFACE);

        eventCallerList[CameraState_FLASH_MODE] = new EventCaller(stateHandler, initStates, "CameraState_FLASH_MODE", $EventCall_CameraState_FLASH_MODE.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_FLASH_MODE] = new EventCallerOnMain(stateHandler, initStates, "CameraState_FLASH_MODE", $EventCall_CameraState_FLASH_MODE_MainThread.CALL_INTERFACE);

        eventCallerList[CameraState_HDR_MODE] = new EventCaller(stateHandler, initStates, "CameraState_HDR_MODE", $EventCall_CameraState_HDR_MODE.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_HDR_MODE] = new EventCallerOnMain(stateHandler, initStates, "CameraState_HDR_MODE", $EventCall_CameraState_HDR_MODE_MainThread.CALL_INTERFACE);

        eventCallerList[CameraState_CAMERA_FACE_SWITCH] = new EventCaller(stateHandler, initStates, "CameraState_CAMERA_FACE_SWITCH", $EventCall_CameraState_CAMERA_FACE_SWITCH.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_CAMERA_FACE_SWITCH] = new EventCallerOnMain(stateHandler, initStates, "CameraState_CAMERA_FACE_SWITCH", $EventCall_CameraState_CAMERA_FACE_SWITCH_MainThread.CALL_INTERFACE);

        eventCallerList[CameraState_PICTURE_TAKE] = new EventCaller(stateHandler, initStates, "CameraState_PICTURE_TAKE", $EventCall_CameraState_PICTURE_TAKE.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_PICTURE_TAKE] = new EventCallerOnMain(stateHandler, initStates, "CameraState_PICTURE_TAKE", $EventCall_CameraState_PICTURE_TAKE_MainThread.CALL_INTERFACE);

        eventCallerList[CameraState_PICTURE_TAKEN] = new EventCaller(stateHandler, initStates, "CameraState_PICTURE_TAKEN", $EventCall_CameraState_PICTURE_TAKEN.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_PICTURE_TAKEN] = new EventCallerOnMain(stateHandler, initStates, "CameraState_PICTURE_TAKEN", $EventCall_CameraState_PICTURE_TAKEN_MainThread.CALL_INTERFACE);

        eventCallerList[CameraState_PHOTO_ROLL_OPEN] = new EventCaller(stateHandler, initStates, "CameraState_PHOTO_ROLL_OPEN", $EventCall_CameraState_PHOTO_ROLL_OPEN.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_PHOTO_ROLL_OPEN] = new EventCallerOnMain(stateHandler, initStates, "CameraState_PHOTO_ROLL_OPEN", $EventCall_CameraState_PHOTO_ROLL_OPEN_MainThread.CALL_INTERFACE);

        eventCallerList[CameraState_PHOTO_ROLL_CANCELED] = new EventCaller(stateHandler, initStates, "CameraState_PHOTO_ROLL_CANCELED", $EventCall_CameraState_PHOTO_ROLL_CANCELED.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_PHOTO_ROLL_CANCELED] = new EventCallerOnMain(stateHandler, initStates, "CameraState_PHOTO_ROLL_CANCELED", $EventCall_CameraState_PHOTO_ROLL_CANCELED_MainThread.CALL_INTERFACE);

        eventCallerList[CameraState_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "CameraState_STATE_REVERTED", $EventCall_CameraState_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[CameraState_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "CameraState_STATE_REVERTED", $EventCall_CameraState_STATE_REVERTED_MainThread.CALL_INTERFACE);

        // FrameSettings callers fill 54 to 57. Both callers exist even for an id that no set
        // listens to. Firing such an id makes the direct caller loop over an empty set list, while
        // the main-thread caller still requests one run, which then loops over nothing.
        eventCallerList[FrameSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "FrameSettings_STATE_REVERTED", $EventCall_FrameSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[FrameSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "FrameSettings_STATE_REVERTED", $EventCall_FrameSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[FrameSettings_FRAME_CONFIG] = new EventCaller(stateHandler, initStates, "FrameSettings_FRAME_CONFIG", $EventCall_FrameSettings_FRAME_CONFIG.CALL_INTERFACE);
        eventCallerMainThreadList[FrameSettings_FRAME_CONFIG] = new EventCallerOnMain(stateHandler, initStates, "FrameSettings_FRAME_CONFIG", $EventCall_FrameSettings_FRAME_CONFIG_MainThread.CALL_INTERFACE);

        eventCallerList[FrameSettings_FRAME_SCALE] = new EventCaller(stateHandler, initStates, "FrameSettings_FRAME_SCALE", $EventCall_FrameSettings_FRAME_SCALE.CALL_INTERFACE);
        eventCallerMainThreadList[FrameSettings_FRAME_SCALE] = new EventCallerOnMain(stateHandler, initStates, "FrameSettings_FRAME_SCALE", $EventCall_FrameSettings_FRAME_SCALE_MainThread.CALL_INTERFACE);

        eventCallerList[FrameSettings_PREVIEW_DIRTY] = new EventCaller(stateHandler, initStates, "FrameSettings_PREVIEW_DIRTY", $EventCall_FrameSettings_PREVIEW_DIRTY.CALL_INTERFACE);
        eventCallerMainThreadList[FrameSettings_PREVIEW_DIRTY] = new EventCallerOnMain(stateHandler, initStates, "FrameSettings_PREVIEW_DIRTY", $EventCall_FrameSettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);

        // EditorLoadSettings callers fill 58 to 62. All callers read the same initStates array, so
        // firing SOURCE_IMAGE at 59 sets flag 59 for every caller and every set that holds the
        // array.
        eventCallerList[EditorLoadSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "EditorLoadSettings_STATE_REVERTED", $EventCall_EditorLoadSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorLoadSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "EditorLoadSettings_STATE_REVERTED", $EventCall_EditorLoadSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[EditorLoadSettings_SOURCE_IMAGE] = new EventCaller(stateHandler, initStates, "EditorLoadSettings_SOURCE_IMAGE", $EventCall_EditorLoadSettings_SOURCE_IMAGE.CALL_INTERFACE);
        eventCallerMainThreadList[EditorLoadSettings_SOURCE_IMAGE] = new EventCallerOnMain(stateHandler, initStates, "EditorLoadSettings_SOURCE_IMAGE", $EventCall_EditorLoadSettings_SOURCE_IMAGE_MainThread.CALL_INTERFACE);

        eventCallerList[EditorLoadSettings_SOURCE_IMAGE_INFO] = new EventCaller(stateHandler, initStates, "EditorLoadSettings_SOURCE_IMAGE_INFO", $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO.CALL_INTERFACE);
        eventCallerMainThreadList[EditorLoadSettings_SOURCE_IMAGE_INFO] = new EventCallerOnMain(stateHandler, initStates, "EditorLoadSettings_SOURCE_IMAGE_INFO", $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO_MainThread.CALL_INTERFACE);

        eventCallerList[EditorLoadSettings_PREVIEW_IMAGE_READY] = new EventCaller(stateHandler, initStates, "EditorLoadSettings_PREVIEW_IMAGE_READY", $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY.CALL_INTERFACE);
        eventCallerMainThreadList[EditorLoadSettings_PREVIEW_IMAGE_READY] = new EventCallerOnMain(stateHandler, initStates, "EditorLoadSettings_PREVIEW_IMAGE_READY", $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY_MainThread.CALL_INTERFACE);

        eventCallerList[EditorLoadSettings_IMAGE_IS_BROKEN] = new EventCaller(stateHandler, initStates, "EditorLoadSettings_IMAGE_IS_BROKEN", $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN.CALL_INTERFACE);
        eventCallerMainThreadList[EditorLoadSettings_IMAGE_IS_BROKEN] = new EventCallerOnMain(stateHandler, initStates, "EditorLoadSettings_IMAGE_IS_BROKEN", $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread.CALL_INTERFACE);

        // EditorMenuState callers fill 63 to 73, the eleven menu events, starting with
        // ACCEPT_AND_LEAVE at the class offset. ACCEPT_CLICKED at 69 and ACCEPT_AND_LEAVE at 63
        // are unrelated slots, each with its own pair of callers.
        eventCallerList[EditorMenuState_ACCEPT_AND_LEAVE] = new EventCaller(stateHandler, initStates, "EditorMenuState_ACCEPT_AND_LEAVE", $EventCall_EditorMenuState_ACCEPT_AND_LEAVE.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_ACCEPT_AND_LEAVE] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_ACCEPT_AND_LEAVE", $EventCall_EditorMenuState_ACCEPT_AND_LEAVE_MainThread.CALL_INTERFACE);

        eventCallerList[EditorMenuState_CANCEL_AND_LEAVE] = new EventCaller(stateHandler, initStates, "EditorMenuState_CANCEL_AND_LEAVE", $EventCall_EditorMenuState_CANCEL_AND_LEAVE.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_CANCEL_AND_LEAVE] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_CANCEL_AND_LEAVE", $EventCall_EditorMenuState_CANCEL_AND_LEAVE_MainThread.CALL_INTERFACE);

        eventCallerList[EditorMenuState_TOOL_STACK_CHANGED] = new EventCaller(stateHandler, initStates, "EditorMenuState_TOOL_STACK_CHANGED", $EventCall_EditorMenuState_TOOL_STACK_CHANGED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_TOOL_STACK_CHANGED] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_TOOL_STACK_CHANGED", $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread.CALL_INTERFACE);

        eventCallerList[EditorMenuState_ENTER_TOOL] = new EventCaller(stateHandler, initStates, "EditorMenuState_ENTER_TOOL", $EventCall_EditorMenuState_ENTER_TOOL.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_ENTER_TOOL] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_ENTER_TOOL", $EventCall_EditorMenuState_ENTER_TOOL_MainThread.CALL_INTERFACE);

        eventCallerList[EditorMenuState_LEAVE_TOOL] = new EventCaller(stateHandler, initStates, "EditorMenuState_LEAVE_TOOL", $EventCall_EditorMenuState_LEAVE_TOOL.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_LEAVE_TOOL] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_LEAVE_TOOL", $EventCall_EditorMenuState_LEAVE_TOOL_MainThread.CALL_INTERFACE);

        eventCallerList[EditorMenuState_LEAVE_AND_REVERT_TOOL] = new EventCaller(stateHandler, initStates, "EditorMenuState_LEAVE_AND_REVERT_TOOL", $EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_LEAVE_AND_REVERT_TOOL] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_LEAVE_AND_REVERT_TOOL", $EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread.CALL_INTERFACE);

        eventCallerList[EditorMenuState_ACCEPT_CLICKED] = new EventCaller(stateHandler, initStates, "EditorMenuState_ACCEPT_CLICKED", $EventCall_EditorMenuState_ACCEPT_CLICKED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_ACCEPT_CLICKED] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_ACCEPT_CLICKED", $EventCall_EditorMenuState_ACCEPT_CLICKED_MainThread.CALL_INTERFACE);

        eventCallerList[EditorMenuState_CANCEL_CLICKED] = new EventCaller(stateHandler, initStates, "EditorMenuState_CANCEL_CLICKED", $EventCall_EditorMenuState_CANCEL_CLICKED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_CANCEL_CLICKED] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_CANCEL_CLICKED", $EventCall_EditorMenuState_CANCEL_CLICKED_MainThread.CALL_INTERFACE);

        eventCallerList[EditorMenuState_CLOSE_CLICKED] = new EventCaller(stateHandler, initStates, "EditorMenuState_CLOSE_CLICKED", $EventCall_EditorMenuState_CLOSE_CLICKED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_CLOSE_CLICKED] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_CLOSE_CLICKED", $EventCall_EditorMenuState_CLOSE_CLICKED_MainThread.CALL_INTERFACE);

        eventCallerList[EditorMenuState_SAVE_CLICKED] = new EventCaller(stateHandler, initStates, "EditorMenuState_SAVE_CLICKED", $EventCall_EditorMenuState_SAVE_CLICKED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_SAVE_CLICKED] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_SAVE_CLICKED", $EventCall_EditorMenuState_SAVE_CLICKED_MainThread.CALL_INTERFACE);

        eventCallerList[EditorMenuState_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "EditorMenuState_STATE_REVERTED", $EventCall_EditorMenuState_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorMenuState_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "EditorMenuState_STATE_REVERTED", $EventCall_EditorMenuState_STATE_REVERTED_MainThread.CALL_INTERFACE);

        // ProgressState callers fill 74 to 79. When EXPORT_PROGRESS at 78 fires repeatedly, direct
        // listeners are called once per firing. Main-thread listeners may see several firings
        // folded into one pass by EventCallerOnMain.
        eventCallerList[ProgressState_PREVIEW_BUSY] = new EventCaller(stateHandler, initStates, "ProgressState_PREVIEW_BUSY", $EventCall_ProgressState_PREVIEW_BUSY.CALL_INTERFACE);
        eventCallerMainThreadList[ProgressState_PREVIEW_BUSY] = new EventCallerOnMain(stateHandler, initStates, "ProgressState_PREVIEW_BUSY", $EventCall_ProgressState_PREVIEW_BUSY_MainThread.CALL_INTERFACE);

        eventCallerList[ProgressState_PREVIEW_IDLE] = new EventCaller(stateHandler, initStates, "ProgressState_PREVIEW_IDLE", $EventCall_ProgressState_PREVIEW_IDLE.CALL_INTERFACE);
        eventCallerMainThreadList[ProgressState_PREVIEW_IDLE] = new EventCallerOnMain(stateHandler, initStates, "ProgressState_PREVIEW_IDLE", $EventCall_ProgressState_PREVIEW_IDLE_MainThread.CALL_INTERFACE);

        eventCallerList[ProgressState_EXPORT_START] = new EventCaller(stateHandler, initStates, "ProgressState_EXPORT_START", $EventCall_ProgressState_EXPORT_START.CALL_INTERFACE);
        eventCallerMainThreadList[ProgressState_EXPORT_START] = new EventCallerOnMain(stateHandler, initStates, "ProgressState_EXPORT_START", $EventCall_ProgressState_EXPORT_START_MainThread.CALL_INTERFACE);

        eventCallerList[ProgressState_EXPORT_FINISH] = new EventCaller(stateHandler, initStates, "ProgressState_EXPORT_FINISH", $EventCall_ProgressState_EXPORT_FINISH.CALL_INTERFACE);
        eventCallerMainThreadList[ProgressState_EXPORT_FINISH] = new EventCallerOnMain(stateHandler, initStates, "ProgressState_EXPORT_FINISH", $EventCall_ProgressState_EXPORT_FINISH_MainThread.CALL_INTERFACE);

        eventCallerList[ProgressState_EXPORT_PROGRESS] = new EventCaller(stateHandler, initStates, "ProgressState_EXPORT_PROGRESS", $EventCall_ProgressState_EXPORT_PROGRESS.CALL_INTERFACE);
        eventCallerMainThreadList[ProgressState_EXPORT_PROGRESS] = new EventCallerOnMain(stateHandler, initStates, "ProgressState_EXPORT_PROGRESS", $EventCall_ProgressState_EXPORT_PROGRESS_MainThread.CALL_INTERFACE);

        eventCallerList[ProgressState_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "ProgressState_STATE_REVERTED", $EventCall_ProgressState_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[ProgressState_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "ProgressState_STATE_REVERTED", $EventCall_ProgressState_STATE_REVERTED_MainThread.CALL_INTERFACE);

        // TextLayerSettings callers fill 80 to 89. Callers exist per id, not per layer:
        // onStateChangeEvent takes only the id, so every set joined to TextLayerSettings_POSITION
        // is called when 82 fires, and nothing here says which layer caused it.
        eventCallerList[TextLayerSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "TextLayerSettings_STATE_REVERTED", $EventCall_TextLayerSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[TextLayerSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "TextLayerSettings_STATE_REVERTED", $EventCall_TextLayerSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[TextLayerSettings_CONFIG] = new EventCaller(stateHandler, initStates, "TextLayerSettings_CONFIG", $EventCall_TextLayerSettings_CONFIG.CALL_INTERFACE);
        eventCallerMainThreadList[TextLayerSettings_CONFIG] = new EventCallerOnMain(stateHandler, initStates, "TextLayerSettings_CONFIG", $EventCall_TextLayerSettings_CONFIG_MainThread.CALL_INTERFACE);

        eventCallerList[TextLayerSettings_POSITION] = new EventCaller(stateHandler, initStates, "TextLayerSettings_POSITION", $EventCall_TextLayerSettings_POSITION.CALL_INTERFACE);
        eventCallerMainThreadList[TextLayerSettings_POSITION] = new EventCallerOnMain(stateHandler, initStates, "TextLayerSettings_POSITION", $EventCall_TextLayerSettings_POSITION_MainThread.CALL_INTERFACE);

        eventCallerList[TextLayerSettings_TEXT_SIZE] = new EventCaller(stateHandler, initStates, "TextLayerSettings_TEXT_SIZE", $EventCall_TextLayerSettings_TEXT_SIZE.CALL_INTERFACE);
        eventCallerMainThreadList[TextLayerSettings_TEXT_SIZE] = new EventCallerOnMain(stateHandler, initStates, "TextLayerSettings_TEXT_SIZE", $EventCall_TextLayerSettings_TEXT_SIZE_MainThread.CALL_INTERFACE);

        eventCallerList[TextLayerSettings_EDIT_MODE] = new EventCaller(stateHandler, initStates, "TextLayerSettings_EDIT_MODE", $EventCall_TextLayerSettings_EDIT_MODE.CALL_INTERFACE);
        eventCallerMainThreadList[TextLayerSettings_EDIT_MODE] = new EventCallerOnMain(stateHandler, initStates, "TextLayerSettings_EDIT_MODE", $EventCall_TextLayerSettings_EDIT_MODE_MainThread.CALL_INTERFACE);

        eventCallerList[TextLayerSettings_COLOR_FILTER] = new EventCaller(stateHandler, initStates, "TextLayerSettings_COLOR_FILTER", $EventCall_TextLayerSettings_COLOR_FILTER.CALL_INTERFACE);
        eventCallerMainThreadList[TextLayerSettings_COLOR_FILTER] = new EventCallerOnMain(stateHandler, initStates, "TextLayerSettings_COLOR_FILTER", $EventCall_TextLayerSettings_COLOR_FILTER_MainThread.CALL_INTERFACE);

        eventCallerList[TextLayerSettings_FLIP_VERTICAL] = new EventCaller(stateHandler, initStates, "TextLayerSettings_FLIP_VERTICAL", $EventCall_TextLayerSettings_FLIP_VERTICAL.CALL_INTERFACE);
        eventCallerMainThreadList[TextLayerSettings_FLIP_VERTICAL] = new EventCallerOnMain(stateHandler, initStates, "TextLayerSettings_FLIP_VERTICAL", $EventCall_TextLayerSettings_FLIP_VERTICAL_MainThread.CALL_INTERFACE);

        eventCallerList[TextLayerSettings_FLIP_HORIZONTAL] = new EventCaller(stateHandler, initStates, "TextLayerSettings_FLIP_HORIZONTAL", $EventCall_TextLayerSettings_FLIP_HORIZONTAL.CALL_INTERFACE);
        eventCallerMainThreadList[TextLayerSettings_FLIP_HORIZONTAL] = new EventCallerOnMain(stateHandler, initStates, "TextLayerSettings_FLIP_HORIZONTAL", $EventCall_TextLayerSettings_FLIP_HORIZONTAL_MainThread.CALL_INTERFACE);

        eventCallerList[TextLayerSettings_PLACEMENT_INVALID] = new EventCaller(stateHandler, initStates, "TextLayerSettings_PLACEMENT_INVALID", $EventCall_TextLayerSettings_PLACEMENT_INVALID.CALL_INTERFACE);
        eventCallerMainThreadList[TextLayerSettings_PLACEMENT_INVALID] = new EventCallerOnMain(stateHandler, initStates, "TextLayerSettings_PLACEMENT_INVALID", $EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread.CALL_INTERFACE);

        eventCallerList[TextLayerSettings_BOUNDING_BOX] = new EventCaller(stateHandler, initStates, "TextLayerSettings_BOUNDING_BOX", $EventCall_TextLayerSettings_BOUNDING_BOX.CALL_INTERFACE);
        eventCallerMainThreadList[TextLayerSettings_BOUNDING_BOX] = new EventCallerOnMain(stateHandler, initStates, "TextLayerSettings_BOUNDING_BOX", $EventCall_TextLayerSettings_BOUNDING_BOX_MainThread.CALL_INTERFACE);

        // ImageStickerLayerSettings callers fill 90 to 97. They are separate from the text layer
        // callers for events with the same name, so a sticker POSITION fires through slot 92 and a
        // text POSITION through slot 82.
        eventCallerList[ImageStickerLayerSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "ImageStickerLayerSettings_STATE_REVERTED", $EventCall_ImageStickerLayerSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[ImageStickerLayerSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "ImageStickerLayerSettings_STATE_REVERTED", $EventCall_ImageStickerLayerSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[ImageStickerLayerSettings_CONFIG] = new EventCaller(stateHandler, initStates, "ImageStickerLayerSettings_CONFIG", $EventCall_ImageStickerLayerSettings_CONFIG.CALL_INTERFACE);
        eventCallerMainThreadList[ImageStickerLayerSettings_CONFIG] = new EventCallerOnMain(stateHandler, initStates, "ImageStickerLayerSettings_CONFIG", $EventCall_ImageStickerLayerSettings_CONFIG_MainThread.CALL_INTERFACE);

        eventCallerList[ImageStickerLayerSettings_POSITION] = new EventCaller(stateHandler, initStates, "ImageStickerLayerSettings_POSITION", $EventCall_ImageStickerLayerSettings_POSITION.CALL_INTERFACE);
        eventCallerMainThreadList[ImageStickerLayerSettings_POSITION] = new EventCallerOnMain(stateHandler, initStates, "ImageStickerLayerSettings_POSITION", $EventCall_ImageStickerLayerSettings_POSITION_MainThread.CALL_INTERFACE);

        eventCallerList[ImageStickerLayerSettings_EDIT_MODE] = new EventCaller(stateHandler, initStates, "ImageStickerLayerSettings_EDIT_MODE", $EventCall_ImageStickerLayerSettings_EDIT_MODE.CALL_INTERFACE);
        eventCallerMainThreadList[ImageStickerLayerSettings_EDIT_MODE] = new EventCallerOnMain(stateHandler, initStates, "ImageStickerLayerSettings_EDIT_MODE", $EventCall_ImageStickerLayerSettings_EDIT_MODE_MainThread.CALL_INTERFACE);

        eventCallerList[ImageStickerLayerSettings_COLOR_FILTER] = new EventCaller(stateHandler, initStates, "ImageStickerLayerSettings_COLOR_FILTER", $EventCall_ImageStickerLayerSettings_COLOR_FILTER.CALL_INTERFACE);
        eventCallerMainThreadList[ImageStickerLayerSettings_COLOR_FILTER] = new EventCallerOnMain(stateHandler, initStates, "ImageStickerLayerSettings_COLOR_FILTER", $EventCall_ImageStickerLayerSettings_COLOR_FILTER_MainThread.CALL_INTERFACE);

        eventCallerList[ImageStickerLayerSettings_FLIP_VERTICAL] = new EventCaller(stateHandler, initStates, "ImageStickerLayerSettings_FLIP_VERTICAL", $EventCall_ImageStickerLayerSettings_FLIP_VERTICAL.CALL_INTERFACE);
        eventCallerMainThreadList[ImageStickerLayerSettings_FLIP_VERTICAL] = new EventCallerOnMain(stateHandler, initStates, "ImageStickerLayerSettings_FLIP_VERTICAL", $EventCall_ImageStickerLayerSettings_FLIP_VERTICAL_MainThread.CALL_INTERFACE);

        eventCallerList[ImageStickerLayerSettings_FLIP_HORIZONTAL] = new EventCaller(stateHandler, initStates, "ImageStickerLayerSettings_FLIP_HORIZONTAL", $EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL.CALL_INTERFACE);
        eventCallerMainThreadList[ImageStickerLayerSettings_FLIP_HORIZONTAL] = new EventCallerOnMain(stateHandler, initStates, "ImageStickerLayerSettings_FLIP_HORIZONTAL", $EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL_MainThread.CALL_INTERFACE);

        eventCallerList[ImageStickerLayerSettings_PLACEMENT_INVALID] = new EventCaller(stateHandler, initStates, "ImageStickerLayerSettings_PLACEMENT_INVALID", $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID.CALL_INTERFACE);
        eventCallerMainThreadList[ImageStickerLayerSettings_PLACEMENT_INVALID] = new EventCallerOnMain(stateHandler, initStates, "ImageStickerLayerSettings_PLACEMENT_INVALID", $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID_MainThread.CALL_INTERFACE);

        // BrushLayerSettings callers fill 98 to 102, five pairs and ten callers. The worker name
        // for slot 99, for example, is the text BrushLayerSettings_SIZE.
        eventCallerList[BrushLayerSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "BrushLayerSettings_STATE_REVERTED", $EventCall_BrushLayerSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[BrushLayerSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "BrushLayerSettings_STATE_REVERTED", $EventCall_BrushLayerSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[BrushLayerSettings_SIZE] = new EventCaller(stateHandler, initStates, "BrushLayerSettings_SIZE", $EventCall_BrushLayerSettings_SIZE.CALL_INTERFACE);
        eventCallerMainThreadList[BrushLayerSettings_SIZE] = new EventCallerOnMain(stateHandler, initStates, "BrushLayerSettings_SIZE", $EventCall_BrushLayerSettings_SIZE_MainThread.CALL_INTERFACE);

        eventCallerList[BrushLayerSettings_COLOR] = new EventCaller(stateHandler, initStates, "BrushLayerSettings_COLOR", $EventCall_BrushLayerSettings_COLOR.CALL_INTERFACE);
        eventCallerMainThreadList[BrushLayerSettings_COLOR] = new EventCallerOnMain(stateHandler, initStates, "BrushLayerSettings_COLOR", $EventCall_BrushLayerSettings_COLOR_MainThread.CALL_INTERFACE);

        eventCallerList[BrushLayerSettings_HARDNESS] = new EventCaller(stateHandler, initStates, "BrushLayerSettings_HARDNESS", $EventCall_BrushLayerSettings_HARDNESS.CALL_INTERFACE);
        eventCallerMainThreadList[BrushLayerSettings_HARDNESS] = new EventCallerOnMain(stateHandler, initStates, "BrushLayerSettings_HARDNESS", $EventCall_BrushLayerSettings_HARDNESS_MainThread.CALL_INTERFACE);

        eventCallerList[BrushLayerSettings_EDIT_MODE] = new EventCaller(stateHandler, initStates, "BrushLayerSettings_EDIT_MODE", $EventCall_BrushLayerSettings_EDIT_MODE.CALL_INTERFACE);
        eventCallerMainThreadList[BrushLayerSettings_EDIT_MODE] = new EventCallerOnMain(stateHandler, initStates, "BrushLayerSettings_EDIT_MODE", $EventCall_BrushLayerSettings_EDIT_MODE_MainThread.CALL_INTERFACE);

        // FilterSettings callers fill 103 to 106. FILTER at 104 and INTENSITY at 105 keep separate
        // lists, so a set that implements only the INTENSITY types is not called when the filter
        // itself changes.
        eventCallerList[FilterSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "FilterSettings_STATE_REVERTED", $EventCall_FilterSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[FilterSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "FilterSettings_STATE_REVERTED", $EventCall_FilterSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[FilterSettings_FILTER] = new EventCaller(stateHandler, initStates, "FilterSettings_FILTER", $EventCall_FilterSettings_FILTER.CALL_INTERFACE);
        eventCallerMainThreadList[FilterSettings_FILTER] = new EventCallerOnMain(stateHandler, initStates, "FilterSettings_FILTER", $EventCall_FilterSettings_FILTER_MainThread.CALL_INTERFACE);

        eventCallerList[FilterSettings_INTENSITY] = new EventCaller(stateHandler, initStates, "FilterSettings_INTENSITY", $EventCall_FilterSettings_INTENSITY.CALL_INTERFACE);
        eventCallerMainThreadList[FilterSettings_INTENSITY] = new EventCallerOnMain(stateHandler, initStates, "FilterSettings_INTENSITY", $EventCall_FilterSettings_INTENSITY_MainThread.CALL_INTERFACE);

        eventCallerList[FilterSettings_PREVIEW_DIRTY] = new EventCaller(stateHandler, initStates, "FilterSettings_PREVIEW_DIRTY", $EventCall_FilterSettings_PREVIEW_DIRTY.CALL_INTERFACE);
        eventCallerMainThreadList[FilterSettings_PREVIEW_DIRTY] = new EventCallerOnMain(stateHandler, initStates, "FilterSettings_PREVIEW_DIRTY", $EventCall_FilterSettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);

        // EditorSaveSettings callers fill 107 to 110, ending with STATE_REVERTED, which is the
        // last id of this block rather than the first.
        eventCallerList[EditorSaveSettings_OUTPUT_PATH] = new EventCaller(stateHandler, initStates, "EditorSaveSettings_OUTPUT_PATH", $EventCall_EditorSaveSettings_OUTPUT_PATH.CALL_INTERFACE);
        eventCallerMainThreadList[EditorSaveSettings_OUTPUT_PATH] = new EventCallerOnMain(stateHandler, initStates, "EditorSaveSettings_OUTPUT_PATH", $EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread.CALL_INTERFACE);

        eventCallerList[EditorSaveSettings_JPEG_QUALITY] = new EventCaller(stateHandler, initStates, "EditorSaveSettings_JPEG_QUALITY", $EventCall_EditorSaveSettings_JPEG_QUALITY.CALL_INTERFACE);
        eventCallerMainThreadList[EditorSaveSettings_JPEG_QUALITY] = new EventCallerOnMain(stateHandler, initStates, "EditorSaveSettings_JPEG_QUALITY", $EventCall_EditorSaveSettings_JPEG_QUALITY_MainThread.CALL_INTERFACE);

        eventCallerList[EditorSaveSettings_CHANGE_SIZE] = new EventCaller(stateHandler, initStates, "EditorSaveSettings_CHANGE_SIZE", $EventCall_EditorSaveSettings_CHANGE_SIZE.CALL_INTERFACE);
        eventCallerMainThreadList[EditorSaveSettings_CHANGE_SIZE] = new EventCallerOnMain(stateHandler, initStates, "EditorSaveSettings_CHANGE_SIZE", $EventCall_EditorSaveSettings_CHANGE_SIZE_MainThread.CALL_INTERFACE);

        eventCallerList[EditorSaveSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "EditorSaveSettings_STATE_REVERTED", $EventCall_EditorSaveSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[EditorSaveSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "EditorSaveSettings_STATE_REVERTED", $EventCall_EditorSaveSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        // PESDKConfig callers fill 111 and 112, the two smallest lists in number of slots. Firing
        // CONFIG_DIRTY at 111 reaches only sets that implement one of its two types.
        eventCallerList[PESDKConfig_CONFIG_DIRTY] = new EventCaller(stateHandler, initStates, "PESDKConfig_CONFIG_DIRTY", $EventCall_PESDKConfig_CONFIG_DIRTY.CALL_INTERFACE);
        eventCallerMainThreadList[PESDKConfig_CONFIG_DIRTY] = new EventCallerOnMain(stateHandler, initStates, "PESDKConfig_CONFIG_DIRTY", $EventCall_PESDKConfig_CONFIG_DIRTY_MainThread.CALL_INTERFACE);

        eventCallerList[PESDKConfig_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "PESDKConfig_STATE_REVERTED", $EventCall_PESDKConfig_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[PESDKConfig_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "PESDKConfig_STATE_REVERTED", $EventCall_PESDKConfig_STATE_REVERTED_MainThread.CALL_INTERFACE);

        // OverlaySettings callers fill 113 to 119, seven pairs, starting with STATE_REVERTED at
        // the class offset 113.
        eventCallerList[OverlaySettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "OverlaySettings_STATE_REVERTED", $EventCall_OverlaySettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[OverlaySettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "OverlaySettings_STATE_REVERTED", $EventCall_OverlaySettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[OverlaySettings_BACKDROP] = new EventCaller(stateHandler, initStates, "OverlaySettings_BACKDROP", $EventCall_OverlaySettings_BACKDROP.CALL_INTERFACE);
        eventCallerMainThreadList[OverlaySettings_BACKDROP] = new EventCallerOnMain(stateHandler, initStates, "OverlaySettings_BACKDROP", $EventCall_OverlaySettings_BACKDROP_MainThread.CALL_INTERFACE);

        eventCallerList[OverlaySettings_BLEND_MODE] = new EventCaller(stateHandler, initStates, "OverlaySettings_BLEND_MODE", $EventCall_OverlaySettings_BLEND_MODE.CALL_INTERFACE);
        eventCallerMainThreadList[OverlaySettings_BLEND_MODE] = new EventCallerOnMain(stateHandler, initStates, "OverlaySettings_BLEND_MODE", $EventCall_OverlaySettings_BLEND_MODE_MainThread.CALL_INTERFACE);

        eventCallerList[OverlaySettings_INTENSITY] = new EventCaller(stateHandler, initStates, "OverlaySettings_INTENSITY", $EventCall_OverlaySettings_INTENSITY.CALL_INTERFACE);
        eventCallerMainThreadList[OverlaySettings_INTENSITY] = new EventCallerOnMain(stateHandler, initStates, "OverlaySettings_INTENSITY", $EventCall_OverlaySettings_INTENSITY_MainThread.CALL_INTERFACE);

        eventCallerList[OverlaySettings_PREVIEW_DIRTY] = new EventCaller(stateHandler, initStates, "OverlaySettings_PREVIEW_DIRTY", $EventCall_OverlaySettings_PREVIEW_DIRTY.CALL_INTERFACE);
        eventCallerMainThreadList[OverlaySettings_PREVIEW_DIRTY] = new EventCallerOnMain(stateHandler, initStates, "OverlaySettings_PREVIEW_DIRTY", $EventCall_OverlaySettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);

        eventCallerList[OverlaySettings_POSITION] = new EventCaller(stateHandler, initStates, "OverlaySettings_POSITION", $EventCall_OverlaySettings_POSITION.CALL_INTERFACE);
        eventCallerMainThreadList[OverlaySettings_POSITION] = new EventCallerOnMain(stateHandler, initStates, "OverlaySettings_POSITION", $EventCall_OverlaySettings_POSITION_MainThread.CALL_INTERFACE);

        eventCallerList[OverlaySettings_PLACEMENT_INVALID] = new EventCaller(stateHandler, initStates, "OverlaySettings_PLACEMENT_INVALID", $EventCall_OverlaySettings_PLACEMENT_INVALID.CALL_INTERFACE);
        eventCallerMainThreadList[OverlaySettings_PLACEMENT_INVALID] = new EventCallerOnMain(stateHandler, initStates, "OverlaySettings_PLACEMENT_INVALID", $EventCall_OverlaySettings_PLACEMENT_INVALID_MainThread.CALL_INTERFACE);

        // LayerListSettings callers fill 120 to 126. ADD_LAYER at 121 and REMOVE_LAYER at 123 keep
        // separate lists, so a listener for additions must implement the ADD_LAYER type itself.
        eventCallerList[LayerListSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "LayerListSettings_STATE_REVERTED", $EventCall_LayerListSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[LayerListSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "LayerListSettings_STATE_REVERTED", $EventCall_LayerListSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[LayerListSettings_ADD_LAYER] = new EventCaller(stateHandler, initStates, "LayerListSettings_ADD_LAYER", $EventCall_LayerListSettings_ADD_LAYER.CALL_INTERFACE);
        eventCallerMainThreadList[LayerListSettings_ADD_LAYER] = new EventCallerOnMain(stateHandler, initStates, "LayerListSettings_ADD_LAYER", $EventCall_LayerListSettings_ADD_LAYER_MainThread.CALL_INTERFACE);

        eventCallerList[LayerListSettings_LAYER_LIST] = new EventCaller(stateHandler, initStates, "LayerListSettings_LAYER_LIST", $EventCall_LayerListSettings_LAYER_LIST.CALL_INTERFACE);
        eventCallerMainThreadList[LayerListSettings_LAYER_LIST] = new EventCallerOnMain(stateHandler, initStates, "LayerListSettings_LAYER_LIST", $EventCall_LayerListSettings_LAYER_LIST_MainThread.CALL_INTERFACE);

        eventCallerList[LayerListSettings_REMOVE_LAYER] = new EventCaller(stateHandler, initStates, "LayerListSettings_REMOVE_LAYER", $EventCall_LayerListSettings_REMOVE_LAYER.CALL_INTERFACE);
        eventCallerMainThreadList[LayerListSettings_REMOVE_LAYER] = new EventCallerOnMain(stateHandler, initStates, "LayerListSettings_REMOVE_LAYER", $EventCall_LayerListSettings_REMOVE_LAYER_MainThread.CALL_INTERFACE);

        eventCallerList[LayerListSettings_SELECTED_LAYER] = new EventCaller(stateHandler, initStates, "LayerListSettings_SELECTED_LAYER", $EventCall_LayerListSettings_SELECTED_LAYER.CALL_INTERFACE);
        eventCallerMainThreadList[LayerListSettings_SELECTED_LAYER] = new EventCallerOnMain(stateHandler, initStates, "LayerListSettings_SELECTED_LAYER", $EventCall_LayerListSettings_SELECTED_LAYER_MainThread.CALL_INTERFACE);

        eventCallerList[LayerListSettings_BACKGROUND_COLOR] = new EventCaller(stateHandler, initStates, "LayerListSettings_BACKGROUND_COLOR", $EventCall_LayerListSettings_BACKGROUND_COLOR.CALL_INTERFACE);
        eventCallerMainThreadList[LayerListSettings_BACKGROUND_COLOR] = new EventCallerOnMain(stateHandler, initStates, "LayerListSettings_BACKGROUND_COLOR", $EventCall_LayerListSettings_BACKGROUND_COLOR_MainThread.CALL_INTERFACE);

        eventCallerList[LayerListSettings_BRING_TO_FRONT] = new EventCaller(stateHandler, initStates, "LayerListSettings_BRING_TO_FRONT", $EventCall_LayerListSettings_BRING_TO_FRONT.CALL_INTERFACE);
        eventCallerMainThreadList[LayerListSettings_BRING_TO_FRONT] = new EventCallerOnMain(stateHandler, initStates, "LayerListSettings_BRING_TO_FRONT", $EventCall_LayerListSettings_BRING_TO_FRONT_MainThread.CALL_INTERFACE);

        // FocusSettings callers fill the last six slots, 127 to 132. After this pair, every index
        // below EVENT_COUNT holds a caller in both arrays: 133 pairs, 266 callers in all.
        eventCallerList[FocusSettings_STATE_REVERTED] = new EventCaller(stateHandler, initStates, "FocusSettings_STATE_REVERTED", $EventCall_FocusSettings_STATE_REVERTED.CALL_INTERFACE);
        eventCallerMainThreadList[FocusSettings_STATE_REVERTED] = new EventCallerOnMain(stateHandler, initStates, "FocusSettings_STATE_REVERTED", $EventCall_FocusSettings_STATE_REVERTED_MainThread.CALL_INTERFACE);

        eventCallerList[FocusSettings_MODE] = new EventCaller(stateHandler, initStates, "FocusSettings_MODE", $EventCall_FocusSettings_MODE.CALL_INTERFACE);
        eventCallerMainThreadList[FocusSettings_MODE] = new EventCallerOnMain(stateHandler, initStates, "FocusSettings_MODE", $EventCall_FocusSettings_MODE_MainThread.CALL_INTERFACE);

        eventCallerList[FocusSettings_POSITION] = new EventCaller(stateHandler, initStates, "FocusSettings_POSITION", $EventCall_FocusSettings_POSITION.CALL_INTERFACE);
        eventCallerMainThreadList[FocusSettings_POSITION] = new EventCallerOnMain(stateHandler, initStates, "FocusSettings_POSITION", $EventCall_FocusSettings_POSITION_MainThread.CALL_INTERFACE);

        eventCallerList[FocusSettings_GRADIENT_RADIUS] = new EventCaller(stateHandler, initStates, "FocusSettings_GRADIENT_RADIUS", $EventCall_FocusSettings_GRADIENT_RADIUS.CALL_INTERFACE);
        eventCallerMainThreadList[FocusSettings_GRADIENT_RADIUS] = new EventCallerOnMain(stateHandler, initStates, "FocusSettings_GRADIENT_RADIUS", $EventCall_FocusSettings_GRADIENT_RADIUS_MainThread.CALL_INTERFACE);

        eventCallerList[FocusSettings_INTENSITY] = new EventCaller(stateHandler, initStates, "FocusSettings_INTENSITY", $EventCall_FocusSettings_INTENSITY.CALL_INTERFACE);
        eventCallerMainThreadList[FocusSettings_INTENSITY] = new EventCallerOnMain(stateHandler, initStates, "FocusSettings_INTENSITY", $EventCall_FocusSettings_INTENSITY_MainThread.CALL_INTERFACE);

        eventCallerList[FocusSettings_PREVIEW_DIRTY] = new EventCaller(stateHandler, initStates, "FocusSettings_PREVIEW_DIRTY", $EventCall_FocusSettings_PREVIEW_DIRTY.CALL_INTERFACE);
        eventCallerMainThreadList[FocusSettings_PREVIEW_DIRTY] = new EventCallerOnMain(stateHandler, initStates, "FocusSettings_PREVIEW_DIRTY", $EventCall_FocusSettings_PREVIEW_DIRTY_MainThread.CALL_INTERFACE);

    }


    /**
     * Needs a non-null object, since getClass is called on it first. An object with no accessor
     * class anywhere in its hierarchy is dropped without error, so calling register gives no proof
     * of subscription. All objects that resolve to the same accessor class share one event set,
     * which is created and joined to its callers only the first time.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public void register(Object objectToRegister) {

        // This first lookup is done without the lock and keyed by the object's own class, but
        // entries are stored under the accessor class found below, not the object's class. For a
        // class without its own accessor the lookup misses every time and takes the slow path,
        // which looks the set up again under the accessor class.
        EventSetInterface<Object> eventSet = eventAccessors.get(objectToRegister.getClass());

        // Double-checked creation: the lock guards building the event set and registering it into
        // the caller lists. The check inside the lock, keyed by the accessor class, makes all
        // objects of one accessor class share one event set.
        if (eventSet == null) {
            // Each of the two exits from this block below, the early return and the normal path,
            // releases the lock.
            eventAccessorLock.lock();

            // The walk starts from the runtime class, so a subclass is first tried under its own
            // entry in classAccessorsMap.
            Class clazz = objectToRegister.getClass();

            Class cls = $EventAccessorMap.classAccessorsMap.get(clazz);

            // Climbs superclasses until some class has an accessor. Example: for an object of
            // class B extending A, where only A has an entry, the lookup of B misses, the loop
            // moves to A, finds A's accessor and stops because cls is no longer null; B objects
            // then share A's event set.
            while (cls == null) {
                clazz = clazz.getSuperclass();
                cls = $EventAccessorMap.classAccessorsMap.get(clazz);

                // The exit test runs after the lookup, so Object itself is looked up once before
                // the walk gives up. For C extending Object with no entry, C misses, the loop
                // looks up Object, misses, and breaks with cls still null.
                if (clazz == null || clazz == Object.class) {
                    break;
                }
            }

            // No accessor class in the whole hierarchy: nothing is created or joined, the lock is
            // released, and the object stays unregistered.
            if (cls == null) {
                eventAccessorLock.unlock();
                return;
            }

            // The second check under the lock, keyed by the accessor class. If another thread
            // created the set after this thread's unlocked lookup missed, that set is reused here
            // instead of a second one being created and joined.
            eventSet = (EventSetInterface<Object>) eventAccessors.get(cls);
            if (eventSet == null) {
                try {
                    // Class.newInstance calls the accessor class's no-argument constructor. Its
                    // two checked exceptions, for a class that cannot be instantiated or a
                    // constructor that cannot be accessed, are only printed here.
                    eventSet = (EventSetInterface<Object>) cls.newInstance();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                // The set is joined before it is stored in the map, so any thread that finds this
                // set in eventAccessors finds it already in every caller list it belongs to.
                addToCallerLists(eventSet);

                // Stored under the accessor class, never under a null key, because the null case
                // has already returned above.
                eventAccessors.put(cls, eventSet);
            }
            // Released before adding the object, so the set's own add runs outside
            // eventAccessorLock and does not hold up registrations of other accessor classes.
            eventAccessorLock.unlock();
        }

        // Every object whose hierarchy resolves to this accessor class goes into this same set,
        // and the callers reach such objects only through the set.
        eventSet.add(objectToRegister);


    }


    /**
     * Removes all listeners for events that implemented in the handed object.
     *
     * @param objectToUnregister the object that listed the events
     */
    public void unregister(Object objectToUnregister) {
        // Finds the accessor class with the same hierarchy walk as register, but with no fast path
        // and without the lock, because the walk reads only $EventAccessorMap.classAccessorsMap. A
        // null argument fails here on getClass.
        Class clazz = objectToUnregister.getClass();

        Class cls = $EventAccessorMap.classAccessorsMap.get(clazz);

        while (cls == null) {
            clazz = clazz.getSuperclass();
            cls = $EventAccessorMap.classAccessorsMap.get(clazz);

            if (clazz == null || clazz == Object.class) {
                break;
            }
        }
        // Only the map read is locked. If no accessor class was found, cls is null, and because
        // register never stores under a null key, the lookup returns null and the call does
        // nothing.
        eventAccessorLock.lock();
        EventSetInterface<Object> eventSet = (EventSetInterface<Object>) eventAccessors.get(cls);
        eventAccessorLock.unlock();
        // The set stays in its caller lists even after its last object leaves. Later firings still
        // pass it to EventCall; only the membership inside the set changes.
        if (eventSet != null)
            eventSet.remove(objectToUnregister);
    }


    /**
     * Marks the given event as fired and calls all listeners registered for it.
     *
     * @param eventId the id of the state that changed
     */
    public void onStateChangeEvent(int eventId) {
        // The flag is set before any listener runs, so listeners and sets joined later see this id
        // as fired. An id outside 0 to 132 throws here, before any caller is touched.
        initStates[eventId] = true;

        // Both callers are read from slot eventId. The constructor fills every slot, so for ids in
        // range both are non-null.
        EventCaller eventCaller = eventCallerList[eventId];
        EventCaller eventCallerOnMainThread = eventCallerMainThreadList[eventId];

        // Synchronous: every direct listener for this id runs on the calling thread, under that
        // caller's writeLock, before this method goes on.
        if (eventCaller != null) {
            eventCaller.callAll();
        }
        // Only asks for a main-thread run, so all direct listeners have returned before
        // main-thread listeners are even scheduled. Repeated calls while a run is pending add
        // nothing.
        if (eventCallerOnMainThread != null) {
            eventCallerOnMainThread.callAll();
        }
    }

    /**
     * Returns the event id offset for a given state class
     *
     * @param stateClass that can be observed
     * @return the first event id for this state
     */
    public int getObserverOffset(Class stateClass) {

        // The tests use == on Class objects, so only the exact state class matches; a subclass of,
        // say, FilterSettings falls through to the exception. Each value returned is the lowest id
        // in that class's block of consecutive ids. For some classes that is STATE_REVERTED; for
        // others it is another event, as with CameraSettings giving OUTPUT_PATH at 14 or
        // ProgressState giving PREVIEW_BUSY at 74. The order of the tests does not change any
        // result, because the nineteen classes are all different.
        if (stateClass == ColorAdjustmentSettings.class) {
            // ColorAdjustmentSettings yields 33, the start of ten ids, so its PREVIEW_DIRTY at 42
            // lies at offset + 9.
            return ColorAdjustmentSettings_STATE_REVERTED;
        } else if (stateClass == CameraSettings.class) {
            return CameraSettings_OUTPUT_PATH;
        } else if (stateClass == EditorLoadSettings.class) {
            return EditorLoadSettings_STATE_REVERTED;
        } else if (stateClass == FocusSettings.class) {
            return FocusSettings_STATE_REVERTED;
        } else if (stateClass == LayerListSettings.class) {
            return LayerListSettings_STATE_REVERTED;
        } else if (stateClass == EditorSaveSettings.class) {
            return EditorSaveSettings_OUTPUT_PATH;
        } else if (stateClass == FrameSettings.class) {
            return FrameSettings_STATE_REVERTED;
        } else if (stateClass == ProgressState.class) {
            return ProgressState_PREVIEW_BUSY;
        } else if (stateClass == EditorMenuState.class) {
            // EditorMenuState yields 63. Its eleven ids run to STATE_REVERTED at 73, so
            // SAVE_CLICKED at 72 is offset + 9.
            return EditorMenuState_ACCEPT_AND_LEAVE;
        } else if (stateClass == BrushLayerSettings.class) {
            return BrushLayerSettings_STATE_REVERTED;
        } else if (stateClass == OverlaySettings.class) {
            return OverlaySettings_STATE_REVERTED;
        } else if (stateClass == TextLayerSettings.class) {
            return TextLayerSettings_STATE_REVERTED;
        } else if (stateClass == PESDKConfig.class) {
            // PESDKConfig yields 111, the first of its only two ids. STATE_REVERTED at 112 is
            // offset + 1.
            return PESDKConfig_CONFIG_DIRTY;
        } else if (stateClass == TransformSettings.class) {
            return TransformSettings_STATE_REVERTED;
        } else if (stateClass == ImageStickerLayerSettings.class) {
            return ImageStickerLayerSettings_STATE_REVERTED;
        } else if (stateClass == CameraState.class) {
            return CameraState_IS_READY;
        } else if (stateClass == EditorShowState.class) {
            // EditorShowState yields 0, the only class whose offset is zero, so each of its ids
            // equals its position in the block.
            return EditorShowState_CHANGE_SIZE;
        } else if (stateClass == HistoryState.class) {
            return HistoryState_UNDO;
        } else if (stateClass == FilterSettings.class) {
            return FilterSettings_STATE_REVERTED;
        } else {
            // Reached for any class not listed above, including a subclass of a listed class. It
            // is also reached for a null argument, in which case the message contains the word
            // null from string concatenation.
            throw new RuntimeException("Unregistered StateObserver Class: \"" + stateClass + "\"");
        }
    }

    /**
     * Joins one newly created event set to every caller whose event type it implements, testing
     * 133 direct types and 133 main-thread types one after another. A set that implements both the
     * plain and the _MainThread type of an id joins both callers, and one set may join many ids. A
     * set that implements none joins nothing and is never called, though register still stores it.
     * In the code shown, only register calls this, under eventAccessorLock and once per accessor
     * class.
     */
    protected void addToCallerLists(EventSetInterface eventSet) {
        // EditorShowState, ids 0 to 13, fourteen pairs of tests. Each test stands on its own, so a
        // set that implements $EventCall_EditorShowState_CHANGE_SIZE but not its _MainThread type
        // joins only the direct caller at slot 0 and runs on whichever thread fires id 0.
        if (eventSet instanceof $EventCall_EditorShowState_CHANGE_SIZE)
            eventCallerList[EditorShowState_CHANGE_SIZE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_CHANGE_SIZE_MainThread)
            eventCallerMainThreadList[EditorShowState_CHANGE_SIZE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_IMAGE_RECT)
            eventCallerList[EditorShowState_IMAGE_RECT].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_IMAGE_RECT_MainThread)
            eventCallerMainThreadList[EditorShowState_IMAGE_RECT].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_EDIT_MODE)
            eventCallerList[EditorShowState_EDIT_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_EDIT_MODE_MainThread)
            eventCallerMainThreadList[EditorShowState_EDIT_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_IS_READY)
            eventCallerList[EditorShowState_IS_READY].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_IS_READY_MainThread)
            eventCallerMainThreadList[EditorShowState_IS_READY].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_STAGE_OVERLAP)
            eventCallerList[EditorShowState_STAGE_OVERLAP].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_STAGE_OVERLAP_MainThread)
            eventCallerMainThreadList[EditorShowState_STAGE_OVERLAP].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_PREVIEW_IS_READY)
            eventCallerList[EditorShowState_PREVIEW_IS_READY].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_PREVIEW_IS_READY_MainThread)
            eventCallerMainThreadList[EditorShowState_PREVIEW_IS_READY].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_TRANSFORMATION)
            eventCallerList[EditorShowState_TRANSFORMATION].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_TRANSFORMATION_MainThread)
            eventCallerMainThreadList[EditorShowState_TRANSFORMATION].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_UI_OVERLAY_INVALID)
            eventCallerList[EditorShowState_UI_OVERLAY_INVALID].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread)
            eventCallerMainThreadList[EditorShowState_UI_OVERLAY_INVALID].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED)
            eventCallerList[EditorShowState_LAYER_DOUBLE_TAPPED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread)
            eventCallerMainThreadList[EditorShowState_LAYER_DOUBLE_TAPPED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_PREVIEW_DIRTY)
            eventCallerList[EditorShowState_PREVIEW_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_PREVIEW_DIRTY_MainThread)
            eventCallerMainThreadList[EditorShowState_PREVIEW_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_PREVIEW_RENDERED)
            eventCallerList[EditorShowState_PREVIEW_RENDERED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_PREVIEW_RENDERED_MainThread)
            eventCallerMainThreadList[EditorShowState_PREVIEW_RENDERED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_LAYER_TOUCH_START)
            eventCallerList[EditorShowState_LAYER_TOUCH_START].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_LAYER_TOUCH_START_MainThread)
            eventCallerMainThreadList[EditorShowState_LAYER_TOUCH_START].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_LAYER_TOUCH_END)
            eventCallerList[EditorShowState_LAYER_TOUCH_END].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_LAYER_TOUCH_END_MainThread)
            eventCallerMainThreadList[EditorShowState_LAYER_TOUCH_END].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_STATE_REVERTED)
            eventCallerList[EditorShowState_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorShowState_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[EditorShowState_STATE_REVERTED].add(eventSet);
        // CameraSettings, 14 to 17. The tests look at the event set, not at the registered object,
        // so the ids an object hears depend only on the set its accessor class produces. A null
        // argument fails every instanceof test and joins nothing.
        if (eventSet instanceof $EventCall_CameraSettings_OUTPUT_PATH)
            eventCallerList[CameraSettings_OUTPUT_PATH].add(eventSet);
        if (eventSet instanceof $EventCall_CameraSettings_OUTPUT_PATH_MainThread)
            eventCallerMainThreadList[CameraSettings_OUTPUT_PATH].add(eventSet);
        if (eventSet instanceof $EventCall_CameraSettings_BACKGROUND_COLOR)
            eventCallerList[CameraSettings_BACKGROUND_COLOR].add(eventSet);
        if (eventSet instanceof $EventCall_CameraSettings_BACKGROUND_COLOR_MainThread)
            eventCallerMainThreadList[CameraSettings_BACKGROUND_COLOR].add(eventSet);
        if (eventSet instanceof $EventCall_CameraSettings_CAMERA_ROLL_INTENT)
            eventCallerList[CameraSettings_CAMERA_ROLL_INTENT].add(eventSet);
        if (eventSet instanceof $EventCall_CameraSettings_CAMERA_ROLL_INTENT_MainThread)
            eventCallerMainThreadList[CameraSettings_CAMERA_ROLL_INTENT].add(eventSet);
        if (eventSet instanceof $EventCall_CameraSettings_STATE_REVERTED)
            eventCallerList[CameraSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_CameraSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[CameraSettings_STATE_REVERTED].add(eventSet);
        // TransformSettings, 18 to 26. Each test that passes calls EventCaller.add, which also
        // calls setHandler. A set that matches all eighteen types of this block therefore receives
        // setHandler eighteen times, always with the same stateHandler and initStates.
        if (eventSet instanceof $EventCall_TransformSettings_STATE_REVERTED)
            eventCallerList[TransformSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[TransformSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_ASPECT)
            eventCallerList[TransformSettings_ASPECT].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_ASPECT_MainThread)
            eventCallerMainThreadList[TransformSettings_ASPECT].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_CROP_RECT)
            eventCallerList[TransformSettings_CROP_RECT].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_CROP_RECT_MainThread)
            eventCallerMainThreadList[TransformSettings_CROP_RECT].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_ROTATION)
            eventCallerList[TransformSettings_ROTATION].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_ROTATION_MainThread)
            eventCallerMainThreadList[TransformSettings_ROTATION].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_ORIENTATION)
            eventCallerList[TransformSettings_ORIENTATION].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_ORIENTATION_MainThread)
            eventCallerMainThreadList[TransformSettings_ORIENTATION].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_ORIENTATION_OFFSET)
            eventCallerList[TransformSettings_ORIENTATION_OFFSET].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_ORIENTATION_OFFSET_MainThread)
            eventCallerMainThreadList[TransformSettings_ORIENTATION_OFFSET].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_HORIZONTAL_FLIP)
            eventCallerList[TransformSettings_HORIZONTAL_FLIP].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread)
            eventCallerMainThreadList[TransformSettings_HORIZONTAL_FLIP].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_CROP_RECT_TRANSLATE)
            eventCallerList[TransformSettings_CROP_RECT_TRANSLATE].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_CROP_RECT_TRANSLATE_MainThread)
            eventCallerMainThreadList[TransformSettings_CROP_RECT_TRANSLATE].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_PREVIEW_DIRTY)
            eventCallerList[TransformSettings_PREVIEW_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_TransformSettings_PREVIEW_DIRTY_MainThread)
            eventCallerMainThreadList[TransformSettings_PREVIEW_DIRTY].add(eventSet);
        // HistoryState, 27 to 32. Each add takes that caller's writeLock. If UNDO listeners are
        // being run on another thread at this moment, the add waits until that run ends, and
        // register keeps holding eventAccessorLock meanwhile.
        if (eventSet instanceof $EventCall_HistoryState_UNDO)
            eventCallerList[HistoryState_UNDO].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_UNDO_MainThread)
            eventCallerMainThreadList[HistoryState_UNDO].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_REDO)
            eventCallerList[HistoryState_REDO].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_REDO_MainThread)
            eventCallerMainThreadList[HistoryState_REDO].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED)
            eventCallerList[HistoryState_HISTORY_LEVEL_LIST_CREATED].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_HISTORY_LEVEL_LIST_CREATED_MainThread)
            eventCallerMainThreadList[HistoryState_HISTORY_LEVEL_LIST_CREATED].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_CURRENT_STATE_UPDATED)
            eventCallerList[HistoryState_CURRENT_STATE_UPDATED].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_CURRENT_STATE_UPDATED_MainThread)
            eventCallerMainThreadList[HistoryState_CURRENT_STATE_UPDATED].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_HISTORY_CREATED)
            eventCallerList[HistoryState_HISTORY_CREATED].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_HISTORY_CREATED_MainThread)
            eventCallerMainThreadList[HistoryState_HISTORY_CREATED].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_STATE_REVERTED)
            eventCallerList[HistoryState_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_HistoryState_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[HistoryState_STATE_REVERTED].add(eventSet);
        // ColorAdjustmentSettings, 33 to 42. A set can join at most the twenty callers of this
        // block here, one per passing test. A subclass object registered later that resolves to
        // the same accessor class reuses this set, and so hears exactly these ids.
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_STATE_REVERTED)
            eventCallerList[ColorAdjustmentSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[ColorAdjustmentSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_CONTRAST)
            eventCallerList[ColorAdjustmentSettings_CONTRAST].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_CONTRAST_MainThread)
            eventCallerMainThreadList[ColorAdjustmentSettings_CONTRAST].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_BRIGHTNESS)
            eventCallerList[ColorAdjustmentSettings_BRIGHTNESS].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_BRIGHTNESS_MainThread)
            eventCallerMainThreadList[ColorAdjustmentSettings_BRIGHTNESS].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_SATURATION)
            eventCallerList[ColorAdjustmentSettings_SATURATION].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_SATURATION_MainThread)
            eventCallerMainThreadList[ColorAdjustmentSettings_SATURATION].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_CLARITY)
            eventCallerList[ColorAdjustmentSettings_CLARITY].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_CLARITY_MainThread)
            eventCallerMainThreadList[ColorAdjustmentSettings_CLARITY].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_SHADOW)
            eventCallerList[ColorAdjustmentSettings_SHADOW].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_SHADOW_MainThread)
            eventCallerMainThreadList[ColorAdjustmentSettings_SHADOW].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_GAMMA)
            eventCallerList[ColorAdjustmentSettings_GAMMA].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_GAMMA_MainThread)
            eventCallerMainThreadList[ColorAdjustmentSettings_GAMMA].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_EXPOSURE)
            eventCallerList[ColorAdjustmentSettings_EXPOSURE].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_EXPOSURE_MainThread)
            eventCallerMainThreadList[ColorAdjustmentSettings_EXPOSURE].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_HIGHLIGHT)
            eventCallerList[ColorAdjustmentSettings_HIGHLIGHT].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_HIGHLIGHT_MainThread)
            eventCallerMainThreadList[ColorAdjustmentSettings_HIGHLIGHT].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY)
            eventCallerList[ColorAdjustmentSettings_PREVIEW_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY_MainThread)
            eventCallerMainThreadList[ColorAdjustmentSettings_PREVIEW_DIRTY].add(eventSet);
        // CameraState, 43 to 53. Joining happens once, when the set is created, and no shown code
        // removes a set from a caller. A set's subscriptions therefore stay fixed for the life of
        // this PESDKEvents, even after unregister empties it.
        if (eventSet instanceof $EventCall_CameraState_IS_READY)
            eventCallerList[CameraState_IS_READY].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_IS_READY_MainThread)
            eventCallerMainThreadList[CameraState_IS_READY].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_FILTER_PANEL_OPEN)
            eventCallerList[CameraState_FILTER_PANEL_OPEN].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_FILTER_PANEL_OPEN_MainThread)
            eventCallerMainThreadList[CameraState_FILTER_PANEL_OPEN].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_FILTER_PANEL_CLOSE)
            eventCallerList[CameraState_FILTER_PANEL_CLOSE].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_FILTER_PANEL_CLOSE_MainThread)
            eventCallerMainThreadList[CameraState_FILTER_PANEL_CLOSE].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_FLASH_MODE)
            eventCallerList[CameraState_FLASH_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_FLASH_MODE_MainThread)
            eventCallerMainThreadList[CameraState_FLASH_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_HDR_MODE)
            eventCallerList[CameraState_HDR_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_HDR_MODE_MainThread)
            eventCallerMainThreadList[CameraState_HDR_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_CAMERA_FACE_SWITCH)
            eventCallerList[CameraState_CAMERA_FACE_SWITCH].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_CAMERA_FACE_SWITCH_MainThread)
            eventCallerMainThreadList[CameraState_CAMERA_FACE_SWITCH].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_PICTURE_TAKE)
            eventCallerList[CameraState_PICTURE_TAKE].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_PICTURE_TAKE_MainThread)
            eventCallerMainThreadList[CameraState_PICTURE_TAKE].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_PICTURE_TAKEN)
            eventCallerList[CameraState_PICTURE_TAKEN].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_PICTURE_TAKEN_MainThread)
            eventCallerMainThreadList[CameraState_PICTURE_TAKEN].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_PHOTO_ROLL_OPEN)
            eventCallerList[CameraState_PHOTO_ROLL_OPEN].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_PHOTO_ROLL_OPEN_MainThread)
            eventCallerMainThreadList[CameraState_PHOTO_ROLL_OPEN].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_PHOTO_ROLL_CANCELED)
            eventCallerList[CameraState_PHOTO_ROLL_CANCELED].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_PHOTO_ROLL_CANCELED_MainThread)
            eventCallerMainThreadList[CameraState_PHOTO_ROLL_CANCELED].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_STATE_REVERTED)
            eventCallerList[CameraState_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_CameraState_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[CameraState_STATE_REVERTED].add(eventSet);
        // FrameSettings, 54 to 57. A set joined here after id 55 has already fired is not called
        // for that earlier firing. What it gets is the initStates array through setHandler, in
        // which flag 55 is already true.
        if (eventSet instanceof $EventCall_FrameSettings_STATE_REVERTED)
            eventCallerList[FrameSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_FrameSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[FrameSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_FrameSettings_FRAME_CONFIG)
            eventCallerList[FrameSettings_FRAME_CONFIG].add(eventSet);
        if (eventSet instanceof $EventCall_FrameSettings_FRAME_CONFIG_MainThread)
            eventCallerMainThreadList[FrameSettings_FRAME_CONFIG].add(eventSet);
        if (eventSet instanceof $EventCall_FrameSettings_FRAME_SCALE)
            eventCallerList[FrameSettings_FRAME_SCALE].add(eventSet);
        if (eventSet instanceof $EventCall_FrameSettings_FRAME_SCALE_MainThread)
            eventCallerMainThreadList[FrameSettings_FRAME_SCALE].add(eventSet);
        if (eventSet instanceof $EventCall_FrameSettings_PREVIEW_DIRTY)
            eventCallerList[FrameSettings_PREVIEW_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_FrameSettings_PREVIEW_DIRTY_MainThread)
            eventCallerMainThreadList[FrameSettings_PREVIEW_DIRTY].add(eventSet);
        // EditorLoadSettings, 58 to 62. The index on each add must be the id of the type tested
        // just before it. A mismatch would put the set in another id's caller, whose EventCall was
        // bound to a different type.
        if (eventSet instanceof $EventCall_EditorLoadSettings_STATE_REVERTED)
            eventCallerList[EditorLoadSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorLoadSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[EditorLoadSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorLoadSettings_SOURCE_IMAGE)
            eventCallerList[EditorLoadSettings_SOURCE_IMAGE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorLoadSettings_SOURCE_IMAGE_MainThread)
            eventCallerMainThreadList[EditorLoadSettings_SOURCE_IMAGE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO)
            eventCallerList[EditorLoadSettings_SOURCE_IMAGE_INFO].add(eventSet);
        if (eventSet instanceof $EventCall_EditorLoadSettings_SOURCE_IMAGE_INFO_MainThread)
            eventCallerMainThreadList[EditorLoadSettings_SOURCE_IMAGE_INFO].add(eventSet);
        if (eventSet instanceof $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY)
            eventCallerList[EditorLoadSettings_PREVIEW_IMAGE_READY].add(eventSet);
        if (eventSet instanceof $EventCall_EditorLoadSettings_PREVIEW_IMAGE_READY_MainThread)
            eventCallerMainThreadList[EditorLoadSettings_PREVIEW_IMAGE_READY].add(eventSet);
        if (eventSet instanceof $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN)
            eventCallerList[EditorLoadSettings_IMAGE_IS_BROKEN].add(eventSet);
        if (eventSet instanceof $EventCall_EditorLoadSettings_IMAGE_IS_BROKEN_MainThread)
            eventCallerMainThreadList[EditorLoadSettings_IMAGE_IS_BROKEN].add(eventSet);
        // EditorMenuState, 63 to 73: eleven pairs, the same size as the CameraState block and
        // second only to EditorShowState. ENTER_TOOL at 66 and LEAVE_TOOL at 67 are tested
        // separately, so a set may hear one without the other.
        if (eventSet instanceof $EventCall_EditorMenuState_ACCEPT_AND_LEAVE)
            eventCallerList[EditorMenuState_ACCEPT_AND_LEAVE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_ACCEPT_AND_LEAVE_MainThread)
            eventCallerMainThreadList[EditorMenuState_ACCEPT_AND_LEAVE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_CANCEL_AND_LEAVE)
            eventCallerList[EditorMenuState_CANCEL_AND_LEAVE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_CANCEL_AND_LEAVE_MainThread)
            eventCallerMainThreadList[EditorMenuState_CANCEL_AND_LEAVE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_TOOL_STACK_CHANGED)
            eventCallerList[EditorMenuState_TOOL_STACK_CHANGED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread)
            eventCallerMainThreadList[EditorMenuState_TOOL_STACK_CHANGED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_ENTER_TOOL)
            eventCallerList[EditorMenuState_ENTER_TOOL].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_ENTER_TOOL_MainThread)
            eventCallerMainThreadList[EditorMenuState_ENTER_TOOL].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_LEAVE_TOOL)
            eventCallerList[EditorMenuState_LEAVE_TOOL].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_LEAVE_TOOL_MainThread)
            eventCallerMainThreadList[EditorMenuState_LEAVE_TOOL].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL)
            eventCallerList[EditorMenuState_LEAVE_AND_REVERT_TOOL].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_LEAVE_AND_REVERT_TOOL_MainThread)
            eventCallerMainThreadList[EditorMenuState_LEAVE_AND_REVERT_TOOL].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_ACCEPT_CLICKED)
            eventCallerList[EditorMenuState_ACCEPT_CLICKED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_ACCEPT_CLICKED_MainThread)
            eventCallerMainThreadList[EditorMenuState_ACCEPT_CLICKED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_CANCEL_CLICKED)
            eventCallerList[EditorMenuState_CANCEL_CLICKED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_CANCEL_CLICKED_MainThread)
            eventCallerMainThreadList[EditorMenuState_CANCEL_CLICKED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_CLOSE_CLICKED)
            eventCallerList[EditorMenuState_CLOSE_CLICKED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_CLOSE_CLICKED_MainThread)
            eventCallerMainThreadList[EditorMenuState_CLOSE_CLICKED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_SAVE_CLICKED)
            eventCallerList[EditorMenuState_SAVE_CLICKED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_SAVE_CLICKED_MainThread)
            eventCallerMainThreadList[EditorMenuState_SAVE_CLICKED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_STATE_REVERTED)
            eventCallerList[EditorMenuState_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorMenuState_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[EditorMenuState_STATE_REVERTED].add(eventSet);
        // ProgressState, 74 to 79. A set that implements only
        // $EventCall_ProgressState_EXPORT_PROGRESS_MainThread joins just the main-thread caller at
        // 78. Its calls are then folded together and made from the runnable given to
        // ThreadUtils.runOnMainThread, never directly on the firing thread.
        if (eventSet instanceof $EventCall_ProgressState_PREVIEW_BUSY)
            eventCallerList[ProgressState_PREVIEW_BUSY].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_PREVIEW_BUSY_MainThread)
            eventCallerMainThreadList[ProgressState_PREVIEW_BUSY].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_PREVIEW_IDLE)
            eventCallerList[ProgressState_PREVIEW_IDLE].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_PREVIEW_IDLE_MainThread)
            eventCallerMainThreadList[ProgressState_PREVIEW_IDLE].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_EXPORT_START)
            eventCallerList[ProgressState_EXPORT_START].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_EXPORT_START_MainThread)
            eventCallerMainThreadList[ProgressState_EXPORT_START].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_EXPORT_FINISH)
            eventCallerList[ProgressState_EXPORT_FINISH].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_EXPORT_FINISH_MainThread)
            eventCallerMainThreadList[ProgressState_EXPORT_FINISH].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_EXPORT_PROGRESS)
            eventCallerList[ProgressState_EXPORT_PROGRESS].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_EXPORT_PROGRESS_MainThread)
            eventCallerMainThreadList[ProgressState_EXPORT_PROGRESS].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_STATE_REVERTED)
            eventCallerList[ProgressState_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_ProgressState_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[ProgressState_STATE_REVERTED].add(eventSet);
        // TextLayerSettings, 80 to 89, ten pairs. The test for BOUNDING_BOX at 89 has no
        // counterpart in the image sticker block that follows.
        if (eventSet instanceof $EventCall_TextLayerSettings_STATE_REVERTED)
            eventCallerList[TextLayerSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[TextLayerSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_CONFIG)
            eventCallerList[TextLayerSettings_CONFIG].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_CONFIG_MainThread)
            eventCallerMainThreadList[TextLayerSettings_CONFIG].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_POSITION)
            eventCallerList[TextLayerSettings_POSITION].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_POSITION_MainThread)
            eventCallerMainThreadList[TextLayerSettings_POSITION].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_TEXT_SIZE)
            eventCallerList[TextLayerSettings_TEXT_SIZE].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_TEXT_SIZE_MainThread)
            eventCallerMainThreadList[TextLayerSettings_TEXT_SIZE].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_EDIT_MODE)
            eventCallerList[TextLayerSettings_EDIT_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_EDIT_MODE_MainThread)
            eventCallerMainThreadList[TextLayerSettings_EDIT_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_COLOR_FILTER)
            eventCallerList[TextLayerSettings_COLOR_FILTER].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_COLOR_FILTER_MainThread)
            eventCallerMainThreadList[TextLayerSettings_COLOR_FILTER].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_FLIP_VERTICAL)
            eventCallerList[TextLayerSettings_FLIP_VERTICAL].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_FLIP_VERTICAL_MainThread)
            eventCallerMainThreadList[TextLayerSettings_FLIP_VERTICAL].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_FLIP_HORIZONTAL)
            eventCallerList[TextLayerSettings_FLIP_HORIZONTAL].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_FLIP_HORIZONTAL_MainThread)
            eventCallerMainThreadList[TextLayerSettings_FLIP_HORIZONTAL].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_PLACEMENT_INVALID)
            eventCallerList[TextLayerSettings_PLACEMENT_INVALID].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_PLACEMENT_INVALID_MainThread)
            eventCallerMainThreadList[TextLayerSettings_PLACEMENT_INVALID].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_BOUNDING_BOX)
            eventCallerList[TextLayerSettings_BOUNDING_BOX].add(eventSet);
        if (eventSet instanceof $EventCall_TextLayerSettings_BOUNDING_BOX_MainThread)
            eventCallerMainThreadList[TextLayerSettings_BOUNDING_BOX].add(eventSet);
        // ImageStickerLayerSettings, 90 to 97. A set that implements types from both layer blocks
        // joins callers in both, for example slots 82 and 92 for the two POSITION events, and is
        // called separately for each.
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_STATE_REVERTED)
            eventCallerList[ImageStickerLayerSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[ImageStickerLayerSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_CONFIG)
            eventCallerList[ImageStickerLayerSettings_CONFIG].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_CONFIG_MainThread)
            eventCallerMainThreadList[ImageStickerLayerSettings_CONFIG].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_POSITION)
            eventCallerList[ImageStickerLayerSettings_POSITION].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_POSITION_MainThread)
            eventCallerMainThreadList[ImageStickerLayerSettings_POSITION].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_EDIT_MODE)
            eventCallerList[ImageStickerLayerSettings_EDIT_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_EDIT_MODE_MainThread)
            eventCallerMainThreadList[ImageStickerLayerSettings_EDIT_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_COLOR_FILTER)
            eventCallerList[ImageStickerLayerSettings_COLOR_FILTER].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_COLOR_FILTER_MainThread)
            eventCallerMainThreadList[ImageStickerLayerSettings_COLOR_FILTER].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_FLIP_VERTICAL)
            eventCallerList[ImageStickerLayerSettings_FLIP_VERTICAL].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_FLIP_VERTICAL_MainThread)
            eventCallerMainThreadList[ImageStickerLayerSettings_FLIP_VERTICAL].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL)
            eventCallerList[ImageStickerLayerSettings_FLIP_HORIZONTAL].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_FLIP_HORIZONTAL_MainThread)
            eventCallerMainThreadList[ImageStickerLayerSettings_FLIP_HORIZONTAL].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID)
            eventCallerList[ImageStickerLayerSettings_PLACEMENT_INVALID].add(eventSet);
        if (eventSet instanceof $EventCall_ImageStickerLayerSettings_PLACEMENT_INVALID_MainThread)
            eventCallerMainThreadList[ImageStickerLayerSettings_PLACEMENT_INVALID].add(eventSet);
        // BrushLayerSettings, 98 to 102. The tests run in id order, which only sets the order of
        // setHandler calls on a set. Later callbacks follow whichever id is fired, not this order.
        if (eventSet instanceof $EventCall_BrushLayerSettings_STATE_REVERTED)
            eventCallerList[BrushLayerSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_BrushLayerSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[BrushLayerSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_BrushLayerSettings_SIZE)
            eventCallerList[BrushLayerSettings_SIZE].add(eventSet);
        if (eventSet instanceof $EventCall_BrushLayerSettings_SIZE_MainThread)
            eventCallerMainThreadList[BrushLayerSettings_SIZE].add(eventSet);
        if (eventSet instanceof $EventCall_BrushLayerSettings_COLOR)
            eventCallerList[BrushLayerSettings_COLOR].add(eventSet);
        if (eventSet instanceof $EventCall_BrushLayerSettings_COLOR_MainThread)
            eventCallerMainThreadList[BrushLayerSettings_COLOR].add(eventSet);
        if (eventSet instanceof $EventCall_BrushLayerSettings_HARDNESS)
            eventCallerList[BrushLayerSettings_HARDNESS].add(eventSet);
        if (eventSet instanceof $EventCall_BrushLayerSettings_HARDNESS_MainThread)
            eventCallerMainThreadList[BrushLayerSettings_HARDNESS].add(eventSet);
        if (eventSet instanceof $EventCall_BrushLayerSettings_EDIT_MODE)
            eventCallerList[BrushLayerSettings_EDIT_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_BrushLayerSettings_EDIT_MODE_MainThread)
            eventCallerMainThreadList[BrushLayerSettings_EDIT_MODE].add(eventSet);
        // FilterSettings, 103 to 106. A set that implements FILTER and INTENSITY joins slots 104
        // and 105, so one change that fires both ids calls it twice, once through each caller.
        if (eventSet instanceof $EventCall_FilterSettings_STATE_REVERTED)
            eventCallerList[FilterSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_FilterSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[FilterSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_FilterSettings_FILTER)
            eventCallerList[FilterSettings_FILTER].add(eventSet);
        if (eventSet instanceof $EventCall_FilterSettings_FILTER_MainThread)
            eventCallerMainThreadList[FilterSettings_FILTER].add(eventSet);
        if (eventSet instanceof $EventCall_FilterSettings_INTENSITY)
            eventCallerList[FilterSettings_INTENSITY].add(eventSet);
        if (eventSet instanceof $EventCall_FilterSettings_INTENSITY_MainThread)
            eventCallerMainThreadList[FilterSettings_INTENSITY].add(eventSet);
        if (eventSet instanceof $EventCall_FilterSettings_PREVIEW_DIRTY)
            eventCallerList[FilterSettings_PREVIEW_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_FilterSettings_PREVIEW_DIRTY_MainThread)
            eventCallerMainThreadList[FilterSettings_PREVIEW_DIRTY].add(eventSet);
        // EditorSaveSettings, 107 to 110. STATE_REVERTED is tested last here because its id, 110,
        // is the last of the block.
        if (eventSet instanceof $EventCall_EditorSaveSettings_OUTPUT_PATH)
            eventCallerList[EditorSaveSettings_OUTPUT_PATH].add(eventSet);
        if (eventSet instanceof $EventCall_EditorSaveSettings_OUTPUT_PATH_MainThread)
            eventCallerMainThreadList[EditorSaveSettings_OUTPUT_PATH].add(eventSet);
        if (eventSet instanceof $EventCall_EditorSaveSettings_JPEG_QUALITY)
            eventCallerList[EditorSaveSettings_JPEG_QUALITY].add(eventSet);
        if (eventSet instanceof $EventCall_EditorSaveSettings_JPEG_QUALITY_MainThread)
            eventCallerMainThreadList[EditorSaveSettings_JPEG_QUALITY].add(eventSet);
        if (eventSet instanceof $EventCall_EditorSaveSettings_CHANGE_SIZE)
            eventCallerList[EditorSaveSettings_CHANGE_SIZE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorSaveSettings_CHANGE_SIZE_MainThread)
            eventCallerMainThreadList[EditorSaveSettings_CHANGE_SIZE].add(eventSet);
        if (eventSet instanceof $EventCall_EditorSaveSettings_STATE_REVERTED)
            eventCallerList[EditorSaveSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_EditorSaveSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[EditorSaveSettings_STATE_REVERTED].add(eventSet);
        // PESDKConfig, 111 and 112, two pairs of tests, the shortest block in this method.
        if (eventSet instanceof $EventCall_PESDKConfig_CONFIG_DIRTY)
            eventCallerList[PESDKConfig_CONFIG_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_PESDKConfig_CONFIG_DIRTY_MainThread)
            eventCallerMainThreadList[PESDKConfig_CONFIG_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_PESDKConfig_STATE_REVERTED)
            eventCallerList[PESDKConfig_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_PESDKConfig_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[PESDKConfig_STATE_REVERTED].add(eventSet);
        // OverlaySettings, 113 to 119, seven pairs. PLACEMENT_INVALID at 119 is tested here
        // separately from the text and sticker PLACEMENT_INVALID ids at 88 and 97.
        if (eventSet instanceof $EventCall_OverlaySettings_STATE_REVERTED)
            eventCallerList[OverlaySettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[OverlaySettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_BACKDROP)
            eventCallerList[OverlaySettings_BACKDROP].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_BACKDROP_MainThread)
            eventCallerMainThreadList[OverlaySettings_BACKDROP].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_BLEND_MODE)
            eventCallerList[OverlaySettings_BLEND_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_BLEND_MODE_MainThread)
            eventCallerMainThreadList[OverlaySettings_BLEND_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_INTENSITY)
            eventCallerList[OverlaySettings_INTENSITY].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_INTENSITY_MainThread)
            eventCallerMainThreadList[OverlaySettings_INTENSITY].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_PREVIEW_DIRTY)
            eventCallerList[OverlaySettings_PREVIEW_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_PREVIEW_DIRTY_MainThread)
            eventCallerMainThreadList[OverlaySettings_PREVIEW_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_POSITION)
            eventCallerList[OverlaySettings_POSITION].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_POSITION_MainThread)
            eventCallerMainThreadList[OverlaySettings_POSITION].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_PLACEMENT_INVALID)
            eventCallerList[OverlaySettings_PLACEMENT_INVALID].add(eventSet);
        if (eventSet instanceof $EventCall_OverlaySettings_PLACEMENT_INVALID_MainThread)
            eventCallerMainThreadList[OverlaySettings_PLACEMENT_INVALID].add(eventSet);
        // LayerListSettings, 120 to 126. Sets joined here reach their objects only through the set
        // itself, so unregistering an object leaves these joins in place.
        if (eventSet instanceof $EventCall_LayerListSettings_STATE_REVERTED)
            eventCallerList[LayerListSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[LayerListSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_ADD_LAYER)
            eventCallerList[LayerListSettings_ADD_LAYER].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_ADD_LAYER_MainThread)
            eventCallerMainThreadList[LayerListSettings_ADD_LAYER].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_LAYER_LIST)
            eventCallerList[LayerListSettings_LAYER_LIST].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_LAYER_LIST_MainThread)
            eventCallerMainThreadList[LayerListSettings_LAYER_LIST].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_REMOVE_LAYER)
            eventCallerList[LayerListSettings_REMOVE_LAYER].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_REMOVE_LAYER_MainThread)
            eventCallerMainThreadList[LayerListSettings_REMOVE_LAYER].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_SELECTED_LAYER)
            eventCallerList[LayerListSettings_SELECTED_LAYER].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_SELECTED_LAYER_MainThread)
            eventCallerMainThreadList[LayerListSettings_SELECTED_LAYER].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_BACKGROUND_COLOR)
            eventCallerList[LayerListSettings_BACKGROUND_COLOR].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_BACKGROUND_COLOR_MainThread)
            eventCallerMainThreadList[LayerListSettings_BACKGROUND_COLOR].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_BRING_TO_FRONT)
            eventCallerList[LayerListSettings_BRING_TO_FRONT].add(eventSet);
        if (eventSet instanceof $EventCall_LayerListSettings_BRING_TO_FRONT_MainThread)
            eventCallerMainThreadList[LayerListSettings_BRING_TO_FRONT].add(eventSet);
        // FocusSettings, 127 to 132, the last tests. A new event id needs its own pair of tests
        // here as well as its constant, its two callers in the constructor and a larger
        // EVENT_COUNT; without the tests, sets that implement its types are never joined.
        if (eventSet instanceof $EventCall_FocusSettings_STATE_REVERTED)
            eventCallerList[FocusSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_STATE_REVERTED_MainThread)
            eventCallerMainThreadList[FocusSettings_STATE_REVERTED].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_MODE)
            eventCallerList[FocusSettings_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_MODE_MainThread)
            eventCallerMainThreadList[FocusSettings_MODE].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_POSITION)
            eventCallerList[FocusSettings_POSITION].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_POSITION_MainThread)
            eventCallerMainThreadList[FocusSettings_POSITION].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_GRADIENT_RADIUS)
            eventCallerList[FocusSettings_GRADIENT_RADIUS].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_GRADIENT_RADIUS_MainThread)
            eventCallerMainThreadList[FocusSettings_GRADIENT_RADIUS].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_INTENSITY)
            eventCallerList[FocusSettings_INTENSITY].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_INTENSITY_MainThread)
            eventCallerMainThreadList[FocusSettings_INTENSITY].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_PREVIEW_DIRTY)
            eventCallerList[FocusSettings_PREVIEW_DIRTY].add(eventSet);
        if (eventSet instanceof $EventCall_FocusSettings_PREVIEW_DIRTY_MainThread)
            eventCallerMainThreadList[FocusSettings_PREVIEW_DIRTY].add(eventSet);
    }

    /**
     * Holds the event sets joined to one event id and calls them through a single EventCall. One
     * instance per id is made in the PESDKEvents constructor and filled by addToCallerLists. This
     * base version runs everything on the calling thread, and EventCallerOnMain overrides callAll
     * to defer the same loop.
     */
    protected static class EventCaller {
        /**
         * Passed to every set joined to this caller, through setHandler in add.
         */
        protected StateHandler stateHandler;
        /**
         * Taken from the CALL_INTERFACE of the type that matches this caller's id. It alone
         * decides what is invoked on each set.
         */
        protected EventCall eventCall;
        /**
         * The sets joined to this id; writeLock guards both adding to it and iterating over it.
         */
        protected CallSet<EventSetInterface> objects;
        /**
         * The event's constant name as text, for example HistoryState_UNDO for the caller at slot
         * 27.
         */
        protected String workerName;
        /**
         * One lock per caller, so running one id never blocks adds to or runs of another id.
         * Because it is reentrant, a listener that fires this same id again on the same thread
         * re-enters callAll instead of deadlocking.
         */
        protected final Lock writeLock = new ReentrantLock();
        /**
         * The array shared by all callers of one PESDKEvents. This caller only passes it on to
         * sets in add.
         */
        protected boolean[] initStates;

        /**
         * Stores its arguments as given and builds a new CallSet for each caller, so no two
         * callers share a set list.
         */
        public EventCaller(StateHandler stateHandler, boolean[] initStates, String workerName, EventCall eventCall) {
            this.stateHandler = stateHandler;
            this.eventCall = eventCall;
            this.workerName = workerName;
            this.initStates = initStates;
            objects = new CallSet<EventSetInterface>() {
            };
        }

        /**
         * setHandler is called before the lock is taken and on every add. A set joined to several
         * callers therefore receives the same stateHandler and initStates once per caller.
         */
        public void add(EventSetInterface eventSet) {
            eventSet.setHandler(stateHandler, initStates);
            // Locked so a set is never inserted while callAll is iterating on another thread.
            writeLock.lock();
            objects.add(eventSet);
            writeLock.unlock();
        }

        /**
         * Runs every joined set on the calling thread while holding writeLock. A slow listener
         * delays adds to this caller, and other threads firing the same id, until it returns.
         */
        public void callAll() {
            writeLock.lock();
            for (EventSetInterface eventSet : objects) {
                // One call per set, not per registered object; how the objects inside a set are
                // reached is up to EventCall and the set.
                eventCall.call(eventSet);
            }
            writeLock.unlock();
        }
    }

    /**
     * The caller used for the _MainThread types. Firings that arrive while a run is pending fold
     * into that run, and the loop over the sets happens inside a runnable given to
     * ThreadUtils.runOnMainThread rather than on the firing thread.
     */
    protected static final class EventCallerOnMain extends EventCaller {

        /**
         * True from the moment a run is requested until that run begins. It is volatile because
         * the runnable clears it outside the synchronized callAll, and callAll must see the
         * cleared value.
         */
        protected volatile boolean waitForCalled = false;
        /**
         * One runnable, reused for every request on this id, so no new object is made per firing.
         */
        ThreadUtils.MainThreadRunnable mainThreadRunnable = new ThreadUtils.MainThreadRunnable() {
            @Override
            @SuppressWarnings("NullableProblems")
            public void run() {
                // Cleared before the loop, not after. A firing during the loop then requests a
                // fresh run, so listeners still get a pass that reflects it; clearing after the
                // loop would drop such firings.
                waitForCalled = false;
                // The same lock that add uses, so a set joined in the meantime is either in this
                // pass or waits until the pass ends.
                writeLock.lock();
                for (EventSetInterface eventSet : objects) {
                    eventCall.call(eventSet);
                }
                writeLock.unlock();
            }
        };

        /**
         * Only passes its arguments up; the flag and the runnable come from field initialisers.
         */
        public EventCallerOnMain(StateHandler stateHandler, boolean[] initStates, String workerName, EventCall eventCall) {
            super(stateHandler, initStates, workerName, eventCall);
        }

        /**
         * synchronized makes the test and set of waitForCalled one step, so two threads firing
         * together cannot both see false and post the runnable twice. final stops subclasses from
         * changing this folding.
         */
        @Override
        public synchronized final void callAll() {
            // Example: an id fires three times before the main thread runs the first request. The
            // first call posts the runnable, the next two see true and return, and listeners get
            // one pass. A firing after that run has started posts again.
            if (!waitForCalled) {
                waitForCalled = true;
                ThreadUtils.runOnMainThread(mainThreadRunnable);
            }
        }
    }
}
