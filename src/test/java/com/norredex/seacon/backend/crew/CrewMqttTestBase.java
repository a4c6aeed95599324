package com.norredex.seacon.backend.crew;

import com.norredex.seacon.backend.support.Shore;

import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Handler tests: the shore (support/Shore) publishes a DataTransDto on the dataTrans topic the ship
 * listens on; the handler of its code writes the rows.
 */
public abstract class CrewMqttTestBase extends CrewTestBase {

    @Autowired
    private Shore shore;

    /** Publishes data under the handler's code as the shore does. */
    protected void fromShore(String code, Object data) throws Exception {
        shore.publish(code, data);
    }

    /** Polls until the probe gives true or a non-null value. */
    protected static <T> T await(String what, Supplier<T> probe) {
        return Shore.await(what, probe);
    }
}
