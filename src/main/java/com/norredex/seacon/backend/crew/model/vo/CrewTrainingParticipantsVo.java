/*
 * Holds one participant row of a training record, each field behind a plain getter and setter with
 * no validation. The fields cover the seafarer, the ship and proposed ship, the duty, batch
 * placement and a few personal details. Rows sit in CrewTrainingInfoVo's participantsVoList and
 * point back to their record through traningId.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * 培训：参与人员
 *
 */
public class CrewTrainingParticipantsVo implements Serializable {

    /**
     * Kept at 1 so serialized participant rows, including those nested in a serialized
     * CrewTrainingInfoVo, deserialize against this class; changing it rejects existing serialized
     * data.
     */
    private static final long serialVersionUID = 1L;

    //ID
    private Long id;
    //船员id
    private Long seafarerId;
    //培训记录表ID
    private Long traningId;
    //船员
    private String seafarerName;
    //船员英文名称
    private String seafarerNameEn;
    //船名
    private String shipName;
    //船名英文名称
    private String shipNameEn;
    //岗位
    private String roleName;
    //岗位英文简称
    private String shortNameEn;
    //上船船舶id
    private Long proposedShipId;
    //上船船舶名称
    private String proposedShipName;
    //上船船舶英文名称
    private String proposedShipNameEn;
    //批次号
    private String planDetailBatchNo;
    //线（几次上船排序）
    private String planDetailBatchNoLine;
    //申请岗位id
    private Long applyDutyId;
    //学校
    private String school;
    //生日
    private LocalDate birthday;
    //培训场景
    private String scene;
    //部门
    private String dept;
    //补录岗位id
    private Long fillInRoleId;

    public Long getId() {
        return this.id;
    }

    public Long getSeafarerId() {
        return this.seafarerId;
    }

    /**
     * Id of the owning training record per its field note; nothing here ties it to an enclosing
     * CrewTrainingInfoVo, so a row copied into another record keeps its old value unless reset.
     */
    public Long getTraningId() {
        return this.traningId;
    }

    public String getSeafarerName() {
        return this.seafarerName;
    }

    public String getSeafarerNameEn() {
        return this.seafarerNameEn;
    }

    public String getShipName() {
        return this.shipName;
    }

    public String getShipNameEn() {
        return this.shipNameEn;
    }

    public String getRoleName() {
        return this.roleName;
    }

    public String getShortNameEn() {
        return this.shortNameEn;
    }

    /**
     * The proposed ship fields are held separately from shipName and shipNameEn, and nothing here
     * keeps the two sets consistent, so they may differ.
     */
    public Long getProposedShipId() {
        return this.proposedShipId;
    }

    public String getProposedShipName() {
        return this.proposedShipName;
    }

    public String getProposedShipNameEn() {
        return this.proposedShipNameEn;
    }

    public String getPlanDetailBatchNo() {
        return this.planDetailBatchNo;
    }

    /**
     * The batch line, a boarding sequence per its note, is text, so sorting by it compares
     * characters: "10" sorts before "2" unless the value is parsed to a number first.
     */
    public String getPlanDetailBatchNoLine() {
        return this.planDetailBatchNoLine;
    }

    /**
     * Long here, whereas CrewTrainingInfoVo.dutyId is a String, so comparing the two needs a
     * conversion such as Long.valueOf, which throws NumberFormatException on non-numeric text.
     */
    public Long getApplyDutyId() {
        return this.applyDutyId;
    }

    public String getSchool() {
        return this.school;
    }

    /**
     * Date only, with no time or zone, so age calculations such as Period.between(birthday, today)
     * work on calendar days; null when not provided.
     */
    public LocalDate getBirthday() {
        return this.birthday;
    }

    public String getScene() {
        return this.scene;
    }

    public String getDept() {
        return this.dept;
    }

    /**
     * Separate from applyDutyId; both may be set at once, and nothing here decides which one takes
     * precedence.
     */
    public Long getFillInRoleId() {
        return this.fillInRoleId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSeafarerId(Long seafarerId) {
        this.seafarerId = seafarerId;
    }

    public void setTraningId(Long traningId) {
        this.traningId = traningId;
    }

    public void setSeafarerName(String seafarerName) {
        this.seafarerName = seafarerName;
    }

    public void setSeafarerNameEn(String seafarerNameEn) {
        this.seafarerNameEn = seafarerNameEn;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setShipNameEn(String shipNameEn) {
        this.shipNameEn = shipNameEn;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setShortNameEn(String shortNameEn) {
        this.shortNameEn = shortNameEn;
    }

    public void setProposedShipId(Long proposedShipId) {
        this.proposedShipId = proposedShipId;
    }

    public void setProposedShipName(String proposedShipName) {
        this.proposedShipName = proposedShipName;
    }

    public void setProposedShipNameEn(String proposedShipNameEn) {
        this.proposedShipNameEn = proposedShipNameEn;
    }

    public void setPlanDetailBatchNo(String planDetailBatchNo) {
        this.planDetailBatchNo = planDetailBatchNo;
    }

    public void setPlanDetailBatchNoLine(String planDetailBatchNoLine) {
        this.planDetailBatchNoLine = planDetailBatchNoLine;
    }

    public void setApplyDutyId(Long applyDutyId) {
        this.applyDutyId = applyDutyId;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setBirthday(LocalDate birthday) {
        this.birthday = birthday;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public void setFillInRoleId(Long fillInRoleId) {
        this.fillInRoleId = fillInRoleId;
    }

}
