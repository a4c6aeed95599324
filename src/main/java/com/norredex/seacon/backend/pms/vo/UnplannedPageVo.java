package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * @Description : 미계획 List Vo
 */
@Data
public class UnplannedPageVo implements Serializable {

    /**
     * The class is Serializable, so any field added here must be serializable too.
     */
    private Long id;               //아이디
    private Long shipId;              //선박ID
    private String shipName;            //선박명(한글)
    private String shipNameEn;          //선박명(영문)
    private String equipmentCode;       //장비코드
    private String equipmentName;       //장비명
    private String jobCode;             //잡코드
    private String jobTitle;            //잡네임
    private String jobCategory;         //잡카테고리
    private String jobType;             //잡타입
    private String maintenanceCause;    //유지의원인
    private String discipline;          //잡부서
    private String disciplineName;      //잡부서명(한글)
    private String disciplineNameEn;    //잡부서명(영문)
    /**
     * Primitive int, so an unset status reads 0, never null like the other fields.
     */
    private int status;                //상태
    private String jobPriority;         //잡우선순위
    private String statusName;          //상태명
    private String createBy;            //생성자
    private String reportByName;        //보고자명(한글)
    private String reportByNameEn;      //보고자명(영문)
    private String department;          //부서

    /**
     * Both flags start false, so edit and delete stay off unless set true.
     */
    private boolean editButton = false;     //수정버튼
    private boolean deleteButton = false;   //삭제버튼
}
