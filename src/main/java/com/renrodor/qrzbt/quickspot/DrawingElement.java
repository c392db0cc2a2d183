/*
 * Plain data for one level slot: asset name, layer tag, position, size.
 */
package com.renrodor.qrzbt.quickspot;

public class DrawingElement {
    public String name;
    public String layer;
    public float x;
    public float y;
    public int width;
    public int height;
}
