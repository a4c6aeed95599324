package com.norredex.seacon.backend.hsqe.service.impl;

import com.norredex.seacon.backend.hsqe.service.AuditInspectionService;
import org.springframework.stereotype.Service;

/**
 * Spring bean for AuditInspectionService. The interface declares no operations, so there is
 * nothing to implement here.
 */
@Service
public class AuditInspectionServiceImpl implements AuditInspectionService {
}
