/*
 * Declares approval steps keyed by an event type string: submit, approve, reject and finish, each
 * returning nothing.
 */
package com.norredex.seacon.backend.pms.service;

public interface ApproveFlowService {

    void submit(String eventType, Long hisId, String module);

    void approve(String eventType, Long hisId, Boolean barCode, String module);

    void reject(String eventType);

    void finish(String eventType, Long shipId);

}
