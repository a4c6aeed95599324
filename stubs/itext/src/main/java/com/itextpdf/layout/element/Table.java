/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.properties.UnitValue;

import java.util.ArrayList;
import java.util.List;

/**
 * A table with header cells and body cells, filled row by row. Columns share the table's width in
 * the proportions given. With a fixed position it is drawn with its lower-left corner there;
 * otherwise below what the canvas drew before.
 */
public class Table {

    private final UnitValue[] columnWidths;
    private final List<Cell> headerCells = new ArrayList<>();
    private final List<Cell> cells = new ArrayList<>();
    private Float width;
    private float marginTop;
    private float marginBottom;
    private Float fixedLeft;
    private Float fixedBottom;

    public Table(UnitValue[] columnWidths) {
        if (columnWidths == null || columnWidths.length == 0) {
            throw new IllegalArgumentException("A table needs at least one column");
        }
        this.columnWidths = columnWidths;
    }

    public Table setWidth(float width) {
        this.width = width;
        return this;
    }

    public Table setMarginTop(float marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public Table setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    public Table addHeaderCell(Cell cell) {
        headerCells.add(cell);
        return this;
    }

    /** Adds a body cell holding the given text. */
    public Table addCell(String content) {
        cells.add(new Cell().add(new Paragraph(content)));
        return this;
    }

    /** Number of body rows (header rows not counted); a row part-filled counts. */
    public int getNumberOfRows() {
        return (cells.size() + columnWidths.length - 1) / columnWidths.length;
    }

    /** Lower-left corner at (left, bottom), drawn at the given width. */
    public Table setFixedPosition(float left, float bottom, float width) {
        this.fixedLeft = left;
        this.fixedBottom = bottom;
        this.width = width;
        return this;
    }

    public UnitValue[] getColumnWidths() {
        return columnWidths;
    }

    public List<Cell> getHeaderCells() {
        return headerCells;
    }

    public List<Cell> getCells() {
        return cells;
    }

    /** The width set, or null for the width of the canvas. */
    public Float getWidth() {
        return width;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    /** Left edge of the fixed position, or null when the table has none. */
    public Float getFixedLeft() {
        return fixedLeft;
    }

    /** Bottom edge of the fixed position, or null when the table has none. */
    public Float getFixedBottom() {
        return fixedBottom;
    }
}
