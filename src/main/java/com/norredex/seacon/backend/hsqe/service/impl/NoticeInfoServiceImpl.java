/*
 * Builds the detail view of a notice and pages the notices this ship has received, on top of
 * MyBatis-Plus's ServiceImpl. getInfo loads a live notice and then adds to it: dictionary labels
 * for its type and subtype, the issuing department's names, its send-side attachments resolved
 * through the photo message service, and its recipient rows from the send-user service.
 * receivedList first asks the send-user service for the ids of notices addressed to this ship, and
 * only queries the mapper when there is at least one. The ship identity comes from the ship.code
 * property.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.constants.NoticeConstant;
import com.norredex.seacon.backend.hsqe.dao.NoticeInfoMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.NoticeInfoConverter;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeInfoEntity;
import com.norredex.seacon.backend.hsqe.model.query.NoticeInfoQuery;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeFileVo;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeInfoVo;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeSendUserVo;
import com.norredex.seacon.backend.hsqe.service.NoticeFileService;
import com.norredex.seacon.backend.hsqe.service.NoticeInfoService;
import com.norredex.seacon.backend.hsqe.service.NoticeSendUserService;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.model.vo.DeptVo;
import com.norredex.seacon.backend.system.service.DeptService;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.PhotoMessageService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class NoticeInfoServiceImpl extends ServiceImpl<NoticeInfoMapper, NoticeInfoEntity>
    implements NoticeInfoService {
  private static final Logger log = LoggerFactory.getLogger(NoticeInfoServiceImpl.class);

  @Autowired private NoticeInfoConverter converter;
  @Autowired private NoticeFileService noticeFileService;
  @Autowired private NoticeSendUserService noticeSendUserService;
  @Autowired private NoticeInfoMapper noticeInfoMapper;
  @Autowired private UserVesselRolesService userVesselRolesService;
  @Autowired private DeptService deptService;
  @Autowired private PhotoMessageService photoMessageService;
  @Autowired private DictDataService dictDataService;
  /**
   * receivedList parses this with Long.valueOf, so a non-numeric ship.code makes that call throw
   * NumberFormatException.
   */
  @Value("${ship.code}")
  private String shipCode;

  @Override
  public NoticeInfoVo getInfo(NoticeInfoQuery noticeInfoQuery) {
    // isDeleted 0 marks a live row, so an unknown id and a soft-deleted notice both give null.
    NoticeInfoEntity entity =
        this.getOne(
            new LambdaQueryWrapper<NoticeInfoEntity>()
                .eq(NoticeInfoEntity::getId, noticeInfoQuery.getId())
                .eq(NoticeInfoEntity::getIsDeleted, 0));
    if (entity == null) {
      return null;
    }
    // The type label is looked up in the "notice_circular_type" dictionary by type code, and its
    // result is used without a null check.
    NoticeInfoVo vo = converter.toVO(entity);
    // 处理noticeTypeCode.
    DictDataEntity dictDataEntity =
        dictDataService.getDictData("notice_circular_type", entity.getNoticeTypeCode());
    vo.setLabelName(dictDataEntity.getLabel());
    vo.setLabelNameEn(dictDataEntity.getLabelEn());
    // 处理noticeSubTypeCode.
    DictDataEntity dictSubType =
        dictDataService.getDictData(vo.getNoticeTypeCode(), vo.getNoticeSubTypeCode());
    // Subtype labels come from a dictionary whose name is the notice's own type code. When no
    // entry matches, the subtype label fields stay unset.
    if (dictSubType != null) {
      vo.setLabelSubName(dictSubType.getLabel());
      vo.setLabelSubNameEn(dictSubType.getLabelEn());
    }
    // 发布单位.
    DeptVo deptVo = deptService.getDeptForm(vo.getIssuingDeptId());
    vo.setObjectName(deptVo.getName());
    vo.setObjectNameEn(deptVo.getNameEn());
    // 根据id查询文件
    List<String> fileCode =
        noticeFileService.getById(noticeInfoQuery.getId(), NoticeConstant.FILE_AS_SEND);
    // With no send-side attachments, fileVoList is left unset rather than set to an empty list.
    if (fileCode.size() > 0) {
      // 通过photoMessageService查询文件信息
      Map<String, Map<String, String>> phUrlMap =
          photoMessageService.getByCode(fileCode).stream()
              .collect(
                  Collectors.toMap(
                      PhotoMessageEntity::getPhName,
                      e -> {
                        // Each photo record is keyed by phName. Collectors.toMap throws
                        // IllegalStateException if two records share a phName.
                        Map<String, String> innerMap = new HashMap<>();
                        innerMap.put("phUrl", e.getPhUrl());
                        innerMap.put("originalFileName", e.getOriginalFileName());
                        return innerMap;
                      }));
      List<NoticeFileVo> fileVoList = new ArrayList<>();
      // The files come out in the map's iteration order, not in the order of the fileCode list.
      for (Map.Entry<String, Map<String, String>> entry : phUrlMap.entrySet()) {
        NoticeFileVo noticeFileVo = new NoticeFileVo();
        noticeFileVo.setFileCode(entry.getKey());
        // A null URL or original name leaves that field unset on the file view instead of writing
        // null.
        if (entry.getValue().get("phUrl") != null) {
          noticeFileVo.setFileUrl(entry.getValue().get("phUrl"));
        }
        if (entry.getValue().get("originalFileName") != null) {
          noticeFileVo.setFileName(entry.getValue().get("originalFileName"));
        }
        fileVoList.add(noticeFileVo);
      }
      vo.setFileVoList(fileVoList);
    }
    // noticeSendUserVos.
    List<NoticeSendUserVo> noticeSendUserVos = noticeSendUserService.getById(noticeInfoQuery);
    // Recipient rows are attached whether or not the notice has files.
    vo.setSendUserVoList(noticeSendUserVos);
    return vo;
  }

  @Override
  public IPage<NoticeInfoVo> receivedList(
      int pageNum, int pageSize, NoticeInfoQuery noticeInfoQuery) {
    // The same empty page is returned as the result when no ids match, giving zero records and a
    // total of 0.
    Page<NoticeInfoVo> page = new Page<>(pageNum, pageSize);
    // This mutates the caller's query: it forces the recipient type to ship and the recipient id
    // to this ship's code before the lookups.
    noticeInfoQuery.setObjectType(NoticeConstant.IS_SHIP);
    noticeInfoQuery.setObjectId(Long.valueOf(shipCode));
    List<Long> ids = noticeSendUserService.getNoticeInfoId(noticeInfoQuery);
    if (ids.size() > 0) {
      noticeInfoQuery.setIds(ids);
      // Only notices with the sent status are listed among the matched ids.
      noticeInfoQuery.setNoticeSendStatus(NoticeConstant.IS_SEND_STATUS);
      return noticeInfoMapper.listFeedbackNoticeInfo(page, noticeInfoQuery);
    }
    return page;
  }

  @Override
  public Boolean getCount(Long id) {
    Long count = baseMapper.selectCount(new LambdaQueryWrapper<NoticeInfoEntity>()
            .eq(NoticeInfoEntity::getIsDeleted, 0)
            .eq(NoticeInfoEntity::getId, id));
    // Returns true only when a live notice has this id.
    return count > 0;
  }

  // APP已读操作
  @Override
  public ResponseEntity appReadOperation(Long id) {
    // Marks the notice read through a custom mapper statement and returns ok whatever the number
    // of affected rows.
    baseMapper.noticeRead(id);
    return ResponseEntity.ok();
  }
}
