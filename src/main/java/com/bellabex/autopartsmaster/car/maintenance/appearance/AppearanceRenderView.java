/*
 * Loads a serialized jPCT model, draws it on a GLSurfaceView and turns touch gestures into
 * scaling, moving, rotating and picking of its parts. addObject must run before any picking,
 * because it fills the part array and looks up the highlight texture id; the frame buffer made in
 * onSurfaceChanged is shared by drawing and both pick methods. Every loaded part is made a child
 * of one dummy parent, so gesture transforms on that parent move the whole model. Picking gives a
 * part a flat highlight texture and keeps a copy of its old texture ids keyed by the part, so a
 * second tap or cancelObject3D can copy them back, while the listener hears of each change.
 */
package com.bellabex.autopartsmaster.car.maintenance.appearance;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Region;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.bellabex.autopartsmaster.R;
import com.bellabex.autopartsmaster.util.UiUtil;
import com.bellabex.autopartsmaster.widget.TouchGLCurtainView;
import com.bellabex.autopartsmaster.widget.TouchGLSurfaceView;
import com.threed.jpct.Camera;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Light;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.Object3DUtil;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.WorldUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class AppearanceRenderView implements GLSurfaceView.Renderer, TouchGLSurfaceView.OnTouchGLESListener, TouchGLCurtainView.OnTouchUpListener {

    public World myWorld;
    /**
     * Dummy parent of all loaded parts; gesture, reset and initial pose transforms are applied
     * here only.
     */
    public Object3D selectedObj = Object3D.createDummyObj();
    private FrameBuffer frameBuffer;
    private Object3D[] mObjectsArray;
    private int mClearColor;
    private WorldUtil mWorldUtil;
    /**
     * Parts currently highlighted; each one has an entry in m3DIds holding its texture ids from
     * before highlighting.
     */
    private HashSet<Object3D> m3Ds = new HashSet<>();
    private HashMap<Object3D, int[]> m3DIds = new HashMap<>();
    private TextureManager mInstance;
    /**
     * Id of the "pick_color" texture, set at the end of addObject.
     */
    private int mPickId;
    private OnObject3DPickedListener mListener;
    /**
     * Set by setCheshenColor; it only takes effect on a later addObject, and only if "cheshen" is
     * already registered.
     */
    private Texture mCheshenTexture;

    public AppearanceRenderView() {
        myWorld = new World();
        myWorld.setAmbientLight(100, 100, 100);

        Light sun = new Light(myWorld);
        sun.setIntensity(160, 160, 160);
        // The light sits at the camera position set below, so the model is lit from the viewer's
        // side.
        sun.setPosition(new SimpleVector(0, 0, -100));

        Camera cam = myWorld.getCamera();
        // 视野角度的上下限
        cam.setFOVLimits(0.1f, 2f);
        // 横向视野的角度
        cam.setFOV(1.08f);
        // 纵向视野的角度
        cam.setYFOV(1.92f);
        // The far plane of 2000 matches the ray length used by both pick methods.
        cam.setClippingPlanes(0, 2000);
        cam.setPosition(0, 0, -100);
        cam.adjustFovToNearPlane();

        mClearColor = UiUtil.getColor(R.color.color_F2F6FC);
        mWorldUtil = new WorldUtil(myWorld);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(1, 1, 1, 1);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Drop the previous buffer on each size change before making one of the new size.
        if (frameBuffer != null) {
            frameBuffer.dispose();
        }
        frameBuffer = new FrameBuffer(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Each frame is cleared with mClearColor, so the white from onSurfaceCreated is not what
        // shows behind the model.
        frameBuffer.clear(mClearColor);
        myWorld.renderScene(frameBuffer);
        myWorld.draw(frameBuffer);
        frameBuffer.display();
    }

    public void addObject(File file) throws IOException {
        long start = System.currentTimeMillis();
        Log.i("lwz", "addObject: 开始 " + start);
        // Each call replaces the part array that onPickPoint later walks.
        mObjectsArray = Loader.loadSerializedObjectArray(new FileInputStream(file));
        Log.i("lwz", "addObject: 读文件结束  " + (System.currentTimeMillis() - start));
        Log.i("lwz", "addObject:    " + mObjectsArray.length);

        mInstance = TextureManager.getInstance();
        if (mInstance.containsTexture("cheshen")) {
            if (mCheshenTexture != null) {
                mInstance.replaceTexture("cheshen", mCheshenTexture);
            }
        }
        for (int i = 0; i < mObjectsArray.length; i++) {
            Object3D carChild = mObjectsArray[i];
            selectedObj.addChild(carChild);
            // Parts whose names start with "abcd" get no collision mode, so the pick rays never
            // hit them.
            if (!carChild.getName().startsWith("abcd")) {
                carChild.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
                carChild.setCollisionOptimization(true);
            }
            carChild.build();
            carChild.strip();
        }
        selectedObj.build();
        selectedObj.strip();

        myWorld.addObjects(mObjectsArray);
        myWorld.compileAllObjects();

        // Initial pose: scale 0.18, flip by π about X, then turn π/6 (30 degrees) back about Y and
        // X; reset repeats this sequence.
        selectedObj.scale(0.18f);
        selectedObj.rotateX(3.1415927f);
        selectedObj.rotateY(-0.5235988f);
        selectedObj.rotateX(-0.5235988f);

        Log.i("lwz", "addObject: 结束 " + (System.currentTimeMillis() - start));

        if (!mInstance.containsTexture("pick_color")) {
            // An 8x8 single-colour texture used to mark picked parts, registered only once per
            // TextureManager.
            Texture texture = new Texture(8, 8, new RGBColor(17, 205, 226));
            mInstance.addTexture("pick_color", texture);
        }

        mPickId = mInstance.getTextureID("pick_color");
    }

    @Override
    public void onScale(float scale) {
        selectedObj.scale(scale);
    }

    @Override
    public void onTranslation(float tlx, float tly, float tlz) {
        selectedObj.translate(tlx, tly, tlz);
    }

    @Override
    public void onRotate(float degreeX, float degreeY) {
        // Rotation slows as the model grows: at scale 0.18 the factor is 0.5, at scale 0.36 it is
        // 0.25, so the same drag turns an enlarged model half as far.
        float scale = (.18f / selectedObj.getScale()) * 0.5f;
        selectedObj.rotateX(degreeX * scale);
        // Horizontal drags turn about the model's own current Y axis rather than the world's.
        SimpleVector yAxis = selectedObj.getYAxis();
        selectedObj.rotateAxis(yAxis, degreeY * scale);
    }

    @Override
    public void onPicked(int x, int y) {
        // The touch point becomes a world-space ray from the camera; element 1 of the result is
        // the nearest hit object within 2000, or null if none.
        SimpleVector dir = Interact2D.reproject2D3DWS(myWorld.getCamera(), frameBuffer, x, y).normalize();
        Object[] res = myWorld.calcMinDistanceAndObject3D(myWorld.getCamera().getPosition(), dir, 2000);
        Object3D obj3D = (Object3D) res[1];
        if (obj3D != null) {
            if (m3Ds.contains(obj3D)) {
                m3Ds.remove(obj3D);
                int[] ints = m3DIds.remove(obj3D);
                // Copy the saved ids back into the part's texture array, undoing the highlight.
                int[] texture = Object3DUtil.getTexture(obj3D);
                for (int i = 0; i < texture.length; i++) {
                    texture[i] = ints[i];
                }
                if (mListener != null) mListener.onRemoveObject3D(obj3D);
            } else {
                m3Ds.add(obj3D);
                int[] texture = Object3DUtil.getTexture(obj3D);
                // A clone is stored so that setTexture below cannot overwrite the saved ids.
                m3DIds.put(obj3D, texture.clone());
                obj3D.setTexture(mInstance.getNameByID(mPickId));
                if (mListener != null) mListener.onAddObject3D(obj3D);
            }
        }
    }

    /**
     * Restores every highlighted part and empties both collections, removing through the iterator
     * while looping; the listener is not told.
     */
    public void cancelObject3D() {
        Iterator<Object3D> iterator = m3Ds.iterator();
        while (iterator.hasNext()) {
            Object3D obj3D = iterator.next();
            int[] ints = m3DIds.remove(obj3D);
            int[] texture = Object3DUtil.getTexture(obj3D);
            for (int i = 0; i < texture.length; i++) {
                texture[i] = ints[i];
            }
            iterator.remove();
        }
    }

    /**
     * Clears rotation and translation, then repeats the same pose steps as addObject.
     */
    public void reset() {
        if (selectedObj != null) {
            selectedObj.clearRotation();
            selectedObj.clearTranslation();
            selectedObj.scale(0.18f);
            selectedObj.rotateX(3.1415927f);
            selectedObj.rotateY(-0.5235988f);
            selectedObj.rotateX(-0.5235988f);
        }
    }

    public void setOnObject3DPickedListener(OnObject3DPickedListener listener) {
        mListener = listener;
    }

    @Override
    public void onPickPoint(List<Point> points, Region region) {
        // First pass: project each part's centre to the screen and keep those inside the touched
        // region; they are appended to the caller's list, so points already in it are also cast.
        for (int i = 0; i < mObjectsArray.length; i++) {
            Object3D obj = mObjectsArray[i];
            SimpleVector vector = Interact2D.projectCenter3D2D(frameBuffer, obj);
            if (vector == null) {
                continue;
            }
            int x = (int) vector.x;
            int y = (int) vector.y;
            if (region.contains(x, y)) {
                points.add(new Point(x, y));
            }
        }
        // A set, so a part hit from several points is handled once.
        HashSet<Object> objects = new HashSet<>();
        int size = points.size();
        for (int i = 0; i < size; i++) {
            Point point = points.get(i);
            SimpleVector dir = Interact2D.reproject2D3DWS(myWorld.getCamera(), frameBuffer, point.x, point.y).normalize();
            objects.addAll(mWorldUtil.calcMinDistanceAndObject3D(myWorld.getCamera().getPosition(), dir, 2000));
        }
        List<Object3D> objectList = new ArrayList<>();
        List<String> motorNames = new ArrayList<>();
        List<String> chassisNames = new ArrayList<>();
        for (Object obj : objects) {
            Object3D cast = (Object3D) obj;
            // Parts that are already highlighted are skipped.
            if (cast != null && !m3Ds.contains(cast)) {
                String s = cast.getName();
                // Parts prefixed "fff" or "ddd" are reported only by name and not highlighted; for
                // example "fff 12" becomes "12".
                if (s.startsWith("fff")) {
                    motorNames.add(s.replace("fff", "").trim());
                } else if (s.startsWith("ddd")) {
                    chassisNames.add(s.replace("ddd", "").trim());
                } else {
                    m3Ds.add(cast);
                    int[] texture = Object3DUtil.getTexture(cast);
                    m3DIds.put(cast, texture.clone());
                    cast.setTexture(mInstance.getNameByID(mPickId));
                    objectList.add(cast);
                }
            }
        }
        // Called whenever any ray hit something, so all three lists may be empty when every hit
        // part was already highlighted.
        if (mListener != null && !objects.isEmpty()) {
            mListener.onAddObject3DList(objectList, motorNames, chassisNames);
        }
    }

    public void setCheshenColor(int color) {
        // Alpha is dropped; only the red, green and blue channels make up the flat texture.
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        mCheshenTexture = new Texture(8, 8, new RGBColor(r, g, b));
    }

    /**
     * Callbacks for single taps that add or remove a highlight and for region picks that report
     * highlighted parts and the two name lists.
     */
    public interface OnObject3DPickedListener {
        void onAddObject3D(Object3D obj);

        void onRemoveObject3D(Object3D obj);

        void onAddObject3DList(List<Object3D> objList, List<String> motorNames, List<String> chassisNames);
    }
}
