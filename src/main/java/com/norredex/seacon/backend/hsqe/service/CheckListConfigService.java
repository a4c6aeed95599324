package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDto;
import com.norredex.seacon.backend.hsqe.model.dto.CheckListConfigDto;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemDetailQuery;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemQuery;

import java.util.List;

/**
 * (CheckListConfig)表服务接口
 *
 */
public interface CheckListConfigService {
    /**
     * 查询检查列表配置树
     *
     * @return 检查列表配置树对象
     */
    List<CheckListConfigDto> checkListConfigs();

    /**
     * 查询检查配置项列表
     *
     * @param queryDto 查询参数
     * @return 检查配置项列表对象
     */
    IPage<CheckConfigItemDto> checkListConfigItems(CheckConfigItemQuery queryDto);

    /**
     * 编辑保存检查配置项
     *
     * @param saveDto 检查配置项数据
     * @return 检查配置项对象
     */
    CheckConfigItemDto checkConfigItemSave(CheckConfigItemDto saveDto);

    /**
     * 查询检查配置项详情
     *
     * @param itemId 检查配置项id
     * @return 检查配置项对象
     */
    CheckConfigItemDto configItemInfo(Long itemId);

    /**
     * 删除检查配置项
     *
     * @param itemId 检查配置项id
     * @return id
     */
    Long checkConfigItemDelete(Long itemId);

    /**
     * 查询检查配置细目列表
     *
     * @param queryDto 查询参数
     * @return 检查配置细目列表对象
     */
    IPage<CheckConfigItemDetailDto> checkConfigItemDetail(CheckConfigItemDetailQuery queryDto);

    /**
     * 编辑保存检查配置细目
     *
     * @param saveDto 检查配置细目数据
     * @return 检查配置项细目对象
     */
    CheckConfigItemDetailDto checkConfigItemDetailSave(CheckConfigItemDetailDto saveDto);

    /**
     * 查询配置细目详情
     *
     * @param itemDetailId 配置细目id
     * @return 检查配置项细目
     */
    CheckConfigItemDetailDto configItemDetailInfo(Long itemDetailId);

    /**
     * 删除检查细目配置
     *
     * @param itemDetailId 配置细目id
     * @return id
     */
    Long checkConfigItemDetailDelete(Long itemDetailId);

    /**
     * 按照检查树类型查询所有细目
     *
     * @param checkTreeId  检查树id
     * @param checkContent 检查内容
     * @param insNuture    检查性质
     * @return 检查配置项列表
     */
    List<CheckConfigItemDto> getItemDetailByTreeType(String checkTreeId, String checkContent, Integer insNuture);
}
