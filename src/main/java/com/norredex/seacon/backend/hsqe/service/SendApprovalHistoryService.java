/*
 * Declares a single operation that sends approval progress as a String message.
 */
package com.norredex.seacon.backend.hsqe.service;

public interface SendApprovalHistoryService {
    /**
     * 发送新单据审批进度
     * @param message
     */
    void sendApprovalHistory(String message);
}
