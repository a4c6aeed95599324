/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.layout.properties.HorizontalAlignment;

/**
 * An image to draw, at a width in points (its height follows the image's proportions). With a fixed
 * position it is drawn with its lower-left corner there; otherwise below what the canvas drew
 * before, placed by its horizontal alignment.
 */
public class Image {

    private final ImageData imageData;
    private Float width;
    private HorizontalAlignment horizontalAlignment;
    private Float fixedLeft;
    private Float fixedBottom;

    public Image(ImageData imageData) {
        this.imageData = imageData;
    }

    public Image setWidth(float width) {
        this.width = width;
        return this;
    }

    public Image setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        return this;
    }

    /** Lower-left corner at (left, bottom), drawn at the given width. */
    public Image setFixedPosition(float left, float bottom, float width) {
        this.fixedLeft = left;
        this.fixedBottom = bottom;
        this.width = width;
        return this;
    }

    public ImageData getImageData() {
        return imageData;
    }

    /** The width set, or null for the image's own width in pixels taken as points. */
    public Float getWidth() {
        return width;
    }

    public HorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    /** Left edge of the fixed position, or null when the image has none. */
    public Float getFixedLeft() {
        return fixedLeft;
    }

    /** Bottom edge of the fixed position, or null when the image has none. */
    public Float getFixedBottom() {
        return fixedBottom;
    }
}
