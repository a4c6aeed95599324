package com.norredex.seacon.backend.operation.model.vo;

import lombok.Data;

@Data
public class AlarmCountVo {
    private String shipName;  //선박이름
    private String shipNameEn;  //선박이름 영문
    private String shipId;  //선박Id
    private String typeCode;  //장애코드
    private String typeName;  //장애한글
    private String typeNameEn;  //장애영문
    /**
     * Boxed Long, so it stays null until set; unboxing a null throws.
     */
    private Long quantity;  //장애수
}
