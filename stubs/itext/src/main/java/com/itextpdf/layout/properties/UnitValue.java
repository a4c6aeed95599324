/*
 * Stand-in written for this project: the itext package may not be used here (its licence), so this
 * class offers only the members that system/office (PdfEnhancer, AdvancedPdfService) calls, and does
 * the work on Apache PDFBox 2.0. It is no copy of itext. See stubs/itext/README.md.
 */
package com.itextpdf.layout.properties;

/**
 * A length, either in points or as a percentage; a table takes its column widths from an array of
 * these.
 */
public class UnitValue {

    private final float value;
    private final boolean percent;

    private UnitValue(float value, boolean percent) {
        this.value = value;
        this.percent = percent;
    }

    /**
     * Turns the given widths into percentages of their sum, so they act as proportions whatever
     * unit they were given in.
     */
    public static UnitValue[] createPercentArray(float[] values) {
        float sum = 0;
        for (float v : values) {
            sum += v;
        }
        UnitValue[] result = new UnitValue[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = new UnitValue(sum > 0 ? values[i] * 100f / sum : 100f / values.length, true);
        }
        return result;
    }

    public float getValue() {
        return value;
    }

    public boolean isPercentValue() {
        return percent;
    }
}
