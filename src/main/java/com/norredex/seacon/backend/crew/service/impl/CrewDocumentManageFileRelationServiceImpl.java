/*
 * Deletes every file-relation row linked to one document id through the MyBatis-Plus base service
 * and reports the outcome as a string: an empty string after the delete runs, or a short message
 * when no id is given.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewDocumentManageFileRelationMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewDocumentManageFileRelation;
import com.norredex.seacon.backend.crew.service.CrewDocumentManageFileRelationService;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 文档管理文件关联实现类
 * </p>
 */
@Slf4j
@Service
public class CrewDocumentManageFileRelationServiceImpl extends ServiceImpl<CrewDocumentManageFileRelationMapper, CrewDocumentManageFileRelation> implements CrewDocumentManageFileRelationService {


    @Override
    public String deleteByDocId(Long docId) {
        // A null id returns a message instead of throwing, so callers must check for a non-empty
        // result to detect this case.
        if(docId==null){
            return "docId is null";
        }
        LambdaQueryWrapper<CrewDocumentManageFileRelation> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CrewDocumentManageFileRelation::getDocId,docId);
        // Matches on the docId column only; an id with no rows still falls through to the
        // empty-string result.
        this.remove(queryWrapper);
        return "";
    }
}
