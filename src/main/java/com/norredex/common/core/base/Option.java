package com.norredex.common.core.base;

import com.fasterxml.jackson.annotation.JsonInclude;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * One entry of a drop-down or tree selector: value, label (and its English form), optional
 * children.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Option<T> {

    private T value;

    private String label;

    /** Display tag of the entry (e.g. the tag style of a dictionary value). */
    private String tag;

    private String labelEn;

    private List<Option<T>> children;

    public Option(T value, String label) {
        this.value = value;
        this.label = label;
    }

    public Option(T value, String label, String tag, String labelEn) {
        this.value = value;
        this.label = label;
        this.tag = tag;
        this.labelEn = labelEn;
    }
}
