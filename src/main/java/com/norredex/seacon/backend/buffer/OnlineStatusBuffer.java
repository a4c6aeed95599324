/*
 * Keeps, per ship code, the time of the last pong reply in a static concurrent map, and decides
 * whether the configured ship is online. Spring injects the ship code and the timeout (600 seconds
 * by default) through setters into static fields. The overloads without a ship code therefore
 * depend on this bean having been created first.
 */
package com.norredex.seacon.backend.buffer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class OnlineStatusBuffer {


    private static String shipCode;

    @Value("${ship.status.timeout-seconds:600}")
    public void setTimeoutSeconds(long timeoutSeconds) {
        OnlineStatusBuffer.timeoutSeconds = timeoutSeconds;
    }

    @Value("${ship.code}")
    public void setShipCode(String code) {
        OnlineStatusBuffer.shipCode = code;
    }

    private static long timeoutSeconds;

    public static final Map<String,Long> lastPongTimeCache = new ConcurrentHashMap<>();

    public static void setLastPongTimeCache(String _shipCode,Long lastPongTime) {
        lastPongTimeCache.put(_shipCode,lastPongTime);
    }

    public static void setLastPongTimeCache(Long lastPongTime) {
        lastPongTimeCache.put(shipCode,lastPongTime);
    }
    public static Long getLastPongTimeCache(String _shipCode) {
        return lastPongTimeCache.get(_shipCode);
    }

    public static Long getLastPongTimeCache() {
        return lastPongTimeCache.get(shipCode);
    }

    public static boolean getIfOnLine(){
        if(lastPongTimeCache.get(shipCode) == null){
            return false;
        }
        // Online means the last pong is younger than the timeout. With 600 seconds, a pong 599,999
        // ms old counts and one 600,000 ms old does not.
        return System.currentTimeMillis()-lastPongTimeCache.get(shipCode) < timeoutSeconds * 1000L;
    }




}
