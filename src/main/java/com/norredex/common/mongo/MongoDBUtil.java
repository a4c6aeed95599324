package com.norredex.common.mongo;

import com.alibaba.fastjson.JSONObject;
import com.mongodb.client.result.UpdateResult;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import org.bson.Document;
import org.bson.types.ObjectId;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Static access to the form documents in MongoDB: one collection per template code. Registered
 * as a bean, which hands the {@link MongoTemplate} to the static methods.
 */
public class MongoDBUtil {

    private static MongoTemplate mongoTemplate;

    public MongoDBUtil(MongoTemplate template) {
        mongoTemplate = template;
    }

    private static MongoTemplate template() {
        if (mongoTemplate == null) {
            throw new IllegalStateException("MongoDBUtil is not initialised: no MongoTemplate bean");
        }
        return mongoTemplate;
    }

    /** Inserts one document into the collection. */
    public static void saveOne(String collectionName, Object document) {
        template().insert(toDocument(document), collectionName);
    }

    /** Inserts all documents into the collection. */
    public static void saveAll(String collectionName, Collection<?> documents) {
        if (documents == null || documents.isEmpty()) {
            return;
        }
        List<Document> list = new ArrayList<>(documents.size());
        for (Object document : documents) {
            list.add(toDocument(document));
        }
        template().insert(list, collectionName);
    }

    /** The first document matching the criteria, as the given class, or null. */
    public static <T> T getOne(Class<T> clazz, Criteria criteria, String collectionName) {
        Document document = template().findOne(new Query(criteria), Document.class, collectionName);
        return document == null ? null : convert(document, clazz);
    }

    /** All documents matching the query, as the given class. */
    public static <T> List<T> findWithQuery(Query query, String collectionName, Class<T> clazz) {
        List<Document> documents = template().find(query, Document.class, collectionName);
        List<T> result = new ArrayList<>(documents.size());
        for (Document document : documents) {
            result.add(convert(document, clazz));
        }
        return result;
    }

    /**
     * One page of the documents matching the criteria, sorted by sortField, with only the
     * returnFields (all fields when null or empty). pageNum starts at 1.
     */
    public static <T> PageResult<T> findPage(Class<T> clazz, String collectionName, Criteria criteria,
                                             Integer pageNum, Integer pageSize, Sort.Direction direction,
                                             String sortField, List<String> returnFields) {
        int page = pageNum == null || pageNum < 1 ? 1 : pageNum;
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        Query query = new Query(criteria);
        long total = template().count(query, collectionName);
        if (returnFields != null && !returnFields.isEmpty()) {
            returnFields.forEach(field -> query.fields().include(field));
            query.fields().exclude("_id");
        }
        if (sortField != null && !sortField.isEmpty()) {
            query.with(Sort.by(direction == null ? Sort.Direction.DESC : direction, sortField));
        }
        query.skip((long) (page - 1) * size).limit(size);
        List<T> list = findWithQuery(query, collectionName, clazz);

        PageResult.Data<T> data = new PageResult.Data<>();
        data.setList(list);
        data.setTotal(total);
        PageResult<T> result = new PageResult<>();
        result.setCode(ResponseEntity.SUCCESS_CODE);
        result.setMsg(ResponseEntity.SUCCESS_MESSAGE);
        result.setData(data);
        return result;
    }

    /**
     * Sets the fields of the map on the documents matching the criteria. mode 0 updates every
     * matching document, any other value only the first. Returns the number of documents changed.
     */
    public static long update(Criteria criteria, Map<String, Object> fields, String collectionName, int mode) {
        return doUpdate(new Query(criteria), fields, collectionName, mode);
    }

    /**
     * Sets the fields of the map on the documents whose key field equals value. mode as in
     * {@link #update}: 0 updates every matching document, any other value only the first.
     */
    public static long updateMulti(String key, Object value, Map<String, Object> fields, String collectionName, int mode) {
        return doUpdate(new Query(Criteria.where(key).is(value)), fields, collectionName, mode);
    }

    private static long doUpdate(Query query, Map<String, Object> fields, String collectionName, int mode) {
        if (fields == null || fields.isEmpty()) {
            return 0;
        }
        Update update = new Update();
        fields.forEach((field, value) -> {
            // _id never changes; read documents carry it as a string.
            if (!"_id".equals(field)) {
                update.set(field, toBsonValue(value));
            }
        });
        if (update.getUpdateObject().isEmpty()) {
            return 0;
        }
        UpdateResult result = mode == 0
                ? template().updateMulti(query, update, collectionName)
                : template().updateFirst(query, update, collectionName);
        return result.getModifiedCount();
    }

    private static Document toDocument(Object object) {
        if (object instanceof Map) {
            return (Document) toBsonValue(object);
        }
        Document document = new Document();
        template().getConverter().write(object, document);
        return document;
    }

    /** Nested maps (e.g. fastjson objects) become Documents and collections lists. */
    private static Object toBsonValue(Object value) {
        if (value instanceof Map) {
            Document document = new Document();
            ((Map<?, ?>) value).forEach((k, v) -> document.put(String.valueOf(k), toBsonValue(v)));
            return document;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>(((Collection<?>) value).size());
            for (Object item : (Collection<?>) value) {
                list.add(toBsonValue(item));
            }
            return list;
        }
        if (value instanceof Object[]) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Object[]) value) {
                list.add(toBsonValue(item));
            }
            return list;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <T> T convert(Document document, Class<T> clazz) {
        Object id = document.get("_id");
        if (id instanceof ObjectId) {
            document.put("_id", ((ObjectId) id).toHexString());
        }
        if (clazz == null || clazz == Object.class || clazz == Document.class || clazz == Map.class) {
            return (T) document;
        }
        if (clazz == JSONObject.class) {
            return (T) new JSONObject(document);
        }
        return template().getConverter().read(clazz, document);
    }
}
