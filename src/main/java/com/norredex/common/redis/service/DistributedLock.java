package com.norredex.common.redis.service;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.core.script.DefaultRedisScript;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * A lock shared by every process that uses the same Redis: the key holds the owner's client id
 * and expires by itself, and only the owner can release it.
 */
public class DistributedLock {

    private static final String LOCK_PREFIX = "lock:";

    /** Deletes the key only while it still holds the caller's client id. */
    private static final DefaultRedisScript<Long> UNLOCK_SCRIPT = new DefaultRedisScript<>(
            "if redis.call('get', KEYS[1]) == ARGV[1] then return redis.call('del', KEYS[1]) else return 0 end",
            Long.class);

    private final StringRedisTemplate redisTemplate;

    public DistributedLock(StringRedisTemplate redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    /**
     * Takes the lock if nobody holds it (SET NX with expiry). Returns false at once when it is
     * held.
     *
     * @param lockKey       what is locked
     * @param clientId      the owner's token, needed to release it
     * @param expireSeconds seconds after which the lock frees itself
     */
    public boolean tryLock(String lockKey, String clientId, long expireSeconds) {
        Boolean ok = redisTemplate.opsForValue()
                .setIfAbsent(LOCK_PREFIX + lockKey, clientId, expireSeconds, TimeUnit.SECONDS);
        return Boolean.TRUE.equals(ok);
    }

    /** Releases the lock if the client id still owns it; returns whether it did. */
    public boolean unlock(String lockKey, String clientId) {
        Long released = redisTemplate.execute(UNLOCK_SCRIPT, Collections.singletonList(LOCK_PREFIX + lockKey), clientId);
        return released != null && released > 0;
    }
}
