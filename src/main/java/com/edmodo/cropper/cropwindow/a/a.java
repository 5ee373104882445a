package com.edmodo.cropper.cropwindow.a;

import android.graphics.Rect;
import android.view.View;

import com.edmodo.cropper.util.AspectRatioUtil;

/**
 * One edge of the crop window, holding its current coordinate.
 */
public enum a {

    LEFT,
    TOP,
    RIGHT,
    BOTTOM;
    /**
     * Each constant exists once per process, so these four coordinates describe one shared crop
     * window, and every edge reads the others through the constants.
     */
    private float f;

    // Minimum size of the crop window, in pixels.
    public static final int e = 40;

    // Distance from this edge to the matching side of the given rect.
    public float b(Rect rect) {
        float current = this.f;
        float other = 0;
        switch (this) {
            case LEFT:
                other = rect.left;
                break;
            case TOP:
                other = rect.top;
                break;
            case RIGHT:
                other = rect.right;
                break;
            case BOTTOM:
                other = rect.bottom;
                break;
        }
        return other - current;
    }

    /**
     * Window width. It is negative if RIGHT lies left of LEFT.
     */
    public static float b() {
        return RIGHT.a() - LEFT.a();
    }

    public static float c() {
        return BOTTOM.a() - TOP.a();
    }

    public float a() {
        return f;
    }

    // Moves this edge onto the matching side of the rect and returns how far it moved.
    public float a(Rect rect) {
        float previous = this.f;
        switch (this) {
            case LEFT:
                f = rect.left;
                break;
            case TOP:
                f = rect.top;
                break;
            case RIGHT:
                f = rect.right;
                break;
            case BOTTOM:
                f = rect.bottom;
                break;
        }

        return f - previous;
    }

    /**
     * Sets the coordinate directly, with no clamping against size, ratio or image.
     */
    public void a(float coordinate) {
        this.f = coordinate;
    }

    /**
     * Moves this edge to the given touch position, snapping to the image rect
     * and respecting the minimum crop size and the aspect ratio.
     *
     * @param aspectRatio the aspect ratio of the crop window
     */
    public void a(float x, float y, Rect imageRect, float snapRadius,
                  float aspectRatio) {
        // LEFT and RIGHT use only x, and TOP and BOTTOM use only y. The other coordinate is
        // ignored.
        switch (this) {
            case LEFT:
                f = a(x, imageRect, snapRadius, aspectRatio);
                break;

            case TOP:
                f = c(y, imageRect, snapRadius, aspectRatio);
                break;

            case RIGHT:
                f = b(x, imageRect, snapRadius, aspectRatio);
                break;

            case BOTTOM:
                f = d(y, imageRect, snapRadius, aspectRatio);
                break;
        }
    }

    /**
     * Resets to the view bounds: LEFT and TOP to 0, RIGHT to the width and BOTTOM to the height.
     */
    public void a(View view) {
        switch (this) {
            case LEFT:
                f = 0;
                break;
            case TOP:
                f = 0;
                break;
            case RIGHT:
                f = view.getWidth();
                break;
            case BOTTOM:
                f = view.getHeight();
                break;
        }
    }

    /**
     * Distance is measured inward from the image side. An edge already past that side gives a
     * negative distance and also counts as near. Example: LEFT at 12, image left 0 and radius 20
     * give 12 < 20, so true.
     */
    public boolean a(Rect imageRect, float snapRadius) {
        boolean isNear = false;

        switch (this) {
            case LEFT:
                isNear = f - imageRect.left < snapRadius;
                break;
            case TOP:
                isNear = f - imageRect.top < snapRadius;
                break;
            case RIGHT:
                isNear = imageRect.right - f < snapRadius;
                break;

            case BOTTOM:
                isNear = imageRect.bottom - f < snapRadius;
                break;

        }

        return isNear;
    }

    /**
     * Determines whether snapping the other edge to the image would push the
     * crop window, kept at the aspect ratio, outside of the image.
     */
    public boolean a(a another, Rect imageRect, float aspectRatio) {
        // Signed distance the other edge would travel to reach its image side. The edge parallel
        // to it is then offset by the negated distance before this edge is recomputed from the
        // ratio.
        float anotherDistance = another.b(imageRect);
        switch (this) {
            case LEFT:
                if (another.equals(TOP)) {
                    float top = imageRect.top;
                    float bottom = BOTTOM.a() - anotherDistance;
                    float right = RIGHT.a();
                    float left = AspectRatioUtil.calculateLeft(top, right, bottom, aspectRatio);
                    return a(top, left, bottom, right, imageRect);
                } else if (another.equals(BOTTOM)) {
                    float bottom = imageRect.bottom;
                    float top = TOP.a() - anotherDistance;
                    float right = RIGHT.a();
                    float left = AspectRatioUtil.calculateLeft(top, right, bottom, aspectRatio);
                    return a(top, left, bottom, right, imageRect);
                }
                break;
            case TOP:
                if (another.equals(LEFT)) {
                    float left = imageRect.left;
                    float right = RIGHT.a() - anotherDistance;
                    float bottom = BOTTOM.a();
                    float top = AspectRatioUtil.calculateTop(left, right, bottom, aspectRatio);
                    return a(top, left, bottom, right, imageRect);
                } else if (another.equals(RIGHT)) {
                    float right = imageRect.right;
                    float left = LEFT.a() - anotherDistance;
                    float bottom = BOTTOM.a();
                    float top = AspectRatioUtil.calculateTop(left, right, bottom, aspectRatio);
                    return a(top, left, bottom, right, imageRect);
                }
                break;
            case RIGHT:
                if (another.equals(TOP)) {
                    float top = imageRect.top;
                    float bottom = BOTTOM.a() - anotherDistance;
                    float left = LEFT.a();
                    float right = AspectRatioUtil.calculateRight(left, top, bottom, aspectRatio);
                    return a(top, left, bottom, right, imageRect);
                } else if (another.equals(BOTTOM)) {
                    float bottom = imageRect.bottom;
                    float top = TOP.a() - anotherDistance;
                    float left = LEFT.a();
                    float right = AspectRatioUtil.calculateRight(left, top, bottom, aspectRatio);
                    return a(top, left, bottom, right, imageRect);
                }
                break;
            case BOTTOM:
                if (another.equals(LEFT)) {
                    float left = imageRect.left;
                    float right = RIGHT.a() - anotherDistance;
                    float top = TOP.a();
                    float bottom = AspectRatioUtil.calculateBottom(left, top, right, aspectRatio);
                    return a(top, left, bottom, right, imageRect);
                } else if (another.equals(RIGHT)) {
                    float right = imageRect.right;
                    float left = LEFT.a() - anotherDistance;
                    float top = TOP.a();
                    float bottom = AspectRatioUtil.calculateBottom(left, top, right, aspectRatio);
                    return a(top, left, bottom, right, imageRect);
                }
                break;
        }

        // Pairs that are not perpendicular neighbours, such as LEFT with RIGHT or an edge with
        // itself, fall through to true.
        return true;
    }

    // True if the given window reaches outside of the image rect.
    private boolean a(float top, float left, float bottom, float right, Rect imageRect) {
        // Comparisons are strict, so a window lying exactly on the image border counts as inside.
        return top < imageRect.top || left < imageRect.left || bottom > imageRect.bottom || right > imageRect.right;
    }

    // Recomputes this edge from the other three so the window keeps the aspect ratio.
    public void c(float aspectRatio) {
        float left = LEFT.a();
        float top = TOP.a();
        float right = RIGHT.a();
        float bottom = BOTTOM.a();
        switch (this) {
            case LEFT:
                f = AspectRatioUtil.calculateLeft(top, right, bottom, aspectRatio);
                break;
            case RIGHT:
                f = AspectRatioUtil.calculateRight(left, top, bottom, aspectRatio);
                break;
            case TOP:
                f = AspectRatioUtil.calculateTop(left, right, bottom, aspectRatio);
                break;
            case BOTTOM:
                f = AspectRatioUtil.calculateBottom(left, top, right, aspectRatio);
                break;
        }
    }

    // Left edge: snaps to the image, otherwise stays at least the minimum size away from the right edge.
    private static float a(float x, Rect imageRect, float snapRadius, float aspectRatio) {
        // Snapping is checked first, so within snapRadius of the image side the size and ratio
        // limits are not applied.
        if (x - imageRect.left < snapRadius) {
            return imageRect.left;
        }
        // Keeps at least e (40) pixels of width. With RIGHT at 300, any x from 260 on is held at
        // 260.
        float limitBySize = x >= RIGHT.a() - e ? RIGHT.a() - e : Float.POSITIVE_INFINITY;
        // Also keeps the height implied by the ratio at least e. For example, with RIGHT at 300,
        // ratio 2 and x at 230, (300 - 230) / 2 = 35 <= 40, so the edge is held at 300 - 80 = 220.
        // Assumes a positive ratio.
        float limitByAspect = (RIGHT.a() - x) / aspectRatio <= e ? RIGHT.a() - e * aspectRatio : Float.POSITIVE_INFINITY;
        // Taking the minimum means a limit can only move the edge away from RIGHT. Infinity marks
        // a limit that is not in force.
        return Math.min(x, Math.min(limitBySize, limitByAspect));
    }

    // Right edge: snaps to the image, otherwise stays at least the minimum size away from the left edge.
    private static float b(float x, Rect imageRect, float snapRadius, float aspectRatio) {
        if (imageRect.right - x < snapRadius) {
            return imageRect.right;
        }
        float limitBySize = x <= LEFT.a() + e ? LEFT.a() + e : Float.NEGATIVE_INFINITY;
        float limitByAspect = (x - LEFT.a()) / aspectRatio <= e ? LEFT.a() + e * aspectRatio : Float.NEGATIVE_INFINITY;
        // Mirror of the left case: the maximum is taken, and negative infinity marks a limit that
        // is not in force.
        return Math.max(x, Math.max(limitBySize, limitByAspect));
    }

    // Top edge: snaps to the image, otherwise stays at least the minimum size away from the bottom edge.
    private static float c(float y, Rect imageRect, float snapRadius, float aspectRatio) {
        if (y - imageRect.top < snapRadius) {
            return imageRect.top;
        }
        float limitBySize = y >= BOTTOM.a() - e ? BOTTOM.a() - e : Float.POSITIVE_INFINITY;
        // The ratio is width over height, so the vertical test multiplies. For example, with
        // BOTTOM at 300, ratio 0.5 and y at 230, 70 * 0.5 = 35 <= 40, so the edge is held at 300 -
        // 40 / 0.5 = 220.
        float limitByAspect = (BOTTOM.a() - y) * aspectRatio <= e ? BOTTOM.a() - e / aspectRatio : Float.POSITIVE_INFINITY;
        return Math.min(y, Math.min(limitBySize, limitByAspect));
    }

    // Bottom edge: snaps to the image, otherwise stays at least the minimum size away from the top edge.
    private static float d(float y, Rect imageRect, float snapRadius, float aspectRatio) {
        if (imageRect.bottom - y < snapRadius) {
            return imageRect.bottom;
        }
        float limitBySize = y <= TOP.a() + e ? TOP.a() + e : Float.NEGATIVE_INFINITY;
        float limitByAspect = (y - TOP.a()) * aspectRatio <= e ? TOP.a() + e / aspectRatio : Float.NEGATIVE_INFINITY;
        return Math.max(y, Math.max(limitByAspect, limitBySize));
    }

    /**
     * Shifts by the offset with no bounds applied.
     */
    public void b(float offset) {
        f = f + offset;
    }

    /**
     * An edge lying exactly on the rect side is not outside.
     */
    public boolean c(Rect rect) {
        boolean isOutside = false;
        switch (this) {
            case LEFT:
                float diffLeft = f - rect.left;
                isOutside = diffLeft < 0;
                break;
            case TOP:
                isOutside = (f - rect.top) < 0;
                break;
            case RIGHT:
                isOutside = (rect.right - f) < 0;
                break;

            case BOTTOM:
                float diffBottom = rect.bottom - f;
                isOutside = diffBottom < 0;
                break;


        }

        return isOutside;
    }


}
