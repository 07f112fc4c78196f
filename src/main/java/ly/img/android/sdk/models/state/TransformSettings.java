package ly.img.android.sdk.models.state;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.sdk.layer.TransformUILayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RelativeRectFast;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.constant.ForceCrop;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.TransformEditorTool;

/**
 * Holds all states of the transform UI
 */
public class TransformSettings extends Settings<TransformSettings.Event> implements LayerListSettings.LayerSettings {
    public static final Parcelable.Creator<TransformSettings> CREATOR = new Parcelable.Creator<TransformSettings>() {
        @Override
        public TransformSettings createFromParcel(Parcel in) {
            return new TransformSettings(in);
        }

        @Override
        public TransformSettings[] newArray(int size) {
            return new TransformSettings[size];
        }
    };
    // The current active aspect
    @RevertibleField
    private AspectConfigInterface aspect = null;
    // The aspect ratio for transform like rotate to change the aspect
    @RevertibleField(isNonHasChangesMarker = true)
    private double aspectRation = -1;
    @RevertibleField
    private boolean horizontalFlipped = false;
    @RevertibleField
    private boolean hasFixedAspect = false;
    // The rotation in multiples of 90 deg.
    @RevertibleField
    protected int orientationRotation = 0;
    // The fine rotation angle on top of the orientation rotation.
    @RevertibleField
    private float orientationOffset = 0;
    // Minimal relative size of the crop region
    private double minRelativeSize = 0.0;
    // The crop region relative to the image
    @RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
    private RelativeRectFast currentRelativeCropRect = new RelativeRectFast(0, 0, 1, 1, 1);
    // Describes the rules when the crop tool should be shown
    private ForceCrop forceCropMode = ForceCrop.SHOW_WHEN_CROP_UNMATCHED;
    // Size of the current image.
    private Rect imageRect = new Rect();
    private WeakReference<TransformUILayer> cropUILayerWeakReference = new WeakReference<>(null);
    private RectF translateAllocation = new RectF();
    private Transformation limitTransform = new Transformation();

    /**
     * Creates the transform state with default values.
     */
    public TransformSettings() {
        super(Event.class);
        notifyPropertyChanged(Event.CROP_RECT);
    }

    /**
     * Creates Transform Settings from an {@link Parcel} you will get from the {@link #writeToParcel(Parcel, int)}
     * method.
     *
     * @param in The Parcel the TransformSettings will be recreated from
     */
    protected TransformSettings(Parcel in) {
        super(in);
        // Reads must mirror writeToParcel field by field and in the same order; both sides are
        // gated on the same feature check, so a parcel written with the feature off holds none of
        // these fields.
        if (PESDK.hasFeature(Feature.TRANSFORM)) {
            aspect = in.readParcelable(AspectConfigInterface.class.getClassLoader());
            aspectRation = in.readDouble();
            horizontalFlipped = in.readByte() != 0;
            hasFixedAspect = in.readByte() != 0;
            orientationRotation = in.readInt();
            orientationOffset = in.readFloat();
            currentRelativeCropRect = in.readParcelable(RelativeRectFast.class.getClassLoader());
            // forceCropMode is stored as its ordinal, with -1 standing for null; the order of
            // ForceCrop constants must stay stable between writing and reading a parcel, or an old
            // parcel restores a different mode.
            int readInt = in.readInt();
            forceCropMode = readInt == -1 ? null : ForceCrop.values()[readInt];
        }
        notifyPropertyChanged(Event.CROP_RECT);
    }

    /**
     * Returns true if the user has made a transform
     */
    @Override
    public boolean hasNonDefaults() {
        return !currentRelativeCropRect.similarValues(0, 0, 1, 1) ||
                Math.abs(orientationOffset) > 0.001f ||
                orientationRotation != 0 ||
                (aspect != null && !aspect.isFreeCrop()) ||
                horizontalFlipped;
    }

    /**
     * This method called when the {@link EditorShowState#getImageRect()} change and inits the aspect
     * to the image. This method should not been called directly.
     *
     * @param editorShowState The current {@link EditorShowState}
     * @param loadSettings    The current {@link EditorLoadSettings}
     */
    protected void onImageRectChanged(EditorShowState editorShowState, EditorLoadSettings loadSettings) {
        imageRect = editorShowState.getImageRect();

        AspectConfigInterface aspect = getAspectConfig();
        setAspect(aspect);
        // Keeps the crop at least 64 source pixels on the shorter image side, expressed relative
        // to the image; for a 640 x 480 source this is 64 / 480 ≈ 0.133, and for sources under 64
        // pixels it is capped at 1.
        minRelativeSize = Math.min(1, 64.0 / Math.min(loadSettings.getImageSourceWidth(), loadSettings.getImageSourceHeight()));
        float imageRatio = (float) imageRect.width() / imageRect.height();
        // Assumes the aspect from getAspectConfig carries a non-null BigDecimal here; a ratio
        // difference up to 0.01 is treated as a match, so a 1.333 aspect on a 4:3 image does not
        // force the crop tool open.
        float ratioDiff = Math.abs(aspect.getAspect().floatValue() - imageRatio);
        if (forceCropMode == ForceCrop.SHOW_ALWAYS ||
                (forceCropMode == ForceCrop.SHOW_WHEN_CROP_UNMATCHED &&
                        !aspect.isFreeCrop() &&
                        // this is an exception when the aspect almost match
                        ratioDiff > 0.01)
                ) {
            TransformEditorTool tool = null;
            // The loop keeps the last TransformEditorTool in the configured list, not the first; a
            // fresh tool is created only when none is configured.
            for (ToolConfigInterface toolItem : getSettingsModel(PESDKConfig.class).getTools()) {
                tool = toolItem instanceof TransformEditorTool ? (TransformEditorTool) toolItem : tool;
            }

            if (tool != null) {
                getStateModel(EditorMenuState.class).openMainTool(tool);
            } else {
                getStateModel(EditorMenuState.class).openMainTool(new TransformEditorTool(R.string.imgly_tool_name_crop, R.drawable.imgly_icon_tool_transform));
            }

        }
        // Runs after the aspect and crop defaults are applied, so a later revert returns to this
        // initialised state rather than the constructor defaults.
        saveInitState();
    }

    /**
     * Returns the current active Aspect
     */
    public AspectConfigInterface getAspectConfig() {
        if (aspect == null) {
            AspectConfigInterface toReturn = null;
            PESDKConfig config = getStateModel(PESDKConfig.class);
            AspectConfigInterface forcePortrait = config.getForcePortraitCrop();
            AspectConfigInterface forceLandscape = config.getForceLandscapeCrop();
            EditorLoadSettings editorLoadSettings = getSettingsModel(EditorLoadSettings.class);
            int width = editorLoadSettings.getImageSourceWidth();
            int height = editorLoadSettings.getImageSourceHeight();

            // width is -1 when no image source is known yet; the first configured aspect is used
            // then, so the aspect list must not be empty.
            if (width == -1 && forcePortrait == null) {
                // If there is no image set just choose the first one as default
                toReturn = config.getAspects().get(0);
            } else if (forcePortrait != null) {
                // The ratio is taken in floating point, so 1920 / 1080 is 1.78 and picks the
                // portrait aspect, while a square or taller image picks the landscape one.
                if ((float) width / height <= 1) {
                    toReturn = forceLandscape;
                } else {
                    toReturn = forcePortrait;
                }
            } else {
                // else find out the position of the aspect which is closest to the image ratio
                float ratio = (float) width / height;
                float minDiff = Float.MAX_VALUE;
                // A free-crop aspect wins as soon as it is reached in list order, even over an
                // earlier exact match; otherwise the aspect with the smallest ratio difference is
                // kept, the first one on ties.
                for (AspectConfigInterface aspect : config.getAspects()) {
                    float diff = Math.abs(aspect.getAspect().floatValue() - ratio);
                    // if the differed aspect is free choose it
                    if (aspect.isFreeCrop()) {
                        toReturn = aspect;
                        break;
                    } else if (minDiff > diff) {
                        minDiff = diff;
                        toReturn = aspect;
                    }
                }
            }
            return toReturn;
        }
        return aspect;
    }

    /**
     * Sets the current aspect to the given aspect.
     *
     * @param aspect the aspect to set
     * @return a reference to this object.
     */
    public TransformSettings setAspect(AspectConfigInterface aspect) {
        this.aspect = aspect;
        // For a free-crop aspect aspectRation is left unchanged, so it may still hold the ratio of
        // the previous fixed aspect or a value inverted by orientation changes.
        if (aspect.isFreeCrop()) {
            hasFixedAspect = false;
        } else {
            hasFixedAspect = true;

            BigDecimal bigDecimalAspect = aspect.getAspect();
            if (bigDecimalAspect != null) {
                this.aspectRation = bigDecimalAspect.doubleValue();
            } else {
                // -1 means "no fixed ratio", and getAspectRation falls back to the image aspect
                // for it.
                aspectRation = -1;
            }
        }
        notifyPropertyChanged(Event.ASPECT);
        return this;
    }

    /**
     * Allows to notify all changes on layer that the preview is dirty and need to redraw itself
     */
    public void callPreviewDirty() {
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    /**
     * Returns true if the image is currently is flipped horizontal
     *
     * @return {@code true} if the image is flipped horizontal, {@code false} if the image is not flipped horizontal.
     */
    public boolean isHorizontalFlipped() {
        return horizontalFlipped;
    }

    /**
     * Rotates 2D around the Y-Axis. E.g this makes a different to text,
     * that will be mirrored after this is call true.
     *
     * @param horizontalFlipped set to {@code true} to flip the image, set to {@code false} to not flip
     *                          the image.
     * @see #isHorizontalFlipped()
     */
    public void setHorizontalFlipped(boolean horizontalFlipped) {
        this.horizontalFlipped = horizontalFlipped;
        notifyPropertyChanged(Event.HORIZONTAL_FLIP);
    }

    /**
     * Notify that the crop frame has been changed.
     */
    public void notifyCropChanged() {
        notifyPropertyChanged(Event.CROP_RECT);
    }

    @Override
    protected void onBind(StateHandler stateHandler) {
        super.onBind(stateHandler);
        // An aspect not restored from a parcel stays null here, so getAspectConfig picks the forced
        // or closest aspect once the image is known; until then it answers the first configured one.
    }

    /**
     * Defines if the aspect has fixed restrictions, which is not the case on free crop
     *
     * @return true if the current aspect has fixed restrictions
     */
    public boolean hasFixedAspect() {
        return hasFixedAspect;
    }

    /**
     * Returns the rotation in degree, between 0 to 360
     *
     * @return float value  of rotation in degree, between 0 to 360
     */
    public float getRotation() {
        // Adding 360 before the modulo keeps the result non-negative when a negative offset is
        // larger than the orientation; for example 0 + -10 gives 350.
        return (this.orientationRotation + orientationOffset + 360) % 360;
    }

    /**
     * Sets a rotation value for the current crop settings and update all UI elements,
     * respectively all listeners of this property will be informed about, the changes.
     *
     * @param rotationDEG the rotation value to set, between 0 to 360
     */
    public void setRotation(float rotationDEG) {
        // Snaps to the nearest multiple of 90 and puts the rest into the offset; for 100 degrees
        // the orientation becomes 90 and the offset 10, for 135 the rounding gives 180 and the
        // offset -45.
        this.orientationRotation = (int) (Math.round((rotationDEG % 360) / 90.0) * 90);
        this.orientationOffset = rotationDEG - orientationRotation;
        notifyPropertyChanged(Event.ROTATION);
    }

    /**
     * Sets a Orientation rotation value for the current crop settings and update all UI elements,
     * respectively all listeners of this property will be informed about, the changes.
     *
     * @param rotation the new rotation value
     */
    public void setOrientationRotation(int rotation) {
        // Only a change between portrait-like (0/180) and landscape-like (90/270) orientations
        // swaps the crop width and height; 0 to 180 keeps the crop as is.
        boolean differentRotation = orientationRotation % 180 != rotation % 180;
        if (differentRotation) {
            MultiRect cropRect = getCropRect(MultiRect.obtain());
            // Swaps the crop width and height around its centre so the same region keeps its size
            // after turning by 90 degrees.
            cropRect.set(
                    cropRect.centerX() - cropRect.height() / 2,
                    cropRect.centerY() - cropRect.width() / 2,
                    cropRect.centerX() + cropRect.height() / 2,
                    cropRect.centerY() + cropRect.width() / 2
            );
            if (!hasFixedAspect) {
                setCropRect(cropRect);
                // With free crop the stored ratio is inverted; for 1.5 it becomes about 0.667. A
                // value of -1 stays -1.
                aspectRation = 1 / aspectRation;
                orientationRotation = rotation;
                notifyPropertyChanged(Event.ROTATION);
                notifyPropertyChanged(Event.ORIENTATION);
                notifyPropertyChanged(Event.CROP_RECT_TRANSLATE);
            } else {
                boolean foundRatio = false;
                double invertRatio = 1 / aspectRation;
                for (AspectConfigInterface aspect : getSettingsModel(PESDKConfig.class).getAspects()) {
                    // When the aspect is fixed, the inverse ratio must match a configured aspect
                    // within 0.01; if several match, the last one wins. Without a match the
                    // rotation still applies but the crop rectangle and aspect are left unchanged.
                    if (Math.abs(aspect.getAspect().doubleValue() - invertRatio) < 0.01) {
                        this.aspect = aspect;
                        aspectRation = aspect.getAspect().doubleValue();
                        foundRatio = true;
                    }
                }
                orientationRotation = rotation;
                notifyPropertyChanged(Event.ROTATION);
                notifyPropertyChanged(Event.ORIENTATION);
                if (foundRatio) {
                    setCropRect(cropRect);
                    notifyPropertyChanged(Event.CROP_RECT_TRANSLATE);
                    notifyPropertyChanged(Event.ASPECT);
                }
            }
            // The rectangle comes from a pool via obtain and must be returned on every path once
            // it is no longer used.
            cropRect.recycle();
        } else {
            orientationRotation = rotation;
            notifyPropertyChanged(Event.ROTATION);
            notifyPropertyChanged(Event.ORIENTATION);
        }
    }

    /**
     * Gets the Orientation rotation value for the current crop settings.
     *
     * @return the orientation Rotation
     */
    public int getOrientationRotation() {
        return orientationRotation;
    }

    /**
     * Gets the Offset Orientation rotation, between -45deg to 45deg.
     *
     * @return the offset rotation to set, between -45deg to 45deg.
     */
    public float getOrientationOffsetRotation() {
        return orientationOffset;
    }

    /**
     * Sets the Offset Orientation rotation, between -45deg to 45deg.
     *
     * @param rotationDEG the rotation value to set, between -45deg to 45deg.
     */
    public void setOrientationOffsetRotation(float rotationDEG) {

        this.orientationOffset = rotationDEG;
        notifyPropertyChanged(Event.ROTATION);
        notifyPropertyChanged(Event.ORIENTATION_OFFSET);
    }

    /**
     * The forceCropMode describes the rules when the crop tool should be shown.
     *
     * @param forceCropMode the new ForceCrop mode
     * @see ly.img.android.sdk.models.constant.ForceCrop
     */
    public TransformSettings setForceCropMode(ForceCrop forceCropMode) {
        this.forceCropMode = forceCropMode;
        return this;
    }

    /**
     * Returns the current relative Rectangle of the crop region
     *
     * @return {@link RelativeRectFast}
     */
    public RelativeRectFast getRelativeCropRect() {
        return currentRelativeCropRect;
    }

    public RelativeRectFast getRelativeCropRectInLimits(Rect limits) {
        MultiRect absCropRect = MultiRect.obtain();
        getCropRect(absCropRect, limits);
        RelativeRectFast cropRect = getRelativeCropRect();
        // Overwrites the stored relative crop object in place, so the returned instance is the
        // same one held by these settings.
        cropRect.set(limits, absCropRect);
        setRelativeCropRect(cropRect);
        absCropRect.recycle();
        return cropRect;
    }

    public void setRelativeCropRect(RelativeRectFast cropRect) {
        // Enlarges a crop smaller than the minimum relative size around its centre, keeping its
        // ratio; with minimum 0.1 and a 0.05 x 0.025 crop (ratio 2), it becomes 0.2 x 0.1.
        if (cropRect.width() < minRelativeSize ||
                cropRect.height() < minRelativeSize) {
            double imageRatio = cropRect.width() / cropRect.height();
            double halfX = ((imageRatio > 1 ? minRelativeSize * imageRatio : minRelativeSize) / 2);
            double halfY = ((imageRatio > 1 ? minRelativeSize : minRelativeSize / imageRatio) / 2);
            cropRect.set(
                    cropRect.centerX() - halfX,
                    cropRect.centerY() - halfY,
                    halfX + cropRect.centerX(),
                    cropRect.centerY() + halfY
            );
        }
        this.currentRelativeCropRect = cropRect;
        notifyPropertyChanged(Event.CROP_RECT_TRANSLATE);
    }

    /**
     * This Method projects the given MultiRect by the given Transformation oon the crop rectangle.
     *
     * @param translation    the Transformation that should be used for mapping
     * @param translatedRect the destination Rect for the result
     */
    public void setFitRect(Transformation translation, MultiRect translatedRect) {
        translateAllocation.set(translatedRect);
        // Maps the given screen rectangle back through the inverse transformation into image space
        // before it is stored relative to imageRect.
        translation.getInverted().mapRectWithoutRotation(translateAllocation, false);
        currentRelativeCropRect.set(imageRect, translateAllocation);
        setRelativeCropRect(currentRelativeCropRect);
    }

    /**
     * This Method returns the Rectangle that represents the Rect that just fits in the crop and
     * has applied the given Transformation.
     *
     * @param target the Rect where the transformed crop fits in ( oversized if not )
     * @return the transformed crop fits in the Rect ( aspect fit )
     */
    public MultiRect getFitRect(MultiRect target, Transformation transformation) {
        return getFitRect(target, transformation, imageRect);
    }

    /**
     * This Method returns the Rectangle that represents the Rect that just fits in the crop and
     * has applied the given Transformation.
     *
     * @param target       the Rect where the transformed crop fits in ( oversized if not )
     * @param limitForCrop the Rect to which the crop limits should be given
     * @return the transformed crop fits in the Rect ( aspect fit )
     */
    public MultiRect getFitRect(MultiRect target, Transformation transformation, Rect limitForCrop) {
        getCropRect(target, limitForCrop);
        transformation.mapRectWithoutRotation(target, false);
        return target;
    }

    /**
     * Returns the Rectangle that represents the current image crop region
     *
     * @param target the Multirect where the current crop region will be written in
     * @return The current Crop Region
     */
    public MultiRect getCropRect(MultiRect target) {
        return getCropRect(target, imageRect);
    }

    public MultiRect getCropRect(MultiRect target, Rect limitForCrop) {
        getRelativeCropRect().getMultiRect(target, limitForCrop);
        // The stored relative crop is only a request; the returned absolute rectangle is always
        // corrected to the aspect and to the rotated limits.
        checkCropRectLimits(target, limitForCrop);
        return target;
    }

    /**
     * Sets the Crop Rect of the current image.
     *
     * @param cropRect the Crop Region Rectangle to set
     */
    public void setCropRect(MultiRect cropRect) {
        RelativeRectFast relativeCropRect = getRelativeCropRect();
        relativeCropRect.set(imageRect, cropRect);
        setRelativeCropRect(relativeCropRect);
    }

    public void setCropRect(MultiRect absCropRect, Rect limits) {
        RelativeRectFast cropRect = getRelativeCropRect();
        cropRect.set(limits, absCropRect);
        setRelativeCropRect(cropRect);
    }

    /**
     * This Method checks the given Rect by applied restrictions and edit them if needed.
     * Currently, if the image input Aspect is locked, it will be ensured that the input Rect
     * has the right Aspect value.
     *
     * @param cropRect    the Rectangle to check -> will be edited
     * @param cropAllowed the allowed Rect for the crop to be
     */
    private void checkCropRectLimits(MultiRect cropRect, Rect cropAllowed) {
        boolean hasChanged = false;
        // Check Aspects Ratio
        double valWidth = cropRect.width();
        double valHeight = cropRect.height();
        double ratioInput = valWidth / valHeight;
        if (!getAspectConfig().isFreeCrop()) {
            double ratioTarget = getAspectConfig().getAspect().doubleValue();
            // Shrinks whichever side is too long so the crop matches the target ratio; a 200 x 100
            // crop with ratio 1 becomes 100 x 100. It never grows a side.
            if (ratioInput != ratioTarget) {
                if (ratioTarget >= ratioInput) {
                    valHeight = valWidth / ratioTarget;
                    hasChanged = true;
                } else if (ratioTarget < ratioInput) {
                    valWidth = valHeight * ratioTarget;
                    hasChanged = true;
                }
            } else {
                valWidth = cropRect.width();
                valHeight = cropRect.height();
            }
            ratioInput = ratioTarget;
        }
        MultiRect cropRectRotated = MultiRect.obtain(cropRect);
        // Finds the largest box with the crop's centre that still fits inside the allowed area
        // when rotated by the current angle; the crop is clamped to that box below, keeping its
        // ratio.
        limitTransform.setRotate(getRotation(), cropRect.centerX(), cropRect.centerY());
        limitTransform.mapRectInside(cropRectRotated, cropAllowed, true);
        double widthForBound = cropRectRotated.width();
        double heightForBound = cropRectRotated.height();
        double boundRatio = widthForBound / heightForBound;

        if (ratioInput >= boundRatio && valWidth > widthForBound) {
            valWidth = widthForBound;
            valHeight = valWidth / ratioInput;
            hasChanged = true;
        } else if (ratioInput <= boundRatio && valHeight > heightForBound) {
            valHeight = heightForBound;
            valWidth = valHeight * ratioInput;
            hasChanged = true;
        }
        if (hasChanged) {
            cropRect.set(
                    (float) (cropRect.centerX() - valWidth / 2f),
                    (float) (cropRect.centerY() - valHeight / 2f),
                    (float) (cropRect.centerX() + valWidth / 2f),
                    (float) (cropRect.centerY() + valHeight / 2f)
            );
        }
        // Rotates the corrected crop, pushes it inside the allowed area, then moves only the
        // centre of the unrotated crop, so the size set above is kept.
        cropRectRotated.set(cropRect);
        limitTransform.setRotate(getRotation(), cropRectRotated.centerX(), cropRectRotated.centerY());
        limitTransform.mapRect(cropRectRotated);

        cropRectRotated.setLimits(cropAllowed);
        cropRect.setCenter(cropRectRotated.centerX(), cropRectRotated.centerY());
        cropRectRotated.recycle();
    }

    /**
     * Returns the Aspect ratio of the current Aspect
     *
     * @return the current Aspect ration (width / height)
     * @see #getAspectConfig()
     */
    public double getAspectRation() {
        // Falls back to the image aspect whenever no fixed ratio is stored.
        return aspectRation != -1 ? aspectRation : getStateModel(EditorLoadSettings.class).getImageAspect();
    }

    @Override
    public Class<? extends AbstractEditorTool> getLayerToolClass() {
        return null;
    }

    @Override
    public TransformUILayer getOrCreateLayer(Context context) {
        TransformUILayer layer = getLayer();
        if (layer == null) {
            layer = new TransformUILayer(context);

            // Only a weak reference is kept, so the layer can be collected with its view; getLayer
            // returns null afterwards and a new layer is created on the next call.
            cropUILayerWeakReference = new WeakReference<>(layer);
        }
        return layer;
    }

    @Override
    public TransformUILayer getLayer() {
        return cropUILayerWeakReference.get();
    }

    @Override
    public void setIsInEditMode(boolean isInEditMode) {
        // EditModes are switch by the editor state. Cant change here
    }

    @Override
    public boolean isInEditMode() {
        // The edit mode is owned by the editor show state; this only reports whether the transform
        // mode is active.
        return EditMode.TRANSFORM.equals(getStateModel(EditorShowState.class).getEditMode());
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (PESDK.hasFeature(Feature.TRANSFORM)) {
            // The order of writes here must match the reads in the Parcel constructor exactly.
            dest.writeParcelable(aspect, flags);
            dest.writeDouble(aspectRation);
            dest.writeByte(horizontalFlipped ? (byte) 1 : 0);
            dest.writeByte(hasFixedAspect ? (byte) 1 : 0);
            dest.writeInt(orientationRotation);
            dest.writeFloat(orientationOffset);
            dest.writeParcelable(currentRelativeCropRect, flags);
            dest.writeInt(forceCropMode == null ? -1 : forceCropMode.ordinal());
        }
    }

    public enum Event {
        /**
         * Thrown when the state has been reverted.
         */
        STATE_REVERTED,
        /**
         * Thrown when the aspect has been changed.
         */
        ASPECT,
        CROP_RECT,
        ROTATION,
        ORIENTATION,
        ORIENTATION_OFFSET,
        /**
         * Thrown when the horizontal flip state has been set.
         */
        HORIZONTAL_FLIP,
        CROP_RECT_TRANSLATE,
        /**
         * Allows to notify all changes on layer that the preview is dirty and need to redraw itself.
         *
         * @see #callPreviewDirty()
         */
        PREVIEW_DIRTY

    }
}
