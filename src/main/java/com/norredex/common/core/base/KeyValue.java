package com.norredex.common.core.base;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A key and its value, e.g. one parameter of a message template.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class KeyValue {

    private String key;

    private String value;
}
