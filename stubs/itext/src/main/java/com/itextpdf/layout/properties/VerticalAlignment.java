/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.layout.properties;

/** Vertical placement of a text block against its anchor point. */
public enum VerticalAlignment {
    TOP,
    MIDDLE,
    BOTTOM
}
