package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class Polygon extends APhysicObject {

	/**
	 * The points of the TMX polygon/polyline, in meters,
	 * relative to the object origin, y upwards.
	 */
	protected ArrayList<Vector2> vectors;

	/**
	 * @param points the TMX points "x,y x,y ..." (pixels, y downwards)
	 * @param props
	 */
	public Polygon(String points, TMXProperties<TMXObjectProperty> props) {
		super(props);
		vectors = new ArrayList<Vector2>();
		for (final String point : points.trim().split("\\s+")) {
			final String[] xy = point.split(",");
			vectors.add(new Vector2(Float.parseFloat(xy[0]) / 32f, -Float.parseFloat(xy[1]) / 32f));
		}
		setupPhysics();
	}

}
