/*
 * Declares one entry point that runs a SQL request and returns a list of results, inside a
 * transaction that rolls back on any Exception, checked ones included.
 */
package com.norredex.seacon.backend.system.service;

import com.norredex.seacon.backend.system.model.dto.SqlExecuteRequest;
import com.norredex.seacon.backend.system.model.dto.SqlResult;

import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public interface SqlExecutionService {
    @Transactional(rollbackFor = Exception.class)
    List<SqlResult> execute(SqlExecuteRequest request);
}
