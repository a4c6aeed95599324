package com.norredex.seacon.backend.finance;

import com.norredex.seacon.backend.support.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;

/** Base of the finance tests: each test's records are of a year that no finance row holds yet. */
abstract class FinanceTestBase extends ApiTestSupport {

    protected int year;

    @BeforeEach
    void freeYear() {
        year = (int) nextFree("year", 2100, "finance%");
    }
}
