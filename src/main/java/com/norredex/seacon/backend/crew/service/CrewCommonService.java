/*
 * Shared crew operations with no entity type: batch download from history ids into a given POI
 * Workbook and servlet response, user lookup by name, and role listing by numeric type.
 */
package com.norredex.seacon.backend.crew.service;

import com.norredex.seacon.backend.crew.model.vo.CrewRoleInfoVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * <p>
 * 海员通用表单服务类
 * </p>
 *
 */
public interface CrewCommonService {

    void batchDownload(List<String> historyIdList, Workbook workbook, HttpServletResponse response) throws IOException;

    UserVo findUserInfo(String userName);

    List<CrewRoleInfoVo> findRoleList(Integer type);
}
