/*
 * For app requests only, each record in the page gets one vesselName chosen by I18nDisplayUtil
 * from shipName and shipNameEn, and both source fields are removed. Other requests, and empty or
 * null pages, are left as they are.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.utils.ContextUtil;
import com.norredex.seacon.backend.utils.I18nDisplayUtil;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 质量、安全、环境 公用 service
 *
 */
@Slf4j
@Component
public class InspectionCommonService {
    public void setDisplayField(PageResult ret) {
        if (ContextUtil.isAppRequest()) {
            //设置船名
            if (ret == null || ret.getData() == null || CollectionUtils.isEmpty(ret.getData().getList())) {
                log.info("【hsqe】 report setDisplayField list is null, PageResult: {}", ret);
                return;
            }
            List<JSONObject> list = ret.getData().getList();


            for (JSONObject data : list) {
                String shipName = data.getString("shipName");
                String shipNameEn = data.getString("shipNameEn");
                data.put("vesselName", I18nDisplayUtil.getNameByLanguage(shipName,shipNameEn));
                //删除原船名字段
                data.remove("shipName");
                data.remove("shipNameEn");
            }
        }
    }
}
