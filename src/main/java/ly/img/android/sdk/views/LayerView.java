package ly.img.android.sdk.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ly.img.android.sdk.layer.TransformUILayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.SyncedOperators;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.abstracts.ImgLyUIFrameContainer;

/**
 * This UIFrameContainer is for showing multiple layers in defined order.
 * It also manages putting the results of the OperatorsRenderer to the layers
 */
public class LayerView extends ImgLyUIFrameContainer implements SyncedOperators.Callback {
    private EditorShowState editorShowState;
    private LayerListSettings layerListSettings;
    private TransformSettings cropLayerSettings;
    private BrushLayerSettings brushLayerSettings;

    /**
     * Only increases, so each layer gets an operator id once and ids are never reused.
     */
    private int operatorIdCounter = 0;
    /**
     * Set when a redraw is asked for while operators are running; the pending render is then rerun
     * after the result arrives.
     */
    private volatile boolean hasDirtyDraw = false;
    private volatile boolean operatorTriggered = false;
    private Rect imageRect = new Rect();
    private Transformation transformation = new Transformation();

    private ArrayList<LayerI> layers = new ArrayList<>(5);

    /**
     * Maps drawing position to child index; size is the layer count plus one.
     */
    private int[] drawOrder = new int[0];

    private ArrayList<Integer> dirtyOperators = new ArrayList<>();
    private final Runnable triggerOperators = new Runnable() {
        @Override
        public void run() {
            triggerOperators();
        }
    };

    private FrameLayout.LayoutParams layerLayoutParams;

    private Rect stage = new Rect();
    private boolean zoomMode = false;

    private SyncedOperators syncedOperators = new SyncedOperators();

    private SparseArray<LayerI> idLayerMap = new SparseArray<>();

    private Paint fpsPaint;

    /**
     * Simple constructor to call from code
     *
     * @param context The context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public LayerView(Context context) {
        this(context, null);
    }

    /**
     * Constructor to use when creating a view from code or from an XML layout file.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public LayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Perform inflation from XML and apply a class-specific base style. This
     * constructor of View allows subclasses to use their own base style when
     * they are inflating. For example, a Button class's constructor would call
     * this version of the super class constructor and supply
     * <code>R.attr.buttonStyle</code> for <var>defStyleAttr</var>; this allows
     * the theme's button style to modify all of the base view attributes (in
     * particular its background) as well as the Button class's attributes.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public LayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChildrenDrawingOrderEnabled(true);
        // Child 0 is a placeholder stub, so layer views start at index 1 and missing draw-order
        // entries fall back to it.
        super.addView(new ViewStub(getContext()), 0);

        fpsPaint = new Paint();
        fpsPaint.setColor(0xffff0000);
        // Text size scales with screen density, so 12 keeps the same apparent size on all screens.
        fpsPaint.setTextSize(12 * uiDensity);


    }

    /**
     * When the view is going to be connected to the UI this method will be called to delegate the StateHandler
     *
     * @param stateHandler The StateHandler that called this method
     */
    @Override
    protected void onAttachedToUI(StateHandler stateHandler) {
        super.onAttachedToUI(stateHandler);

        editorShowState = stateHandler.getStateModel(EditorShowState.class);
        layerListSettings = stateHandler.getStateModel(LayerListSettings.class);
        cropLayerSettings = stateHandler.getSettingsModel(TransformSettings.class);
        brushLayerSettings = stateHandler.getStateModel(BrushLayerSettings.class);

        layerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layerLayoutParams.setMargins(0, 0, 0, 0);

        transformation = editorShowState.getTransformation();

        setBackgroundColor(layerListSettings.getBackgroundColorInt());
    }

    /**
     * When the state handler will be detached from the UI this method will be called so, that removing the delegations can performed
     *
     * @param stateHandler The StateHandler that called this method
     */
    @Override
    protected void onDetachedFromUI(StateHandler stateHandler) {
        super.onDetachedFromUI(stateHandler);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Called when the transformation changed
     */
    public void onTransformationChanged() {
        transformation = editorShowState.getTransformation();
        // Child 1 is the first child added after the placeholder stub; it also gets the
        // transformation when it is a layer itself.
        LayerI layer = getChildAt(1) instanceof LayerI ? (LayerI) getChildAt(1) : null;

        if (layer != null) {
            layer.setTransformation(transformation);
        }

        for (LayerI it : getLayers()) {
            it.setTransformation(transformation);
        }
    }

    /**
     * @return The Array list of the current layers
     */
    public ArrayList<LayerI> getLayers() {
        return layers;
    }


    /**
     * @param editorShowState The state that provides the image rect
     */
    protected void setImageRect(EditorShowState editorShowState) {
        this.imageRect = editorShowState.getImageRect();

        for (LayerI layer : getLayers()) {
            layer.setImageRect(imageRect);
        }
    }

    /**
     * This will pull all layers from the layer list settings for showing
     */
    protected void refreshList() {
        final List<LayerListSettings.LayerSettings> settings = layerListSettings.getLayerSettingsList();


        final ArrayList<LayerI> layers = getLayers();
        final HashMap<LayerI, LayerListSettings.LayerSettings> map = new HashMap<>();

        for (LayerListSettings.LayerSettings it : settings) {
            // Each settings object keeps its layer instance, so the map and contains checks match
            // layers between calls.
            final LayerI layer = it.getOrCreateLayer(getContext());
            map.put(layer, it);
            if (!layers.contains(layer)) {
                addLayer(layer);
            }
        }
        // Removes layers whose settings are gone; the list is only read here, so no concurrent
        // modification occurs.
        for (LayerI it : layers) {
            if (!map.containsKey(it)) {
                removeLayer(it);
            }
        }

        // Draw order is rebuilt before the layer list is refreshed, so it matches the new
        // children.
        calculateDrawOrder();
        refreshLayerList();
        invalidate();
    }

    /**
     * @return The screenshot of current state (all the layers merged)
     */
    public Bitmap createPreviewScreenshot() {
        return layerListSettings.createPreviewScreenshot();
    }

    /**
     * Add a Layer to the view
     *
     * @param layer The layer that should be added
     */
    protected void addLayer(LayerI layer) {
        if (layer != null) {
            layer.setLayerContainerCallback(this);
            layer.setTransformation(transformation);
            layer.setImageRect(imageRect);
            View view = layer.getView(getContext());

            if (view != null) {
                // Detaches the view from any earlier parent first, because adding a view that
                // still has a parent throws.
                try {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                } catch (Exception ignored) {
                }
                try {
                    super.addView(view, layerLayoutParams);
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }

    /**
     * Removes a Layer from view
     *
     * @param layer The layer which should be removed
     */
    protected void removeLayer(LayerI layer) {
        if (layer != null) {
            super.removeView(layer.getView(getContext()));
            // Drops the operator id mapping so a later re-added layer gets a fresh operator.
            int indexOfValue = idLayerMap.indexOfValue(layer);
            if (indexOfValue >= 0) {
                idLayerMap.removeAt(indexOfValue);
            }
        }
    }

    /**
     * This will calculate the Draw order of every currently attached view
     */
    private void calculateDrawOrder() {
        List<LayerListSettings.LayerSettings> layers = layerListSettings.getLayerSettingsList();
        // The extra slot is left at 0 and points at the placeholder stub.
        drawOrder = new int[layers.size() + 1];

        for (int i = 0; i < layers.size(); i++) {
            int index = 0;
            if (!(layers.size() <= i)) {
                LayerI layer = layers.get(i).getLayer();
                if (layer != null) {
                    final View itView = layer instanceof View ? (View) layer : layer.getView(getContext());
                    index = indexOfChild(itView);

                    // A layer that is not a child yet draws at index 0 rather than using -1.
                    if (index < 0) {
                        index = 0;
                    }
                }
            }
            drawOrder[i] = index;
        }
    }

    /**
     * Clears and fills the layers list with the current layer children
     */
    public void refreshLayerList() {
        layers.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof LayerI) {
                layers.add((LayerI) child);
            }
        }
    }

    /**
     * Add a Layer to view
     *
     * @param layerSettings the layer that is attached to that settings object
     */
    protected void addLayer(LayerListSettings.LayerSettings layerSettings) {

        // A negative z-index means the settings are not in the list, so nothing is added.
        if (layerListSettings.getZIndexOf(layerSettings) >= 0) {
            addLayer(layerSettings.getOrCreateLayer(getContext()));
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch coordinates are mapped back through the inverted transformation, so layers get
        // image space points.
        TransformedMotionEvent transformedMotionEvent = TransformedMotionEvent.obtain(event, transformation.getInverted());
        boolean result = onTouchEvent(transformedMotionEvent);
        transformedMotionEvent.recycle();
        return result;
    }

    /**
     * This will delegate the MotionEvent to all Layer
     *
     * @param event The transformed Motion Event. Defined in transformation script
     * @return It will always return true, so the view will consume all MotionEvents
     */
    public boolean onTouchEvent(TransformedMotionEvent event) {
        if (event.hasDoubleTapped()) {
            editorShowState.notifyLayerDoubleTapped();
        }

        if (brushLayerSettings.isInEditMode()) {
            // Once two pointers were seen, the gesture stays in zoom mode until release, even if
            // one finger lifts.
            zoomMode |= event.getPointerCount() == 2;
            if (!zoomMode && event.getPointerCount() == 1) {
                if (event.isCheckpoint()) {
                    showState.notifyLayerTouchStart();
                } else if (event.isRelease()) {
                    showState.notifyLayerTouchEnd();
                }
                brushLayerSettings.getLayer().onMotionEvent(event);
            } else {
                final TransformUILayer cropLayer = cropLayerSettings.getLayer();
                if (cropLayer != null) {
                    cropLayer.onMotionEvent(event);
                }
            }
            // Zoom mode is cleared only on release, so the next gesture starts as a brush stroke.
            zoomMode = zoomMode && !event.isRelease();
        } else {
            if (isEnabled()) {
                if (event.isCheckpoint()) {
                    showState.notifyLayerTouchStart();
                } else if (event.isRelease()) {
                    showState.notifyLayerTouchEnd();
                }

                final LayerListSettings.LayerSettings selected = layerListSettings.getSelected();

                if (event.hasClicked()) {
                    List<LayerListSettings.LayerSettings> layerSettings = layerListSettings.getLayerSettingsList();

                    // Select the topmost layer that responds to the click
                    for (int i = layerSettings.size() - 1; i >= 0; i--) {
                        LayerListSettings.LayerSettings it = layerSettings.get(i);

                        LayerI currentLayer = it.getOrCreateLayer(getContext());
                        if (currentLayer.doRespondOnClick(event)) {
                            layerListSettings.setSelected(it);
                            return true;
                        }
                    }
                    layerListSettings.setSelected(null);
                } else {
                    // Without a selection, every layer receives the motion event.
                    LayerI currentLayer = selected != null ? selected.getOrCreateLayer(getContext()) : null;
                    if (currentLayer != null) {
                        currentLayer.onMotionEvent(event);
                    } else {
                        for (LayerI it : getLayers()) {
                            it.onMotionEvent(event);
                        }
                    }
                }
            }
        }
        // Always true, so touches never reach views below.
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        stage.set(0, 0, w, h);
    }

    @Override
    public void invalidate() {
        super.invalidate();

    }

    /**
     * This will trigger the Operators to prepare a Bitmap with the area of this view
     */
    public void triggerOperators() {
        dirtyOperators.clear();
        for (LayerI it : getLayers()) {
            if (it.releaseOperatorDirtyFlag()) {
                int id;
                int indexOfValue = idLayerMap.indexOfValue(it);

                // A layer with no id gets a new operator and id the first time it is dirty.
                if (indexOfValue == -1) {
                    id = operatorIdCounter++;
                    syncedOperators.add(id, it.generateOperator(getStateHandler()));
                    idLayerMap.put(id, it);
                } else {
                    id = idLayerMap.keyAt(indexOfValue);
                }
                dirtyOperators.add(id);
            }
        }

        boolean shouldTrigger = dirtyOperators.size() > 0;
        if (shouldTrigger) {
            Integer[] ids = dirtyOperators.toArray(new Integer[dirtyOperators.size()]);

            syncedOperators.renderInSync(this, false, ids);
        } else {
            // With nothing dirty, the busy flag is cleared here, as no result callback will come.
            operatorTriggered = false;
        }
    }

    /**
     * bringChildToFront
     * This is final and deprecated, the draw order is managed by this view
     *
     * @param child The child to bring to the front
     */
    @Override
    @Deprecated
    final public void bringChildToFront(View child) {
        super.bringChildToFront(child);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        for (UIOverlayDrawer it : showState.getUiOverlayDrawers()) {
            it.onDrawUI(canvas);
        }


    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Indexes past the computed order draw the placeholder child 0.
        return drawOrder.length > i ? drawOrder[i] : 0;
    }

    @Override
    @Deprecated
    final public void addView(View child) {
        // Calls before the add, so the new child is not in the list until the next refresh.
        refreshLayerList();
        super.addView(child);
    }

    @Override
    @Deprecated
    final public void addView(View child, int index) {
        refreshLayerList();
        super.addView(child, index);
    }

    @Override
    @Deprecated
    final public void addView(View child, int width, int height) {
        refreshLayerList();
        super.addView(child, width, height);
    }

    @Override
    @Deprecated
    final public void addView(View child, ViewGroup.LayoutParams params) {
        refreshLayerList();
        super.addView(child, params);
    }

    @Override
    @Deprecated
    final public void addView(View child, int index, ViewGroup.LayoutParams params) {
        refreshLayerList();
        try {
            super.addView(child, index, params);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onOperatorSyncedResult(ArrayList<SyncedOperators.SyncResult> results) {
        // Clears busy before any rerun, so the follow-up below can post a new pass.
        operatorTriggered = false;
        for (SyncedOperators.SyncResult o : results) {
            // A layer removed while its operator ran has no mapping any more; its result is dropped.
            LayerI layer = idLayerMap.get(o.getIdentifier());
            if (layer != null) {
                layer.onOperatorResult(o.getResult());
            }
        }

        if (hasDirtyDraw) {
            triggerOperatorsIfNeeded();
        }
    }

    /**
     * Triggers the operators, or marks the draw as dirty if they are already running
     */
    public void triggerOperatorsIfNeeded() {
        // If a pass is running the redraw is kept as dirty; otherwise the flag is cleared and a
        // new pass is posted.
        hasDirtyDraw = operatorTriggered;
        if (!operatorTriggered) {
            operatorTriggered = true;
            // Posted to the UI thread, so a burst of calls becomes one pass until it finishes.
            post(triggerOperators);
        }
    }
}
