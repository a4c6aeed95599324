/*
 * Wraps one page of results for a response, with a code, a message and a data map; setters are
 * private, so the factory method is the only way to fill the fields.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter(AccessLevel.PRIVATE)
public class PageDto implements Serializable {
    private int code;
    private Map data;
    private String msg;
    private Long total;

    /**
     * Builds code 200 with the message and puts the rows under "list" and the count under "total"
     * in data; the top-level total field is left null.
     */
    public static <T> PageDto success(List<T> data, Long total) {
        PageDto result = new PageDto();
        result.setCode(200);
        Map map = new HashMap<>();
        map.put("list",data);
        map.put("total",total);
        result.setData(map);
        result.setMsg("操作成功");
        return result;
    }

}
