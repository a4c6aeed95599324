/*
 * Spring component that decides the ship's scene: cargo, tanker, or Chinese-flagged tanker. When
 * ship.flag is configured, ship.type and ship.flag from configuration decide it. Otherwise the
 * ship record loaded by ship.code supplies the category and flag state. Any other ship type raises
 * a checked exception.
 */
package com.norredex.seacon.backend.crew.utils;

import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class SceneUtils {

    /**
     * 船舶ID
     */
    @Value("${ship.code}")
    private Long shipCode;

    /**
     * 船舶类别
     */
    @Value("${ship.type}")
    private Integer shipType;

    /**
     * 船舶国籍 1为中国；未配置时从数据库获取船舶信息
     */
    @Value("${ship.flag:#{null}}")
    private Long shipFlag;

    @Autowired
    private ShipBaseInfoService shipBaseInfoService;

    /**
     * 获取当前船舶所处场景
     *
     * @return 场景枚举值
     * @throws UnknownShipTypeException 当船舶分类ID不匹配时抛出
     */
    public SceneEnum getScene() throws UnknownShipTypeException {
        // Whether ship.flag is set decides the source on its own; ship.type is read only on the
        // configuration path.
        if (Objects.isNull(shipFlag)) {
            return determineSceneFromDatabase();
        } else {
            return determineSceneFromStaticConfig();
        }
    }

    /**
     * 从数据库获取船舶信息，并根据分类ID确定船舶类型
     */
    private SceneEnum determineSceneFromDatabase() throws UnknownShipTypeException {
        // Loads the ship record by the configured ship.code, then compares its category ID with
        // the SceneEnum values.
        ShipBaseInfoVo shipInfo = shipBaseInfoService.getById(shipCode);
        Integer categoryId = shipInfo.getCategoryId();

        if (SceneEnum.CARGO.getValue().equals(categoryId)) {
            return SceneEnum.CARGO;
        }
        if (SceneEnum.TANKER.getValue().equals(categoryId)) {
            // Per the field comment, flag state 1 means a Chinese flag, giving TANKER_CN; for
            // cargo ships the flag is not checked.
            return shipInfo.getFlagStateId() == 1L ? SceneEnum.TANKER_CN : SceneEnum.TANKER;
        }

        throw new UnknownShipTypeException("未知船型，数据库记录分类ID: " + categoryId);
    }

    /**
     * 根据配置文件中的静态ID确定船舶类型
     */
    private SceneEnum determineSceneFromStaticConfig() throws UnknownShipTypeException {
        if (SceneEnum.CARGO.getValue().equals(shipType)) {
            return SceneEnum.CARGO;
        }
        if (SceneEnum.TANKER.getValue().equals(shipType)) {
            // Same flag rule as the database path, using the configured flag value.
            return shipFlag == 1L ? SceneEnum.TANKER_CN : SceneEnum.TANKER;
        }
        throw new UnknownShipTypeException("未知船型，配置的船型ID: " + shipType);
    }

    /**
     * 自定义未知船型异常（继承Exception，强制调用方处理）
     */
    public static class UnknownShipTypeException extends Exception {
        /**
         * Checked exception, so every caller of getScene must handle an unknown ship type.
         */
        public UnknownShipTypeException(String message) {
            super(message);
        }
    }
}
