/*
 * Boots the whole application on a random port and checks that StartedUpRunner is registered, so
 * any bean that fails at startup fails this test.
 */
package com.norredex.seacon.backend;

import com.norredex.seacon.backend.system.config.StartedUpRunner;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The program's context starts against MariaDB, Redis, Mosquitto and the Mongo stand-in.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
class ApplicationStartTest {

    @Autowired
    private ApplicationContext context;

    @Test
    void contextStartsWithItsRunner() {
        // getBean already throws NoSuchBeanDefinitionException when the runner is absent.
        assertThat(context.getBean(StartedUpRunner.class)).isNotNull();
    }
}
