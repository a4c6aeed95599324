/*
 * Looks up document-template file records for a relation code within the current scene. The
 * caller's code gets the scene's English label appended before the mapper query. Both a blank code
 * and an empty result end in the same localized "template missing" exception, so callers always
 * get a non-empty list or an exception.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.seacon.backend.crew.dao.CrewDocumentManageMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewDocumentManage;
import com.norredex.seacon.backend.crew.model.query.CrewDocumentManageQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewDocumentManageFileVo;
import com.norredex.seacon.backend.crew.service.CrewDocumentManageService;
import com.norredex.seacon.backend.crew.utils.SceneUtils;

import java.util.List;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 文档管理实现类
 * </p>
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class CrewDocumentManageServiceImpl extends ServiceImpl<CrewDocumentManageMapper, CrewDocumentManage>  implements CrewDocumentManageService  {

    /**
     * 作用场景配置工具类
     */
    private final SceneUtils sceneUtils;



    /**
     * 按照query中的relationCode（追加当前场景后缀）查询，查不到时抛出异常
     *
     * @param query
     * @return
     */
    @Override
    public List<CrewDocumentManageFileVo> getListByRelationCode(CrewDocumentManageQuery query) throws Exception {
        // Checked before the suffix is added, so a blank code never reaches the database.
        if(StringUtils.isEmpty(query.getRelationCode())){
            log.info("获取文档管理数据失败，关联code为空");
            throw new Exception(MessageUtil.getMessage("crew.document.template.missing"));
        }
        // For example, relation code "X" in a scene whose English label is "Y" is queried as
        // "X_Y". The caller's query object is changed in place, so passing the same object again
        // appends the suffix a second time.
        query.setRelationCode(query.getRelationCode() + "_" + sceneUtils.getScene().getLabelEn());
        List<CrewDocumentManageFileVo> result = this.baseMapper.getListByRelationCode(query);
        // Null and empty lists both count as missing here.
        if(CollectionUtil.isEmpty(result)){
            throw new Exception(MessageUtil.getMessage("crew.document.template.missing"));
        }
        return result;
    }
}
