/*
 * Stores public holidays per country and year, and fills them from a remote JSON holiday service.
 * Single-row reads and writes go straight to the MyBatis-Plus mapper, with the converter mapping
 * between DTO, entity and view objects. downloadCountryHolidays ties the parts together. Unless a
 * reload is asked for, it skips the fetch when rows for the country and year already exist.
 * Otherwise it builds the request URL from the configured template, reads the body with
 * getJsonFromUrl and keeps only national holidays. It then removes the stored rows for that
 * country and year and inserts the new list.
 */
package com.norredex.seacon.backend.schedule.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.seacon.backend.schedule.dao.ScheduleCountryHolidayMapper;
import com.norredex.seacon.backend.schedule.mapstruct.ScheduleCountryHolidayConverter;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleCountryHolidayDto;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleCountryHoliday;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleCountryHolidayVo;
import com.norredex.seacon.backend.schedule.service.ScheduleCountryHolidayService;
import com.norredex.seacon.backend.utils.StringUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * (ScheduleCountryHoliday)表服务实现类
 */
@Service
public class ScheduleCountryHolidayServiceImpl extends ServiceImpl<ScheduleCountryHolidayMapper, ScheduleCountryHoliday> implements ScheduleCountryHolidayService {
    private static final Logger log = LoggerFactory.getLogger(ScheduleCountryHolidayServiceImpl.class);

    @Autowired
    private ScheduleCountryHolidayConverter converter;

    /**
     * The service bean itself; saveBatch calls it with entities, so the call reaches the entity
     * batch insert rather than coming back into the DTO method here.
     */
    @Autowired
    private ScheduleCountryHolidayService holidayService;

    /**
     * Format template filled by String.format with three arguments in this order: API key, country
     * code, year.
     */
    @Value("${schedule.holiday-api-url}")
    private String holidayApiUrl;

    @Override
    public ScheduleCountryHolidayVo getById(Long id) {
        if (id == null) {
            return null;
        }
        // A missing row gives a null entity, which is passed to the converter as it is.
        ScheduleCountryHoliday entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    public Integer save(ScheduleCountryHolidayDto dto) {
        if (dto == null) {
            log.info("save data is null");
            return null;
        }

        ScheduleCountryHoliday entity = converter.toEntity(dto);
        return baseMapper.insert(entity);
    }

    @Override
    public Integer update(ScheduleCountryHolidayDto dto) {
        // updateById matches on the primary key, so a DTO without an id is refused before any
        // write.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }

        ScheduleCountryHoliday entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // The controller takes an empty answer as success and any text as the error: "0" when no row was deleted.
        return baseMapper.deleteById(id) > 0 ? "" : "0";
    }

    @Override
    public boolean saveBatch(List<ScheduleCountryHolidayDto> dtoList) {
        if (dtoList == null || dtoList.isEmpty()) {
            return false;
        }
        List<ScheduleCountryHoliday> entities = converter.toEntity(dtoList);
        return holidayService.saveBatch(entities);
    }

    @Override
    public boolean deleteBatch(String countryCode, Integer year) {
        if (StringUtil.isEmpty(countryCode) || year == null) {
            return false;
        }
        LambdaQueryWrapper<ScheduleCountryHoliday> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(ScheduleCountryHoliday::getCountryCode, countryCode);
        queryWrapper.eq(ScheduleCountryHoliday::getYear, year);
        return baseMapper.delete(queryWrapper) > 0;
    }

    @Override
    public boolean checkExist(String countryCode, Integer year) {
        LambdaQueryWrapper<ScheduleCountryHoliday> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(ScheduleCountryHoliday::getCountryCode, countryCode);
        queryWrapper.eq(ScheduleCountryHoliday::getYear, year);
        List<ScheduleCountryHoliday> entities = baseMapper.selectList(queryWrapper);
        return !entities.isEmpty();
    }

    @Override
    public void downloadCountryHolidays(String countryCode, Integer year, Boolean isReload) {
        // Fetches when a reload is forced or nothing is stored yet; otherwise the method does
        // nothing. Example: with isReload false and rows already stored for ("ab", 2024), no
        // request is made.
        if (isReload || !checkExist(countryCode, year)) {
            String api_key = "YOUR_CALENDARIFIC_API_KEY";
            String api_url = String.format(holidayApiUrl, api_key, countryCode, year);

            try {
                String jsonResponse = getJsonFromUrl(api_url);
                // Parse JSON
                ObjectMapper objectMapper = new ObjectMapper();
                JsonNode jsonNode = objectMapper.readTree(jsonResponse);

                // The body is expected to hold a response.holidays array whose items carry a type
                // array, a name, a description and date.iso.
                JsonNode holidaysNode = jsonNode.get("response").get("holidays");
                List<ScheduleCountryHolidayDto> holidayDtoList = new ArrayList<>();
                if (holidaysNode.isArray()) {
                    for (JsonNode node : holidaysNode) {
                        // 只存National holiday
                        if (!node.get("type").get(0).asText().equals("National holiday")) {
                            // Only the first entry of the type array is compared, so an item whose
                            // national label is not first is skipped.
                            continue;
                        }
                        String holidayName = node.get("name").asText();
                        String description = node.get("description").asText();
                        String date = node.get("date").get("iso").asText();

                        ScheduleCountryHolidayDto holidayDto = new ScheduleCountryHolidayDto();
                        holidayDto.setCountryCode(countryCode);
                        holidayDto.setYear(year);
                        holidayDto.setHolidayName(holidayName);
                        // LocalDate.parse accepts only the yyyy-MM-dd form; any other date text
                        // throws, which stops the whole run inside the try.
                        holidayDto.setHolidayDate(LocalDate.parse(date));
                        holidayDto.setDescription(description);
                        holidayDtoList.add(holidayDto);
                    }
                }

                // Delete-then-insert runs only after the whole response has been parsed, so a
                // parse failure leaves the stored rows untouched. The boolean results of both
                // calls are ignored.
                deleteBatch(countryCode, year);
                saveBatch(holidayDtoList);

            } catch (Exception e) {
                // Every failure ends here and is passed on to the caller; a controller answers it as an error.
                throw new BusinessException("Holiday download failed for " + countryCode + " " + year, e);
            }
        }
    }

    @Override
    public String getCountryCodeByMatchName(String matchName) {
        return baseMapper.getCountryCodeByMatchName(matchName);
    }

    @Override
    public List<ScheduleCountryHolidayVo> getList(String countryCode, Integer year) {
        LambdaQueryWrapper<ScheduleCountryHoliday> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(ScheduleCountryHoliday::getCountryCode, countryCode);
        wrapper.eq(ScheduleCountryHoliday::getYear, year);
        List<ScheduleCountryHoliday> entities = baseMapper.selectList(wrapper);
        return converter.toVO(entities);
    }

    /**
     * Plain blocking GET that returns the body with its line breaks dropped. On a non-200 status
     * or any exception it prints the problem and returns what was read so far, usually an empty
     * string, instead of throwing.
     */
    public static String getJsonFromUrl(String urlString) {
        StringBuilder response = new StringBuilder();
        HttpURLConnection connection = null;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Accept", "application/json");

            // 获取响应码
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // 读取响应内容
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                }
            } else {
                System.out.println("GET请求失败，响应码: " + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                // Runs on every path, including failures, so the connection is always released.
                connection.disconnect();
            }
        }
        return response.toString();
    }

}
