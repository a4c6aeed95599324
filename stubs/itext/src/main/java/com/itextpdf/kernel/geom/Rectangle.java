/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.kernel.geom;

/**
 * A rectangle in PDF user space: x and y are its lower-left corner, y grows upward.
 */
public class Rectangle {

    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** The upper edge (y + height). */
    public float getTop() {
        return y + height;
    }
}
