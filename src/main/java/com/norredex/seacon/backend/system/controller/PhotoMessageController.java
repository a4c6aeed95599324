/*
 * Registers a REST controller at /phMessage that defines no handler methods, so it serves no
 * requests.
 */
package com.norredex.seacon.backend.system.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/phMessage")
public class PhotoMessageController {

    private static final Logger log = LoggerFactory.getLogger(PhotoMessageController.class);
}
