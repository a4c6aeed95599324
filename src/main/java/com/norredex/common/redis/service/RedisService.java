package com.norredex.common.redis.service;

import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.Cursor;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.core.ScanOptions;
import org.springframework.data.redis.serializer.GenericJackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.RedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Redis access for plain values, hashes and sets. Keys and hash fields are stored as text,
 * values as JSON (numbers, strings and maps read back as they were written).
 */
public class RedisService {

    private final RedisTemplate<String, Object> redisTemplate;

    public RedisService(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Object> template = new RedisTemplate<>();
        template.setConnectionFactory(connectionFactory);
        StringRedisSerializer keySerializer = StringRedisSerializer.UTF_8;
        GenericJackson2JsonRedisSerializer valueSerializer = new GenericJackson2JsonRedisSerializer();
        template.setKeySerializer(keySerializer);
        template.setHashKeySerializer(keySerializer);
        template.setValueSerializer(valueSerializer);
        template.setHashValueSerializer(valueSerializer);
        template.afterPropertiesSet();
        this.redisTemplate = template;
    }

    public RedisTemplate<String, Object> getRedisTemplate() {
        return redisTemplate;
    }

    /** The value of the key, or null. */
    public Object get(String key) {
        return key == null ? null : redisTemplate.opsForValue().get(key);
    }

    /** Stores the value under the key. */
    public boolean set(String key, Object value) {
        redisTemplate.opsForValue().set(key, value);
        return true;
    }

    /** Deletes the keys. */
    public void del(String... keys) {
        if (keys == null || keys.length == 0) {
            return;
        }
        if (keys.length == 1) {
            redisTemplate.delete(keys[0]);
        } else {
            redisTemplate.delete(Arrays.asList(keys));
        }
    }

    /** All keys starting with the prefix (found with SCAN, not KEYS). */
    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = redisTemplate.execute((RedisCallback<Set<String>>) connection -> {
            Set<String> found = new HashSet<>();
            ScanOptions options = ScanOptions.scanOptions().match(prefix + "*").count(1000).build();
            try (Cursor<byte[]> cursor = connection.scan(options)) {
                while (cursor.hasNext()) {
                    found.add(new String(cursor.next(), StandardCharsets.UTF_8));
                }
            }
            return found;
        });
        return keys == null ? new HashSet<>() : keys;
    }

    /** The value of one field of a hash, or null. */
    public Object hget(String key, String item) {
        return redisTemplate.opsForHash().get(key, item);
    }

    /** All fields of a hash (empty map when the key is absent). */
    public Map<Object, Object> hmget(String key) {
        return redisTemplate.opsForHash().entries(key);
    }

    /** Writes the fields of the map into the hash. */
    public boolean hmset(String key, Map<String, Object> map) {
        redisTemplate.opsForHash().putAll(key, map);
        return true;
    }

    /** Writes one field of a hash. */
    public boolean hset(String key, String item, Object value) {
        redisTemplate.opsForHash().put(key, item, value);
        return true;
    }

    /** Writes several hashes in one pipeline: key to its fields. */
    @SuppressWarnings("unchecked")
    public void batchSaveHash(Map<String, Map<String, Object>> hashes) {
        if (hashes == null || hashes.isEmpty()) {
            return;
        }
        RedisSerializer<String> keySerializer = (RedisSerializer<String>) redisTemplate.getKeySerializer();
        RedisSerializer<Object> valueSerializer = (RedisSerializer<Object>) redisTemplate.getHashValueSerializer();
        redisTemplate.executePipelined((RedisCallback<Object>) connection -> {
            hashes.forEach((key, fields) -> {
                if (fields == null || fields.isEmpty()) {
                    return;
                }
                Map<byte[], byte[]> raw = new LinkedHashMap<>();
                fields.forEach((field, value) -> raw.put(keySerializer.serialize(field), valueSerializer.serialize(value)));
                connection.hashCommands().hMSet(keySerializer.serialize(key), raw);
            });
            return null;
        });
    }

    /** Reads several hashes in one pipeline: key to its fields (absent keys give empty maps). */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> batchGetAllHash(Collection<String> keys) {
        Map<String, Map<String, Object>> result = new LinkedHashMap<>();
        if (keys == null || keys.isEmpty()) {
            return result;
        }
        List<String> keyList = new ArrayList<>(keys);
        RedisSerializer<String> keySerializer = (RedisSerializer<String>) redisTemplate.getKeySerializer();
        List<Object> replies = redisTemplate.executePipelined((RedisCallback<Object>) connection -> {
            for (String key : keyList) {
                connection.hashCommands().hGetAll(keySerializer.serialize(key));
            }
            return null;
        }, null);
        RedisSerializer<Object> valueSerializer = (RedisSerializer<Object>) redisTemplate.getHashValueSerializer();
        for (int i = 0; i < keyList.size(); i++) {
            Object reply = i < replies.size() ? replies.get(i) : null;
            Map<String, Object> fields = new LinkedHashMap<>();
            if (reply instanceof Map) {
                // The template decodes hash replies with its hash serializers; raw bytes are decoded here.
                ((Map<Object, Object>) reply).forEach((field, value) -> fields.put(
                        field instanceof byte[] ? keySerializer.deserialize((byte[]) field) : String.valueOf(field),
                        value instanceof byte[] ? valueSerializer.deserialize((byte[]) value) : value));
            }
            result.put(keyList.get(i), fields);
        }
        return result;
    }

    /** Members of a set (empty when the key is absent). */
    public Set<Object> sGet(String key) {
        Set<Object> members = redisTemplate.opsForSet().members(key);
        return members == null ? new HashSet<>() : members;
    }

    /** Adds members to a set; returns how many were new. */
    public long sSet(String key, Object... values) {
        Long added = redisTemplate.opsForSet().add(key, values);
        return added == null ? 0 : added;
    }

    /** Removes members from a set; returns how many were removed. */
    public long setRemove(String key, Object... values) {
        Long removed = redisTemplate.opsForSet().remove(key, values);
        return removed == null ? 0 : removed;
    }
}
