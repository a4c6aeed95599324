/*
 * Supplies crew API tests with seafarer fixtures and JSON-body helpers. onBoard saves a seafarer
 * through the seafarer service, then saves a service record that points at that seafarer, then
 * updates the seafarer to point back at the record, so every fixture carries both ids. shipId is
 * read from the ship.code property, so fixtures are placed on the ship the running application is
 * configured as.
 */
package com.norredex.seacon.backend.crew;

import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.support.ApiTestSupport;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * Crew API tests: fixtures that the shore would have sent (seafarers and their service records on
 * this ship), written through the part's own services.
 */
public abstract class CrewTestBase extends ApiTestSupport {

    /** Ranks seeded in crew-data.sql (sys_role). */
    protected static final long CAPTAIN = 16L;
    protected static final long CHIEF_OFFICER = 102L;
    protected static final long BOSUN = 105L;
    protected static final long CHIEF_ENGINEER = 20L;
    protected static final long SECOND_ENGINEER = 112L;

    @Autowired
    protected CrewSeafarerInfoService seafarerInfoService;

    @Autowired
    protected CrewSeafarerServiceQualificationInfoService qualificationInfoService;

    @Value("${ship.code}")
    protected Long shipId;

    /** A JSON body: keys and values in turn. */
    protected static Map<String, Object> map(Object... keysAndValues) {
        // Keys are cast to String and values follow them in turn; an odd-length argument list
        // throws ArrayIndexOutOfBoundsException when reading the last value. LinkedHashMap keeps
        // the order given, so the body serializes in that order.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    protected static String unique(String prefix) {
        // Appends the first eight characters of a random UUID, e.g. unique("bosun") gives "bosun-"
        // followed by eight hex characters, so names made in different tests and runs do not
        // clash.
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A seafarer on board this ship since the given date in the given rank. */
    protected CrewSeafarerInfo onBoard(String name, long rankId, LocalDate since) {
        CrewSeafarerInfo crew = new CrewSeafarerInfo();
        crew.setSeafarerName(name);
        crew.setSeafarerNameEn(name);
        crew.setVesselId(shipId);
        crew.setOnDutyId(rankId);
        crew.setOnBoardDate(since);
        crew.setIsDeleted(0);
        // Saving first fills crew.getId(), which the service record needs before it is built.
        seafarerInfoService.save(crew);
        CrewSeafarerServiceQualificationInfo service = new CrewSeafarerServiceQualificationInfo();
        service.setSeafarerId(crew.getId());
        service.setVesselId(shipId);
        service.setDutyId(rankId);
        service.setOnBoardDate(since);
        service.setInternalFlag(1L);
        service.setIsDeleted(0);
        qualificationInfoService.save(service);
        // A second write of the seafarer is needed because the service record's id exists only
        // after its own save.
        crew.setServiceId(service.getId());
        seafarerInfoService.updateById(crew);
        return crew;
    }
}
