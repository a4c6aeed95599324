/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.layout.properties;

/** Horizontal alignment of text: against its anchor point, or inside a table cell. */
public enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
