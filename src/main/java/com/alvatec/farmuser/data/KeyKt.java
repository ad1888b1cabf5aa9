/*
 * Holds app-wide constants and nothing else: no state, no methods, and every member is public
 * static final. The constants are a public key kept in parts, string keys that name values,
 * fragment identifiers, and int codes for languages, add-user modes, bind modes, mission lists,
 * stock direction, upload directories, message types and edit types. Every string value here
 * equals its own name except the lowercase CODE_ keys and the DIR_TYPE_ digits. All members are
 * compile-time constants, so the compiler copies their values into calling code, and callers must
 * be recompiled after a value changes. Several groups reuse the same small ints, for example 1 is
 * BIND_PHONE, MISSION_TODAY, OUT_HOUSE and MSG_TYPE_ALARM, so a code only has meaning next to the
 * key or field it travels with.
 */
package com.alvatec.farmuser.data;

/**
 * 定义全部的Key
 */
public final class KeyKt {

    /*********************************************************************************************/
    /**************************************** 密钥信息 *******************************************/
    /*********************************************************************************************/
    public static final String KEY_START = "-----BEGIN PUBLIC KEY-----";
    /**
     * KEY_START and KEY_END hold only the header and footer lines. RSA_PUBLIC_KEY holds only the
     * body between them, so a full PEM block exists only when the three are joined.
     */
    public static final String KEY_END = "-----END PUBLIC KEY-----";
    /**
     * The body is split across several literals only to keep lines short. The pieces are joined
     * with + into one constant expression, so the compiler folds them into a single string with no
     * line breaks inside it.
     */
    public static final String RSA_PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAt0BILLRRoF7RqH4KVB2g" +
                    "aPulWzePS+LXJm72y1Dx5EFqGlmdFPmoBm+VQtzDxeCvYwnu1WSCz3PVJIfZlZ/8" +
                    "BZg4j2yyLi+LwBWTsIxbocJcVR3RSb5bL4yRqGxE9IBRU2baT53WE+Ix1Ws3R/JO" +
                    "MtSPg1W1kDcoxZghQLKfMWHjV+zlnCCEIft9wSmZXh+tQOoR4d2pUoVwLU+KUMRX" +
                    "jNWN50h0K3itgPbKv+7KF3a/MDMgfC11LBX1aKSAX5LswD10uvAMw/0JNDH5VK7w" +
                    "RwbnnOHjI5MLE3XNWzWbCzQ5sQrBgpc+n6U8eiyWFbJIORqJYBfuBxyqHAwF" +
                    "iLPAOQIDAQAB";

    /*********************************************************************************************/
    /**************************************** 数据传递Key *****************************************/
    /*********************************************************************************************/
    public static final String CROP_ID = "CROP_ID";
    //品种主键
    public static final String VARIETY_ID = "VARIETY_ID";
    //田块主键
    public static final String REGION_ID = "REGION_ID";
    //大棚主键
    public static final String GREEN_HOUSE_ID = "GREEN_HOUSE_ID";
    //大棚名称
    public static final String GREEN_HOUSE_NAME = "GREEN_HOUSE_NAME";
    // 农事主键
    public static final String FARMING_TYPE_ID = "FARMING_TYPE_ID";
    // 农事主键列表
    public static final String FARMING_TYPE_IDS = "FARMING_TYPE_IDS";
    // 农事类型
    public static final String FARMING_TYPE_TYPE = "FARMING_TYPE_TYPE";
    // 农机主键
    public static final String MACHINE_ID = "MACHINE_ID";
    // 商品主键
    public static final String GOODS_ID = "GOODS_ID";
    // 商品主键列表
    public static final String GOODS_IDS = "GOODS_IDS";
    // 商品类型Id
    public static final String GOODS_TYPE_ID = "GOODS_TYPE_ID";
    // 商品类型名称
    public static final String GOODS_TYPE_NAME = "GOODS_TYPE_NAME";
    // 通用类型
    public static final String COMMON_TYPE = "COMMON_TYPE";
    // 通用id
    public static final String COMMON_ID = "COMMON_ID";
    // 默认编码
    public static final String COMMON_EDIT_DEFAULT_CODE = "COMMON_EDIT_DEFAULT_CODE";
    // 默认内容
    public static final String COMMON_EDIT_DEFAULT_CONTENT = "COMMON_EDIT_DEFAULT_CONTENT";
    // 默认其他id
    public static final String COMMON_EDIT_DEFAULT_OTHER_ID = "COMMON_EDIT_DEFAULT_OTHER_ID";
    // 监控绑定设备
    public static final String KEY_MONITOR_BIND_DEVICE = "KEY_MONITOR_BIND_DEVICE";
    //农事类型
    public static final String FRAGMENT_KEY_MISSION_FARMING_TYPE = "FRAGMENT_KEY_MISSION_FARMING_TYPE";
    // 农事名称
    public static final String FRAGMENT_KEY_MISSION_FARMING_NAME = "FRAGMENT_KEY_MISSION_FARMING_NAME";
    //农事
    public static final String FRAGMENT_KEY_MISSION_FARMING_ID = "FRAGMENT_KEY_MISSION_FARMING_ID";
    //任务列表类型
    public static final String FRAGMENT_KEY_MISSION_LIST_TYPE = "FRAGMENT_KEY_MISSION_LIST_TYPE";
    // 田块是否不包含空的子项
    public static final String KEY_MISSION_GREEN_NOT_INCLUDE_EMPTY_CHILD = "KEY_MISSION_GREEN_NOT_INCLUDE_EMPTY_CHILD";
    // 是否查看全部田块
    public static final String KEY_MISSION_ALL_GREEN = "KEY_MISSION_ALL_GREEN";
    // 多选田块
    public static final String KEY_MISSION_GREEN_LIST = "KEY_MISSION_GREEN_LIST";
    // 编辑任务时,农机多选结果
    public static final String KEY_MISSION_MACHINE_LIST = "KEY_MISSION_MACHINE_LIST";
    // 编辑任务时,用户多选结果
    public static final String KEY_MISSION_WORKER_LIST = "KEY_MISSION_WORKER_LIST";
    // 是否更新执行者
    public static final String KEY_MISSION_UPDATE_LEADER = "KEY_MISSION_UPDATE_LEADER";

    // 执行者id
    public static final String KEY_MISSION_LEADER_ID = "KEY_MISSION_LEADER_ID";
    // 选择的农事
    public static final String KEY_MISSION_TYPE_VALUE_PARENT_ID = "KEY_MISSION_TYPE_VALUE_PARENT_ID";
    /**
     * These KEY_MISSION_TYPE_VALUE_ keys have no comments of their own. Each value equals its
     * name, so a sender and a receiver that use the same constant always match, while a hand-typed
     * string with a typo never does.
     */
    public static final String KEY_MISSION_TYPE_VALUE_TITLE = "KEY_MISSION_TYPE_VALUE_TITLE";
    public static final String KEY_MISSION_TYPE_VALUE_SINGLE = "KEY_MISSION_TYPE_VALUE_SINGLE";
    public static final String KEY_MISSION_TYPE_VALUE_LIST = "KEY_MISSION_TYPE_VALUE_LIST";
    /**
     * KEY_MISSION_REPEAT and KEY_MISSION_REPEAT_COUNT are two separate keys. A value stored under
     * one cannot be read back under the other.
     */
    public static final String KEY_MISSION_REPEAT = "KEY_MISSION_REPEAT";
    public static final String KEY_MISSION_REPEAT_COUNT = "KEY_MISSION_REPEAT_COUNT";

    // 上一个Fragment
    public static final String FRAGMENT_FROM = "FRAGMENT_FROM";
    // 首次登录
    public static final String FRAGMENT_FIRST_LOGIN = "FRAGMENT_FIRST_LOGIN";
    // 开始时间
    public static final String START_TIME = "START_TIME";
    // 结束时间
    public static final String END_TIME = "END_TIME";
    // 手机号前缀
    public static final String PHONE_PREFIX = "PHONE_PREFIX";
    // 用户名
    public static final String USERNAME = "USERNAME";
    // 登录密码
    public static final String PASSWORD = "PASSWORD";
    // 手机
    public static final String PHONE = "PHONE";
    // 电子邮件
    public static final String EMAIL = "EMAIL";
    // 验证码
    public static final String VERIFY_CODE = "VERIFY_CODE";
    // 仪表主键
    public static final String BOARD_ID = "BOARD_ID";
    // 仪表图表id
    public static final String BOARD_CHART_ID = "BOARD_CHART_ID";
    // 仪表图表是否为全部列表
    public static final String KEY_BOARD_CHART_IS_ALL_LIST = "KEY_BOARD_CHART_IS_ALL_LIST";
    // 仪表名称
    public static final String BOARD_NAME = "BOARD_NAME";
    // 仪表备注
    public static final String BOARD_REMARK = "BOARD_REMARK";
    // 通用编辑类型
    public static final String COMMON_EDIT_TYPE = "COMMON_EDIT_TYPE";
    // 指令列表
    public static final String INSTRUCTION_LIST = "INSTRUCTION_LIST";
    // 设备主键
    public static final String DEVICE_ID = "DEVICE_ID";
    // 端口Id
    public static final String CODE_PIPE_ID = "pipe_id";
    // 数据来源
    public static final String CODE_DATA_SOURCE = "data_source";
    // 编码类型
    public static final String CODE_TYPE = "code_type";
    // 编码Id
    public static final String CODE_TYPE_ID = "type_id";
    // 用户Id
    public static final String CODE_USER_ID = "user_id";
    // 编码类型-创建计划
    public static final String CODE_TYPE_CREATE_PLAN = "create_plan";
    // 编码类型-按人员添加收获
    public static final String CODE_TYPE_CREATE_HARVEST_BY_PEOPLE = "create_harvest_by_people";
    // 农事任务id
    public static final String PLAN_ID = "PLAN_ID";
    // 农事任务商品id
    public static final String PLAN_GOODS_ID = "PLAN_GOODS_ID";
    // 位置
    public static final String POSITION = "POSITION";

    // 通用编辑
    public static final String FRAGMENT_COMMON_EDIT = "FRAGMENT_COMMON_EDIT";
    // 创建大棚
    public static final String FRAGMENT_CREATE_HOUSE = "FRAGMENT_CREATE_HOUSE";
    // 设备列表
    public static final String FRAGMENT_LIST_DEVICE = "FRAGMENT_LIST_DEVICE";
    // 添加设备
    public static final String FRAGMENT_ADD_DEVICE = "FRAGMENT_ADD_DEVICE";
    // 全部设备列表
    public static final String FRAGMENT_ALL_LIST_DEVICE = "FRAGMENT_ALL_LIST_DEVICE";
    // 控制设备列表
    public static final String FRAGMENT_LIST_CONTROL_DEVICE = "FRAGMENT_LIST_CONTROL_DEVICE";
    // 显示图表类型的设备列表
    public static final String FRAGMENT_LIST_CHART_DEVICE = "FRAGMENT_LIST_CHART_DEVICE";
    // 显示仪表类型的设备列表
    public static final String FRAGMENT_LIST_BOARD_DEVICE = "FRAGMENT_LIST_BOARD_DEVICE";
    // 忘记密码
    public static final String FRAGMENT_FIND_PASSWORD = "FRAGMENT_FIND_PASSWORD";
    //注册
    public static final String FRAGMENT_REGISTER = "FRAGMENT_REGISTER";
    //微信登录
    public static final String FRAGMENT_LOGIN_BY_WE_CHAT = "FRAGMENT_LOGIN_BY_WE_CHAT";
    //仪表列表
    public static final String FRAGMENT_LIST_BOARD = "FRAGMENT_LIST_BOARD";
    //视频列表
    public static final String FRAGMENT_LIST_VIDEO = "FRAGMENT_LIST_VIDEO";
    //入库
    public static final String FRAGMENT_INPUT_REPOSITORY = "FRAGMENT_INPUT_REPOSITORY";
    //仓库主键
    public static final String KEY_REPOSITORY_ID = "KEY_REPOSITORY_ID";

    //创建商品
    public static final String FRAGMENT_CREATE_GOODS = "FRAGMENT_CREATE_GOODS";
    //批次商品
    public static final String KEY_BATCH_GOODS = "KEY_BATCH_GOODS";
    //批次商品id
    public static final String KEY_BATCH_GOODS_ID = "KEY_BATCH_GOODS_ID";
    //批次记录id
    public static final String KEY_BATCH_RECORD_ID = "KEY_BATCH_RECORD_ID";
    //员工标题
    public static final String KEY_STAFF_TITLE = "KEY_STAFF_TITLE";
    //添加农机
    public static final String FRAGMENT_CREATE_MACHINE = "FRAGMENT_CREATE_MACHINE";

    //创建任务
    public static final String FRAGMENT_CREATE_MISSION = "FRAGMENT_CREATE_MISSION";
    //添加收获
    public static final String FRAGMENT_ADD_HARVEST = "FRAGMENT_ADD_HARVEST";
    //收获管理
    public static final String FRAGMENT_HARVEST_MANAGE = "FRAGMENT_HARVEST_MANAGE";
    //选择日还是夜
    public static final String DAY_SCENE = "DAY_SCENE";
    //大棚列表
    public static final String FRAGMENT_LIST_GREEN_HOUSE = "FRAGMENT_LIST_GREEN_HOUSE";
    //子大棚
    public static final String FRAGMENT_SUB_GREEN_HOUSE = "FRAGMENT_SUB_GREEN_HOUSE";
    //画廊
    public static final String FRAGMENT_GALLERY = "FRAGMENT_GALLERY";
    //图片地址
    public static final String IMAGE_URL = "IMAGE_URL";
    //快速添加
    public static final String FRAGMENT_QUICK_ADD = "FRAGMENT_QUICK_ADD";
    //农事详情
    public static final String FRAGMENT_MISSION_DETAIL = "FRAGMENT_MISSION_DETAIL";
    /**
     * The value "FRAGMENT" is a prefix of every FRAGMENT_ value. Key lookups compare whole
     * strings, so it never collides with any of them.
     */
    public static final String FRAGMENT = "FRAGMENT";
    /**
     * This key is separate from FRAGMENT_FROM above, even though the two read alike. Data put
     * under one key is not found when read under the other.
     */
    public static final String KEY_FROM_FRAGMENT_NAME = "KEY_FROM_FRAGMENT_NAME";

    /**
     * 语言设置
     */
    //语言类型
    public static final String LANGUAGE_TYPE = "LANGUAGE_TYPE";
    //跟随系统语言
    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
    //中文
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 1;
    //英文
    public static final int LANGUAGE_ENGLISH = 2;
    //日语
    public static final int LANGUAGE_JAPANESE = 3;

    /*********************************************************************************************/
    /**************************************** 本地数据标识 *****************************************/
    /*********************************************************************************************/
    public static final String SINGLE_SELECTION = "SINGLE_SELECTION";
    // 出库还是入库
    public static final String IN_OUT_HOUSE_TYPE = "IN_OUT_HOUSE_TYPE";

    /**
     * This key is "USER_ID", while CODE_USER_ID above is "user_id". String keys are
     * case-sensitive, so the two name different entries and cannot be swapped.
     */
    public static final String USER_ID = "USER_ID";
    public static final String ROLE_ID = "ROLE_ID";
    public static final String TOKEN = "TOKEN";
    //更新手机或邮箱
    public static final String UPDATE_PHONE_OR_EMAIL = "UPDATE_PHONE_OR_EMAIL";
    /**
     * MSG_TYPE has no code group placed beside it. The MSG_TYPE_PLAN, MSG_TYPE_ALARM and
     * MSG_TYPE_SYSTEM ints further down run from 0 to 2.
     */
    public static final String MSG_TYPE = "MSG_TYPE";
    public static final String MSG_READ = "MSG_READ";
    public static final String DEVICE_NAME = "DEVICE_NAME";
    //添加用户的方式
    public static final String ADD_USER_TYPE = "ADD_USER_TYPE";
    /**
     * These add-user codes run from 1 to 3 and leave 0 unassigned, so a zero value matches none of
     * them.
     */
    public static final int ADD_USER_TYPE_PHONE = 1;
    public static final int ADD_USER_TYPE_EMAIL = 2;
    public static final int ADD_USER_TYPE_USERNAME = 3;
    //绑定手机邮箱类型
    public static final int BIND_PHONE = 1;
    /**
     * The bind codes alternate between bind and change, phone first, then email. Odd values bind
     * and even values change. Worked example: 3 is odd and comes in the email half, so it is
     * BIND_EMAIL.
     */
    public static final int CHANGE_PHONE = 2;
    public static final int BIND_EMAIL = 3;
    public static final int CHANGE_EMAIL = 4;
    // 任务列表类型
    public static final int MISSION_TODAY = 1;
    /**
     * The mission codes continue with no gaps or repeats from 1 to 9, and the add types carry on
     * at 10 and 11. So any two MISSION_ constants can be told apart by value alone.
     */
    public static final int MISSION_AFTER_DAY = 2;
    public static final int MISSION_PASS_DAY = 3;
    public static final int MISSION_USER = 4;
    //统计页面
    public static final int MISSION_STATISTICS = 5;
    /**
     * MISSION_MSG, MISSION_PUSH and the two quick-add codes keep counting after
     * MISSION_STATISTICS. A new kind of list has to take a value above 11 to stay unique.
     */
    public static final int MISSION_MSG = 6;
    public static final int MISSION_PUSH = 7;
    public static final int MISSION_QUICK_PLAN = 8;
    public static final int MISSION_QUICK_RECORD = 9;
    //添加任务的类型
    public static final int MISSION_ADD_TYPE_RECORD = 10;
    /**
     * The add-type codes follow on from the list codes instead of restarting at 1, so the two
     * groups never share a value.
     */
    public static final int MISSION_ADD_TYPE_MISSION = 11;

    /**
     * Outbound is 1 and inbound is 0. A zero value therefore counts as inbound, the same as a
     * value that was never set.
     */
    public static final int OUT_HOUSE = 1;
    public static final int IN_HOUSE = 0;
    /*********************************************************************************************/
    /**************************************** 无效常量参数 ****************************************/
    /*********************************************************************************************/
    public static final int FOOT_ID = -1;
    /**
     * NO_TYPE shares -1 with FOOT_ID, so a check against either gives the same result. NO_ID uses
     * 0 instead, so type checks and id checks rely on different sentinel values.
     */
    public static final int NO_TYPE = -1;
    public static final int NO_ID = 0;

    //获取验证码倒计时
    public static final int GET_CODE_COUNT_DOWN = 60;
    /**
     * These two codes sit at 101 and 102, well clear of the COMMON_EDIT_ codes from 1 to 10 below.
     * A single int can therefore carry either group without the values clashing.
     */
    public static final int COMMON_UNIT_LIST = 101;
    public static final int COMMON_WAREHOUSE_LIST = 102;

    /**
     * 上传文件的目录类型
     * **/
    public static final String DIR_TYPE_AVATAR = "1";
    /**
     * The directory codes are strings, so they must be compared by content, not by reference.
     * Sorted as text, "13" and "14" come before "2", which is not their numeric order.
     */
    public static final String DIR_TYPE_PLOT = "2";
    public static final String DIR_TYPE_MACHINE = "3";
    public static final String DIR_TYPE_GOODS = "4";
    public static final String DIR_TYPE_PLAN = "6";
    public static final String DIR_TYPE_REPORT = "7";
    /**
     * These codes skip 5 and 8 to 12. Only the values listed here are defined in this class.
     */
    public static final String DIR_TYPE_HAVEST = "13";
    public static final String DIR_TYPE_AUDIO = "14";

    /**
     * RECORD shares 0 with MSG_TYPE_PLAN and IN_HOUSE. It only means something alongside the key
     * it is read with.
     */
    public static final int RECORD = 0;
    /**
     * The message type codes run from 0 to 2, starting at 0, unlike the add-user and bind groups,
     * which start at 1.
     */
    public static final int MSG_TYPE_PLAN = 0;
    public static final int MSG_TYPE_ALARM = 1;
    public static final int MSG_TYPE_SYSTEM = 2;

    // 密码须为6到20位，且不能全是数字、全是字母或全是符号
    public static final String CHECK_PSW_MATCH = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$";

    //通用编辑类型
    public static final int COMMON_EDIT_NICKNAME = 1;
    /**
     * The edit types run from 1 to 10 with no gaps or repeats. A new type needs 11 or higher to
     * stay distinct, and must stay clear of 101 and 102.
     */
    public static final int COMMON_EDIT_GOODS_CODE = 2;
    public static final int COMMON_EDIT_ADD_GOODS_TYPE = 3;
    public static final int COMMON_EDIT_ADD_FARMING_TYPE = 4;
    public static final int COMMON_EDIT_ADD_MACHINE_TYPE = 5;
    /**
     * The variety, region, spec and spec-number edits continue the same run. They are chosen by
     * value through COMMON_EDIT_TYPE, so renumbering one changes which edit a stored value
     * selects.
     */
    public static final int COMMON_EDIT_ADD_VARIETY_TYPE = 6;
    public static final int COMMON_EDIT_ADD_REGION = 7;
    public static final int COMMON_EDIT_ADD_SPEC = 8;
    public static final int COMMON_EDIT_ADD_SPEC_NUMBER = 9;
    /**
     * COMMON_EDIT_COMPANY is 10, the highest code in this group.
     */
    public static final int COMMON_EDIT_COMPANY = 10;
}
