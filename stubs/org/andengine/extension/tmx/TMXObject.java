// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import org.xml.sax.Attributes;

/** An `<object>`, in Tiled's coordinates: pixels, y down from the top of the map; points (of a polygon or polyline) as Tiled writes them, relative to x,y. */
public class TMXObject {
	private final String mName;
	private final String mType;
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;
	private String mPoints;
	private final TMXProperties<TMXObjectProperty> mTMXObjectProperties = new TMXProperties<TMXObjectProperty>();

	public TMXObject(final Attributes pAttributes) {
		this.mName = pAttributes.getValue("", "name");
		this.mType = pAttributes.getValue("", "type");
		this.mX = TMXObject.getFloat(pAttributes, "x");
		this.mY = TMXObject.getFloat(pAttributes, "y");
		this.mWidth = TMXObject.getFloat(pAttributes, "width");
		this.mHeight = TMXObject.getFloat(pAttributes, "height");
	}

	private static float getFloat(final Attributes pAttributes, final String pName) {
		final String value = pAttributes.getValue("", pName);
		return (value == null) ? 0 : Float.parseFloat(value);
	}

	public String getName() {
		return this.mName;
	}

	public String getType() {
		return this.mType;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	/** @param pPoints "x,y x,y ..." of a `<polygon>` or `<polyline>`. */
	public void setPoints(final String pPoints) {
		this.mPoints = pPoints;
	}

	public String getPoints() {
		return this.mPoints;
	}

	/** Whether points were given (a polygon or a polyline). */
	public boolean isPolygon() {
		return this.mPoints != null;
	}

	public void addTMXObjectProperty(final TMXObjectProperty pTMXObjectProperty) {
		this.mTMXObjectProperties.add(pTMXObjectProperty);
	}

	public TMXProperties<TMXObjectProperty> getTMXObjectProperties() {
		return this.mTMXObjectProperties;
	}
}
