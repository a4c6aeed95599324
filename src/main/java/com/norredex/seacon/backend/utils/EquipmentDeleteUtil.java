package com.norredex.seacon.backend.utils;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.ArrayList;
import java.util.List;

public class EquipmentDeleteUtil {

	/**
	 * 通过单个唯一法物数据键(shipId, productCode, model, serialNumber)删除数据
	 * @param shipId 船ID
	 * @param productCode 产品代码
	 * @param model 型号
	 * @param serialNumber 序列号
	 * @param <T> 实体类类型
	 * @return 删除结果
	 */
	public static <T> boolean deleteByEquipment(IService<T> service, Long shipId, String productCode, String model,String serialNumber) {
		QueryWrapper<T> wrapper = new QueryWrapper<>();
		// A row is removed only when ship ID, product code, model and serial number all match.
		wrapper.eq("ship_id", shipId).eq("product_code", productCode).eq("model", model).eq("serial_number", serialNumber);
		return service.remove(wrapper);
	}

	/**
	 * 批量删除法物数据集合（默认使用 product_code 作为列名）
	 * @param service MyBatis-Plus 服务接口
	 * @param keys 包含船ID、产品代码、型号、序列号的键列表
	 * @return 删除操作结果（true 表示成功）
	 * @param <T> 实体类类型
	 */
	public static <T> boolean deleteByEquipmentList(IService<T> service, List<EquipmentKey> keys) {
		//默认法物数据 列名
		String codeName = "product_code";
		return deleteByEquipmentList(service, keys, codeName);
	}


	/**
	 * 批量删除法物数据集合
	 * @param service MyBatis-Plus 服务接口
	 * @param keys 包含 船ID、产品代码、型号、序列号 的键列表
	 * @param codeName 产品代码的数据库列名（例如 "product_code" 或 "hull"）
	 * @return 删除操作结果（true 表示执行成功）
	 * @param <T> 实体类类型
	 */
	public static <T> boolean deleteByEquipmentList(IService<T> service, List<EquipmentKey> keys, String codeName) {
		// A null or empty key list deletes nothing and returns false, rather than issuing an empty
		// IN ().
		if (keys == null || keys.isEmpty()) {
			return false;
		}
		StringBuilder sb = new StringBuilder();
		// 值以 {n} 占位符绑定，避免拼接进 SQL
		List<Object> params = new ArrayList<>();
		// codeName lets tables whose code column has another name, such as hull, reuse this delete
		// with the same tuple layout.
		sb.append("(ship_id, " + codeName + ", model, serial_number) IN (");
		for (int i = 0; i < keys.size(); i++) {
			EquipmentKey k = keys.get(i);
			if (i > 0) {
				sb.append(",");
			}
			// Each key takes four consecutive placeholders: key 0 uses {0} to {3}, key 2 uses {8}
			// to {11}.
			int p = i * 4;
			sb.append("(")
					.append("{").append(p).append("},")
					.append("{").append(p + 1).append("},")
					.append("{").append(p + 2).append("},")
					.append("{").append(p + 3).append("}")
					.append(")");
			// Values must be added in the same order as the column list, so params[p] lines up
			// with ship_id and params[p+3] with serial_number.
			params.add(k.getShipId());
			params.add(k.getProductCode());
			params.add(k.getModel());
			params.add(k.getSerialNumber());
		}
		sb.append(")");

		QueryWrapper<T> wrapper = new QueryWrapper<>();
		// apply binds each {n} to params[n], so the numbering above must match the list order
		// exactly.
		wrapper.apply(sb.toString(), params.toArray());
		return service.remove(wrapper);
	}


	/**
	 * 法物数据键，用于批量删除时的数据标识
	 */
	public static class EquipmentKey {
		/** 船舶 ID */
		private Long shipId;
		/** 产品代码 */
		private String productCode;
		/** 产品型号 */
		private String model;
		/** 序列号 */
		private String serialNumber;

		// 构造器和 Getter
		/** 全参构造器 */
		public EquipmentKey(Long shipId, String productCode, String model, String serialNumber) {
			this.shipId = shipId;
			this.productCode = productCode;
			this.model = model;
			this.serialNumber = serialNumber;
		}


		/** 获取船舶 ID */
		public Long getShipId() {
			return shipId;
		}

		/** 获取产品代码 */
		public String getProductCode() {
			return productCode;
		}

		/** 获取产品型号 */
		public String getModel() {
			return model;
		}

		/** 获取序列号 */
		public String getSerialNumber() {
			return serialNumber;
		}
	}

}
