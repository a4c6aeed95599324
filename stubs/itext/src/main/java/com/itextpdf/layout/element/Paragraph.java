/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.layout.element;

import com.itextpdf.layout.properties.TextAlignment;

import java.awt.Color;

/**
 * A piece of text with its font size, weight, colours, opacity, rotation and alignment. A canvas
 * draws it at a point, a table cell inside the cell (wrapped to the cell's width).
 */
public class Paragraph {

    private final String text;
    private float fontSize = 12;
    private boolean bold;
    private TextAlignment textAlignment;
    private Color fontColor = Color.BLACK;
    private Color backgroundColor;
    private float opacity = 1;
    private double rotationAngle;

    public Paragraph(String text) {
        this.text = text == null ? "" : text;
    }

    public Paragraph setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public Paragraph setBold() {
        this.bold = true;
        return this;
    }

    public Paragraph setTextAlignment(TextAlignment textAlignment) {
        this.textAlignment = textAlignment;
        return this;
    }

    public Paragraph setFontColor(Color fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public Paragraph setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /** Opacity from 0 (invisible) to 1 (opaque). */
    public Paragraph setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    /** Rotation in radians, counter-clockwise. */
    public Paragraph setRotationAngle(double rotationAngle) {
        this.rotationAngle = rotationAngle;
        return this;
    }

    public String getText() {
        return text;
    }

    public float getFontSize() {
        return fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    /** The alignment set on this paragraph, or null. */
    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    public Color getFontColor() {
        return fontColor;
    }

    /** The background colour, or null for none. */
    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public float getOpacity() {
        return opacity;
    }

    public double getRotationAngle() {
        return rotationAngle;
    }
}
