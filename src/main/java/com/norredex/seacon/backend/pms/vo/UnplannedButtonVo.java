package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

/**
 * Every flag starts false, so a button stays off unless code sets it to true.
 */
@Data
public class UnplannedButtonVo {
    // save button
    private boolean saveButton = false;
    // submit button
    private boolean submitButton = false;
    // approval button
    private boolean approvalButton = false;
    // reject button
    private boolean rejectButton = false;
    // approval record button
    private boolean approvalRecordButton = false;
    // delete button
    private boolean deleteButton = false;
    // edit button
    private boolean editButton = false;
}
