/*
 * Fills in an object of type O using a second value of type W.
 */
package com.norredex.seacon.backend.system.office.service;

public interface Configurer<O, W> {
	public void configure(O o, W w);
}
