/*
 * Renders a jPCT world of serialized 3D parts on a GLSurfaceView and lets touch gestures move,
 * scale, rotate and select them. addObject must run before any picking, because it fills the part
 * array and looks up the highlight texture. Every part is attached as a child of the dummy
 * selectedObj, so each gesture transform applied to that one object moves the whole model. The
 * selection is kept in a set plus a map from each selected part to its original texture id, which
 * tap picking, region picking, name picking and cancelObject3D all share so a part's own texture
 * can be put back.
 */
package com.bellabex.autopartsmaster.car.maintenance.motor;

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
import java.util.Set;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 模型显示与操作
 */
public class MotorRenderView implements GLSurfaceView.Renderer, TouchGLSurfaceView.OnTouchGLESListener, TouchGLCurtainView.OnTouchUpListener {

    public World myWorld;
    /**
     * Dummy parent of every loaded part; transforming it transforms the whole model.
     */
    public Object3D selectedObj = Object3D.createDummyObj();
    private FrameBuffer frameBuffer;
    private int mClearColor;

    /**
     * Parts loaded by addObject; null until then, while region and name picking iterate it.
     */
    private Object3D[] mObjectsArray;

    /**
     * Texture id of the solid highlight texture that marks selected parts.
     */
    private int mPickId;

    private TextureManager mInstance;

    /**
     * Currently selected parts; each member has an entry in m3DIds holding the texture id it had
     * before being highlighted.
     */
    private HashSet<Object3D> m3Ds = new HashSet<>();
    private HashMap<Object3D, Integer> m3DIds = new HashMap<>();

    private OnObject3DPickedListener mListener;

    public MotorRenderView() {
        myWorld = new World();
        myWorld.setAmbientLight(100, 100, 100);

        Light sun = new Light(myWorld);
        sun.setIntensity(160f, 160f, 160f);
        sun.setPosition(new SimpleVector(0, 0, -100f));

        Camera cam = myWorld.getCamera();
        cam.setFOVLimits(0.1f, 2);
        cam.setFOV(1.08f);
        cam.setYFOV(1.92f);
        cam.setClippingPlanes(0f, 2000f);
        // The camera sits at z = -100, and the far clipping plane at 2000 matches the ray length
        // used by picking.
        cam.setPosition(0, 0, -100);
        cam.adjustFovToNearPlane();

        mClearColor = UiUtil.getColor(R.color.color_F2F6FC);
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(1, 1, 1, 1);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // The buffer is sized to the surface, so a resize disposes the old one and makes a new
        // one; onDrawFrame relies on this having run first.
        if (frameBuffer != null) {
            frameBuffer.dispose();
        }
        frameBuffer = new FrameBuffer(width, height);
    }

    public void onDrawFrame(GL10 gl) {
        frameBuffer.clear(mClearColor);
        myWorld.renderScene(frameBuffer);
        myWorld.draw(frameBuffer);
        frameBuffer.display();
    }

    public void addObject(File assets) throws IOException {
        long sj = System.currentTimeMillis();
        Log.i("lwz", "addObject: 开始 " + sj);
        // Each part from the serialized array becomes a child of selectedObj, gets collision
        // enabled so pick rays can hit it, and is built then stripped before being added to the
        // world.
        mObjectsArray = Loader.loadSerializedObjectArray(new FileInputStream(assets));
        Log.i("lwz", "addObject: 读文件结束  " + (System.currentTimeMillis() - sj));
        Log.i("lwz", "addObject: 模型个数   " + mObjectsArray.length);
        for (int i = 0, len = mObjectsArray.length; i < len; i++) {
            Object3D o = mObjectsArray[i];
            selectedObj.addChild(o);
            o.setCollisionMode(1);
            o.setCollisionOptimization(true);
            o.build();
            o.strip();
        }
        selectedObj.build();
        selectedObj.strip();
        myWorld.addObjects(mObjectsArray);
        myWorld.compileAllObjects();

        // Initial pose: scaled by 0.2, flipped half a turn about X, then turned by π/6 about Y and
        // back by π/6 about X; reset repeats these turns.
        selectedObj.scale(0.2f);
        selectedObj.rotateX((float) Math.PI);
        selectedObj.rotateY((float) -Math.PI / 6);
        selectedObj.rotateX((float) -Math.PI / 6);

        Log.i("lwz", "addObject: 结束 " + (System.currentTimeMillis() - sj));

        // The 8x8 solid-colour texture is registered once under the name pick_color in the shared
        // texture manager and reused on later loads.
        mInstance = TextureManager.getInstance();
        if (!mInstance.containsTexture("pick_color")) {
            int h = 8;
            int w = 8;
            Texture texture = new Texture(w, h, new RGBColor(17, 205, 226));
            mInstance.addTexture("pick_color", texture);
        }
        mPickId = mInstance.getTextureID("pick_color");
    }

    @Override
    public void onScale(float scale) {
        // Scaling is cumulative, so a gesture factor of 1.1 applied twice gives 1.21 times the
        // size.
        selectedObj.scale(scale);
    }

    @Override
    public void onTranslation(float x, float y, float z) {
        selectedObj.translate(x, y, z);
    }

    @Override
    public void onRotate(float x, float y) {
        // The second turn uses the object's own Y axis read after the X turn, so horizontal drags
        // follow the model's current orientation.
        selectedObj.rotateX(x);
        SimpleVector animateVector = selectedObj.getYAxis();
        selectedObj.rotateAxis(animateVector, y);
    }

    @Override
    public void onPicked(int x, int y) {
        // The touch point becomes a normalized world-space ray from the camera; the second entry
        // of the result is the nearest part hit within 2000 units, or null when nothing is hit.
        SimpleVector dir = Interact2D.reproject2D3DWS(myWorld.getCamera(), frameBuffer, x, y).normalize();
        Object[] res = (Object[]) myWorld.calcMinDistanceAndObject3D(myWorld.getCamera().getPosition(), dir, 2000);
        Object3D object3D = (Object3D) res[1];
        if (object3D != null) {
            // Tapping a selected part deselects it and restores its saved texture; tapping an
            // unselected part saves its first texture id before applying the highlight.
            if (m3Ds.contains(object3D)) {
                m3Ds.remove(object3D);
                int index = m3DIds.remove(object3D);
                object3D.setTexture(mInstance.getNameByID(index));
                if (mListener != null) {
                    mListener.onRemoveObject3D(object3D);
                }
            } else {
                m3Ds.add(object3D);
                int[] ids = Object3DUtil.getTexture(object3D);
                m3DIds.put(object3D, ids[0]);
                object3D.setTexture(mInstance.getNameByID(mPickId));
                if (mListener != null) {
                    mListener.onAddObject3D(object3D);
                }
            }
        }
    }

    public void cancelObject3D() {
        // Clears the whole selection, restoring each part's saved texture and also resetting
        // lighting and additional colour; the iterator's remove keeps set and map in step, and no
        // listener is told.
        Set<Object3D> objects = m3Ds;
        Iterator<Object3D> it = objects.iterator();
        while (it.hasNext()) {
            Object3D obj = it.next();
            obj.setLighting(0);
            obj.clearAdditionalColor();
            int id = m3DIds.remove(obj);
            obj.setTexture(mInstance.getNameByID(id));
            it.remove();
        }
    }

    public void reset() {
        if (selectedObj != null) {
            selectedObj.clearRotation();
            selectedObj.clearTranslation();
            // Rotation and translation are cleared before the start pose is re-applied, here
            // shifted 50 units along z and scaled by 0.25.
            selectedObj.translate(0, 0, 50);
            selectedObj.scale(0.25f);
            selectedObj.rotateX((float) Math.PI);
            selectedObj.rotateY((float) -Math.PI / 6);
            selectedObj.rotateX((float) -Math.PI / 6);
        }
    }

    public void setOnObject3DPickedListener(OnObject3DPickedListener listener) {
        this.mListener = listener;
    }

    /**
     * 框选
     */
    @Override
    public void onPickPoint(List<Point> pointList, Region region) {
        // Each part's centre is projected to screen; off-screen parts give null and are skipped,
        // and centres inside the region are appended to the caller's pointList.
        for (int i = 0, length = mObjectsArray.length; i < length; i++) {
            Object3D o = mObjectsArray[i];
            SimpleVector sv = Interact2D.projectCenter3D2D(frameBuffer, o);
            if (sv == null) {
                continue;
            }
            int x = (int) sv.x;
            int y = (int) sv.y;
            if (region.contains(x, y)) {
                pointList.add(new Point(x, y));
            }
        }

        List<Object3D> o3Ds = new ArrayList<>();
        // Each point is then ray-cast, so the part chosen is the nearest one visible at that
        // pixel, which may not be the part whose centre produced it; already-selected parts are
        // skipped so each is added once.
        for (int i = 0, length = pointList.size(); i < length; i++) {
            Point point = pointList.get(i);
            SimpleVector dir = Interact2D.reproject2D3DWS(myWorld.getCamera(), frameBuffer, point.x, point.y).normalize();
            Object[] res = (Object[]) myWorld.calcMinDistanceAndObject3D(myWorld.getCamera().getPosition(), dir, 2000);
            Object3D object3D = (Object3D) res[1];
            if (object3D != null && !m3Ds.contains(object3D)) {
                m3Ds.add(object3D);
                int[] ids = Object3DUtil.getTexture(object3D);
                m3DIds.put(object3D, ids[0]);
                object3D.setTexture(mInstance.getNameByID(mPickId));
                o3Ds.add(object3D);
            }
        }
        // A single batch callback, sent only when something new was selected.
        if (mListener != null && !o3Ds.isEmpty()) {
            mListener.onAddObject3DList(o3Ds);
        }
    }

    public void setPickedOb(List<String> o) {
        int length = o.size();
        List<Object3D> o3Ds = new ArrayList<>();
        // Selects every part whose name equals any given string, compared null-safely by
        // TextUtils.equals; the m3Ds check stops duplicate names in the list from selecting a part
        // twice.
        for (int i = 0, len = mObjectsArray.length; i < len; i++) {
            Object3D o3D = mObjectsArray[i];
            String name = o3D.getName();
            for (int j = 0; j < length; j++) {
                if (TextUtils.equals(name, o.get(j))) {
                    if (!m3Ds.contains(o3D)) {
                        m3Ds.add(o3D);
                        int[] ids = Object3DUtil.getTexture(o3D);
                        m3DIds.put(o3D, ids[0]);
                        o3D.setTexture(mInstance.getNameByID(mPickId));
                        o3Ds.add(o3D);
                    }
                }
            }
        }
        if (mListener != null && !o3Ds.isEmpty()) {
            mListener.onAddObject3DList(o3Ds);
        }
    }

    /**
     * Selection callbacks: single add and removal come from tap picking, batched adds from region
     * and name picking.
     */
    public interface OnObject3DPickedListener {

        void onAddObject3D(Object3D object3D);

        void onRemoveObject3D(Object3D object3D);

        void onAddObject3DList(List<Object3D> o3Ds);
    }
}
