/*
 * Declares one void operation, sendAll, which takes one Long id and returns nothing to the caller.
 */
package com.norredex.seacon.backend.pms.service;

public interface EquipmentTransService {

    void sendAll(Long id);
}
