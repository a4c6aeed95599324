/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.layout.element;

import java.util.ArrayList;
import java.util.List;

/**
 * A table cell holding paragraphs, drawn one under the other inside the cell's border.
 */
public class Cell {

    private final List<Paragraph> paragraphs = new ArrayList<>();

    public Cell add(Paragraph paragraph) {
        paragraphs.add(paragraph);
        return this;
    }

    public List<Paragraph> getParagraphs() {
        return paragraphs;
    }
}
