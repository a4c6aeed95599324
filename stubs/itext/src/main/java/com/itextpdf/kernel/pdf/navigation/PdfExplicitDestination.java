/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.kernel.pdf.navigation;

import com.itextpdf.kernel.pdf.PdfPage;

import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;

/**
 * A destination that shows one page (an outline entry jumps to it).
 */
public class PdfExplicitDestination {

    private final PDPageDestination destination;

    private PdfExplicitDestination(PDPageDestination destination) {
        this.destination = destination;
    }

    /** Shows the whole page, fitted to the window. */
    public static PdfExplicitDestination createFit(PdfPage page) {
        PDPageFitDestination fit = new PDPageFitDestination();
        fit.setPage(page.getPdPage());
        return new PdfExplicitDestination(fit);
    }

    /** The PDFBox destination this wraps. */
    public PDPageDestination getPdDestination() {
        return destination;
    }
}
