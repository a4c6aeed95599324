/*
 * Builds row-value IN conditions of the form (col1, col2, ...) IN ((...), (...)) for MyBatis-Plus
 * and runs them as a select or a delete through an IService. The public column-list strings supply
 * the left-hand side. Each Object[] in the value list must give its values in the same order and
 * count as those columns. Values are bound through the numbered {n} placeholders of
 * QueryWrapper.apply, while the column string is inserted into the SQL text as is.
 */
package com.norredex.seacon.backend.utils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class EquipmentMultiColumnInUtil {

	public static String productStr = "product_code, model";

	public static String jobPlanStr = "ship_id, equipment_code, model, serial_number, job_code";

	public static String baseQueryStr = "ship_id, product_code, model, serial_number";

	public static String jobPlanBaseStr = baseQueryStr+",job_code";

	public static String jobPlanAttachStr = jobPlanBaseStr+",file_code";

	public static String jobPlanSparePartStr = jobPlanBaseStr+",spare_part_number";

	public static String jobPlanSMSStr = jobPlanBaseStr+",sms_code";

	public static String jobPlanProcedureStr = jobPlanBaseStr+",id";

	public static String conditionStr = baseQueryStr+",id";
	public static String specificationStr = conditionStr;
	public static String surveyStr = conditionStr;

	public static String sparePartsStr = "ship_id, product_code, model,part_number";
	public static String letterStr = "ship_id, product_code, model,letter_name";

	/**
	 * 通过复合键字符串的 IN 查询
	 * @param service 查询服务接口
	 * @param columns 复合键列名
	 * @param values 值列表
	 * @return 查询结果列表
	 */
	public static <T> List<T> selectByCompositeIn(IService<T> service, String columns, List<Object[]> values) {
		// An empty list returns an empty result instead of issuing IN (), which would be invalid
		// SQL.
		if (values == null || values.isEmpty()) {
			return new ArrayList<>();
		}

		// 构建 (col1,col2,...) IN (({0},{1},{2}), ...) 的 SQL，值作为参数绑定
		List<Object> params = new ArrayList<>();
		// Each placeholder index is the running size of params. For values [[1,"A"],[2,"B"]] the
		// text becomes ({0},{1}),({2},{3}) with params [1,"A",2,"B"], which relies on the stream
		// running sequentially.
		String inSql = values.stream()
				.map(arr -> "("+Arrays.stream(arr)
						.map(v -> {
							params.add(v);
							return "{" + (params.size() - 1) + "}";
						})
						.collect(Collectors.joining(","))+")")
				.collect(Collectors.joining(","));

		// 使用动态 SQL 进行查询
		QueryWrapper<T> wrapper = new QueryWrapper<>();
		wrapper.apply("("+columns+") IN ("+inSql+")", params.toArray());
		return service.list(wrapper);
	}

	/**
	 * 通过复合键字符串的 IN 条件批量删除数据
	 * @param service 服务接口
	 * @param columns 复合键列名
	 * @param values 值列表
	 * @return 删除结果
	 */
	public static <T> boolean deleteByCompositeIn(IService<T> service, String columns, List<Object[]> values) {
		// Returns false for an empty list, so no delete with an empty IN () is ever sent.
		if (values == null || values.isEmpty()) {
			return false;
		}
		// 构建 (col1,col2,...) IN (({0},{1},{2}), ...) 的 SQL，值作为参数绑定
		List<Object> params = new ArrayList<>();
		String inSql = values.stream()
				.map(arr -> "("+Arrays.stream(arr)
						.map(v -> {
							params.add(v);
							return "{" + (params.size() - 1) + "}";
						})
						.collect(Collectors.joining(","))+")")
				.collect(Collectors.joining(","));
		// 使用动态 SQL 进行删除
		QueryWrapper<T> wrapper = new QueryWrapper<>();
		wrapper.apply("("+columns+") IN ("+inSql+")", params.toArray());
		return service.remove(wrapper);
	}
}
