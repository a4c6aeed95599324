/*
 * Declares an empty service interface for audit inspections with no methods to implement.
 */
package com.norredex.seacon.backend.hsqe.service;

public interface AuditInspectionService {

}
