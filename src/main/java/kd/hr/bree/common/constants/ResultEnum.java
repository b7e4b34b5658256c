/*
 * Catalogues the response codes the rule engine reports, each with a string code, an exception
 * category and an error message. The constructor fixes errMsg once, when the enum is initialized:
 * an explicit message is kept, otherwise the bridge's getDescription result is taken. Every
 * constant from 501 to 518 carries the category "KDBizException", the same string as
 * RuleConstants.BIZ_EXCEPTION, while EXCEPTION uses "SystemException".
 */
package kd.hr.bree.common.constants;

/**
 * @desc: 反馈的状态码
 */
public enum ResultEnum {

    /**
     * Passes an explicit "success" message, so the argument-free bridge is not asked for a
     * description.
     */
    SUCCESS("200", "success", "success", new MultiLangEnumBridge()),

    INIT_JUMP_QUEUE("501", "KDBizException", null, new MultiLangEnumBridge("规则引擎初始化中，当前场景进入初始化队列，请稍后重试。", "ResultEnum_501", "hrmp-bree-common")),

    INIT_IN_QUEUE("502", "KDBizException", null, new MultiLangEnumBridge("规则引擎初始化中，当前场景在队列中排队初始化，请稍后重试。", "ResultEnum_502", "hrmp-bree-common")),

    INIT_FULL_QUEUE("503", "KDBizException", null, new MultiLangEnumBridge("规则引擎初始化中，当前场景等待初始化，插入队列失败，请稍后重试。", "ResultEnum_503", "hrmp-bree-common")),

    INIT_ING("504", "KDBizException", null, new MultiLangEnumBridge("规则引擎初始化中，当前场景正在初始化，请稍后重试。", "ResultEnum_504", "hrmp-bree-common")),

    INIT_NON_FAILURE("505", "KDBizException", null, new MultiLangEnumBridge("规则引擎当前场景未初始化（未初始化或者初始化失败），正开始重新初始化，请稍后重试。", "ResultEnum_505", "hrmp-bree-common")),

    EXE_FAILED("510", "KDBizException", null, new MultiLangEnumBridge("当前请求处理失败。", "ResultEnum_510", "hrmp-bree-common")),

    EXE_SESSION_NULL("511", "KDBizException", null, new MultiLangEnumBridge("当前请求执行会话（KieSession）获取失败。", "ResultEnum_511", "hrmp-bree-common")),

    EXE_ACCOUNT_FAIL("512", "KDBizException", null, new MultiLangEnumBridge("当前请求对应的数据中心加载失败。", "ResultEnum_512", "hrmp-bree-common")),

    EXE_BU_ERROR("513", "KDBizException", null, new MultiLangEnumBridge("当前请求入参中buNumber不正确，未查询到相应组织或者业务单元。", "ResultEnum_513", "hrmp-bree-common")),

    EXE_POLICY_EMPTY("514", "KDBizException", null, new MultiLangEnumBridge("场景下无可用策略，请新建策略后执行。", "ResultEnum_514", "hrmp-bree-common")),

    EXE_PARAMS_EMPTY("515", "KDBizException", null, new MultiLangEnumBridge("当前请求有必填参数未提供。", "ResultEnum_515", "hrmp-bree-common")),

    EXE_PARAMS_LARGE_SIZE("516", "KDBizException", null, new MultiLangEnumBridge("当前请求输入参数列表过大，请拆分调用。", "ResultEnum_516", "hrmp-bree-common")),

    EXE_PARAMS_VALUE_ERROR("517", "KDBizException", null, new MultiLangEnumBridge("批量调用中基础参数（应用、场景、业务单元）要求值是相同的。", "ResultEnum_517", "hrmp-bree-common")),

    EXE_CONDITION_ERROR("518", "KDBizException", null, new MultiLangEnumBridge("条件匹配失败。", "ResultEnum_518", "hrmp-bree-common")),

    /**
     * Code "500" sits last although it is numerically lowest; codes are strings, so compare them
     * with equals.
     */
    EXCEPTION("500", "SystemException", "SystemException", new MultiLangEnumBridge()),
    ;
    private final String code;
    private final String desc;
    private final String errMsg;
    private final MultiLangEnumBridge multiLangMsg;

    ResultEnum(String code, String desc, String errMsg, MultiLangEnumBridge multiLangMsg) {
        this.code = code;
        this.desc = desc;
        this.multiLangMsg = multiLangMsg;
        // For INIT_IN_QUEUE errMsg arrives as null, so its message becomes what the bridge built
        // from the 502 text returns from getDescription.
        this.errMsg = errMsg != null ? errMsg : multiLangMsg.getDescription();
    }

    public String getCode() {
        return this.code;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getErrMsg() {
        return this.errMsg;
    }
}
