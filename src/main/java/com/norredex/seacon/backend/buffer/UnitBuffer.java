/*
 * Maps unit names to unit ids so that a free-text unit name can be resolved to an id. InitMap
 * loads every unit from the material unit service and replaces the static map in one assignment.
 * getUmoId normalizes its input the same way the keys were stored.
 */
package com.norredex.seacon.backend.buffer;

import com.norredex.seacon.backend.pms.query.MaterialUnitQuery;
import com.norredex.seacon.backend.pms.service.MaterialUnitService;
import com.norredex.seacon.backend.pms.vo.MaterialUnitVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UnitBuffer {


    private final static Logger log = LoggerFactory.getLogger(UnitBuffer.class);


    @Autowired
    MaterialUnitService materialUnitService;

    static Map<String, Long> unitMap = new HashMap<>();

    private synchronized void setUnitMap(List<MaterialUnitVo> unitList){

        Map<String, Long> map = new HashMap<>();

        for(MaterialUnitVo vo : unitList){

            if(vo == null || vo.getId()==null){
                continue;
            }
            putIfValid(map, vo.getName(),     vo.getId());
            putIfValid(map, vo.getNameEn(),   vo.getId());
        }

        UnitBuffer.unitMap = map;
    }


    /**
     * Trims, upper-cases and splits on '/', then stores each part: "kg/Kilogram" becomes the keys
     * KG and KILOGRAM. putIfAbsent keeps the first unit seen, and each unit's name is stored
     * before its English name.
     */
    private void putIfValid(Map<String, Long> map, String key, Long value) {
        if (key == null || key.trim().isEmpty()) {
            return;
        }
        key = key.trim().toUpperCase();
        String[] split = key.split("/");
        for (String s : split) {
            map.putIfAbsent(s.trim(), value);
        }
    }

    public void InitMap(){

        this.setUnitMap(materialUnitService.getDbList(new MaterialUnitQuery()));
    }



    public Long getUmoId(String umoName){


        if(null == umoName){
            return null;
        }


        // The lookup key is trimmed and upper-cased but not split. So " kg " matches KG, while
        // "kg/Kilogram" finds nothing.
        Long umoId = unitMap.get(umoName.trim().toUpperCase());

        if(null == umoId){
            log.warn("UnitBuffer getUmoId error, umoName:{}",umoName);
        }


        return umoId;


    }



}
