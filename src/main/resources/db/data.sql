-- Seed rows that the jobs need to run at all (INSERT IGNORE, fixed ids): applied at every start.

-- system
-- Seed rows of the system part (INSERT IGNORE with fixed ids, so loading twice changes nothing).

-- ---------------------------------------------------------------------------------------------
-- Sign-in: one administrator. Username admin, password admin123 (BCrypt, strength 10), status 1
-- (DataUserDetailService disables status 0), user type 2 (ship side). The role ROOT skips the ship
-- check at sign-in and sees every menu (MenuMapper.listRoutes). Role types: 2 ship, 3 office, 4 DOC.
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO `sys_company` (`id`, `name`, `name_en`, `code`, `parent_id`, `status`, `sort`, `create_by`, `create_time`, `is_deleted`) VALUES
  (1, '示例船舶管理公司', 'Sample Ship Management Co.', 'SAMPLE', 0, 1, 1, '1', NOW(), 0);

INSERT IGNORE INTO `sys_dept` (`id`, `name`, `name_en`, `code`, `parent_id`, `company_id`, `status`, `sort`, `create_by`, `create_time`, `is_deleted`) VALUES
  (1, '船舶管理部', 'Ship Management Dept.', 'SHIP_MGMT', 0, 1, 1, 1, '1', NOW(), 0);

INSERT IGNORE INTO `sys_role` (`id`, `name`, `name_en`, `short_name_en`, `code`, `sort`, `status`, `data_scope`, `role_type`, `role_category`, `create_by`, `create_time`, `is_deleted`) VALUES
  (1, '超级管理员', 'Super Administrator', 'ROOT', 'ROOT', 1, 1, 0, 3, NULL, '1', NOW(), 0);

INSERT IGNORE INTO `sys_user` (`id`, `username`, `nickname`, `nickname_en`, `password`, `email`, `phone`, `gender`, `avatar`, `sign_url`, `dept_id`, `job_id`, `doc_id`, `company_id`, `status`, `user_type`, `source`, `create_by`, `create_time`, `is_deleted`) VALUES
  (1, 'admin', '系统管理员', 'Administrator', '$2a$10$h.RYAhE9H58fzu.Pypn9Z.5ZGAOMJv1.haZZe0KWnB/BniImwij6m', NULL, NULL, 1, NULL, NULL, 1, NULL, NULL, 1, 1, '2', 1, '1', NOW(), 0);

INSERT IGNORE INTO `sys_user_role` (`user_id`, `role_id`, `role_type`) VALUES
  (1, 1, 3);

-- ---------------------------------------------------------------------------------------------
-- This ship (ship.code 1001 in application.yml): many jobs look the current ship up by this id.
-- Ship type 1 belongs to category 1 (dry cargo / container), type 2 to category 2 (tanker).
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO `ship_base_info` (`id`, `ship_name`, `ship_name_en`, `short_name`, `ship_code`, `ship_type_id`, `communication_state`, `create_by`, `create_time`, `is_deleted`) VALUES
  (1001, '示例轮', 'SAMPLE VESSEL', 'SV', '1001', 1, 1, '1', NOW(), 0);

INSERT IGNORE INTO `sys_ship_type_category` (`id`, `ship_type_id`, `category`, `create_by`, `create_time`, `is_deleted`) VALUES
  (1, 1, 1, '1', NOW(), 0),
  (2, 2, 2, '1', NOW(), 0);

-- ---------------------------------------------------------------------------------------------
-- Menus: a system catalog (type 1) with its menus (type 2) and a button (type 3).
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO `sys_menu` (`id`, `menu_code`, `menu_name`, `permission_code`, `permission_name`, `menu_type`, `level`, `parent_id`, `route_url`, `route_name`, `component`, `icon`, `is_visible`, `status`, `order_num`, `is_cache`, `is_frame`, `always_show`, `redirect`, `create_by`, `create_time`, `is_deleted`) VALUES
  (1, 'system', '系统管理', NULL, NULL, 1, 1, 0, '/system', 'System', 'Layout', 'system', 1, 1, 100, 0, 0, 1, '/system/user', '1', NOW(), 0),
  (2, 'system_user', '用户管理', 'sys:user:query', '用户查询', 2, 2, 1, 'user', 'User', 'system/user/index', 'user', 1, 1, 1, 1, 0, 0, NULL, '1', NOW(), 0),
  (3, 'system_role', '角色管理', 'sys:role:query', '角色查询', 2, 2, 1, 'role', 'Role', 'system/role/index', 'role', 1, 1, 2, 1, 0, 0, NULL, '1', NOW(), 0),
  (4, 'system_menu', '菜单管理', 'sys:menu:query', '菜单查询', 2, 2, 1, 'menu', 'Menu', 'system/menu/index', 'menu', 1, 1, 3, 1, 0, 0, NULL, '1', NOW(), 0),
  (5, 'system_dict', '字典管理', 'sys:dict:query', '字典查询', 2, 2, 1, 'dict', 'Dict', 'system/dict/index', 'dict', 1, 1, 4, 1, 0, 0, NULL, '1', NOW(), 0),
  (6, 'system_user_add', '新增用户', 'sys:user:add', '新增用户', 3, 3, 2, NULL, NULL, NULL, NULL, 1, 1, 1, 0, 0, 0, NULL, '1', NOW(), 0);

INSERT IGNORE INTO `sys_role_menu` (`role_id`, `menu_id`) VALUES
  (1, 1), (1, 2), (1, 3), (1, 4), (1, 5), (1, 6);

-- ---------------------------------------------------------------------------------------------
-- Modules and a message definition read by code (SmsFileGenerateJob: module smsFile, message 94;
-- PurchaseNewReceiptHandler: module receiptForm).
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO `sys_module` (`id`, `name`, `name_en`, `code`, `description`, `redirect_link`, `category`, `view_link`, `edit_link`, `app_link`, `create_by`, `create_time`, `is_deleted`) VALUES
  (1, 'SMS表单', 'SMS Forms', 'smsFile', 'SMS表单填报', '/sms/file', 'hsqe', '/sms/file/view?id=${id}', '/sms/file/edit?id=${id}', NULL, '1', NOW(), 0),
  (2, '收货单', 'Receipt Form', 'receiptForm', '采购收货', '/purchase/receipt', 'pms', '/purchase/receipt/view?id=${id}', '/purchase/receipt/edit?id=${id}', NULL, '1', NOW(), 0);

INSERT IGNORE INTO `msg_define` (`id`, `module_id`, `module_code`, `message_code`, `category`, `msg_type`, `msg_level`, `content`, `content_en`, `params`, `is_combined`, `create_by`, `create_time`, `is_deleted`) VALUES
  (94, 1, 'smsFile', 'autoSMSFile', 2, 1, 1, '请填写SMS表单 ${fileCode}', 'Please fill in SMS form ${fileCode}', 'fileCode', 0, '1', NOW(), 0);

-- ---------------------------------------------------------------------------------------------
-- Dictionaries read by code (all parts), each with a few plain items; option lists only return
-- status 1 items. Ids: dictionary n has items n*100+1 ...
-- ---------------------------------------------------------------------------------------------
INSERT IGNORE INTO `sys_dict` (`id`, `name`, `dict_code`, `status`, `create_by`, `create_time`, `is_deleted`) VALUES
  (1, '船舶类型', 'ship_type', 1, '1', NOW(), 0),
  (2, '船舶分类', 'ship_category', 1, '1', NOW(), 0),
  (3, '船级社', 'ship_class', 1, '1', NOW(), 0),
  (4, '船厂', 'shipyard', 1, '1', NOW(), 0),
  (5, 'RightShip GHG评级', 'rightship_ghg_rating', 1, '1', NOW(), 0),
  (6, '船舶当前状态', 'ship_current_status', 1, '1', NOW(), 0),
  (7, '船舶属性', 'ship_attributes', 1, '1', NOW(), 0),
  (8, 'SMS章节', 'sms_section', 1, '1', NOW(), 0),
  (9, 'SMS频率', 'sms_frequency', 1, '1', NOW(), 0),
  (10, 'SMS业务类型', 'sms_bus_type', 1, '1', NOW(), 0),
  (11, '消息标签', 'msg_tag', 1, '1', NOW(), 0),
  (12, '模块分类', 'module_category', 1, '1', NOW(), 0),
  (13, 'MOU', 'mou', 1, '1', NOW(), 0),
  (14, '国家', 'country', 1, '1', NOW(), 0),
  (15, '船旗', 'vessel_flag', 1, '1', NOW(), 0),
  (16, '币种', 'currency', 1, '1', NOW(), 0),
  (17, '保险状态', 'finance_insurance_status', 1, '1', NOW(), 0),
  (23, '船舶报告状态', 'crew_vessel_report_status', 1, '1', NOW(), 0),
  (24, '晋升船端状态', 'promotion_ship_side_status', 1, '1', NOW(), 0),
  (25, '亲属关系', 'relationship', 1, '1', NOW(), 0),
  (26, '待办推送控制', 'control_to_do_push_notifications', 1, '1', NOW(), 0),
  (27, '换班计划变更(散货)', 'crew_plan_change_cargo', 1, '1', NOW(), 0),
  (28, '换班计划变更(油化)', 'crew_plan_change_tanker', 1, '1', NOW(), 0),
  (29, '换班计划变更(五星旗油化)', 'crew_plan_change_tanker-CN', 1, '1', NOW(), 0),
  (31, '船上培训', 'Onboard Training', 1, '1', NOW(), 0),
  (32, '岸基培训', 'Shore Training', 1, '1', NOW(), 0),
  (34, '培训计划查看角色', 'training_planner_view', 1, '1', NOW(), 0),
  (35, '演习计划查看角色', 'exercise_planner_view', 1, '1', NOW(), 0),
  (36, '检查属性', 'inspection_property', 1, '1', NOW(), 0),
  (37, '检查清单', 'inspection_checkList', 1, '1', NOW(), 0),
  (38, '高级检查清单', 'inspection_senior_checkList', 1, '1', NOW(), 0),
  (39, '安全质量检查清单', 'inspection_safeQuality_checkList', 1, '1', NOW(), 0),
  (40, '油化船检查清单', 'inspection_tanker_checkList', 1, '1', NOW(), 0),
  (41, '汽车船检查清单', 'inspection_car_checkList', 1, '1', NOW(), 0),
  (42, '不符合项来源', 'nc_source', 1, '1', NOW(), 0),
  (43, '通函类型', 'notice_circular_type', 1, '1', NOW(), 0),
  (44, '通函', 'circular', 1, '1', NOW(), 0),
  (45, '通知', 'notice', 1, '1', NOW(), 0),
  (46, '风险指标(干货船)', 'ra_hazard_indicator_dry', 1, '1', NOW(), 0),
  (47, '风险指标(油化船)', 'ra_hazard_indicator_tanker', 1, '1', NOW(), 0),
  (48, '航区', 'navigation_area', 1, '1', NOW(), 0),
  (50, '采购申请状态', 'purchase_req_state', 1, '1', NOW(), 0),
  (51, '采购类别', 'purchase_category_all', 1, '1', NOW(), 0),
  (52, '备件质量', 'purchase_spare_quality', 1, '1', NOW(), 0),
  (53, '物料类别', 'material_category', 1, '1', NOW(), 0),
  (54, '物料子类别', 'material_sub_category', 1, '1', NOW(), 0),
  (55, '物料项', 'material_items', 1, '1', NOW(), 0);

INSERT IGNORE INTO `sys_dict_data` (`id`, `dict_code`, `value`, `label`, `label_en`, `sort`, `status`, `tag_type`, `create_by`, `create_time`, `is_deleted`) VALUES
  (101, 'ship_type', '1', '散货船', 'Bulk Carrier', 1, 1, NULL, '1', NOW(), 0),
  (102, 'ship_type', '2', '油化船', 'Oil/Chemical Tanker', 2, 1, NULL, '1', NOW(), 0),
  (103, 'ship_type', '3', '集装箱船', 'Container Ship', 3, 1, NULL, '1', NOW(), 0),
  (201, 'ship_category', '1', '干货船', 'Dry Cargo', 1, 1, NULL, '1', NOW(), 0),
  (202, 'ship_category', '2', '油化船', 'Tanker', 2, 1, NULL, '1', NOW(), 0),
  (301, 'ship_class', '1', '中国船级社', 'CCS', 1, 1, NULL, '1', NOW(), 0),
  (302, 'ship_class', '2', '劳氏船级社', 'LR', 2, 1, NULL, '1', NOW(), 0),
  (401, 'shipyard', '1', '示例船厂', 'Sample Shipyard', 1, 1, NULL, '1', NOW(), 0),
  (402, 'shipyard', '2', '第二船厂', 'Second Shipyard', 2, 1, NULL, '1', NOW(), 0),
  (501, 'rightship_ghg_rating', 'A', 'A', 'A', 1, 1, NULL, '1', NOW(), 0),
  (502, 'rightship_ghg_rating', 'B', 'B', 'B', 2, 1, NULL, '1', NOW(), 0),
  (503, 'rightship_ghg_rating', 'C', 'C', 'C', 3, 1, NULL, '1', NOW(), 0),
  (601, 'ship_current_status', '1', '在管', 'Under Management', 1, 1, NULL, '1', NOW(), 0),
  (602, 'ship_current_status', '2', '已退管', 'Left Management', 2, 1, NULL, '1', NOW(), 0),
  (701, 'ship_attributes', '1', '自有船', 'Owned', 1, 1, NULL, '1', NOW(), 0),
  (702, 'ship_attributes', '2', '代管船', 'Third-party Managed', 2, 1, NULL, '1', NOW(), 0),
  (801, 'sms_section', '1', '甲板部', 'Deck', 1, 1, NULL, '1', NOW(), 0),
  (802, 'sms_section', '2', '轮机部', 'Engine', 2, 1, NULL, '1', NOW(), 0),
  (901, 'sms_frequency', '1', '每年', 'Yearly', 1, 1, NULL, '1', NOW(), 0),
  (902, 'sms_frequency', '2', '每季度', 'Quarterly', 2, 1, NULL, '1', NOW(), 0),
  (903, 'sms_frequency', '3', '每月', 'Monthly', 3, 1, NULL, '1', NOW(), 0),
  (904, 'sms_frequency', '4', '按需', 'As Required', 4, 1, NULL, '1', NOW(), 0),
  (905, 'sms_frequency', '5', '每半年', 'Half-yearly', 5, 1, NULL, '1', NOW(), 0),
  (1001, 'sms_bus_type', '1', '记录表', 'Record', 1, 1, NULL, '1', NOW(), 0),
  (1002, 'sms_bus_type', '2', '工作许可', 'Work Permit', 2, 1, NULL, '1', NOW(), 0),
  (1101, 'msg_tag', '1', '紧急', 'Urgent', 1, 1, 'danger', '1', NOW(), 0),
  (1102, 'msg_tag', '2', '普通', 'Normal', 2, 1, 'info', '1', NOW(), 0),
  (1201, 'module_category', 'all', '全部', 'All', 1, 1, NULL, '1', NOW(), 0),
  (1202, 'module_category', 'crew', '船员', 'Crew', 2, 1, NULL, '1', NOW(), 0),
  (1203, 'module_category', 'hsqe', '安全质量', 'HSQE', 3, 1, NULL, '1', NOW(), 0),
  (1204, 'module_category', 'pms', '机务物资', 'PMS', 4, 1, NULL, '1', NOW(), 0),
  (1301, 'mou', '1', '巴黎备忘录', 'Paris MOU', 1, 1, NULL, '1', NOW(), 0),
  (1302, 'mou', '2', '东京备忘录', 'Tokyo MOU', 2, 1, NULL, '1', NOW(), 0),
  (1401, 'country', '1', '中国', 'China', 1, 1, NULL, '1', NOW(), 0),
  (1402, 'country', '2', '菲律宾', 'Philippines', 2, 1, NULL, '1', NOW(), 0),
  (1501, 'vessel_flag', '1', '中国', 'China', 1, 1, NULL, '1', NOW(), 0),
  (1502, 'vessel_flag', '2', '巴拿马', 'Panama', 2, 1, NULL, '1', NOW(), 0),
  (1601, 'currency', 'USD', '美元', 'USD', 1, 1, NULL, '1', NOW(), 0),
  (1602, 'currency', 'CNY', '人民币', 'CNY', 2, 1, NULL, '1', NOW(), 0),
  (1701, 'finance_insurance_status', '1', '有效', 'Valid', 1, 1, NULL, '1', NOW(), 0),
  (1702, 'finance_insurance_status', '2', '过期', 'Expired', 2, 1, NULL, '1', NOW(), 0),
  (2301, 'crew_vessel_report_status', '1', '未提交', 'Unsubmitted', 1, 1, NULL, '1', NOW(), 0),
  (2302, 'crew_vessel_report_status', '2', '已提交', 'Submitted', 2, 1, NULL, '1', NOW(), 0),
  (2401, 'promotion_ship_side_status', '1', '待审批', 'Pending', 1, 1, NULL, '1', NOW(), 0),
  (2402, 'promotion_ship_side_status', '2', '已通过', 'Approved', 2, 1, NULL, '1', NOW(), 0),
  (2501, 'relationship', '1', '配偶', 'Spouse', 1, 1, NULL, '1', NOW(), 0),
  (2502, 'relationship', '2', '父母', 'Parent', 2, 1, NULL, '1', NOW(), 0),
  (2601, 'control_to_do_push_notifications', '89', '1', 'Quarterly evaluation to-do', 1, 1, NULL, '1', NOW(), 0),
  (2701, 'crew_plan_change_cargo', '1', '正常换班', 'Regular Change', 1, 1, NULL, '1', NOW(), 0),
  (2702, 'crew_plan_change_cargo', '2', '临时换班', 'Temporary Change', 2, 1, NULL, '1', NOW(), 0),
  (2801, 'crew_plan_change_tanker', '1', '正常换班', 'Regular Change', 1, 1, NULL, '1', NOW(), 0),
  (2802, 'crew_plan_change_tanker', '2', '临时换班', 'Temporary Change', 2, 1, NULL, '1', NOW(), 0),
  (2901, 'crew_plan_change_tanker-CN', '1', '正常换班', 'Regular Change', 1, 1, NULL, '1', NOW(), 0),
  (2902, 'crew_plan_change_tanker-CN', '2', '临时换班', 'Temporary Change', 2, 1, NULL, '1', NOW(), 0),
  (3101, 'Onboard Training', '11', '安全培训', 'Safety Training', 1, 1, NULL, '1', NOW(), 0),
  (3102, 'Onboard Training', '12', '设备操作培训', 'Equipment Operation Training', 2, 1, NULL, '1', NOW(), 0),
  (3201, 'Shore Training', '21', '岸基课程', 'Shore Course', 1, 1, NULL, '1', NOW(), 0),
  (3401, 'training_planner_view', 'marine_superintendent', '海务主管', 'Marine Superintendent', 1, 1, NULL, '1', NOW(), 0),
  (3402, 'training_planner_view', 'dpa', '指定人员', 'DPA', 2, 1, NULL, '1', NOW(), 0),
  (3501, 'exercise_planner_view', 'marine_superintendent', '海务主管', 'Marine Superintendent', 1, 1, NULL, '1', NOW(), 0),
  (3502, 'exercise_planner_view', 'dpa', '指定人员', 'DPA', 2, 1, NULL, '1', NOW(), 0),
  (3601, 'inspection_property', 'inspection_checkList', '常规检查', 'General Inspection', 1, 1, NULL, '1', NOW(), 0),
  (3602, 'inspection_property', 'inspection_safeQuality_checkList', '安全质量检查', 'Safety & Quality Inspection', 2, 1, NULL, '1', NOW(), 0),
  (3701, 'inspection_checkList', '1', '驾驶台', 'Bridge', 1, 1, NULL, '1', NOW(), 0),
  (3702, 'inspection_checkList', '2', '机舱', 'Engine Room', 2, 1, NULL, '1', NOW(), 0),
  (3801, 'inspection_senior_checkList', '1', '管理层检查', 'Management Inspection', 1, 1, NULL, '1', NOW(), 0),
  (3802, 'inspection_senior_checkList', '2', '公司检查', 'Company Inspection', 2, 1, NULL, '1', NOW(), 0),
  (3901, 'inspection_safeQuality_checkList', '1', '安全设备', 'Safety Equipment', 1, 1, NULL, '1', NOW(), 0),
  (3902, 'inspection_safeQuality_checkList', '2', '防污染', 'Pollution Prevention', 2, 1, NULL, '1', NOW(), 0),
  (4001, 'inspection_tanker_checkList', '1', '货油系统', 'Cargo Oil System', 1, 1, NULL, '1', NOW(), 0),
  (4002, 'inspection_tanker_checkList', '2', '惰气系统', 'Inert Gas System', 2, 1, NULL, '1', NOW(), 0),
  (4101, 'inspection_car_checkList', '1', '车辆甲板', 'Vehicle Deck', 1, 1, NULL, '1', NOW(), 0),
  (4102, 'inspection_car_checkList', '2', '绑扎设备', 'Lashing Equipment', 2, 1, NULL, '1', NOW(), 0),
  (4201, 'nc_source', '1', '内部审核', 'Internal Audit', 1, 1, NULL, '1', NOW(), 0),
  (4202, 'nc_source', '2', '外部检查', 'External Inspection', 2, 1, NULL, '1', NOW(), 0),
  (4301, 'notice_circular_type', 'circular', '通函', 'Circular', 1, 1, NULL, '1', NOW(), 0),
  (4302, 'notice_circular_type', 'notice', '通知', 'Notice', 2, 1, NULL, '1', NOW(), 0),
  (4401, 'circular', '1', '安全通函', 'Safety Circular', 1, 1, NULL, '1', NOW(), 0),
  (4402, 'circular', '2', '技术通函', 'Technical Circular', 2, 1, NULL, '1', NOW(), 0),
  (4501, 'notice', '1', '一般通知', 'General Notice', 1, 1, NULL, '1', NOW(), 0),
  (4502, 'notice', '2', '紧急通知', 'Urgent Notice', 2, 1, NULL, '1', NOW(), 0),
  (4601, 'ra_hazard_indicator_dry', '1', '高处作业', 'Work at Height', 1, 1, NULL, '1', NOW(), 0),
  (4602, 'ra_hazard_indicator_dry', '2', '封闭处所', 'Enclosed Space', 2, 1, NULL, '1', NOW(), 0),
  (4701, 'ra_hazard_indicator_tanker', '1', '货油作业', 'Cargo Operation', 1, 1, NULL, '1', NOW(), 0),
  (4702, 'ra_hazard_indicator_tanker', '2', '热工作业', 'Hot Work', 2, 1, NULL, '1', NOW(), 0),
  (4801, 'navigation_area', '1', '无限航区', 'Unlimited', 1, 1, NULL, '1', NOW(), 0),
  (4802, 'navigation_area', '2', '近海航区', 'Coastal', 2, 1, NULL, '1', NOW(), 0),
  (5001, 'purchase_req_state', '1', '未提交', 'Unsubmitted', 1, 1, NULL, '1', NOW(), 0),
  (5002, 'purchase_req_state', '2', '待部门长审批', 'Pending Dept. Head Approval', 2, 1, NULL, '1', NOW(), 0),
  (5003, 'purchase_req_state', '4', '待船长审批', 'Pending Master Approval', 3, 1, NULL, '1', NOW(), 0),
  (5101, 'purchase_category_all', '1', '物料', 'Materials', 1, 1, NULL, '1', NOW(), 0),
  (5201, 'purchase_spare_quality', '1', '原厂', 'Genuine', 1, 1, NULL, '1', NOW(), 0),
  (5202, 'purchase_spare_quality', '2', '替代', 'Alternative', 2, 1, NULL, '1', NOW(), 0),
  (5301, 'material_category', '1', '甲板物料', 'Deck Stores', 1, 1, NULL, '1', NOW(), 0),
  (5302, 'material_category', '2', '船用油漆', 'Marine Paint', 2, 1, NULL, '1', NOW(), 0),
  (5401, 'material_sub_category', '11', '油漆', 'Paint', 1, 1, NULL, '1', NOW(), 0),
  (5402, 'material_sub_category', '21', '润滑油', 'Lubricants', 2, 1, NULL, '1', NOW(), 0),
  (5501, 'material_items', '111', '甲板漆', 'Deck Paint', 1, 1, NULL, '1', NOW(), 0),
  (5502, 'material_items', '211', '主机油', 'Main Engine Oil', 2, 1, NULL, '1', NOW(), 0);

-- crew
-- crew: seed rows the crew jobs read by code (INSERT IGNORE, fixed ids).

-- Ship ranks are roles (sys_role): ranks of service records, plans, evaluations, promotions and reliefs
-- are sys_role ids, and the code finds the master by the role code 'captain'. Ids 102-122, the master 16 and the
-- chief engineer 20 (the ids CrewTrainingInfoServiceImpl.saveTrainingInfo knows them by), role_type 2
-- (the ship ranks the crew code lists). Deck / Engine hold the rank codes of each department.
INSERT IGNORE INTO `sys_role` (`id`, `create_time`, `is_deleted`, `name`, `name_en`, `short_name_en`, `code`, `sort`, `status`, `role_type`) VALUES
  (16, NOW(), 0, '船长', 'Captain', 'Master', 'captain', 1, 1, 2),
  (102, NOW(), 0, '大副', 'Chief Officer', 'C/O', 'chief_officer', 2, 1, 2),
  (103, NOW(), 0, '二副', 'Second Officer', '2/O', 'second_officer', 3, 1, 2),
  (104, NOW(), 0, '三副', 'Third Officer', '3/O', 'third_officer', 4, 1, 2),
  (105, NOW(), 0, '水手长', 'Bosun', 'BSN', 'bosun', 5, 1, 2),
  (106, NOW(), 0, '水手', 'Able Seaman', 'A/B', 'able_seaman', 6, 1, 2),
  (107, NOW(), 0, '二水', 'Ordinary Seaman', 'O/S', 'ordinary_seaman', 7, 1, 2),
  (108, NOW(), 0, '甲板实习生', 'Deck Cadet', 'D/C', 'deck_cadet', 8, 1, 2),
  (20, NOW(), 0, '轮机长', 'Chief Engineer', 'C/E', 'chief_engineer', 11, 1, 2),
  (112, NOW(), 0, '大管轮', 'Second Engineer', '2/E', 'second_engineer', 12, 1, 2),
  (113, NOW(), 0, '二管轮', 'Third Engineer', '3/E', 'third_engineer', 13, 1, 2),
  (114, NOW(), 0, '三管轮', 'Fourth Engineer', '4/E', 'fourth_engineer', 14, 1, 2),
  (115, NOW(), 0, '电子电机员', 'Electro-Technical Officer', 'ETO', 'electro_technical_officer', 15, 1, 2),
  (116, NOW(), 0, '机工长', 'No.1 motorman', 'No.1', 'first_motorman', 16, 1, 2),
  (117, NOW(), 0, '机工_加油工', 'Motorman Oiler', 'OLR', 'motorman_oiler', 17, 1, 2),
  (118, NOW(), 0, '机舱实习生', 'Engine Cadet', 'E/C', 'engine_cadet', 18, 1, 2),
  (121, NOW(), 0, '大厨', 'Chief Cook', 'CCK', 'chief_cook', 21, 1, 2),
  (122, NOW(), 0, '服务员', 'Messboy', 'MSB', 'messboy', 22, 1, 2);

-- Dictionaries read by code. rank_top_4: the code reads only the first row (by sort) as a comma list of
-- role ids, so this row sorts first (sort 0) ahead of system's per-code rows.
INSERT IGNORE INTO `sys_dict` (`id`, `create_time`, `is_deleted`, `name`, `dict_code`, `status`) VALUES
  (9101, NOW(), 0, '甲板部', 'Deck', 1),
  (9102, NOW(), 0, '轮机部', 'Engine', 1),
  (9103, NOW(), 0, '高级船员(前四)', 'rank_top_4', 1),
  (9104, NOW(), 0, '船员考评模板', 'crew_evaluate_template', 1),
  (9105, NOW(), 0, '月报证书', 'crew_monthly_certificates', 1);

INSERT IGNORE INTO `sys_dict_data` (`id`, `create_time`, `is_deleted`, `dict_code`, `value`, `label`, `label_en`, `sort`, `status`) VALUES
  (910001, NOW(), 0, 'Deck', 'captain', '船长', 'Captain', 1, 1),
  (910002, NOW(), 0, 'Deck', 'chief_officer', '大副', 'Chief Officer', 2, 1),
  (910003, NOW(), 0, 'Deck', 'second_officer', '二副', 'Second Officer', 3, 1),
  (910004, NOW(), 0, 'Deck', 'third_officer', '三副', 'Third Officer', 4, 1),
  (910005, NOW(), 0, 'Deck', 'bosun', '水手长', 'Bosun', 5, 1),
  (910006, NOW(), 0, 'Deck', 'able_seaman', '水手', 'Able Seaman', 6, 1),
  (910007, NOW(), 0, 'Deck', 'ordinary_seaman', '二水', 'Ordinary Seaman', 7, 1),
  (910008, NOW(), 0, 'Deck', 'deck_cadet', '甲板实习生', 'Deck Cadet', 8, 1),
  (910009, NOW(), 0, 'Engine', 'chief_engineer', '轮机长', 'Chief Engineer', 11, 1),
  (910010, NOW(), 0, 'Engine', 'second_engineer', '大管轮', 'Second Engineer', 12, 1),
  (910011, NOW(), 0, 'Engine', 'third_engineer', '二管轮', 'Third Engineer', 13, 1),
  (910012, NOW(), 0, 'Engine', 'fourth_engineer', '三管轮', 'Fourth Engineer', 14, 1),
  (910013, NOW(), 0, 'Engine', 'electro_technical_officer', '电子电机员', 'Electro-Technical Officer', 15, 1),
  (910014, NOW(), 0, 'Engine', 'first_motorman', '机工长', 'No.1 motorman', 16, 1),
  (910015, NOW(), 0, 'Engine', 'motorman_oiler', '机工_加油工', 'Motorman Oiler', 17, 1),
  (910016, NOW(), 0, 'Engine', 'engine_cadet', '机舱实习生', 'Engine Cadet', 18, 1),
  (910017, NOW(), 0, 'rank_top_4', '16,102,20,112', '船长,大副,轮机长,大管轮', 'Master,C/O,C/E,2/E', 0, 1),
  (910018, NOW(), 0, 'crew_evaluate_template', 'captain', 'officer', 'officer', 1, 1),
  (910019, NOW(), 0, 'crew_evaluate_template', 'chief_officer', 'officer', 'officer', 2, 1),
  (910020, NOW(), 0, 'crew_evaluate_template', 'second_officer', 'officer', 'officer', 3, 1),
  (910021, NOW(), 0, 'crew_evaluate_template', 'third_officer', 'officer', 'officer', 4, 1),
  (910022, NOW(), 0, 'crew_evaluate_template', 'bosun', 'rating', 'rating', 5, 1),
  (910023, NOW(), 0, 'crew_evaluate_template', 'able_seaman', 'rating', 'rating', 6, 1),
  (910024, NOW(), 0, 'crew_evaluate_template', 'ordinary_seaman', 'rating', 'rating', 7, 1),
  (910025, NOW(), 0, 'crew_evaluate_template', 'deck_cadet', 'rating', 'rating', 8, 1),
  (910026, NOW(), 0, 'crew_evaluate_template', 'chief_engineer', 'officer', 'officer', 11, 1),
  (910027, NOW(), 0, 'crew_evaluate_template', 'second_engineer', 'officer', 'officer', 12, 1),
  (910028, NOW(), 0, 'crew_evaluate_template', 'third_engineer', 'officer', 'officer', 13, 1),
  (910029, NOW(), 0, 'crew_evaluate_template', 'fourth_engineer', 'officer', 'officer', 14, 1),
  (910030, NOW(), 0, 'crew_evaluate_template', 'electro_technical_officer', 'officer', 'officer', 15, 1),
  (910031, NOW(), 0, 'crew_evaluate_template', 'first_motorman', 'rating', 'rating', 16, 1),
  (910032, NOW(), 0, 'crew_evaluate_template', 'motorman_oiler', 'rating', 'rating', 17, 1),
  (910033, NOW(), 0, 'crew_evaluate_template', 'engine_cadet', 'rating', 'rating', 18, 1),
  (910034, NOW(), 0, 'crew_evaluate_template', 'chief_cook', 'rating', 'rating', 21, 1),
  (910035, NOW(), 0, 'crew_evaluate_template', 'messboy', 'rating', 'rating', 22, 1),
  (910036, NOW(), 0, 'crew_monthly_certificates', '1', '护照', '护照', 1, 1),
  (910037, NOW(), 0, 'crew_monthly_certificates', '2', '海员证', '海员证', 2, 1),
  (910038, NOW(), 0, 'crew_monthly_certificates', '3', '适任证书', '适任证书', 3, 1),
  (910039, NOW(), 0, 'crew_monthly_certificates', '4', '船旗国适任证书', '船旗国适任证书', 4, 1),
  (910040, NOW(), 0, 'crew_monthly_certificates', '5', '健康证', '健康证', 5, 1),
  (910041, NOW(), 0, 'crew_monthly_certificates', '6', '霍乱', '霍乱', 6, 1),
  (910042, NOW(), 0, 'crew_monthly_certificates', '7', '黄热病', '黄热病', 7, 1),
  (910043, NOW(), 0, 'crew_monthly_certificates', '8', 'ZO2 精通救生艇筏与救助艇', 'ZO2 精通救生艇筏与救助艇', 8, 1),
  (910044, NOW(), 0, 'crew_monthly_certificates', '9', 'Z01基本安全培训合格证', 'Z01基本安全培训合格证', 9, 1),
  (910045, NOW(), 0, 'crew_monthly_certificates', '10', 'Z04 高级消防', 'Z04 高级消防', 10, 1),
  (910046, NOW(), 0, 'crew_monthly_certificates', '11', 'Z05 精通急救', 'Z05 精通急救', 11, 1),
  (910047, NOW(), 0, 'crew_monthly_certificates', '12', 'Z06 船上医护培训', 'Z06 船上医护培训', 12, 1),
  (910048, NOW(), 0, 'crew_monthly_certificates', '13', 'Z07 保安意识培训合格证', 'Z07 保安意识培训合格证', 13, 1),
  (910049, NOW(), 0, 'crew_monthly_certificates', '14', 'Z08 负有保安职责船员培训合格证', 'Z08 负有保安职责船员培训合格证', 14, 1),
  (910050, NOW(), 0, 'crew_monthly_certificates', '15', 'Z09 船舶保安员', 'Z09 船舶保安员', 15, 1),
  (910051, NOW(), 0, 'crew_monthly_certificates', '16', 'GMDSS操作员证书', 'GMDSS操作员证书', 16, 1),
  (910052, NOW(), 0, 'crew_monthly_certificates', '17', 'T01 油轮/化学品货物操作基本培训', 'T01 油轮/化学品货物操作基本培训', 17, 1),
  (910053, NOW(), 0, 'crew_monthly_certificates', '18', 'T02 油轮安全操作', 'T02 油轮安全操作', 18, 1),
  (910054, NOW(), 0, 'crew_monthly_certificates', '19', 'TO3 化学品安全操作', 'TO3 化学品安全操作', 19, 1),
  (910055, NOW(), 0, 'crew_monthly_certificates', '20', 'ECDIS证书', 'ECDIS证书', 20, 1),
  (910056, NOW(), 0, 'crew_monthly_certificates', '21', '驾驶台资源管理', '驾驶台资源管理', 21, 1),
  (910057, NOW(), 0, 'crew_monthly_certificates', '22', '机舱资源管理', '机舱资源管理', 22, 1),
  (910058, NOW(), 0, 'crew_monthly_certificates', '23', '船舶操纵', '船舶操纵', 23, 1),
  (910059, NOW(), 0, 'crew_monthly_certificates', '24', '风险评估及事故调查', '风险评估及事故调查', 24, 1),
  (910060, NOW(), 0, 'crew_monthly_certificates', '25', '船舶安全员', '船舶安全员', 25, 1),
  (910061, NOW(), 0, 'crew_monthly_certificates', '26', '网络安全员证书', '网络安全员证书', 26, 1),
  (910062, NOW(), 0, 'crew_monthly_certificates', '27', '电喷主机证书', '电喷主机证书', 27, 1),
  (910063, NOW(), 0, 'crew_monthly_certificates', '28', '服务簿', '服务簿', 28, 1);

-- Training categories (value = CrewTrainingCategory); label_en names the dictionary of that category's
-- types, which CrewTrainingInfoServiceImpl.selectTrainingInfoPage reads for every row. Training statuses.
INSERT IGNORE INTO `sys_dict` (`id`, `create_time`, `is_deleted`, `name`, `dict_code`, `status`) VALUES
  (9106, NOW(), 0, '培训类别', 'training_type', 1),
  (9107, NOW(), 0, '岗前培训类型', 'Pre-employment Training', 1),
  (9108, NOW(), 0, '评估培训类型', 'Evaluation Training', 1),
  (9109, NOW(), 0, '安全培训类型', 'SMS Training', 1),
  (9110, NOW(), 0, '其他培训类型', 'Other Training', 1),
  (9111, NOW(), 0, '培训状态', 'training_status', 1);

INSERT IGNORE INTO `sys_dict_data` (`id`, `create_time`, `is_deleted`, `dict_code`, `value`, `label`, `label_en`, `sort`, `status`) VALUES
  (911001, NOW(), 0, 'training_type', '1', '岗前培训', 'Pre-employment Training', 1, 1),
  (911002, NOW(), 0, 'training_type', '2', '评估培训', 'Evaluation Training', 2, 1),
  (911003, NOW(), 0, 'training_type', '3', '安全培训', 'SMS Training', 3, 1),
  (911004, NOW(), 0, 'training_type', '4', '其他培训', 'Other Training', 4, 1),
  (911005, NOW(), 0, 'Pre-employment Training', '1', '岗前培训', 'Pre-employment Training', 1, 1),
  (911006, NOW(), 0, 'Evaluation Training', '1', '评估培训', 'Evaluation Training', 1, 1),
  (911007, NOW(), 0, 'SMS Training', '1', '安全培训', 'SMS Training', 1, 1),
  (911008, NOW(), 0, 'Other Training', '1_1', '新聘及转岗船长/轮机长熟悉职责及开航前指令表', 'Before sailing instruction and familiarization to new and transfer master and chief engineer', 1, 1),
  (911009, NOW(), 0, 'Other Training', '2_1', '船长轮机长述职记录', 'Record of Debriefing of Master and Chief Engineer', 2, 1),
  (911010, NOW(), 0, 'Other Training', '2_2', '船长轮机长上船前介绍', 'Record of Briefing of Master/Chief Engineer', 3, 1),
  (911011, NOW(), 0, 'Other Training', '2_3', '新上船船员基本安全熟悉表', 'Elementary Familiarization Checklist For New Joining', 4, 1),
  (911012, NOW(), 0, 'Other Training', '2_4', '新上船船员特别熟悉记录表', 'Special familiarization checklist For New Joining', 5, 1),
  (911013, NOW(), 0, 'Other Training', '2_5', '船长指挥资格认定审批表', 'Record of Authorization of Captain''s Command Qualification', 6, 1),
  (911014, NOW(), 0, 'Other Training', '2_6', '新聘和调岗船员开航前指令', 'Prior Sailing Order to the New Employed Crewmembers', 7, 1),
  (911015, NOW(), 0, 'training_status', '1', '待培训', 'Pre-employment Training', 1, 1),
  (911016, NOW(), 0, 'training_status', '2', '待海务经理审核', 'Pending Marine Manager Review', 2, 1),
  (911017, NOW(), 0, 'training_status', '3', '待总经理审核', 'Pending DPA/GM Review', 3, 1),
  (911018, NOW(), 0, 'training_status', '4', '培训通过', 'Training Passed', 4, 1),
  (911019, NOW(), 0, 'training_status', '5', '培训不通过', 'Training Failed', 5, 1),
  (911020, NOW(), 0, 'training_status', '6', '待DPA审核', 'Pending DPA Review', 6, 1),
  (911021, NOW(), 0, 'training_status', '7', '待机务经理审核', 'Pending Technical Manager Review', 7, 1),
  (911022, NOW(), 0, 'training_status', '8', '待海务主管审核', 'Pending Marine Superintendent Review', 8, 1),
  (911023, NOW(), 0, 'training_status', '9', '待机务主管审核', 'Pending Technical Superintendent Review', 9, 1),
  (911024, NOW(), 0, 'training_status', '10', '待船长审核', 'Pending Master Review', 10, 1);

-- Approval flows of the master's and the chief engineer's trainings on a ship of category 1 (the module code that
-- saveTrainingInfo sets; POST /approval/submit reads the flow and its level-1 role, the message its module): the
-- master's to the marine superintendent, the chief engineer's to the technical superintendent (the statuses that
-- CrewTrainingInfoServiceImpl.submit sets). The export (otherTrainingexportExcel) prints the submitter and the
-- level-1 approver of the flow. A technical superintendent ashore (no password) posted to the sample vessel 1001.
INSERT IGNORE INTO `approval_base` (`id`, `module_code`, `description`, `approval_level`, `create_by`, `create_time`, `is_deleted`) VALUES
  (912001, 'otherTrainingMasterBSIAFTNATMACE', 'Master training', 1, '1', NOW(), 0),
  (912002, 'otherTrainingC/EBSIAFTNATMACE', 'Chief engineer training', 1, '1', NOW(), 0);
INSERT IGNORE INTO `approval_detail` (`id`, `flow_id`, `level`, `role_code`, `role_type`, `create_by`, `create_time`, `is_deleted`) VALUES
  (912011, 912001, 1, 'marine_superintendent', 3, '1', NOW(), 0),
  (912012, 912002, 1, 'technical_superintendent', 3, '1', NOW(), 0);
INSERT IGNORE INTO `sys_module` (`id`, `create_time`, `is_deleted`, `name`, `name_en`, `code`, `category`) VALUES
  (912021, NOW(), 0, '船长培训', 'Master Training', 'otherTrainingMasterBSIAFTNATMACE', 'crew'),
  (912022, NOW(), 0, '轮机长培训', 'Chief Engineer Training', 'otherTrainingC/EBSIAFTNATMACE', 'crew');
INSERT IGNORE INTO `sys_role` (`id`, `create_time`, `is_deleted`, `name`, `name_en`, `short_name_en`, `code`, `sort`, `status`, `role_type`) VALUES
  (912031, NOW(), 0, '机务主管', 'Technical Superintendent', 'TS', 'technical_superintendent', 32, 1, 3);
INSERT IGNORE INTO `sys_user` (`id`, `username`, `nickname`, `nickname_en`, `gender`, `dept_id`, `company_id`, `status`, `user_type`, `source`, `create_by`, `create_time`, `is_deleted`) VALUES
  (912040, 'crew_tech_supt', '机务主管甲', 'Technical Superintendent A', 1, 1, 1, 1, '1', 1, '1', NOW(), 0);
INSERT IGNORE INTO `sys_user_vessel_roles` (`id`, `user_id`, `ship_id`, `role_id`, `create_by`, `create_time`, `is_deleted`) VALUES
  (912041, 912040, 1001, 912031, '1', NOW(), 0);

-- hsqe: check lists and certificates

-- Check-list configuration tree (CheckListConfigServiceImpl.checkListConfigs, CheckListConfigMapper):
-- sys_tree rows of type 'checkListConfig'; the root has parent 0 and is_parent 1, its children are
-- the second level (groups) and theirs the third (the nodes items hang on, hsqe_check_config_item.tree_id).
-- business_key is the node's code (getItemDetail?treeKey=...).
INSERT IGNORE INTO `sys_tree` (`id`, `parent_id`, `name`, `name_en`, `type`, `order_num`, `business_key`, `is_parent`, `status`, `level`, `create_by`, `create_time`, `is_deleted`) VALUES
  (9601, 0, '检查清单', 'Check List', 'checkListConfig', 1, 'checkListConfig', 1, 1, 1, '1', NOW(), 0),
  (9602, 9601, '甲板部', 'Deck Department', 'checkListConfig', 1, 'deckCheckList', 1, 1, 2, '1', NOW(), 0),
  (9603, 9601, '轮机部', 'Engine Department', 'checkListConfig', 2, 'engineCheckList', 1, 1, 2, '1', NOW(), 0),
  (9604, 9602, '驾驶台', 'Bridge', 'checkListConfig', 1, 'bridgeCheckList', 0, 1, 3, '1', NOW(), 0),
  (9605, 9602, '甲板设备', 'Deck Equipment', 'checkListConfig', 2, 'deckEquipmentCheckList', 0, 1, 3, '1', NOW(), 0),
  (9606, 9603, '机舱', 'Engine Room', 'checkListConfig', 1, 'engineRoomCheckList', 0, 1, 3, '1', NOW(), 0);

-- Certificate catalogue: certificate configurations come from the shore (no endpoint adds them);
-- the ship's import list (CertificateMapper.queryCertificateConfigList, by vessel type of ship.type)
-- and certificate import need some. category 1 Primary, 2 Other, 3 Equipment; term_type 0 full term,
-- 2 permanent; validity_unit 0 years; active 0 = active; vessel_type 1 dry bulk, 2 tanker.
INSERT IGNORE INTO `hsqe_certificate_config` (`id`, `category`, `type`, `term_type`, `vessel_type`, `no`, `english_name`, `chinese_name`, `validity`, `validity_unit`, `attachment`, `active`, `remark`, `status`, `create_by`, `create_time`, `is_deleted`) VALUES
  (960101, 1, 1, 0, 1, 'LL', 'International Load Line Certificate', '国际载重线证书', 5, 0, 1, 0, NULL, 1, '1', NOW(), 0),
  (960102, 1, 1, 2, 1, 'REG', 'Certificate of Registry', '船舶国籍证书', NULL, NULL, 1, 0, NULL, 1, '1', NOW(), 0),
  (960103, 2, 1, 0, 1, 'SSC', 'Ship Sanitation Control Exemption Certificate', '船舶免予卫生控制措施证书', 6, 1, 1, 0, NULL, 1, '1', NOW(), 0),
  (960104, 3, 1, 0, 1, 'LSA', 'Liferaft Service Certificate', '救生筏检修证书', 1, 0, 1, 0, NULL, 1, '1', NOW(), 0),
  (960105, 1, 1, 0, 2, 'IOPP', 'International Oil Pollution Prevention Certificate', '国际防止油污证书', 5, 0, 1, 0, NULL, 1, '1', NOW(), 0);

-- hsqe: certificates, surveys, documents, forms, inspections and notices (ids 914000+)

-- Certificate/survey Excel export (CertificateServiceImpl.buildShipBasicInfo) reads the ship's
-- management record and does not check it for null: the sample vessel 1001 gets one, with the
-- administrator (user 1) as technical superintendent and operational manager.
INSERT IGNORE INTO `sys_ship_manage_info` (`id`, `ship_id`, `technical_superintendent_id`, `operational_management_company_manager_id`, `current_status`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914001, 1001, 1, 1, 1, '1', NOW(), 0);

-- The document folders (DocumentFolderServiceImpl.insert) and the certificate/survey lists filter by
-- the ships the signed-in user is posted to (sys_user_vessel_roles): the administrator is posted to
-- the sample vessel 1001 as its captain (role 16), whom the shore's certificate and notice
-- messages are addressed to.
INSERT IGNORE INTO `sys_user_vessel_roles` (`id`, `user_id`, `ship_id`, `role_id`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914002, 1, 1001, 16, '1', NOW(), 0);

-- A ship's officer to sign in with (password admin123, as the administrator's): documents are
-- created only by the captain, chief officer, chief or second engineer (UserRoleUtil.isTopFour,
-- DocumentServiceImpl.insert); posted as captain (role 16) to the sample vessel 1001.
INSERT IGNORE INTO `sys_user` (`id`, `username`, `nickname`, `nickname_en`, `password`, `gender`, `dept_id`, `company_id`, `status`, `user_type`, `source`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914010, 'hsqe_captain', '船长', 'Captain', '$2a$10$h.RYAhE9H58fzu.Pypn9Z.5ZGAOMJv1.haZZe0KWnB/BniImwij6m', 1, 1, 1, 1, '2', 1, '1', NOW(), 0);
INSERT IGNORE INTO `sys_user_role` (`user_id`, `role_id`, `role_type`) VALUES
  (914010, 16, 3);
INSERT IGNORE INTO `sys_user_vessel_roles` (`id`, `user_id`, `ship_id`, `role_id`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914011, 914010, 1001, 16, '1', NOW(), 0);

-- Messages the hsqe shore handlers send the captain (ApprovalHistoryService.sendApproveMessage ->
-- MsgDefineService.sendToDoTask reads msg_define by message_code, the link from sys_module by code):
-- CertificateHandler/SurveyHandler certificate_pending_review, NoticeHandler circular_pending_review,
-- DocumentHandler document_send.
INSERT IGNORE INTO `sys_module` (`id`, `name`, `name_en`, `code`, `description`, `redirect_link`, `category`, `view_link`, `edit_link`, `app_link`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914301, '证书管理', 'Certificates', 'certificate', '船舶证书与检验', '/hsqe/certificate', 'hsqe', '/hsqe/certificate', '/hsqe/certificate', NULL, '1', NOW(), 0),
  (914302, '通知通函', 'Circulars', 'circular', '通知通函', '/hsqe/notice', 'hsqe', '/hsqe/notice/view?id=${id}', '/hsqe/notice', NULL, '1', NOW(), 0),
  (914303, '体系文件', 'Documents', 'Document', '体系文件', '/hsqe/document', 'hsqe', '/hsqe/document', '/hsqe/document', NULL, '1', NOW(), 0);
INSERT IGNORE INTO `msg_define` (`id`, `module_id`, `module_code`, `message_code`, `category`, `msg_type`, `msg_level`, `content`, `content_en`, `params`, `is_combined`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914311, 914301, 'certificate', 'certificate_pending_review', 2, 1, 1, '岸端更新了证书或检验，请审核', 'The shore updated certificates or surveys, please review', NULL, 0, '1', NOW(), 0),
  (914312, 914302, 'circular', 'circular_pending_review', 2, 1, 1, '收到新的通知通函，请查看', 'A new circular has arrived, please read it', NULL, 0, '1', NOW(), 0),
  (914313, 914303, 'Document', 'document_send', 2, 1, 1, '岸端下发了体系文件', 'The shore has sent a document', NULL, 0, '1', NOW(), 0);

-- Form catalogue (FormTemplateService.getFormOptions, /template/options): two levels under the root
-- (parent 0); the templates (sms_form_template.category) hang on the second level.
INSERT IGNORE INTO `sms_form_catalogue` (`id`, `parent_id`, `name_cn`, `name_en`, `sort`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914501, 0, '检查与审核', 'Audit & Inspection', 1, '1', NOW(), 0),
  (914502, 914501, '船舶检查', 'Vessel Inspection', 1, '1', NOW(), 0),
  (914503, 914501, '外部检查', 'External Inspection', 2, '1', NOW(), 0);

-- Inspection report menu (FormTemplateService.getReportTree, /template/getTree, /app/template/getTree?type=):
-- sys_tree of type 'Audit&Inspection', its groups by business_key and the report forms under them.
INSERT IGNORE INTO `sys_tree` (`id`, `parent_id`, `name`, `name_en`, `type`, `order_num`, `business_key`, `is_parent`, `status`, `level`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914601, 0, '检查与审核', 'Audit & Inspection', 'Audit&Inspection', 1, 'auditInspection', 1, 1, 1, '1', NOW(), 0),
  (914602, 914601, '船舶检查', 'Vessel Inspection', 'Audit&Inspection', 1, 'vesselInspection', 1, 1, 2, '1', NOW(), 0),
  (914603, 914601, '外部检查', 'External Inspection', 'Audit&Inspection', 2, 'externalInspection', 1, 1, 2, '1', NOW(), 0),
  (914604, 914602, '安全质量检查', 'Safety & Quality Inspection', 'Audit&Inspection', 1, 'qualitySafetyInspection', 0, 1, 3, '1', NOW(), 0),
  (914605, 914603, 'PSC检查', 'PSC Inspection', 'Audit&Inspection', 1, 'pscReport', 0, 1, 3, '1', NOW(), 0),
  (914606, 914603, 'SIRE检查', 'SIRE Inspection', 'Audit&Inspection', 2, 'sire', 0, 1, 3, '1', NOW(), 0);

-- The approval flow's own messages (ApprovalHistoryServiceImpl: submit -> commonReceive(New) to the
-- next approver, pass -> commonApprove(New), last pass -> commonApproveFinal(New), reject ->
-- commonReturn(New) to the submitter); one definition each, for every module (module_code 'common').
INSERT IGNORE INTO `msg_define` (`id`, `module_id`, `module_code`, `message_code`, `category`, `msg_type`, `msg_level`, `content`, `content_en`, `params`, `is_combined`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914321, 0, 'common', 'commonReceive', 2, 1, 1, '您有待审批的${moduleName}${busNo}', 'A ${moduleName}${busNo} awaits your approval', NULL, 0, '1', NOW(), 0),
  (914322, 0, 'common', 'commonReceiveNew', 2, 1, 1, '您有待审批的${moduleName}${busNo}', 'A ${moduleName}${busNo} awaits your approval', NULL, 0, '1', NOW(), 0),
  (914323, 0, 'common', 'commonApprove', 2, 1, 1, '${moduleName}${busNo}已审批通过', '${moduleName}${busNo} was approved', NULL, 0, '1', NOW(), 0),
  (914324, 0, 'common', 'commonApproveNew', 2, 1, 1, '${moduleName}${busNo}已审批通过', '${moduleName}${busNo} was approved', NULL, 0, '1', NOW(), 0),
  (914325, 0, 'common', 'commonApproveFinal', 2, 1, 1, '${moduleName}${busNo}审批完成', '${moduleName}${busNo} is fully approved', NULL, 0, '1', NOW(), 0),
  (914326, 0, 'common', 'commonApproveFinalNew', 2, 1, 1, '${moduleName}${busNo}审批完成', '${moduleName}${busNo} is fully approved', NULL, 0, '1', NOW(), 0),
  (914327, 0, 'common', 'commonReturn', 2, 1, 1, '${moduleName}${busNo}已被退回', '${moduleName}${busNo} was returned', NULL, 0, '1', NOW(), 0),
  (914328, 0, 'common', 'commonReturnNew', 2, 1, 1, '${moduleName}${busNo}已被退回', '${moduleName}${busNo} was returned', NULL, 0, '1', NOW(), 0);

-- Messages of the shore's inspection reports (FormSireHandler, FormCdiHandler, FormFscHandler,
-- FormRightShipHandler): the report to the captain, each deficiency to the officer responsible.
INSERT IGNORE INTO `msg_define` (`id`, `module_id`, `module_code`, `message_code`, `category`, `msg_type`, `msg_level`, `content`, `content_en`, `params`, `is_combined`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914331, 0, 'sire', 'sire_receive_report', 2, 1, 1, '收到SIRE检查报告', 'A SIRE inspection report has arrived', NULL, 0, '1', NOW(), 0),
  (914332, 0, 'cdiReport', 'cdi_receive_report', 2, 1, 1, '收到CDI检查报告', 'A CDI inspection report has arrived', NULL, 0, '1', NOW(), 0),
  (914333, 0, 'fsc', 'fsc_receive_report', 2, 1, 1, '收到FSC检查报告', 'An FSC inspection report has arrived', NULL, 0, '1', NOW(), 0),
  (914334, 0, 'rightShip', 'rightShip_receive_report', 2, 1, 1, '收到RightShip检查报告', 'A RightShip inspection report has arrived', NULL, 0, '1', NOW(), 0),
  (914335, 0, 'rightShipDeficiency', 'rightShip_pending_rectify', 2, 1, 1, '检查缺陷待整改', 'An inspection deficiency awaits rectification', NULL, 0, '1', NOW(), 0);

-- hsqe: work permits

-- Work permit types: WorkPermitsServiceImpl and WorkPermitsMapper read a permit type's name from
-- sys_tree (type 'dryWorkPermit', business_key = the permit form code of WorkPermitsConstant)
INSERT IGNORE INTO `sys_tree` (`id`, `parent_id`, `name`, `name_en`, `type`, `order_num`, `business_key`, `is_parent`, `status`, `level`, `create_by`, `create_time`, `is_deleted`) VALUES
  (9701, 0, '动火作业许可证', 'Hot Work Permit', 'dryWorkPermit', 1, 'SSC031801', 0, 1, 1, '1', NOW(), 0),
  (9702, 0, '冷作业许可证', 'Cold Work Permit', 'dryWorkPermit', 2, 'SSC031802', 0, 1, 1, '1', NOW(), 0),
  (9703, 0, '进入封闭处所许可证', 'Enclosed Space Entry Permit', 'dryWorkPermit', 3, 'SSC021801', 0, 1, 1, '1', NOW(), 0),
  (9704, 0, '小艇作业许可证', 'Small Boat Operation Permit', 'dryWorkPermit', 4, 'SSC032513', 0, 1, 1, '1', NOW(), 0),
  (9705, 0, '重物吊装作业许可证', 'Heavy Lifting Permit', 'dryWorkPermit', 5, 'SSC032514', 0, 1, 1, '1', NOW(), 0),
  (9706, 0, '电气作业许可证', 'Electrical Work Permit', 'dryWorkPermit', 6, 'SSC042101', 0, 1, 1, '1', NOW(), 0),
  (9707, 0, '管路及压力容器作业许可证', 'Pipeline and Pressure Vessel Work Permit', 'dryWorkPermit', 7, 'SSC043401', 0, 1, 1, '1', NOW(), 0);

-- The hot work permit builds its check list from the inspection items of property 'work_permit'
-- (HotWorkServiceImpl.INSPECTIONPROPERTY); the item configuration tree takes its properties from the
-- inspection_property dictionary and each property's types from the dictionary of that code
INSERT IGNORE INTO `sys_dict` (`id`, `name`, `dict_code`, `status`, `create_by`, `create_time`, `is_deleted`) VALUES
  (9751, '工作许可检查类型', 'work_permit', 1, '1', NOW(), 0);
INSERT IGNORE INTO `sys_dict_data` (`id`, `dict_code`, `value`, `label`, `label_en`, `sort`, `status`, `tag_type`, `create_by`, `create_time`, `is_deleted`) VALUES
  (975101, 'inspection_property', 'work_permit', '工作许可', 'Work Permit', 9, 1, NULL, '1', NOW(), 0),
  (975102, 'work_permit', 'hot_work', '动火作业', 'Hot Work', 1, 1, NULL, '1', NOW(), 0);

-- hsqe: approval flows, meeting records, the inspection planner and exercises (ids 915000+)

-- Approval flows (ApprovalHistoryServiceImpl.submitProcess reads the flow of a module code from
-- approval_base and its level-1 role from approval_detail; without them every submit answers false).
-- One level each: on board (ship id given) the ship's captain approves, ashore (no ship id, role
-- type 3) a user of the submitter's company holding the role.
INSERT IGNORE INTO `approval_base` (`id`, `module_code`, `description`, `approval_level`, `create_by`, `create_time`, `is_deleted`) VALUES
  (915001, 'shipShoreExercise', 'Ship-shore exercise plan', 1, '1', NOW(), 0),
  (915002, 'singleVesselExercise', 'Single vessel exercise plan', 1, '1', NOW(), 0),
  (915003, 'singleYukaExercise', 'Single vessel exercise report (tanker)', 1, '1', NOW(), 0),
  (915004, 'cargoOperationTankCleaningAudit', 'Oil special audit', 1, '1', NOW(), 0),
  (915005, 'Operationalidentification', 'Operational identification', 1, '1', NOW(), 0),
  (915006, 'meeting_vessel_capt_024', 'Meeting CAPT-024', 1, '1', NOW(), 0),
  (915007, 'meeting_vessel_capt_016', 'Meeting CAPT-016', 1, '1', NOW(), 0),
  (915008, 'meeting_vessel_ssb1001', 'Meeting SSB1001', 1, '1', NOW(), 0);
INSERT IGNORE INTO `approval_detail` (`id`, `flow_id`, `level`, `role_code`, `role_type`, `create_by`, `create_time`, `is_deleted`) VALUES
  (915101, 915001, 1, 'captain', 1, '1', NOW(), 0),
  (915102, 915002, 1, 'captain', 1, '1', NOW(), 0),
  (915103, 915003, 1, 'captain', 1, '1', NOW(), 0),
  (915104, 915004, 1, 'captain', 1, '1', NOW(), 0),
  (915105, 915005, 1, 'ROOT', 3, '1', NOW(), 0),
  (915106, 915006, 1, 'captain', 1, '1', NOW(), 0),
  (915107, 915007, 1, 'captain', 1, '1', NOW(), 0),
  (915108, 915008, 1, 'captain', 1, '1', NOW(), 0);

-- The approver on board is the user posted to the ship in that role: the administrator is the
-- captain (role 16) of the sample vessel 1001 (the same row as the certificates section's seed).
INSERT IGNORE INTO `sys_user_vessel_roles` (`id`, `user_id`, `ship_id`, `role_id`, `create_by`, `create_time`, `is_deleted`) VALUES
  (914002, 1, 1001, 16, '1', NOW(), 0);

-- A ship's officer who belongs to a company document (sys_doc): a meeting record takes the
-- submitter's doc short name and dept code (MeetingServiceImpl.addTemplateData reads both without a
-- null check; the administrator has no doc). Password admin123; a ship user signs in only with a role of
-- type 2 and a posting to this ship (DataUserDetailService): posted as chief officer (role 102) to the
-- sample vessel 1001, so the captain who approves stays the administrator.
INSERT IGNORE INTO `sys_doc` (`id`, `company_name_cn`, `company_name_en`, `company_name_short`, `create_by`, `create_time`, `is_deleted`) VALUES
  (915020, '示例船舶管理公司', 'Sample Ship Management', 'SSM', '1', NOW(), 0);
INSERT IGNORE INTO `sys_user` (`id`, `username`, `nickname`, `nickname_en`, `password`, `gender`, `dept_id`, `doc_id`, `company_id`, `status`, `user_type`, `source`, `create_by`, `create_time`, `is_deleted`) VALUES
  (915010, 'hsqebj_officer', '大副乙', 'Chief Officer B', '$2a$10$h.RYAhE9H58fzu.Pypn9Z.5ZGAOMJv1.haZZe0KWnB/BniImwij6m', 1, 1, 915020, 1, 1, '2', 1, '1', NOW(), 0);
INSERT IGNORE INTO `sys_user_role` (`user_id`, `role_id`, `role_type`) VALUES
  (915010, 102, 2);
INSERT IGNORE INTO `sys_user_vessel_roles` (`id`, `user_id`, `ship_id`, `role_id`, `create_by`, `create_time`, `is_deleted`) VALUES
  (915011, 915010, 1001, 102, '1', NOW(), 0);

-- The DPA of that company document (role dpa, type 4 DOC): a submitted operational identification
-- goes to the DPA of the submitter's document (OperationalIdentificationServiceImpl.submit ->
-- getApproveUserId("4", "dpa")), and its approval prints the DPA's signature (generateReport reads
-- that user without a null check). Password admin123.
INSERT IGNORE INTO `sys_role` (`id`, `create_time`, `is_deleted`, `name`, `name_en`, `short_name_en`, `code`, `sort`, `status`, `role_type`) VALUES
  (919501, NOW(), 0, '指定人员', 'DPA', 'DPA', 'dpa', 31, 1, 4);
INSERT IGNORE INTO `sys_user` (`id`, `username`, `nickname`, `nickname_en`, `password`, `gender`, `dept_id`, `doc_id`, `company_id`, `status`, `user_type`, `source`, `create_by`, `create_time`, `is_deleted`) VALUES
  (919510, 'hsqe_dpa', '指定人员甲', 'DPA A', '$2a$10$h.RYAhE9H58fzu.Pypn9Z.5ZGAOMJv1.haZZe0KWnB/BniImwij6m', 1, 1, 915020, 1, 1, '1', 1, '1', NOW(), 0);
INSERT IGNORE INTO `sys_user_role` (`user_id`, `role_id`, `role_type`) VALUES
  (919510, 919501, 4);

-- Inspection planner configuration (shore-made, here seeded): an internal inspection type with two
-- sub-types; the ship's category 1 has them (sys_audit_ship_category, AuditTypeMapper), and the captain
-- (role 16) may view and edit them (sys_audit_role, permission 2): the planner lists, the planner
-- configuration options and the inspector selector filter by these rows.
INSERT IGNORE INTO `sys_audit_type` (`id`, `parent_id`, `content`, `content_cn`, `audit_group`, `audit_code`, `create_by`, `create_time`, `is_deleted`) VALUES
  (915201, 0, 'Internal Inspection', '内部检查', 'internal_inspection', 'II', '1', NOW(), 0),
  (915202, 915201, 'Cargo Operation Audit', '货物操作审核', 'internal_inspection', 'II-CO', '1', NOW(), 0),
  (915203, 915201, 'Navigational Audit', '航行审核', 'internal_inspection', 'II-NV', '1', NOW(), 0);
INSERT IGNORE INTO `sys_audit_ship_category` (`id`, `ship_category_id`, `audit_type_id`, `interval_time`) VALUES
  (915211, 1, 915201, 12),
  (915212, 1, 915202, 12),
  (915213, 1, 915203, 12);
INSERT IGNORE INTO `sys_audit_role` (`id`, `audit_id`, `role_id`, `permission`, `create_by`, `create_time`, `is_deleted`) VALUES
  (915221, 915201, 16, '2', '1', NOW(), 0),
  (915222, 915202, 16, '2', '1', NOW(), 0),
  (915223, 915203, 16, '2', '1', NOW(), 0);

-- hsqe ship-shore exercise exports (ids 919000+)
-- The ship-shore exercise record's exports (ExerciseShipShoreImpl.shoreReportExport) print the signature
-- of the vessel's marine superintendent: ExercisePlanDetailsMapper.roleInfo takes the first user posted to
-- the ship in the role marine_superintendent, and the export loads that user's sign_url without a null
-- check. A shore user (type 1) posted to the sample vessel 1001 in that office role (type 3); the
-- signature picture is a file uploaded (/files) and set as sign_url by whoever uses the export.
INSERT IGNORE INTO `sys_role` (`id`, `create_time`, `is_deleted`, `name`, `name_en`, `short_name_en`, `code`, `sort`, `status`, `role_type`) VALUES
  (919001, NOW(), 0, '海务主管', 'Marine Superintendent', 'MS', 'marine_superintendent', 31, 1, 3);
INSERT IGNORE INTO `sys_user` (`id`, `username`, `nickname`, `nickname_en`, `gender`, `dept_id`, `company_id`, `status`, `user_type`, `source`, `create_by`, `create_time`, `is_deleted`) VALUES
  (919010, 'hsqe_marine_supt', '海务主管甲', 'Marine Superintendent A', 1, 1, 1, 1, '1', 1, '1', NOW(), 0);
INSERT IGNORE INTO `sys_user_vessel_roles` (`id`, `user_id`, `ship_id`, `role_id`, `create_by`, `create_time`, `is_deleted`) VALUES
  (919011, 919010, 1001, 919001, '1', NOW(), 0);

-- operation
-- Alarm types raised by the code (pms, hsqe) and counted per type by the alarm endpoints
-- (AlarmMapper.xml joins oper_alarm_type; the app keys its counts by these codes).
INSERT IGNORE INTO `oper_alarm_type` (`id`, `type_name`, `type_name_en`) VALUES
  ('JobExpiredNumber', '工作已过期', 'Job Expired'),
  ('JobExpiredWarningNumber', '工作即将到期', 'Job Expiry Warning'),
  ('JobOverdueNumber', '工作逾期', 'Job Overdue'),
  ('SparePartsStockWarning', '备件库存预警', 'Spare Parts Stock Warning'),
  ('NonConformityExpiredWarning', '不符合项到期预警', 'Non-conformity Expiry Warning'),
  ('DeficiencyExpiredWarning', '缺陷到期预警', 'Deficiency Expiry Warning'),
  ('VesselSurveyExpiredWarning', '船舶检验到期预警', 'Vessel Survey Expiry Warning'),
  ('VesselCertificateExpiredWarning', '船舶证书到期预警', 'Vessel Certificate Expiry Warning');

-- pms (equipment, job plans, job orders): dictionaries that the code reads by code (INSERT IGNORE, fixed ids).
-- job_plan_status is read by EquipOperationServiceImpl (its values must be the integer codes of
-- JobPlanStateEnum); the job plan / job order XML join these dictionaries for their labels.

INSERT IGNORE INTO `sys_dict` (`id`, `create_time`, `is_deleted`, `name`, `dict_code`, `status`) VALUES
  (9301, NOW(), 0, '工作计划状态', 'job_plan_status', 1),
  (9302, NOW(), 0, '工作计划审批状态', 'job_plan_approval_status', 1),
  (9303, NOW(), 0, '工单状态', 'job_order_status', 1),
  (9304, NOW(), 0, '工作频率单位', 'job_frequency', 1),
  (9305, NOW(), 0, '循环方式', 'job_cycling_pattern', 1),
  (9306, NOW(), 0, '工作部门', 'job_department', 1);

INSERT IGNORE INTO `sys_dict_data` (`id`, `create_time`, `is_deleted`, `dict_code`, `value`, `label`, `label_en`, `sort`, `status`) VALUES
  (930001, NOW(), 0, 'job_plan_status', '1', '待执行', 'Pending Execution', 1, 1),
  (930002, NOW(), 0, 'job_plan_status', '2', '已延期', 'Extension', 2, 1),
  (930003, NOW(), 0, 'job_plan_status', '3', '逾期', 'Overdue', 3, 1),
  (930004, NOW(), 0, 'job_plan_status', '4', '已执行', 'Executed', 4, 1),
  (930005, NOW(), 0, 'job_plan_status', '5', '已推迟', 'Postponed', 5, 1),
  (930006, NOW(), 0, 'job_plan_status', '6', '已取消', 'Cancelled', 6, 1),
  (930007, NOW(), 0, 'job_plan_status', '7', '已更新', 'Updated', 7, 1),
  (930011, NOW(), 0, 'job_plan_approval_status', '1', '工单待审批', 'Job Order Pending Approval', 1, 1),
  (930012, NOW(), 0, 'job_plan_approval_status', '2', '延期待审批', 'Extension Pending Approval', 2, 1),
  (930013, NOW(), 0, 'job_plan_approval_status', '3', '工单已退回', 'Job Order Returned', 3, 1),
  (930014, NOW(), 0, 'job_plan_approval_status', '4', '取消待审批', 'Cancellation Pending Approval', 4, 1),
  (930015, NOW(), 0, 'job_plan_approval_status', '5', '更新待审批', 'Update Pending Approval', 5, 1),
  (930016, NOW(), 0, 'job_plan_approval_status', '6', '更新已退回', 'Update Returned', 6, 1),
  (930021, NOW(), 0, 'job_order_status', '1', '待提交', 'Pending Submit', 1, 1),
  (930022, NOW(), 0, 'job_order_status', '2', '待船长审批', 'Pending Master Approval', 2, 1),
  (930023, NOW(), 0, 'job_order_status', '3', '待机务审批', 'Pending Supt Approval', 3, 1),
  (930024, NOW(), 0, 'job_order_status', '4', '已退回', 'Returned', 4, 1),
  (930025, NOW(), 0, 'job_order_status', '5', '机务退回', 'Supt. Returned', 5, 1),
  (930026, NOW(), 0, 'job_order_status', '6', '已完成', 'Done', 6, 1),
  (930027, NOW(), 0, 'job_order_status', '7', '待大副审批', 'Pending C/O Approval', 7, 1),
  (930028, NOW(), 0, 'job_order_status', '8', '待轮机长审批', 'Pending C/E Approval', 8, 1),
  (930029, NOW(), 0, 'job_order_status', '9', '大副退回', 'C/O Returned', 9, 1),
  (930030, NOW(), 0, 'job_order_status', '10', '轮机长退回', 'C/E Returned', 10, 1),
  (930041, NOW(), 0, 'job_frequency', '1', '月', 'Month', 1, 1),
  (930042, NOW(), 0, 'job_frequency', '2', '年', 'Year', 2, 1),
  (930043, NOW(), 0, 'job_frequency', '3', '天', 'Day', 3, 1),
  (930044, NOW(), 0, 'job_frequency', '4', '周', 'Week', 4, 1),
  (930045, NOW(), 0, 'job_frequency', '5', '小时', 'Hour', 5, 1),
  (930051, NOW(), 0, 'job_cycling_pattern', '1', '固定周期', 'Periodic', 1, 1),
  (930052, NOW(), 0, 'job_cycling_pattern', '2', '运行时间', 'Timed', 2, 1),
  (930061, NOW(), 0, 'job_department', '1', '甲板部', 'Deck', 1, 1),
  (930062, NOW(), 0, 'job_department', '2', '轮机部', 'Engine', 2, 1);

-- pms job plans: rows that the job plan approvals read by code.

-- module of the job plan approvals: JobPlanApprovalServiceImpl.sendMsg reads it by code for the
-- message's link (a null module ends the add in a NullPointerException)
INSERT IGNORE INTO `sys_module` (`id`, `create_time`, `is_deleted`, `name`, `name_en`, `code`, `category`, `view_link`) VALUES
  (916001, NOW(), 0, '维保计划审批', 'Job Plan Approval', 'jobPlanApproval', 'pms', '/pms/job-plan-approval/view?id=${id}');

-- pms purchasing and stores: dictionary rows the code and the purchasing and stores mapper XML read by code.
-- The dictionaries themselves (sys_dict ids 50-55) and some of their rows are in the system section;
-- these rows only add the values the code uses that are missing there (fixed ids 9400xx).
-- purchase_req_state: every state of PurchaseReqStateEnum (1, 2 and 4 are in the system section).
-- purchase_category_all: 0 spares, 4 publications (PurchaseCategoryBudgetEnum; receipts treat "0" as spares).
-- material_category: categories 3-9 of MaterialCodePrefixEnum.
INSERT IGNORE INTO `sys_dict_data` (`id`, `create_time`, `is_deleted`, `dict_code`, `value`, `label`, `label_en`, `sort`, `status`) VALUES
  (940003, NOW(), 0, 'purchase_req_state', '3', '部门长退回', 'Dept. Head Returned', 3, 1),
  (940005, NOW(), 0, 'purchase_req_state', '5', '船长退回', 'Master Returned', 5, 1),
  (940006, NOW(), 0, 'purchase_req_state', '6', '待机务审批', 'Pending Supt. Approval', 6, 1),
  (940007, NOW(), 0, 'purchase_req_state', '7', '机务退回', 'Supt. Returned', 7, 1),
  (940008, NOW(), 0, 'purchase_req_state', '8', '询价中', 'In Quotation', 8, 1),
  (940009, NOW(), 0, 'purchase_req_state', '9', '采购中', 'In Procurement', 9, 1),
  (940010, NOW(), 0, 'purchase_req_state', '10', '运输中', 'In Transit', 10, 1),
  (940011, NOW(), 0, 'purchase_req_state', '11', '已完成', 'Completed', 11, 1),
  (940012, NOW(), 0, 'purchase_req_state', '12', '已取消', 'Cancel Procurement', 12, 1),
  (940013, NOW(), 0, 'purchase_req_state', '13', '待询价', 'Pending Inquiry', 13, 1),
  (940014, NOW(), 0, 'purchase_req_state', '14', '待报价', 'To Be Quoted', 14, 1),
  (940015, NOW(), 0, 'purchase_req_state', '15', '待下单', 'Awaiting Order Placement', 15, 1),
  (940016, NOW(), 0, 'purchase_req_state', '16', '待比价', 'Pending Comparison', 16, 1),
  (940017, NOW(), 0, 'purchase_req_state', '17', '比价中', 'In Comparison', 17, 1),
  (940018, NOW(), 0, 'purchase_req_state', '18', '部分签收', 'Partially Delivered', 18, 1),
  (940019, NOW(), 0, 'purchase_req_state', '19', '已交付', 'Delivered', 19, 1),
  (940100, NOW(), 0, 'purchase_category_all', '0', '备件', 'Spares', 0, 1),
  (940104, NOW(), 0, 'purchase_category_all', '4', '图书', 'Publications', 4, 1),
  (940203, NOW(), 0, 'material_category', '3', '船用化学品', 'Marine Chemicals', 3, 1),
  (940204, NOW(), 0, 'material_category', '4', '图书', 'Charts and Publications', 4, 1),
  (940205, NOW(), 0, 'material_category', '5', '滑油', 'Lubricants', 5, 1),
  (940206, NOW(), 0, 'material_category', '6', '洗舱物料', 'Tank Cleaning Materials', 6, 1),
  (940207, NOW(), 0, 'material_category', '7', '缆绳', 'Ropes', 7, 1),
  (940208, NOW(), 0, 'material_category', '8', '药品', 'Medicine', 8, 1),
  (940209, NOW(), 0, 'material_category', '9', '钢丝绳', 'Wire Ropes', 9, 1);

-- pms purchasing and voyage repairs (ids 917000+)

-- A master on board: voyage repair pages and several purchase screens answer only to the ship's
-- leaders (role codes captain / chief_engineer / chief_officer). Password admin123; a ship user
-- signs in with a role of type 2 and a posting to the ship (captain, role 16, of vessel 1001).
INSERT IGNORE INTO `sys_user` (`id`, `username`, `nickname`, `nickname_en`, `password`, `gender`, `dept_id`, `company_id`, `status`, `user_type`, `source`, `create_by`, `create_time`, `is_deleted`) VALUES
  (917010, 'pmsbj_captain', '船长乙', 'Master B', '$2a$10$h.RYAhE9H58fzu.Pypn9Z.5ZGAOMJv1.haZZe0KWnB/BniImwij6m', 1, 1, 1, 1, '2', 1, '1', NOW(), 0);
INSERT IGNORE INTO `sys_user_role` (`user_id`, `role_id`, `role_type`) VALUES
  (917010, 16, 2);
INSERT IGNORE INTO `sys_user_vessel_roles` (`id`, `user_id`, `ship_id`, `role_id`, `create_by`, `create_time`, `is_deleted`) VALUES
  (917011, 917010, 1001, 16, '1', NOW(), 0);

-- schedule
-- Countries that the holiday lookup matches by English name (ScheduleCountryHolidayMapper.getCountryCodeByMatchName):
-- crew overtime settings resolve the holiday country of a crew's nationality or a vessel's flag
-- ("country" / "vessel_flag" dictionary labels) to a code here.
INSERT IGNORE INTO `sys_country` (`id`, `name`, `name_en`, `code`, `abbreviation`, `sort`, `is_deleted`) VALUES
  (918001, '中国', 'China', 'CN', 'CHN', 1, 0),
  (918002, '巴拿马', 'Panama', 'PA', 'PAN', 2, 0),
  (918003, '菲律宾', 'Philippines', 'PH', 'PHL', 3, 0),
  (918004, '利比里亚', 'Liberia', 'LR', 'LBR', 4, 0),
  (918005, '马绍尔群岛', 'Marshall Islands', 'MH', 'MHL', 5, 0),
  (918006, '新加坡', 'Singapore', 'SG', 'SGP', 6, 0);

-- The monthly plan's rules and holidays look up the vessel's flag (ScheduleMonthlyPlanServiceImpl.getRuleAndHoliday
-- -> getCountryCode: ship_base_info.flag_state_id -> "vessel_flag" dictionary -> sys_country): the seeded vessel
-- gets the flag of the first "vessel_flag" entry when it has none.
UPDATE `ship_base_info` SET `flag_state_id` = 1 WHERE `id` = 1001 AND `flag_state_id` IS NULL;

-- Message definitions that code reads by id or by message code, and the modules it reads by code
-- (MsgDefineService: sendMsg/sendToDoTask by id, sendToDoTask and clearByCode by message code, the
-- latter also needs the module of the code it is given; a missing module ends the clear). Each
-- definition's params name what its callers put in the parameter map. Ids 920000+.
INSERT IGNORE INTO `sys_module` (`id`, `name`, `name_en`, `code`, `redirect_link`, `category`, `view_link`, `edit_link`, `create_by`, `create_time`, `is_deleted`) VALUES
  (920001, '船员月报', 'Crew Monthly Report', 'crewMonthlyReport', '/crew/monthly-report', 'crew', '/crew/monthly-report/view?id=${id}', '/crew/monthly-report/edit?id=${id}', '1', NOW(), 0),
  (920002, '船员考核', 'Crew Evaluation', 'crewEvaluate', '/crew/evaluate', 'crew', '/crew/evaluate/view?id=${id}', '/crew/evaluate/edit?id=${id}', '1', NOW(), 0),
  (920003, '船员交接', 'Crew Handover', 'crewChangeShifts', '/crew/change-shifts', 'crew', '/crew/change-shifts/view?id=${id}', '/crew/change-shifts/edit?id=${id}', '1', NOW(), 0),
  (920011, '风险评估', 'Risk Assessment', 'riskAssessment', '/hsqe/risk-assessment', 'hsqe', '/hsqe/risk-assessment/view?id=${id}', '/hsqe/risk-assessment/edit?id=${id}', '1', NOW(), 0),
  (920012, '外部审核', 'External Audit', 'externalAudit', '/hsqe/external-audit', 'hsqe', '/hsqe/external-audit/view?id=${id}', '/hsqe/external-audit/edit?id=${id}', '1', NOW(), 0),
  (920013, '内部审核', 'Internal Audit', 'vesselInternalAudit', '/hsqe/internal-audit', 'hsqe', '/hsqe/internal-audit/view?id=${id}', '/hsqe/internal-audit/edit?id=${id}', '1', NOW(), 0),
  (920014, '不符合项', 'Non-Conformity', 'NonConformity', '/hsqe/non-conformity', 'hsqe', '/hsqe/non-conformity/view?id=${id}', '/hsqe/non-conformity/edit?id=${id}', '1', NOW(), 0),
  (920015, '检查缺陷', 'Inspection Deficiency', 'rightShipDeficiency', '/hsqe/deficiency', 'hsqe', '/hsqe/deficiency/view?id=${id}', '/hsqe/deficiency/edit?id=${id}', '1', NOW(), 0),
  (920016, 'SIRE缺陷', 'SIRE Deficiency', 'sireReportDeficiency', '/hsqe/deficiency', 'hsqe', '/hsqe/deficiency/view?id=${id}', '/hsqe/deficiency/edit?id=${id}', '1', NOW(), 0),
  (920017, 'FSC缺陷', 'FSC Deficiency', 'fscFromTemplateDeficiency', '/hsqe/deficiency', 'hsqe', '/hsqe/deficiency/view?id=${id}', '/hsqe/deficiency/edit?id=${id}', '1', NOW(), 0),
  (920018, 'SIRE检查', 'SIRE Inspection', 'sire', '/hsqe/sire', 'hsqe', '/hsqe/sire/view?id=${id}', '/hsqe/sire/edit?id=${id}', '1', NOW(), 0),
  (920019, 'CDI检查', 'CDI Inspection', 'cdiReport', '/hsqe/cdi', 'hsqe', '/hsqe/cdi/view?id=${id}', '/hsqe/cdi/edit?id=${id}', '1', NOW(), 0),
  (920020, 'FSC检查', 'FSC Inspection', 'fsc', '/hsqe/fsc', 'hsqe', '/hsqe/fsc/view?id=${id}', '/hsqe/fsc/edit?id=${id}', '1', NOW(), 0),
  (920021, 'RightShip检查', 'RightShip Inspection', 'rightShip', '/hsqe/right-ship', 'hsqe', '/hsqe/right-ship/view?id=${id}', '/hsqe/right-ship/edit?id=${id}', '1', NOW(), 0),
  (920022, '作业识别', 'Operational Identification', 'Operationalidentification', '/hsqe/operational-identification', 'hsqe', '/hsqe/operational-identification/view?id=${id}', '/hsqe/operational-identification/edit?id=${id}', '1', NOW(), 0),
  (920023, '船岸演习', 'Ship-shore Exercise', 'shipShoreExercise', '/hsqe/exercise', 'hsqe', '/hsqe/exercise/view?id=${id}', '/hsqe/exercise/edit?id=${id}', '1', NOW(), 0),
  (920024, '单船演习', 'Single Vessel Exercise', 'singleVesselExercise', '/hsqe/exercise', 'hsqe', '/hsqe/exercise/view?id=${id}', '/hsqe/exercise/edit?id=${id}', '1', NOW(), 0),
  (920025, '单船演习(油化)', 'Single Vessel Exercise (Tanker)', 'singleYukaExercise', '/hsqe/exercise', 'hsqe', '/hsqe/exercise/view?id=${id}', '/hsqe/exercise/edit?id=${id}', '1', NOW(), 0),
  (920026, '油轮专项审核', 'Oil Special Audit', 'cargoOperationTankCleaningAudit', '/hsqe/oil-special-audit', 'hsqe', '/hsqe/oil-special-audit/view?id=${id}', '/hsqe/oil-special-audit/edit?id=${id}', '1', NOW(), 0),
  (920027, '会议CAPT-024', 'Meeting CAPT-024', 'meeting_vessel_capt_024', '/hsqe/meeting', 'hsqe', '/hsqe/meeting/view?id=${id}', '/hsqe/meeting/edit?id=${id}', '1', NOW(), 0),
  (920028, '会议CAPT-016', 'Meeting CAPT-016', 'meeting_vessel_capt_016', '/hsqe/meeting', 'hsqe', '/hsqe/meeting/view?id=${id}', '/hsqe/meeting/edit?id=${id}', '1', NOW(), 0),
  (920029, '会议SSB1001', 'Meeting SSB1001', 'meeting_vessel_ssb1001', '/hsqe/meeting', 'hsqe', '/hsqe/meeting/view?id=${id}', '/hsqe/meeting/edit?id=${id}', '1', NOW(), 0),
  (920030, '岸基会议SSB1001', 'Office Meeting SSB1001', 'meeting_office_ssb1001', '/hsqe/meeting', 'hsqe', '/hsqe/meeting/view?id=${id}', '/hsqe/meeting/edit?id=${id}', '1', NOW(), 0),
  (920041, '采购申请', 'Purchase Request', 'orderReq', '/purchase/request', 'pms', '/purchase/request/view?id=${id}', '/purchase/request/edit?id=${id}', '1', NOW(), 0),
  (920051, '船舶账单', 'Ship Account', 'FinanceShipLedger', '/finance/ship-ledger', 'finance', '/finance/ship-ledger/view?id=${id}', '/finance/ship-ledger/edit?id=${id}', '1', NOW(), 0);

-- By id: crew/enums/Constant (58 MONTHLY_TASK_ID, 67 MONTHLY_MESSAGE_ID, 73 EVALUATE_TASK_ID,
-- 74 HandoverTaskId, 89 QUARTER_EVALUATE_TASK_ID, 90 QUARTER_EVALUATE_MSG_ID; the shore sends the
-- to-dos of 67, 73 and 74 through crewToShipByMsgFromTemplate), 35 OperationalIdentificationServiceImpl,
-- 96 JobPlanApprovalServiceImpl (cleared by its code jobPlanApproval), 99 PurchaseNewReceiptHandler.
INSERT IGNORE INTO `msg_define` (`id`, `module_id`, `module_code`, `message_code`, `category`, `msg_type`, `msg_level`, `content`, `content_en`, `params`, `is_combined`, `create_by`, `create_time`, `is_deleted`) VALUES
  (35, 920022, 'Operationalidentification', 'operational_identification_approve', 2, 1, 1, '${name}提交了作业识别，请审批', '${name} submitted an operational identification for your approval', 'name', 0, '1', NOW(), 0),
  (58, 920001, 'crewMonthlyReport', 'crew_monthly_report_task', 2, 1, 1, '请填写${MonthlyDate}船员月报', 'Please fill in the crew monthly report of ${MonthlyDate}', 'MonthlyDate', 0, '1', NOW(), 0),
  (67, 920001, 'crewMonthlyReport', 'crew_monthly_report_message', 2, 1, 1, '船员月报待处理', 'A crew monthly report awaits you', NULL, 0, '1', NOW(), 0),
  (73, 920002, 'crewEvaluate', 'crew_evaluate_task', 2, 1, 1, '船员考核待填写', 'A crew evaluation awaits you', NULL, 0, '1', NOW(), 0),
  (74, 920003, 'crewChangeShifts', 'crew_handover_task', 2, 1, 1, '船员交接待填写', 'A crew handover awaits you', NULL, 0, '1', NOW(), 0),
  (89, 920002, 'crewEvaluate', 'crew_quarter_evaluate_task', 2, 1, 1, '请完成${quarter}季度考核', 'Please complete the evaluation of ${quarter}', 'quarter', 0, '1', NOW(), 0),
  (90, 920002, 'crewEvaluate', 'crew_quarter_evaluate_message', 1, 1, 1, '${quarter}季度考核已开始', 'The evaluation of ${quarter} has started', 'quarter', 0, '1', NOW(), 0),
  (96, 916001, 'jobPlanApproval', 'jobPlanApproval', 2, 1, 1, '${shipName}的${moduleName}${typeName}待审批', 'The ${moduleName} ${typeNameEn} of ${shipName} awaits approval', 'moduleName,shipName,typeName', 0, '1', NOW(), 0),
  (99, 2, 'receiptForm', 'receiptForm', 2, 1, 1, '采购申请${reqNo}已到货，请收货', 'The goods of ${reqNo} have arrived, please receive them', 'reqNo', 0, '1', NOW(), 0);

-- By message code (ApprovalHistoryService.sendApproveMessage/sendNewApproveMessage fill shipName,
-- moduleName and busNo): the approval flow's terminate messages, FinanceShipLedgerServiceImpl's
-- submitted bill, the hsqe shore handlers RiskAssessmentHandler, VesselExternalAuditHandler and
-- VesselInternalAuditHandler (the captain's notice and each NC's to-do); and the meeting reminders
-- that MeetingXxlJobHandler reads by the module of each meeting's code and the reminder's level.
INSERT IGNORE INTO `msg_define` (`id`, `module_id`, `module_code`, `message_code`, `category`, `msg_type`, `msg_level`, `content`, `content_en`, `params`, `is_combined`, `create_by`, `create_time`, `is_deleted`) VALUES
  (920101, 0, 'common', 'terminateReturn', 2, 1, 1, '${moduleName}已被终止', '${moduleName} was terminated', 'moduleName', 0, '1', NOW(), 0),
  (920102, 0, 'common', 'terminateReturnNew', 2, 1, 1, '${moduleName}${busNo}已被终止', '${moduleName}${busNo} was terminated', 'moduleName,busNo', 0, '1', NOW(), 0),
  (920103, 920051, 'FinanceShipLedger', 'finance_submit_bill', 2, 1, 1, '${shipName}已提交船舶账单', '${shipName} has submitted the ship account', 'shipName', 0, '1', NOW(), 0),
  (920104, 920011, 'riskAssessment', 'risk_assessment_library_notice', 2, 1, 1, '${shipName}收到新的风险评估库，请查看', 'A new risk assessment library has arrived for ${shipName}, please read it', 'shipName', 0, '1', NOW(), 0),
  (920105, 920012, 'externalAudit', 'vessel_audit_inspection_external', 2, 1, 1, '${shipName}收到外部审核报告，请查看', 'An external audit report has arrived for ${shipName}, please read it', 'shipName', 0, '1', NOW(), 0),
  (920106, 920013, 'vesselInternalAudit', 'vesselInternalAudit', 2, 1, 1, '${shipName}收到内部审核报告，请查看', 'An internal audit report has arrived for ${shipName}, please read it', 'shipName', 0, '1', NOW(), 0),
  (920107, 920014, 'NonConformity', 'NonConformity', 2, 1, 1, '${shipName}的不符合项待整改', 'A non-conformity of ${shipName} awaits rectification', 'shipName', 0, '1', NOW(), 0),
  (920108, 920030, 'meeting_office_ssb1001', 'meeting_office_ssb1001_remind', 1, 1, 1, '请提交${dateTime}的会议记录', 'Please submit the meeting record of ${dateTime}', 'dateTime', 0, '1', NOW(), 0),
  (920109, 920028, 'meeting_vessel_capt_016', 'meeting_vessel_capt_016_remind', 1, 1, 1, '请提交${dateTime}的会议记录', 'Please submit the meeting record of ${dateTime}', 'dateTime', 0, '1', NOW(), 0),
  (920110, 920027, 'meeting_vessel_capt_024', 'meeting_vessel_capt_024_remind', 1, 1, 1, '请提交${dateTime}的会议记录', 'Please submit the meeting record of ${dateTime}', 'dateTime', 0, '1', NOW(), 0),
  (920111, 920029, 'meeting_vessel_ssb1001', 'meeting_vessel_ssb1001_remind', 1, 1, 1, '请提交${dateTime}的会议记录', 'Please submit the meeting record of ${dateTime}', 'dateTime', 0, '1', NOW(), 0),
  (920112, 920030, 'meeting_office_ssb1001', 'meeting_office_ssb1001_remind_2', 1, 1, 2, '请提交${dateTime}的会议记录', 'Please submit the meeting record of ${dateTime}', 'dateTime', 0, '1', NOW(), 0),
  (920113, 920028, 'meeting_vessel_capt_016', 'meeting_vessel_capt_016_remind_2', 1, 1, 2, '请提交${dateTime}的会议记录', 'Please submit the meeting record of ${dateTime}', 'dateTime', 0, '1', NOW(), 0),
  (920114, 920029, 'meeting_vessel_ssb1001', 'meeting_vessel_ssb1001_remind_2', 1, 1, 2, '请提交${dateTime}的会议记录', 'Please submit the meeting record of ${dateTime}', 'dateTime', 0, '1', NOW(), 0),
  (920115, 920030, 'meeting_office_ssb1001', 'meeting_office_ssb1001_remind_3', 1, 1, 3, '请提交${dateTime}的会议记录', 'Please submit the meeting record of ${dateTime}', 'dateTime', 0, '1', NOW(), 0),
  (920116, 920028, 'meeting_vessel_capt_016', 'meeting_vessel_capt_016_remind_3', 1, 1, 3, '请提交${dateTime}的会议记录', 'Please submit the meeting record of ${dateTime}', 'dateTime', 0, '1', NOW(), 0),
  (920117, 920029, 'meeting_vessel_ssb1001', 'meeting_vessel_ssb1001_remind_3', 1, 1, 3, '请提交${dateTime}的会议记录', 'Please submit the meeting record of ${dateTime}', 'dateTime', 0, '1', NOW(), 0);
