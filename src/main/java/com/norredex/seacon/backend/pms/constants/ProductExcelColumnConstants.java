package com.norredex.seacon.backend.pms.constants;

/**
 * @Description 产品Excel表格常量
 * @ClassName ProductExcelColumnConstants
 */
public class ProductExcelColumnConstants {
  /**
   * 默认型号
   */
  public static final String DEFAULT_MODEL = "defaultModel";
  /**
   * 无型号
   */
  public static final String NO_MODEL = "NA";
  /**
   * 设备形式列-祖先节点
   */
  public static final int EQUIPMENT_TYPE_COLUMN = 3;
  /**
   * 最大指标项名称列（含）
   */
  public static final int MAX_PRODUCT_NAME_INDEX = 5;
  /**
   * 生产商列
   */
  public static final int MAKER_COLUMN = 6;
  /**
   * 厂家名称/型号
   */
  public static final int MODEL_COLUMN = 7;
  /**
   * 船检许可证编号
   */
  public static final int BUILDER_LICENSE_COLUMN = 8;
  /**
   * 安全级别
   */
  public static final int SAFETY_LEVEL_COLUMN = 10;
  /**
   * 图号
   */
  public static final int DRAWING_NUMBER_COLUMN = 12;
  /**
   * 是否可挂机
   */
  public static final int MOUNT_ALLOWED_COLUMN = 13;
  /**
   * 产品尺寸
   */
  public static final int PRODUCT_DIMENSION_COLUMN = 16;
  /**
   * 产品材质
   */
  public static final int PRODUCT_MATERIAL_COLUMN = 17;
}
