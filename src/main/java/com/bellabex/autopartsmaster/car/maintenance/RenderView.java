/*
 * Renders a jPCT scene with one light and a fixed camera into a frame buffer, and applies touch
 * gestures to a loaded model: scale, move and rotate go to one dummy root, while picks highlight
 * single parts. addObject has to run before any picking or onPickPoint/setPickedOb call, since it
 * fills mObjectsArray, sets mInstance and mPickId and adds the parts to the world. Highlighting a
 * part swaps in the pick texture and records the part's first original texture id. The set m3Ds
 * and map m3DIds always gain and lose the same parts together, so every restore finds its saved
 * id.
 */
package com.bellabex.autopartsmaster.car.maintenance;

import android.graphics.Point;
import android.graphics.Region;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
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

public class RenderView implements GLSurfaceView.Renderer, TouchGLSurfaceView.OnTouchGLESListener ,  TouchGLCurtainView.OnTouchUpListener {

    private FrameBuffer frameBuffer;
    private int mClearColor;
    /**
     * Dummy root: each loaded part becomes its child, so a transform applied here moves all parts
     * together.
     */
    public Object3D selectedObj = Object3D.createDummyObj();
    public World myWorld;

    public RenderView() {
        myWorld = new World();
        myWorld.setAmbientLight(50, 50, 50);
        Light sun = new Light(myWorld);
        sun.setIntensity(200, 200, 200);
        sun.setPosition(new SimpleVector(0, 0, -100));
        Camera cam = myWorld.getCamera();
        cam.setFOVLimits(0.1f, 2f);
        cam.setFOV(1.08f);
        cam.setYFOV(1.92f);
        // The far plane of 2000 matches the 2000 ray length used by the picking methods.
        cam.setClippingPlanes(0, 2000);
        cam.setPosition(0f, 0f, -100f);
        cam.adjustFovToNearPlane();
        // Each frame is cleared with this color, not with the white set in onSurfaceCreated.
        mClearColor = UiUtil.getColor(R.color.color_F2F6FC);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        gl.glClearColor(1, 1, 1, 1);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The old buffer is disposed before the new one is created, so a resize or surface
        // recreation does not keep two buffers alive.
        if (frameBuffer != null) {
            frameBuffer.dispose();
        }
        frameBuffer = new FrameBuffer(width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clear, render, draw and display must run in this order, or the frame shows stale or
        // unfinished content.
        frameBuffer.clear(mClearColor);
        myWorld.renderScene(frameBuffer);
        myWorld.draw(frameBuffer);
        frameBuffer.display();
    }

    public void addObject(File file) throws IOException {
        long start = System.currentTimeMillis();
        Log.i("lwz", "addObject: 开始 " + start);

        //加载模型文件
        mObjectsArray = Loader.loadSerializedObjectArray(new FileInputStream(file));

        long l = System.currentTimeMillis() - start;
        Log.i("lwz", "addObject: 读文件结束  " + l);
        Log.i("lwz", "addObject:    " + mObjectsArray.length);
        for (int i = 0; i < mObjectsArray.length; i++) {
            Object3D object3D = mObjectsArray[i];
            selectedObj.addChild(object3D);
            // COLLISION_CHECK_OTHERS lets the ray queries in onPicked and onPickPoint hit this
            // part.
            object3D.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
            object3D.setCollisionOptimization(true);
            object3D.build();
            object3D.strip();
        }
        selectedObj.build();
        selectedObj.strip();

        // Only the parts go into the world, not the root, so the root is never hit by a pick ray.
        myWorld.addObjects(mObjectsArray);
        myWorld.compileAllObjects();

        // Initial pose: scale 0.2, a half turn about X, then -π/6 about Y and about X; reset uses
        // a scale of 0.25 and a +50 Z shift instead.
        selectedObj.scale(0.2f);
        selectedObj.rotateX((float) Math.PI);
        selectedObj.rotateY(-(float) Math.PI / 6);
        selectedObj.rotateX(-(float) Math.PI / 6);

        long l1 = System.currentTimeMillis() - start;
        Log.i("lwz", "addObject: 结束 " + l1);

        // The 8×8 highlight texture is registered once under "pick_color" in the shared manager,
        // so later calls reuse it; mPickId caches its id.
        mInstance = TextureManager.getInstance();
        if (!mInstance.containsTexture("pick_color")) {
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
    public void onTranslation(float distanceX, float distanceY, float distanceZ) {
        selectedObj.translate(distanceX, distanceY, distanceZ);
    }

    @Override
    public void onRotate(float rotationAngleX, float rotationAngleY) {
        // The Y turn uses the root's own Y axis, read after the X turn, so it follows the tilted
        // model.
        selectedObj.rotateX(rotationAngleX);
        SimpleVector yAxis = selectedObj.getYAxis();
        selectedObj.rotateAxis(yAxis, rotationAngleY);
    }

    private HashSet<Object3D> m3Ds = new HashSet<>();
    /**
     * Maps each highlighted part to the texture id it had before highlighting, used to restore it.
     */
    private HashMap<Object3D, Integer> m3DIds = new HashMap<>();

    private TextureManager mInstance;
    private int mPickId;

    /**
     * Toggles the picked state of the object under the given screen point.
     */
    @Override
    public void onPicked(int x, int y) {
        // The screen point is turned into a world-space direction and cast from the camera for up
        // to 2000 units; closest[1] is the nearest hit part, or null when nothing is hit.
        SimpleVector dir = Interact2D.reproject2D3DWS(myWorld.getCamera(), frameBuffer, x, y)
                .normalize();
        Object[] closest = myWorld.calcMinDistanceAndObject3D(myWorld.getCamera().getPosition(), dir, 2000);
        Object3D ob = (Object3D) closest[1];
        if (ob != null) {
            if (m3Ds.contains(ob)) {
                m3Ds.remove(ob);
                // Every member of m3Ds has an entry here, so the removed value is present to
                // unbox.
                int remove = m3DIds.remove(ob);
                ob.setTexture(mInstance.getNameByID(remove));
                if (mListener != null) {
                    mListener.onRemoveObject3D(ob);
                }
            } else {
                m3Ds.add(ob);
                // Only the first texture id is saved, and a restore applies that one texture to
                // the whole part.
                int[] texture = Object3DUtil.getTexture(ob);
                m3DIds.put(ob, texture[0]);
                ob.setTexture(mInstance.getNameByID(mPickId));

                if (mListener != null) {
                    mListener.onAddObject3D(ob);
                }
            }
        }
    }

    /**
     * Restores every highlighted part and empties both the set and the map. Removal goes through
     * the iterator so the set can shrink while it is being walked. The listener is not called.
     */
    public void cancelObject3D() {
        Iterator<Object3D> iterator = m3Ds.iterator();
        while (iterator.hasNext()) {
            Object3D object3D = iterator.next();
            object3D.setLighting(0);
            object3D.clearAdditionalColor();
            int remove = m3DIds.remove(object3D);
            object3D.setTexture(mInstance.getNameByID(remove));

            iterator.remove();
        }
    }

    public void reset() {
        if (selectedObj != null) {
            // Clears rotation and translation and then reapplies the pose. The scale is applied
            // again on top of the current scale.
            selectedObj.clearRotation();
            selectedObj.clearTranslation();
            selectedObj.translate(0f, 0f, 50f);
            selectedObj.scale(0.25f);
            selectedObj.rotateX((float) Math.PI);
            selectedObj.rotateY(-(float) Math.PI / 6);
            selectedObj.rotateX(-(float) Math.PI / 6);
        }
    }

    private OnObject3DPickedListener mListener;

    public void setOnObject3DPickedListener(OnObject3DPickedListener listener) {
        this.mListener = listener;
    }

    public interface OnObject3DPickedListener {
        void onAddObject3D(Object3D object3D);

        void onRemoveObject3D(Object3D object3D);

        /**
         * Called by onPickPoint and setPickedOb, and only with a non-empty list.
         */
        void onAddObject3DList(List<Object3D> list);
    }

    private Object3D[] mObjectsArray;

    /**
     * Projects each part's center to the screen and appends the centers inside region to the
     * caller's list. It then casts a ray through every point in the list, including any points it
     * already held. A part that was already highlighted, or that is hit by more than one point, is
     * still added to resultList. For example, two centers that both hit part A give [A, A].
     */
    @Override
    public void onPickPoint(List<Point> list, Region region) {
        for (int i = 0; i < mObjectsArray.length; i++) {
            Object3D object3D = mObjectsArray[i];
            SimpleVector vector = Interact2D.projectCenter3D2D(frameBuffer, object3D);
            // Null means the center could not be projected, so that part is skipped.
            if (vector == null) {
                continue;
            }
            int x = (int) vector.x;
            int y = (int) vector.y;
            if (region.contains(x, y)) {
                list.add(new Point(x, y));
            }
        }
        List<Object3D> resultList = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Point point = list.get(i);
            SimpleVector dir = Interact2D.reproject2D3DWS(myWorld.getCamera(), frameBuffer, point.x, point.y)
                    .normalize();
            Object[] closest = myWorld.calcMinDistanceAndObject3D(myWorld.getCamera().getPosition(), dir, 2000);
            // The ray can hit a different part in front of the projected one, and then that front
            // part is the one selected.
            Object3D ob = (Object3D) closest[1];
            if (ob != null) {
                if (!m3Ds.contains(ob)) {
                    m3Ds.add(ob);
                    int[] texture = Object3DUtil.getTexture(ob);
                    m3DIds.put(ob, texture[0]);
                    ob.setTexture(mInstance.getNameByID(mPickId));
                }
                resultList.add(ob);
            }
        }
        if (mListener != null && !resultList.isEmpty()) {
            mListener.onAddObject3DList(resultList);
        }
    }

    /**
     * Selects parts whose names equal any entry in list; TextUtils.equals treats two nulls as
     * equal. The contains check means a duplicate name or an already-highlighted part is not added
     * again. Only newly highlighted parts are reported.
     */
    public void setPickedOb(List<String> list) {
        int size = list.size();
        List<Object3D> resultList = new ArrayList<>();
        for (int i = 0; i < mObjectsArray.length; i++) {
            Object3D ob = mObjectsArray[i];
            String name = ob.getName();
            for (int j = 0; j < size; j++) {
                if (TextUtils.equals(name, list.get(j))) {
                    if (!m3Ds.contains(ob)) {
                        m3Ds.add(ob);
                        int[] texture = Object3DUtil.getTexture(ob);
                        m3DIds.put(ob, texture[0]);
                        ob.setTexture(mInstance.getNameByID(mPickId));
                        resultList.add(ob);
                    }
                }
            }
        }
        if (mListener != null && !resultList.isEmpty()) {
            mListener.onAddObject3DList(resultList);
        }
    }
}
