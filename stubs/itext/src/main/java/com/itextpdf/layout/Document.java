/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;

/**
 * The layout view of a PdfDocument; closing it closes (and so writes) the PdfDocument.
 */
public class Document implements AutoCloseable {

    private final PdfDocument pdfDocument;

    public Document(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
    }

    public PdfDocument getPdfDocument() {
        return pdfDocument;
    }

    @Override
    public void close() {
        pdfDocument.close();
    }
}
