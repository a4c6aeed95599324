/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.io.image;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Reads an image from bytes, a file path or a URL and checks that it is an image format the PDF
 * side can embed, reading its size from the file's header.
 */
public final class ImageDataFactory {

    private ImageDataFactory() {
    }

    public static ImageData create(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            throw new IllegalArgumentException("Image data is empty");
        }
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (!readers.hasNext()) {
                throw new IllegalArgumentException("Image format cannot be recognized");
            }
            ImageReader reader = readers.next();
            try {
                reader.setInput(in, true, true);
                return new ImageData(bytes, reader.getWidth(0), reader.getHeight(0));
            } finally {
                reader.dispose();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read image", e);
        }
    }

    /** Reads the image file at the given path. */
    public static ImageData create(String filename) {
        try {
            return create(Files.readAllBytes(Paths.get(filename)));
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read image file " + filename, e);
        }
    }

    /** Fetches the image at the given URL. */
    public static ImageData create(URL url) {
        try (InputStream in = url.openStream()) {
            return create(in.readAllBytes());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read image from " + url, e);
        }
    }
}
