/*
 * Circular hit area given by a center Point and a radius.
 */
package com.renrodor.qrzbt.util;

/**
 * 圆形点击区域
 */
public class Circle {
    private final Point center;
    private final float radius;

    public Circle(Point center, float radius) {
        this.center = center;
        this.radius = radius;
    }

    /**
     * 点是否在圆内(含边界)
     */
    public boolean isInner(Point p) {
        float dx = p.x - center.x;
        float dy = p.y - center.y;
        // Compares squared distances, so no square root is needed. Center (0,0), radius 5 and
        // point (3,4) give 25 <= 25, so the point counts as inside.
        return dx * dx + dy * dy <= radius * radius;
    }
}
