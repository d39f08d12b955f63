package com.threed.jpct;

import java.util.ArrayList;
import java.util.List;

public class WorldUtil {

	private World myWorld;
	
	public WorldUtil(World world) {
		myWorld = world;
	}
	
	public List<Object3D> calcMinDistanceAndObject3D(SimpleVector lastPos, SimpleVector pos, float minDistanceToCollision) {
		List<Object3D> colliding= new ArrayList<Object3D>();

		int size = myWorld.objectList.size();
		Object3D[] obs = myWorld.objectList.getInternalArray();
		// the first two entries of the object list are skipped
		for (int i = 2; i < size; i++) {
			Object3D ob = obs[i];
			// Cleared on every object scanned, even those later filtered out, so a flag from an
			// earlier call never lingers.
			ob.wasCollider=false;
			if (ob.isPotentialCollider && ob.isVisible) {
				if (ob.hasBoundingBox) {
					float t = ob.rayIntersectsAABB(lastPos, pos, true);
					// Only a distance strictly below the limit counts; an equal value is skipped.
					if ( !(t < minDistanceToCollision) )
						continue;
				}
				// if a bounding box is present: 
				// this Object3D has hit or been hit
				if (!(ob.getTransformedCenter().z <= 0)) continue;
				colliding.add(ob);
			}
		}
		return colliding;
	}

}
