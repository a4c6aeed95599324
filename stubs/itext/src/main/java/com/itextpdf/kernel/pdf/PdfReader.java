/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.kernel.pdf;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * The source of an existing PDF: a stream (read whole at once) or a file path. A PdfDocument opened
 * on it parses the PDF with PDFBox.
 */
public class PdfReader implements AutoCloseable {

    private final byte[] bytes;
    private final InputStream stream;

    public PdfReader(InputStream inputStream) {
        try {
            this.bytes = inputStream.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read PDF", e);
        }
        this.stream = inputStream;
    }

    public PdfReader(String filename) {
        try {
            this.bytes = Files.readAllBytes(Paths.get(filename));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read PDF file " + filename, e);
        }
        this.stream = null;
    }

    PDDocument load() throws IOException {
        return PDDocument.load(bytes);
    }

    @Override
    public void close() throws IOException {
        if (stream != null) {
            stream.close();
        }
    }
}
