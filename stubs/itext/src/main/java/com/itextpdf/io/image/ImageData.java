/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.io.image;

/**
 * The bytes of an image file (JPEG, PNG, GIF, BMP, TIFF) and its size in pixels. It is turned into a
 * PDF image only when a canvas draws it, because PDFBox builds images for one document.
 */
public class ImageData {

    private final byte[] data;
    private final float width;
    private final float height;

    ImageData(byte[] data, float width, float height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    /** Width in pixels. */
    public float getWidth() {
        return width;
    }

    /** Height in pixels. */
    public float getHeight() {
        return height;
    }

    /** The image file's bytes, as read. */
    public byte[] getData() {
        return data;
    }
}
