/*
 * Exposes document folder endpoints under /documentFolder as POST calls, passing requests to
 * DocumentFolderService and wrapping results in ResponseEntity. List and info return the service
 * data as it comes back. Insert, update and both delete paths turn the service's boolean into an
 * ok or error response. The ship list and the button permission check both build on the service's
 * getShipinfo rows. The ship list reduces those rows to unique ship ID and name pairs, and the
 * permission check tests whether a folder's ship is among them.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentFolderDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentFolderEntity;
import com.norredex.seacon.backend.hsqe.service.DocumentFolderService;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.service.DataPermissionService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/documentFolder")
public class DocumentFolderController {
    private static final Logger log = LoggerFactory.getLogger(DocumentFolderController.class);

    @Autowired
    private DocumentFolderService documentFolderService;

    @Autowired
    private DataPermissionService dataPermissionService;

    @PostMapping("/list")
    public ResponseEntity list(@RequestBody(required = false)DocumentFolderDto queryMap) {
        return ResponseEntity.ok().setData(documentFolderService.queryAll(queryMap));
    }

    @PostMapping("/info")
    public ResponseEntity info(@RequestBody DocumentFolderDto queryMap) {
        return ResponseEntity.ok().setData(documentFolderService.queryOne(queryMap));
    }

    /**
     * 获取所有船只信息
     * @return
     */
    @PostMapping("/getShipinfo")
    public ResponseEntity getShipinfo() {
        // getShipinfo can hold several rows for one ship, so a map keyed by ship ID keeps a single
        // name per ship. For a repeated ID, the name from the later row wins.
        List<ShipAuditTypeEntity> shipinfo = documentFolderService.getShipinfo();
        Map <Long, String> shipNameMap=new HashMap<>();
        for (ShipAuditTypeEntity shipAuditTypeEntity : shipinfo) {
            shipNameMap.put(shipAuditTypeEntity.getShipId(), shipAuditTypeEntity.getShipName());
        }
        // Each result is a new ShipAuditTypeEntity that carries only the name and the ID, and the
        // order follows HashMap iteration. For example, rows (1,A), (2,B), (1,C) give two entries,
        // 1→C and 2→B.
        List<ShipAuditTypeEntity> shipList = shipNameMap.entrySet().stream()
                .map(entry -> new ShipAuditTypeEntity().setShipName(entry.getValue()).setShipId(entry.getKey()))
               .collect(Collectors.toList());
        return ResponseEntity.ok().setData(shipList);
    }
    /**
     * 判断按钮权限
     * @param foldId
     * @return
     */
    @PostMapping("/getPermit")
    public ResponseEntity getPermit(Long foldId) {
        // Role codes are matched exactly, and ADMIN gets true without the folder being loaded.
        if (SecurityUtil.getUserRoleCodes().contains("ADMIN")) {
            return ResponseEntity.ok().setData(true);
        } else if (SecurityUtil.getUserRoleCodes().contains("captain")  //船长
                || SecurityUtil.getUserRoleCodes().contains("chief_officer") //大副
                || SecurityUtil.getUserRoleCodes().contains("chief_engineer")) { //轮机长
            // For captain, chief officer or chief engineer, the folder is loaded and its ship ID
            // is compared with the ship IDs from getShipinfo. Any match grants true.
            DocumentFolderEntity folder = documentFolderService.getById(foldId);
            List<ShipAuditTypeEntity> shipinfo = documentFolderService.getShipinfo().stream().filter(shipAuditTypeEntity -> shipAuditTypeEntity.getShipId().equals(folder.getShipId())).collect(Collectors.toList());
            if (shipinfo.size() > 0) {
                return ResponseEntity.ok().setData(true);
            }
        }
        // Any other role gets false, and so do the three ship roles when no ship ID matches.
        return ResponseEntity.ok().setData(false);
    }


    @PostMapping("/insert")
    public ResponseEntity save(@RequestBody DocumentFolderDto documentFolder) {
        boolean result = documentFolderService.insert(documentFolder);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody DocumentFolderDto documentFolder) {
        boolean result = documentFolderService.update(documentFolder);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/delete")
    public ResponseEntity delete(@RequestBody Long[] ids) {
        // The whole ID array from the body goes to removeByIds in one call.
        boolean result = documentFolderService.removeByIds(Arrays.asList(ids));
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/deleteById")
    public ResponseEntity deleteById(Long id) {
        boolean result = documentFolderService.deleteAll(id);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
