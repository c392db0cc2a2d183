/*
 * Mutable 2D point with public float coordinates, used by Circle.
 */
package com.renrodor.qrzbt.util;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
