/*
 * Stores and reads the photos of a non-conformity deficiency. save and queryPhoto serve the web
 * side: save soft-deletes the live photos of one deficiency and inserts the new list, and
 * queryPhoto returns the live photos grouped by photo type. load and saveAppPhoto serve the app
 * side: load adds to each photo the stored URL found in the photo message table by photo name, and
 * saveAppPhoto replaces the photos of a deficiency and returns the keys of its basic record. Both
 * write methods are transactional, so a failed insert also undoes the removal of the previous
 * rows.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.app.dto.AppInspectionNcPhotoDto;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyPhotoMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.AppInspectionNcDeficiencyPhotoConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionNcDeficiencyPhotoConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionNcDeficiencyPhotoVo;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyPhotoService;
import com.norredex.seacon.backend.system.dao.PhotoMessageMapper;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.utils.ConvertUtil;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 不符合缺陷内容照片信息表(InspectionNcDeficiencyPhoto)服务实现类
 *
 */
@Service
public class InspectionNcDeficiencyPhotoServiceImpl extends BaseServiceImpl<InspectionNcDeficiencyPhotoMapper, InspectionNcDeficiencyPhotoEntity> implements InspectionNcDeficiencyPhotoService {

    /**
     * Web-side converter used by save and queryPhoto.
     */
    @Autowired
    InspectionNcDeficiencyPhotoConverter photoConverter;
    /**
     * Direct mapper for reads: queryPhoto calls its selectListByMainId with an example entity, and
     * load calls selectList with a wrapper.
     */
    @Autowired
    InspectionNcDeficiencyPhotoMapper photoMapper;


    /**
     * 保存不符合缺陷照片
     *
     * @param photoDtoList the photo dto list
     * @return the boolean
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean save(List<InspectionNcDeficiencyPhotoDto> photoDtoList) {
        //如果为空
        if (CollectionUtil.isEmpty(photoDtoList)) {
            // A null or empty list reports success without touching the existing photos.
            return true;
        }
        //删除之前的数据
        Long deficiencyId = photoDtoList.get(0).getDeficiencyId();
        // Only the first element's deficiency id is used, so the whole list must belong to one
        // deficiency. Live rows of that deficiency are flagged deleted, stamped with the current
        // user and time, before the new list is inserted.
        this.update(new LambdaUpdateWrapper<InspectionNcDeficiencyPhotoEntity>()
                .eq(InspectionNcDeficiencyPhotoEntity::getDeficiencyId, deficiencyId)
                .eq(InspectionNcDeficiencyPhotoEntity::getIsDeleted, 0)
                .set(InspectionNcDeficiencyPhotoEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(InspectionNcDeficiencyPhotoEntity::getUpdateTime, LocalDateTime.now())
                .set(InspectionNcDeficiencyPhotoEntity::getIsDeleted, 1));
        List<InspectionNcDeficiencyPhotoEntity> photoEntityList = photoConverter.toEntity(photoDtoList);
        return this.saveBatch(photoEntityList);
    }

    /**
     * 通过BasicID查询
     *
     * @param deficiencyId 不符合缺陷ID
     * @return 照片列表 map
     */
    @Override
    public Map<String, List<InspectionNcDeficiencyPhotoVo>> queryPhoto(String deficiencyId) {
        //查询条件
        List<InspectionNcDeficiencyPhotoEntity> photoEntityList = photoMapper.selectListByMainId(new InspectionNcDeficiencyPhotoEntity()
                .setIsDeleted(0)
                .setDeficiencyId(Long.parseLong(deficiencyId)));
        // The id string is parsed with Long.parseLong while the query arguments are built, so a
        // null or non-numeric id throws NumberFormatException before the mapper is called.
        List<InspectionNcDeficiencyPhotoVo> photoVoList = photoConverter.toVO(photoEntityList);
        // Photos are grouped by photo type, keeping query order within each type; a null photo
        // type would make groupingBy throw.
        return photoVoList.stream().
                collect(Collectors.groupingBy(e -> e.getPhotoType()));
    }

    /**
     * App-side converter used by load and saveAppPhoto.
     */
    @Autowired
    private AppInspectionNcDeficiencyPhotoConverter appPhotoConverter;

    @Override
    public List<AppInspectionNcPhotoDto> load(Long basicId) {
        LambdaQueryWrapper<InspectionNcDeficiencyPhotoEntity> qw = new LambdaQueryWrapper<>();
        qw.eq(InspectionNcDeficiencyPhotoEntity::getDeficiencyId, basicId);
        qw.eq(InspectionNcDeficiencyPhotoEntity::getIsDeleted, 0);
        List<InspectionNcDeficiencyPhotoEntity> photoEntityList = photoMapper.selectList(qw);
        List<AppInspectionNcPhotoDto> dtoList = appPhotoConverter.toDTO(photoEntityList);
        //查询photo_message表
        if (CollectionUtil.isNotEmpty(dtoList)) {
            // One photo_message query runs per photo, matching the photo's url against phName, and
            // the matched row's phUrl becomes photoCode. Photos with no match keep photoCode as
            // the converter left it, and more than one row with the same name makes selectOne
            // fail.
            for (AppInspectionNcPhotoDto ph : dtoList) {
                PhotoMessageEntity photo = photoMessageMapper.selectOne(new LambdaQueryWrapper<PhotoMessageEntity>().eq(PhotoMessageEntity::getPhName, ph.getPhotoUrl()));
                if (photo != null) {
                    ph.setPhotoCode(photo.getPhUrl());
                }
            }
        }
        return dtoList;
    }


    /**
     * 通过前端生成的nc，直接关联ncPhoto
     *
     * @param dtos the dtos
     * @return the map
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Map<String, String> saveAppPhoto(List<AppInspectionNcPhotoDto> dtos) {
        //如果为空
        if (CollectionUtil.isEmpty(dtos)) {
            // Unlike save, a null or empty list returns null instead of a result.
            return null;
        }
        // Old rows are removed only when the first element already names a deficiency, and the
        // removal covers that deficiency's rows whether or not they are flagged deleted.
        if (dtos.get(0).getDeficiencyId() != null) {
            //如果已经存在的话
            LambdaUpdateWrapper<InspectionNcDeficiencyPhotoEntity> uw = new LambdaUpdateWrapper<>();
            uw.eq(InspectionNcDeficiencyPhotoEntity::getDeficiencyId, dtos.get(0).getDeficiencyId());
            this.remove(uw);
        }
        // saveOrUpdateBatch then inserts or updates each converted photo, and the first saved
        // entity supplies the deficiency id reported in the map.
        List<InspectionNcDeficiencyPhotoEntity> photos = appPhotoConverter.toEntity(dtos);
        //全保存过去
        this.saveOrUpdateBatch(photos);

        //根据deficiencyId来查询shipId,模块code,子模块code
        Map<String, String> map = new HashMap<>();
        // The map carries basicId, moduleCode fixed to "NonConformity", and the subModuleCode and
        // shipId read from the basic record when that record exists.
        map.put("basicId", ConvertUtil.toStr(photos.get(0).getDeficiencyId()));
        map.put("moduleCode", "NonConformity");
        // The basic record is looked up by the string form of the deficiency id just put in the
        // map.
        InspectionNcDeficiencyBasicEntity basic = basicMapper.selectById(map.get("basicId"));
        if (basic != null) {
            map.put("subModuleCode", basic.getSubModuleCode());
            map.put("shipId", ConvertUtil.toStr(basic.getShipId()));
        }
        return map;
    }

    /**
     * Reads the deficiency's basic record in saveAppPhoto to fill subModuleCode and shipId.
     */
    @Autowired
    private InspectionNcDeficiencyBasicMapper basicMapper;

    /**
     * Used by load to resolve each photo name to its stored URL.
     */
    @Autowired
    private PhotoMessageMapper photoMessageMapper;
}
