package com.norredex.seacon.backend.pms.constants;

/**
 * @Description 设备及备件图表中的常量
 * @ClassName ProductSparePartConstants
 */
public class ProductSparePartConstants {

  /**
   * 父节点的产品名称所在列
   */
  public static final int PARENT_PRODUCT_NAME_COLUMN = 0;
  /**
   * 数据起始行
   */
  public static final int DATA_START_ROW = 4;
  /**
   * 数据起始列
   */
  public static final int DATA_START_COLUMN = 1;
  /**
   * 备件信息起始列
   */
  public static final int PART_START_COLUMN = 3;
  /**
   * 备件号所在列
   */
  public static final int NO_COLUMN = 3;
  /**
   * 描述所在列
   */
  public static final int DESCRIPTION = 4;
  /**
   * 零件号所在列
   */
  public static final int PART_NUMBER = 5;
  /**
   * 图号所在列
   */
  public static final int DRAWING_NUMBER = 6;
  /**
   * 规格所在列
   */
  public static final int SPECIFICATION = 7;
  /**
   * 位置所在列
   */
  public static final int POSITION = 8;
  /**
   * 型号所在列
   */
  public static final int MODEL_NUMBER = 9;
  /**
   * 临界所在列
   */
  public static final int CRITICAL = 10;

  /**
   * 最小所在列
   */
  public static final int MINIMUM = 11;
  /**
   * 最大所在列
   */
  public static final int MAXIMUM = 12;
  /**
   * 单位
   */
  public static final int UOM = 13;

  /**
   * 生产商列
   */
  public static final int MAKER = 14;
  /**
   * 厂家名称/型号所在列
   */
  public static final int MODEL_NAME = 15;

}
