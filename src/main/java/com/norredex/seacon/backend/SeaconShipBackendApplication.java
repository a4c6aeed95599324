/*
 * Boots the ship-side Spring Boot backend, enabling scheduled tasks and AspectJ proxies that
 * expose the current proxy so beans can reach their own advised methods.
 */
package com.norredex.seacon.backend;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 船舶端应用
 */
@EnableAspectJAutoProxy(exposeProxy = true)
@SpringBootApplication
@EnableScheduling
public class SeaconShipBackendApplication {

    public static void main(String[] args) {
        SpringApplication.run(SeaconShipBackendApplication.class, args);
    }
}
