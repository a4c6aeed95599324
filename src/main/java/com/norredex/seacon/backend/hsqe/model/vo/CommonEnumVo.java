package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One approval status option: state code with its Chinese and English text.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class CommonEnumVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Integer state;
    private String desc;
    private String descEn;
}
