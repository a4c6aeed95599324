/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.kernel.colors;

import java.awt.Color;

/**
 * Named RGB colours, given as java.awt.Color values that the layout elements pass to PDFBox.
 */
public final class ColorConstants {

    public static final Color BLUE = new Color(0, 0, 255);
    public static final Color DARK_GRAY = new Color(64, 64, 64);
    public static final Color GRAY = new Color(128, 128, 128);
    public static final Color LIGHT_GRAY = new Color(192, 192, 192);
    public static final Color RED = new Color(255, 0, 0);

    private ColorConstants() {
    }
}
