/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;

/**
 * A horizontal line across the width of its area.
 */
public class LineSeparator {

    private final SolidLine line;

    public LineSeparator(SolidLine line) {
        this.line = line;
    }

    public SolidLine getLine() {
        return line;
    }
}
