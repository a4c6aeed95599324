package com.norredex.seacon.backend.constants;

/**
 * 船舶常量
 */
public class ShipVesselConstant {
}
