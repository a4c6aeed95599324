/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.kernel.pdf;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.multipdf.PDFCloneUtility;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentCatalog;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;

/**
 * A PDF held as a PDFBox document. Opened with a reader it starts from that PDF; opened with a writer
 * it is saved to the writer when closed (a reader and a writer together: the existing PDF, changed
 * and written out whole).
 */
public class PdfDocument implements AutoCloseable {

    /** Size of a page added by addNewPage: A4 in points. */
    private static final PDRectangle DEFAULT_PAGE_SIZE = new PDRectangle(595, 842);

    private final PdfReader reader;
    private final PdfWriter writer;
    private final PDDocument document;
    private boolean closed;

    public PdfDocument(PdfReader reader, PdfWriter writer) {
        this.reader = reader;
        this.writer = writer;
        try {
            this.document = reader.load();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot parse PDF", e);
        }
    }

    public PdfDocument(PdfReader reader) {
        this(reader, null);
    }

    public PdfDocument(PdfWriter writer) {
        this.reader = null;
        this.writer = writer;
        this.document = new PDDocument();
    }

    /** Adds an empty A4 page after the last page. */
    public PdfPage addNewPage() {
        PDPage page = new PDPage(DEFAULT_PAGE_SIZE);
        document.addPage(page);
        return new PdfPage(this, page);
    }

    public int getNumberOfPages() {
        return document.getNumberOfPages();
    }

    /** The page with the given number, counting from 1. */
    public PdfPage getPage(int pageNum) {
        return new PdfPage(this, document.getPage(pageNum - 1));
    }

    /**
     * The outline root. Without an outline in the document it is null, unless updateOutlines is true,
     * which creates an empty one.
     */
    public PdfOutline getOutlines(boolean updateOutlines) {
        PDDocumentCatalog catalog = document.getDocumentCatalog();
        PDDocumentOutline outline = catalog.getDocumentOutline();
        if (outline == null) {
            if (!updateOutlines) {
                return null;
            }
            outline = new PDDocumentOutline();
            catalog.setDocumentOutline(outline);
        }
        return new PdfOutline(outline);
    }

    /**
     * Copies pages pageFrom..pageTo (from 1) to the end of the target document. The copies hold
     * their own content and resources, so this document may be closed right after.
     */
    public void copyPagesTo(int pageFrom, int pageTo, PdfDocument toDocument) {
        PDFCloneUtility cloner = new PDFCloneUtility(toDocument.document);
        try {
            for (int i = pageFrom; i <= pageTo; i++) {
                PDPage page = document.getPage(i - 1);
                // The page is copied without its parent, so attributes it inherits from the page
                // tree are set on the copy directly.
                COSDictionary source = new COSDictionary();
                for (java.util.Map.Entry<COSName, COSBase> entry : page.getCOSObject().entrySet()) {
                    if (!COSName.PARENT.equals(entry.getKey())) {
                        source.setItem(entry.getKey(), entry.getValue());
                    }
                }
                PDResources resources = page.getResources();
                if (resources != null) {
                    source.setItem(COSName.RESOURCES, resources.getCOSObject());
                }
                source.setItem(COSName.MEDIA_BOX, page.getMediaBox().getCOSArray());
                source.setInt(COSName.ROTATE, page.getRotation());
                PDPage copy = new PDPage((COSDictionary) cloner.cloneForNewDocument(source));
                toDocument.document.addPage(copy);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot copy pages", e);
        }
    }

    /** The PDFBox document this wraps (used by the layout classes to draw on it). */
    public PDDocument getPdDocument() {
        return document;
    }

    /**
     * Writes the PDF to the writer (if any) and closes writer and reader. A document to be written
     * must have at least one page. Closing again does nothing.
     */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            if (writer != null) {
                if (document.getNumberOfPages() == 0) {
                    throw new IllegalStateException("Document has no pages");
                }
                document.save(writer.getOutputStream());
                writer.close();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write PDF", e);
        } finally {
            try {
                document.close();
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                // nothing more can be done with a stream that fails to close
            }
        }
    }
}
