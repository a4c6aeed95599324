/*
 * Declares management of inspection item configuration: a tree of options, insert with a boolean
 * flag, delete by an id string, update that can throw BusinessException, filtered listing, paging
 * and a per-config lookup of the result level.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionItemConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionItemConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionItemConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionItemConfigVo;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;

/**
 * Unlike several sibling services it extends no base interface, so every operation callers can use
 * is declared here.
 */
public interface InspectionItemConfigService {

    /**
     * 获取检查配置树
     *
     * @return
     */
    List<Option<String>> getInspectionTree();

    /**
     * 新增检查配置项
     * @param itemConfigDto
     * @param bSave
     * @return
     */
    boolean insert(InspectionItemConfigDto itemConfigDto, boolean bSave);

    /**
     * 删除检查配置项
     * @param ids
     * @return
     */
    boolean deleteConfigByIds(String ids);

    /**
     * 修改检查配置项
     * @param itemConfigDto
     * @return
     */
    boolean updateConfig(InspectionItemConfigDto itemConfigDto) throws BusinessException;

    /**
     * 获取检查配置项
     * @param itemConfigDto
     * @return
     */
    List<InspectionItemConfigVo> listItemConfig(InspectionItemConfigDto itemConfigDto);


    /**
     * Pages raw entities, whereas listItemConfig returns view objects.
     */
    IPage<InspectionItemConfigEntity> pageList(InspectionItemConfigQuery inspectionItemConfigQuery);

    /**
     * Looks up a config entity by its Long id.
     */
    InspectionItemConfigEntity getResultLevel(Long configId);
}
