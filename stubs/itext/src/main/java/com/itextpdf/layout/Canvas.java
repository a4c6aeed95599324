/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.layout;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.kernel.geom.Rectangle;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfPage;
import com.itextpdf.layout.element.Cell;
import com.itextpdf.layout.element.Image;
import com.itextpdf.layout.element.LineSeparator;
import com.itextpdf.layout.element.Paragraph;
import com.itextpdf.layout.element.Table;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.UnitValue;
import com.itextpdf.layout.properties.VerticalAlignment;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.fontbox.ttf.CmapLookup;
import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;
import org.apache.pdfbox.util.Matrix;

/**
 * Draws text, tables, images and lines on one page, inside the given area. What is added is drawn
 * in order when the canvas is closed (so settings made on the canvas after an add still count).
 * Elements without a fixed position flow from the top of the area downward; the canvas's own
 * horizontal alignment and fixed position apply to the elements that set none themselves.
 * <p>
 * Text uses the TrueType fonts found on this machine (/usr/share/fonts and the other usual font
 * folders): one for Latin text and, if that one lacks them, one with CJK glyphs, switching per
 * character; without any, Helvetica. A character no font has is drawn as '?'. Bold text is drawn
 * filled and stroked.
 */
public class Canvas implements AutoCloseable {

    /** Line height as a multiple of the font size. */
    private static final float LEADING = 1.2f;
    private static final float CELL_PADDING = 3;
    private static final float CELL_BORDER = 0.5f;
    private static final String[] FONT_DIRS = {
            "/usr/share/fonts", "/usr/local/share/fonts", System.getProperty("user.home") + "/.fonts",
            System.getProperty("user.home") + "/.local/share/fonts", "/Library/Fonts", "C:/Windows/Fonts"};

    private static List<File> fontFiles;

    @FunctionalInterface
    private interface Op {
        void draw() throws IOException;
    }

    private final PdfPage page;
    private final Rectangle area;
    private final List<Op> ops = new ArrayList<>();
    private HorizontalAlignment horizontalAlignment;
    private Float fixedLeft;
    private Float fixedBottom;
    private Float fixedWidth;
    private boolean closed;

    /* Set while drawing (in close). */
    private PDPageContentStream stream;
    private List<PDFont> fonts;
    private final Map<Integer, PDFont> fontOf = new HashMap<>();
    private float cursorY;

    public Canvas(PdfPage page, Rectangle rootArea) {
        this.page = page;
        this.area = rootArea;
    }

    public PdfDocument getPdfDocument() {
        return page.getDocument();
    }

    /**
     * Draws the paragraph's text with its bottom at y; the alignment says whether x is its left end,
     * centre or right end.
     */
    public Canvas showTextAligned(Paragraph paragraph, float x, float y, TextAlignment textAlign) {
        return showTextAligned(paragraph, x, y, 0, textAlign, VerticalAlignment.BOTTOM, 0);
    }

    /**
     * Draws the paragraph's text anchored at (x, y) by the two alignments, turned by radAngle
     * (radians; 0 takes the paragraph's own rotation) around that point. The canvas draws on its own
     * page, whatever pageNumber says.
     */
    public Canvas showTextAligned(Paragraph paragraph, float x, float y, int pageNumber,
                                 TextAlignment textAlign, VerticalAlignment vertAlign, float radAngle) {
        ops.add(() -> drawTextAt(paragraph, x, y, textAlign, vertAlign,
                radAngle != 0 ? radAngle : paragraph.getRotationAngle()));
        return this;
    }

    public Canvas add(LineSeparator separator) {
        ops.add(() -> drawSeparator(separator));
        return this;
    }

    public Canvas add(Table table) {
        ops.add(() -> drawTable(table));
        return this;
    }

    /** The image is turned into a PDF image here, so a broken image fails at this call. */
    public Canvas add(Image image) {
        PDImageXObject xObject;
        try {
            xObject = PDImageXObject.createFromByteArray(page.getDocument().getPdDocument(),
                    image.getImageData().getData(), null);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot embed image", e);
        }
        ops.add(() -> drawImage(image, xObject));
        return this;
    }

    /** Horizontal alignment for the images and tables that set none. */
    public Canvas setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        return this;
    }

    /** Fixed position (lower-left corner and width) for the elements that set none. */
    public Canvas setFixedPosition(float left, float bottom, float width) {
        this.fixedLeft = left;
        this.fixedBottom = bottom;
        this.fixedWidth = width;
        return this;
    }

    /** Draws everything added, in order, onto the page. Closing again does nothing. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (ops.isEmpty()) {
            return;
        }
        PDDocument document = page.getDocument().getPdDocument();
        try (PDPageContentStream cs = new PDPageContentStream(document, page.getPdPage(),
                PDPageContentStream.AppendMode.APPEND, true, true)) {
            stream = cs;
            cursorY = area.getTop();
            for (Op op : ops) {
                cs.saveGraphicsState();
                op.draw();
                cs.restoreGraphicsState();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot draw on page", e);
        } finally {
            stream = null;
        }
    }

    // ===== drawing =====

    private void drawTextAt(Paragraph p, float x, float y, TextAlignment textAlign,
                            VerticalAlignment vertAlign, double angle) throws IOException {
        float size = p.getFontSize();
        float lead = size * LEADING;
        List<String> lines = Arrays.stream(p.getText().split("\r?\n"))
                .map(this::printable).collect(Collectors.toList());
        float blockHeight = lines.size() * lead;
        // Offset of the block's top edge from the anchor.
        float top = vertAlign == VerticalAlignment.TOP ? 0
                : vertAlign == VerticalAlignment.MIDDLE ? blockHeight / 2 : blockHeight;
        applyOpacity(p.getOpacity());
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            float width = textWidth(line, size);
            float dx = textAlign == TextAlignment.CENTER ? -width / 2
                    : textAlign == TextAlignment.RIGHT ? -width : 0;
            float dy = top - (i + 1) * lead + baselineRise(size, lead);
            Matrix matrix = Matrix.getRotateInstance(angle, x, y);
            matrix.translate(dx, dy);
            showText(line, size, p.getFontColor(), p.isBold(), matrix);
        }
    }

    private void drawSeparator(LineSeparator separator) throws IOException {
        float lineWidth = separator.getLine().getLineWidth();
        float left = fixedLeft != null ? fixedLeft : area.getX();
        float width = fixedWidth != null ? fixedWidth : area.getWidth();
        float y;
        if (fixedBottom != null) {
            y = fixedBottom + lineWidth / 2;
        } else {
            y = cursorY - lineWidth / 2;
            cursorY -= lineWidth;
        }
        stream.setStrokingColor(Color.BLACK);
        stream.setLineWidth(lineWidth);
        stream.moveTo(left, y);
        stream.lineTo(left + width, y);
        stream.stroke();
    }

    private void drawImage(Image image, PDImageXObject xObject) throws IOException {
        ImageData data = image.getImageData();
        float width = image.getWidth() != null ? image.getWidth()
                : fixedWidth != null ? fixedWidth : data.getWidth();
        float height = data.getWidth() > 0 ? width * data.getHeight() / data.getWidth() : 0;
        float left;
        float bottom;
        if (image.getFixedLeft() != null) {
            left = image.getFixedLeft();
            bottom = image.getFixedBottom();
        } else if (fixedLeft != null) {
            left = fixedLeft;
            bottom = fixedBottom;
        } else {
            left = alignedLeft(image.getHorizontalAlignment(), width);
            bottom = cursorY - height;
            cursorY = bottom;
        }
        stream.drawImage(xObject, left, bottom, width, height);
    }

    private void drawTable(Table table) throws IOException {
        float width = table.getWidth() != null ? table.getWidth()
                : fixedWidth != null ? fixedWidth : area.getWidth();
        UnitValue[] columns = table.getColumnWidths();
        int columnCount = columns.length;
        float[] columnWidths = new float[columnCount];
        for (int i = 0; i < columnCount; i++) {
            columnWidths[i] = columns[i].isPercentValue() ? width * columns[i].getValue() / 100
                    : columns[i].getValue();
        }

        // Header cells first, then body cells, each filling rows left to right.
        List<List<Cell>> rows = new ArrayList<>();
        for (List<Cell> cells : List.of(table.getHeaderCells(), table.getCells())) {
            for (int i = 0; i < cells.size(); i += columnCount) {
                rows.add(cells.subList(i, Math.min(i + columnCount, cells.size())));
            }
        }
        // Each cell's paragraphs, wrapped to the column's width.
        List<List<List<List<String>>>> wrapped = new ArrayList<>();
        float[] rowHeights = new float[rows.size()];
        float total = 0;
        for (int r = 0; r < rows.size(); r++) {
            List<List<List<String>>> rowLines = new ArrayList<>();
            float rowHeight = 12 * LEADING + 2 * CELL_PADDING;
            for (int c = 0; c < rows.get(r).size(); c++) {
                List<List<String>> cellLines = new ArrayList<>();
                float cellHeight = 2 * CELL_PADDING;
                for (Paragraph p : rows.get(r).get(c).getParagraphs()) {
                    List<String> lines = wrap(p.getText(), p.getFontSize(),
                            columnWidths[c] - 2 * CELL_PADDING);
                    cellLines.add(lines);
                    cellHeight += lines.size() * p.getFontSize() * LEADING;
                }
                rowLines.add(cellLines);
                rowHeight = Math.max(rowHeight, cellHeight);
            }
            wrapped.add(rowLines);
            rowHeights[r] = rowHeight;
            total += rowHeight;
        }

        float left;
        float top;
        if (table.getFixedLeft() != null) {
            left = table.getFixedLeft();
            top = table.getFixedBottom() + total;
        } else if (fixedLeft != null) {
            left = fixedLeft;
            top = fixedBottom + total;
        } else {
            left = alignedLeft(null, width);
            top = cursorY - table.getMarginTop();
            cursorY = top - total - table.getMarginBottom();
        }

        float rowTop = top;
        for (int r = 0; r < rows.size(); r++) {
            float x = left;
            for (int c = 0; c < rows.get(r).size(); c++) {
                List<Paragraph> paragraphs = rows.get(r).get(c).getParagraphs();
                Color background = paragraphs.stream().map(Paragraph::getBackgroundColor)
                        .filter(color -> color != null).findFirst().orElse(null);
                if (background != null) {
                    stream.setNonStrokingColor(background);
                    stream.addRect(x, rowTop - rowHeights[r], columnWidths[c], rowHeights[r]);
                    stream.fill();
                }
                stream.setStrokingColor(Color.BLACK);
                stream.setLineWidth(CELL_BORDER);
                stream.addRect(x, rowTop - rowHeights[r], columnWidths[c], rowHeights[r]);
                stream.stroke();

                float lineTop = rowTop - CELL_PADDING;
                for (int i = 0; i < paragraphs.size(); i++) {
                    Paragraph p = paragraphs.get(i);
                    float size = p.getFontSize();
                    float lead = size * LEADING;
                    for (String line : wrapped.get(r).get(c).get(i)) {
                        float lineWidth = textWidth(line, size);
                        float inner = columnWidths[c] - 2 * CELL_PADDING;
                        float dx = p.getTextAlignment() == TextAlignment.CENTER ? (inner - lineWidth) / 2
                                : p.getTextAlignment() == TextAlignment.RIGHT ? inner - lineWidth : 0;
                        float baseline = lineTop - lead + baselineRise(size, lead);
                        stream.saveGraphicsState();
                        applyOpacity(p.getOpacity());
                        showText(line, size, p.getFontColor(), p.isBold(),
                                Matrix.getTranslateInstance(x + CELL_PADDING + dx, baseline));
                        stream.restoreGraphicsState();
                        lineTop -= lead;
                    }
                }
                x += columnWidths[c];
            }
            rowTop -= rowHeights[r];
        }
    }

    // ===== helpers =====

    /** Draws the text from the matrix's origin, switching fonts where the characters need it. */
    private void showText(String text, float size, Color color, boolean bold, Matrix matrix) throws IOException {
        if (text.isEmpty()) {
            return;
        }
        stream.setNonStrokingColor(color);
        if (bold) {
            stream.setStrokingColor(color);
            stream.setLineWidth(size * 0.04f);
        }
        stream.beginText();
        stream.setRenderingMode(bold ? RenderingMode.FILL_STROKE : RenderingMode.FILL);
        stream.setTextMatrix(matrix);
        for (Map.Entry<PDFont, String> run : runs(text)) {
            stream.setFont(run.getKey(), size);
            stream.showText(run.getValue());
        }
        stream.endText();
    }

    private void applyOpacity(float opacity) throws IOException {
        if (opacity < 1) {
            PDExtendedGraphicsState state = new PDExtendedGraphicsState();
            state.setNonStrokingAlphaConstant(opacity);
            state.setStrokingAlphaConstant(opacity);
            stream.setGraphicsStateParameters(state);
        }
    }

    private float alignedLeft(HorizontalAlignment own, float width) {
        HorizontalAlignment alignment = own != null ? own : horizontalAlignment;
        if (alignment == HorizontalAlignment.CENTER) {
            return area.getX() + (area.getWidth() - width) / 2;
        }
        if (alignment == HorizontalAlignment.RIGHT) {
            return area.getX() + area.getWidth() - width;
        }
        return area.getX();
    }

    /** Height of the baseline above the bottom of a line box. */
    private static float baselineRise(float size, float lead) {
        return (lead - size) / 2 + 0.22f * size;
    }

    private float textWidth(String text, float size) throws IOException {
        float width = 0;
        for (Map.Entry<PDFont, String> run : runs(text)) {
            width += run.getKey().getStringWidth(run.getValue()) / 1000 * size;
        }
        return width;
    }

    /** Splits text into lines no wider than maxWidth, breaking at spaces where it can. */
    private List<String> wrap(String text, float size, float maxWidth) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String raw : text.split("\r?\n", -1)) {
            String rest = printable(raw);
            while (textWidth(rest, size) > maxWidth && rest.length() > 1) {
                int end = 1;
                while (end < rest.length() && textWidth(rest.substring(0, end + 1), size) <= maxWidth) {
                    end++;
                }
                int space = rest.lastIndexOf(' ', end);
                if (space > 0 && end < rest.length()) {
                    end = space;
                }
                if (end < rest.length() && Character.isLowSurrogate(rest.charAt(end))) {
                    end = end > 1 ? end - 1 : end + 1;
                }
                lines.add(rest.substring(0, end));
                rest = rest.substring(end).stripLeading();
            }
            lines.add(rest);
        }
        return lines;
    }

    /**
     * The text with white space as plain spaces and every character no font can draw as '?' (left
     * out if no font has '?' either).
     */
    private String printable(String text) {
        StringBuilder sb = new StringBuilder();
        text.codePoints().forEach(cp -> {
            int c = Character.isWhitespace(cp) ? ' ' : cp;
            if (fontFor(c) != null) {
                sb.appendCodePoint(c);
            } else if (fontFor('?') != null) {
                sb.append('?');
            }
        });
        return sb.toString();
    }

    /** Consecutive characters of printable text that one font draws, in order. */
    private List<Map.Entry<PDFont, String>> runs(String text) {
        List<Map.Entry<PDFont, String>> runs = new ArrayList<>();
        PDFont current = null;
        StringBuilder sb = new StringBuilder();
        for (int cp : text.codePoints().toArray()) {
            PDFont f = fontFor(cp);
            if (f == null) {
                continue;
            }
            if (f != current && sb.length() > 0) {
                runs.add(new AbstractMap.SimpleEntry<>(current, sb.toString()));
                sb.setLength(0);
            }
            current = f;
            sb.appendCodePoint(cp);
        }
        if (sb.length() > 0) {
            runs.add(new AbstractMap.SimpleEntry<>(current, sb.toString()));
        }
        return runs;
    }

    /** The first font that can draw the code point, or null. */
    private PDFont fontFor(int codePoint) {
        if (fontOf.containsKey(codePoint)) {
            return fontOf.get(codePoint);
        }
        PDFont found = null;
        String ch = new String(Character.toChars(codePoint));
        for (PDFont f : fonts()) {
            try {
                f.encode(ch);
                found = f;
                break;
            } catch (IOException | IllegalArgumentException e) {
                // this font lacks the glyph: try the next
            }
        }
        fontOf.put(codePoint, found);
        return found;
    }

    /** The fonts text is drawn with, loaded into this page's document on first use. */
    private List<PDFont> fonts() {
        if (fonts == null) {
            fonts = new ArrayList<>();
            for (File file : findFontFiles()) {
                try {
                    fonts.add(PDType0Font.load(page.getDocument().getPdDocument(), file));
                } catch (IOException e) {
                    // a font that cannot be loaded is skipped
                }
            }
            if (fonts.isEmpty()) {
                fonts.add(PDType1Font.HELVETICA);
            }
        }
        return fonts;
    }

    /**
     * TrueType fonts in the usual font folders (first by path): one with Latin letters (DejaVu Sans
     * if there), then one with CJK glyphs if that one has none. Searched once.
     */
    private static synchronized List<File> findFontFiles() {
        if (fontFiles != null) {
            return fontFiles;
        }
        List<Path> candidates = new ArrayList<>();
        for (String dir : FONT_DIRS) {
            Path root = Paths.get(dir);
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(path -> path.toString().toLowerCase().endsWith(".ttf"))
                            .sorted().forEach(candidates::add);
                } catch (IOException | UncheckedIOException e) {
                    // an unreadable folder holds no usable font
                }
            }
        }
        File latin = null;
        File cjk = null;
        boolean latinHasCjk = false;
        for (Path path : candidates) {
            try (TrueTypeFont ttf = new TTFParser().parse(path.toFile())) {
                CmapLookup cmap = ttf.getUnicodeCmapLookup(false);
                if (cmap == null || ttf.getGlyph() == null) {
                    continue;
                }
                boolean hasLatin = cmap.getGlyphId('A') > 0;
                boolean hasCjk = cmap.getGlyphId('\u4e2d') > 0;
                if (hasLatin && (latin == null || path.getFileName().toString().equals("DejaVuSans.ttf")
                        || hasCjk && !latinHasCjk)) {
                    latin = path.toFile();
                    latinHasCjk = hasCjk;
                }
                if (hasCjk && cjk == null) {
                    cjk = path.toFile();
                }
            } catch (IOException | RuntimeException e) {
                // not a font PDFBox can embed
            }
        }
        List<File> found = new ArrayList<>();
        if (latin != null) {
            found.add(latin);
        }
        if (cjk != null && !latinHasCjk) {
            found.add(cjk);
        }
        fontFiles = found;
        return fontFiles;
    }
}
