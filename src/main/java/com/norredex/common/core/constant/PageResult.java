package com.norredex.common.core.constant;

import com.baomidou.mybatisplus.core.metadata.IPage;


import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The JSON envelope of paged answers: code, msg and data {list, total}.
 */
@lombok.Data
public class PageResult<T> implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private int code;

    private String msg;

    private Data<T> data;

    /**
     * A page of rows and the total row count of the query.
     */
    @lombok.Data
    public static class Data<T> implements Serializable {

        @Serial
        private static final long serialVersionUID = 1L;

        private List<T> list = new ArrayList<>();

        private long total;
    }

    public static <T> PageResult<T> success(IPage<T> page) {
        PageResult<T> result = new PageResult<>();
        Data<T> data = new Data<>();
        if (page != null) {
            data.setList(page.getRecords() == null ? new ArrayList<>() : page.getRecords());
            data.setTotal(page.getTotal());
        }
        result.setCode(ResponseEntity.SUCCESS_CODE);
        result.setMsg(ResponseEntity.SUCCESS_MESSAGE);
        result.setData(data);
        return result;
    }
}
