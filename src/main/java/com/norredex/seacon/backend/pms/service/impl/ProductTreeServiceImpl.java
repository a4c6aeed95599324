/*
 * Registers a Spring service bean that declares no fields or methods.
 */
package com.norredex.seacon.backend.pms.service.impl;

import org.springframework.stereotype.Service;

@Service
public class ProductTreeServiceImpl {

}
