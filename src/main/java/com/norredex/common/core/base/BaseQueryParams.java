package com.norredex.common.core.base;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * Parameters shared by the list queries: page number (from 1), page size and a search keyword.
 */
@Data
public class BaseQueryParams implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** Page number, starting at 1. */
    private Integer pageNum = 1;

    /** Rows per page. */
    private Integer pageSize = 10;

    /** Free-text search. */
    private String keyword;
}
