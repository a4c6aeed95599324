/*
 * Shared crew helpers. batchDownload packs local or remote files, plus an optional Excel workbook,
 * into one zip streamed to the HTTP response. findUserInfo fills a user view with department and
 * company names. findRoleList lists roles of one type, tagging each as deck, engine or neither by
 * matching role codes against two dictionaries. Each method works alone and keeps no state beyond
 * the injected services.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.crew.enums.DepartmentEnum;
import com.norredex.seacon.backend.crew.model.vo.CrewRoleInfoVo;
import com.norredex.seacon.backend.crew.service.CrewCommonService;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.CompanyVo;
import com.norredex.seacon.backend.system.model.vo.DeptVo;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.CompanyService;
import com.norredex.seacon.backend.system.service.DeptService;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.UserService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;

import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Slf4j
@Service
public class CrewCommonServiceImpl implements CrewCommonService {

    @Autowired
    UserService userService;

    @Autowired
    DeptService deptService;

    @Autowired
    CompanyService companyService;

    @Autowired
    RoleService roleService;

    @Autowired
    DictDataService dictDataService;

    // 最大文件数量限制
    private static final int MAX_FILES = 16;
    // 缓冲区大小
    private static final int BUFFER_SIZE = 8192;

    /**
     * Accepts one to MAX_FILES paths. Null, empty or longer lists are refused before any header is
     * set. Entries are written straight to the response output; only the workbook is built in
     * memory first.
     */
    @Override
    public void batchDownload(List<String> filePaths, Workbook workbook, HttpServletResponse response) throws IOException {
        if (filePaths == null || filePaths.isEmpty()) {
            throw new IllegalArgumentException("文件列表不能为空");
        }

        if (filePaths.size() > MAX_FILES) {
            throw new IllegalArgumentException("最多支持" + MAX_FILES + "个文件");
        }

        response.setContentType("application/zip");
        response.setHeader("Content-Disposition", "attachment; filename=\"download.zip\"");

        try (ZipOutputStream zos = new ZipOutputStream(response.getOutputStream())) {
            // One buffer is reused for every entry.
            byte[] buffer = new byte[BUFFER_SIZE];

            // 处理文件
            for (String filePath : filePaths) {
                try {
                    InputStream inputStream;
                    ZipEntry entry;

                    if (filePath.startsWith("http://") || filePath.startsWith("https://")) {
                        // 处理网络文件
                        URL url = new URL(filePath);
                        inputStream = url.openStream();
                        String fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
                        entry = new ZipEntry(fileName);
                    } else {
                        // 处理本地文件
                        File file = new File(filePath);
                        // A missing local file is logged and skipped, so the zip may hold fewer
                        // entries than there are paths.
                        if (!file.exists()) {
                            log.warn("文件不存在: {}", file.getAbsolutePath());
                            continue;
                        }
                        inputStream = Files.newInputStream(file.toPath());
                        entry = new ZipEntry(file.getName());
                    }

                    // The finally block closes the input even when writing the entry fails.
                    try {
                        zos.putNextEntry(entry);

                        // 写入文件内容
                        int len;
                        while ((len = inputStream.read(buffer)) > 0) {
                            zos.write(buffer, 0, len);
                        }

                        zos.closeEntry();
                    } finally {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    // A failure on one file is logged, and the loop moves on to the next path.
                    // This includes the ZipException thrown when two paths give the same entry
                    // name.
                    log.error("处理文件{}时出错: {}", filePath, e.getMessage());
                    // 继续处理其他文件，不中断整个下载过程
                }
            }

            // 如果有Excel工作簿，添加到zip中
            if (workbook != null) {
                // The workbook is rendered into memory and added last as export.xlsx. If a file
                // entry already has that name, putNextEntry throws, and the outer handler catches
                // it.
                try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
                    workbook.write(bos);
                    byte[] excelBytes = bos.toByteArray();
                    ZipEntry excelEntry = new ZipEntry("export.xlsx");
                    zos.putNextEntry(excelEntry);
                    zos.write(excelBytes);
                    zos.closeEntry();
                }
            }

            // finish writes the zip's closing records. The try-with-resources then closes the zip
            // stream and, with it, the response output.
            zos.finish();
        } catch (IOException e) {
            log.error("批量下载失败", e);
            // Errors outside the per-file handler mark the response as 500 and are rethrown to the
            // caller.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            throw e;
        }
    }


    /**
     * Loads the user, then adds related names. When a department id is set and its lookup returns
     * a record, both department names are copied on; the company name is handled the same way.
     * Otherwise those fields stay as loaded.
     */
    @Override
    public UserVo findUserInfo(String userId) {
        UserVo userVo = userService.getOne(userId);
        if (userVo.getDeptId() != null) {
            // The department id is cast to long to match the lookup's parameter.
            DeptVo deptVo = deptService.getDeptForm((long) userVo.getDeptId());
            if (deptVo != null) {
                userVo.setDeptName(deptVo.getName());
                userVo.setDeptNameEn(deptVo.getNameEn());
            }
        }
        if (userVo.getCompanyId() != null) {
            CompanyVo companyVo = companyService.getCompanyForm(userVo.getCompanyId());
            if (companyVo != null) {
                userVo.setCompanyName(companyVo.getName());
            }
        }
        return userVo;
    }

    /**
     * Returns every role of the given type as a CrewRoleInfoVo, with matching properties copied
     * and a department type added. Codes in the Deck dictionary get DECK, codes in the Engine
     * dictionary get ENGINE, and any other code gets 0. Deck is tested first, so a code in both
     * counts as deck. If there are no roles, the list is empty.
     */
    @Override
    public List<CrewRoleInfoVo> findRoleList(Integer roleType) {
        List<CrewRoleInfoVo> crewRoleInfoVoList = new ArrayList<>();
        RoleQuery query = new RoleQuery();
        query.setRoleType(roleType);
        List<RoleVo> roleVoList = roleService.queryRoleInfo(query);
        List<String> deckList = new ArrayList<>();
        // Dictionary values, not labels, are the role codes matched below; a missing or empty
        // dictionary leaves its list empty.
        List<Option<String>> deckDictList = dictDataService.getDictDataList("Deck");
        if (deckDictList != null && deckDictList.size() > 0) {
            deckDictList.stream().forEach(stringOption -> {
                deckList.add(stringOption.getValue());
            });
        }
        List<String> engineList = new ArrayList<>();
        List<Option<String>> engineDictList = dictDataService.getDictDataList("Engine");
        if (engineDictList != null && engineDictList.size() > 0) {
            engineDictList.stream().forEach(stringOption -> {
                engineList.add(stringOption.getValue());
            });
        }
        if (roleVoList != null && roleVoList.size() > 0) {
            roleVoList.stream().forEach(roleVo -> {
                CrewRoleInfoVo crewRoleInfoVo = new CrewRoleInfoVo();
                // Properties with the same name and type are copied from the role before the
                // department type is set.
                BeanUtils.copyProperties(roleVo, crewRoleInfoVo);
                if (deckList.contains(roleVo.getCode())) {
                    crewRoleInfoVo.setDeptType(DepartmentEnum.DECK.getValue());
                } else if (engineList.contains(roleVo.getCode())) {
                    crewRoleInfoVo.setDeptType(DepartmentEnum.ENGINE.getValue());
                } else {
                    crewRoleInfoVo.setDeptType(0);
                }
                crewRoleInfoVoList.add(crewRoleInfoVo);
            });

        }
        return crewRoleInfoVoList;
    }

}
