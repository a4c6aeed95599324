/*
 * Holds one job-order row in seven package-private fields; Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

@Data
public class JobOrderExportVo {

    String item;
    String content;
    String dueDate;
    String actualDate;
    Integer pic;
    String picRoleName;
    String completeContent;

}
