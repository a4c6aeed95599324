/*
 * Upserts template documents carried in a JSON message into MongoDB. It uses the uuid field as the
 * document key and matches only documents whose is_deleted is the string "0". handlerMsgData
 * handles one document under templateInfo and a list under templateInfoList; both may appear in
 * one message and are processed in that order. In each case, live documents that already exist are
 * updated and the rest are inserted, with templateCode from the message's top level passed to
 * every MongoDBUtil call. The method returns null.
 */
package com.norredex.seacon.backend.crew.handler;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class FormCrewTemplateHandler extends AbstractMsgHandler {
    private static final String IS_DELETED = "is_deleted";
    private static final String UUID = "uuid";
    private static final String TEMPLATE_INFO = "templateInfo";
    private static final String TEMPLATE_CODE = "templateCode";
    private static final String TEMPLATE_INFO_LIST = "templateInfoList";
    /**
     * This value is a string, so documents whose is_deleted holds the number 0 match none of the
     * criteria below.
     */
    private static final String IS_DELETED_VALUE = "0";

    @Override
    public String getCode() {
        return "crewSynchronizationTemplate";
    }

    @Override
    @Transactional
    public String handlerMsgData(String jsonStr) throws BusinessException {
        // 根据返回的参数字段确定使用的那个方法
        JSONObject object = JSON.parseObject(jsonStr);
        // 保存或更新单条模板数据
        if (object.get(TEMPLATE_INFO) != null) {
            JSONObject jsonObject = object.getJSONObject(TEMPLATE_INFO).toJavaObject(JSONObject.class);
            String templateCode = object.getString(TEMPLATE_CODE);
            // 创建 mongodb Query
            Criteria criteria = Criteria.where(UUID).is(jsonObject.get(UUID))
                    .and(IS_DELETED).is(IS_DELETED_VALUE);

            // 如何当前这条数据存在，则执行更新操作，若不存在则执行新增
            JSONObject obj = MongoDBUtil.getOne(JSONObject.class, criteria, templateCode);
            // An absent or empty result means there is no live document with this uuid, so the
            // incoming object is inserted. Otherwise its fields are sent as an update under the
            // same criteria.
            if (obj == null || obj.isEmpty()) {
                // 保存数据
                MongoDBUtil.saveOne(templateCode, jsonObject);
            } else {
                // 更新数据
                MongoDBUtil.update(criteria, jsonObject.toJavaObject(Map.class), templateCode, 1);
            }
        }

        if (object.get(TEMPLATE_INFO_LIST) != null) {

            // 转成 List<>
            List<JSONObject> jsonArray = object.getJSONArray(TEMPLATE_INFO_LIST).toJavaList(JSONObject.class);
            String templateCode = object.getString(TEMPLATE_CODE);

            // Nulls are dropped and duplicates removed so the single in-query below carries each
            // uuid once. Items without a uuid can never match and end up inserted.
            List<String> templateUidList = jsonArray.stream().map(jsonObject -> jsonObject.getString(UUID)).filter(Objects::nonNull).distinct().collect(Collectors.toList());

            Criteria criteria = Criteria.where(UUID).in(templateUidList)
                    .and(IS_DELETED).is(IS_DELETED_VALUE);
            JSONArray saveArray = new JSONArray();

            // 获取已存在的数据
            Query query = new Query(criteria);
            // _id is left out of the returned documents; only their uuid is read below.
            query.fields().exclude("_id");
            List<JSONObject> templateInfoList = MongoDBUtil.findWithQuery(query, templateCode, JSONObject.class);

            if (CollUtil.isNotEmpty(templateInfoList)) {
                // 遍历数据判断已存在的数据进行更新操作, 不存在的进行插入操作
                jsonArray.stream().forEach(jsonObject -> {
                    // Each incoming item is looked up by a linear search of the found documents.
                    // Example: incoming A, B, C where A and C already exist gives two updates, and
                    // B goes into saveArray. Two incoming items with the same new uuid are both
                    // inserted.
                    Optional<JSONObject> first = templateInfoList.stream().filter(vo -> vo.getString(UUID).equals(jsonObject.getString(UUID))).findFirst();
                    if (first.isPresent()) {
                        // 更新数据
                        Criteria updateCriteria = Criteria.where(UUID).is(jsonObject.getString(UUID))
                                .and(IS_DELETED).is(IS_DELETED_VALUE);
                        MongoDBUtil.update(updateCriteria, jsonObject.toJavaObject(Map.class), templateCode, 1);
                    } else {
                        saveArray.add(jsonObject);
                    }
                });
            } else {
                // 保存数据
                MongoDBUtil.saveAll(templateCode, jsonArray);
            }

            // saveArray is filled only in the branch that found existing documents, so the list is
            // never inserted twice.
            if ( CollUtil.isNotEmpty(saveArray)){
                MongoDBUtil.saveAll(templateCode, saveArray);
            }
        }

        return null;
    }


}
