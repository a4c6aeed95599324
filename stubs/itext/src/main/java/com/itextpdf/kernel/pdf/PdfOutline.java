/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.pdf.navigation.PdfExplicitDestination;

import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

/**
 * A node of the document's outline (bookmarks): the root, or an entry with a title.
 */
public class PdfOutline {

    private final PDOutlineNode node;

    PdfOutline(PDOutlineNode node) {
        this.node = node;
    }

    /** Adds an entry with the given title as the last child of this node and returns it. */
    public PdfOutline addOutline(String title) {
        PDOutlineItem item = new PDOutlineItem();
        item.setTitle(title);
        node.addLast(item);
        return new PdfOutline(item);
    }

    /** Makes this entry jump to the given destination. The root has no destination of its own. */
    public void addDestination(PdfExplicitDestination destination) {
        if (node instanceof PDOutlineItem) {
            ((PDOutlineItem) node).setDestination(destination.getPdDestination());
        }
    }
}
