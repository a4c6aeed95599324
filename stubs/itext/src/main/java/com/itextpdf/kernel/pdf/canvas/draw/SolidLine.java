/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.kernel.pdf.canvas.draw;

/**
 * A plain solid stroke of a given line width, drawn by a LineSeparator.
 */
public class SolidLine {

    private final float lineWidth;

    public SolidLine(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
