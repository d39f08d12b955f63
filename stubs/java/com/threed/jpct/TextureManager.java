package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the jPCT-AE 3D engine's TextureManager (not served by Maven Central): only the
 * members this app calls. A process-wide registry of named textures with IDs counted from 0; no
 * renderer uses them.
 */
public class TextureManager {

    private static TextureManager sInstance;

    private final List<String> mNames = new ArrayList<>();
    private final List<Texture> mTextures = new ArrayList<>();

    private TextureManager() {
    }

    public static synchronized TextureManager getInstance() {
        if (sInstance == null) {
            sInstance = new TextureManager();
        }
        return sInstance;
    }

    public synchronized boolean containsTexture(String name) {
        return mNames.contains(name);
    }

    /** Registers the texture under a new ID; a name already present gets the new texture. */
    public synchronized void addTexture(String name, Texture texture) {
        int id = mNames.indexOf(name);
        if (id >= 0) {
            mTextures.set(id, texture);
        } else {
            mNames.add(name);
            mTextures.add(texture);
        }
    }

    /** Swaps the texture of a registered name; an unknown name is ignored. */
    public synchronized void replaceTexture(String name, Texture texture) {
        int id = mNames.indexOf(name);
        if (id >= 0) {
            mTextures.set(id, texture);
        }
    }

    /** The ID of a registered name, or -1. */
    public synchronized int getTextureID(String name) {
        return mNames.indexOf(name);
    }

    /** The name registered under an ID, or null. */
    public synchronized String getNameByID(int id) {
        return id >= 0 && id < mNames.size() ? mNames.get(id) : null;
    }
}
