/*
 * Collects constants shared across the rule engine, implicitly public, static and final as
 * interface fields. They fall into brm_ entity numbers, property keys such as sceneNumber,
 * inputParams and policyResults, rule-type markers, keys and sizes for policy result fields, and
 * exception category names. BIZ_EXCEPTION and SYSTEM_EXCEPTION hold the same strings ResultEnum
 * uses as its desc values, so the two must change together. ERR_MSG_LENGTH is a boxed Integer of
 * 250, unlike the int sizes. RESULT_FIELD_SIZE is 4, the same count as the entityType, field,
 * fieldType and value keys.
 */
package kd.hr.bree.common.constants;

/**
 * @desc ：定义常量
 */
public interface RuleConstants {

    /**
     * 策略表
     */
    String ENTITY_POLICY = "brm_policy_edit";

    /**
     * 规则表
     */
    String ENTITY_TARGET = "brm_target";

    /**
     * Declared without a doc comment between ENTITY_TARGET and the rule-library entity; its value
     * extends brm_target with a ref ending.
     */
    String ENTITY_TARGET_REF = "brm_targetref";

    /**
     * 规则库表
     */
    String ENTITYNAME_KBASE = "brm_kbase";

    /**
     * 有效规则表
     */
    String ENTITYNAME_RULE_RUNTIME = "brm_ruleruntime";

    /**
     * 规则引擎内容属性
     **/
    String PROPERTY_RULE_CONTENT = "rulecontent";

    /**
     * 应用属性
     **/
    String PROPERTY_BIZ_APP = "bizApp";

    /**
     * 简单key
     **/
    String PROPERTY_SIMPLE_KEY = "kbasekey";

    /**
     * 包名属性
     **/
    String PROPERTY_PACKAGE_NAME = "packagename";

    /**
     * 场景编码
     **/
    String PROPERTY_SCENENUMBER = "sceneNumber";

    /**
     * 入参
     */
    String PROPERTY_INPUTPARAMS = "inputParams";

    /**
     * 策略编码
     **/
    String PROPERTY_POLICY_NUMBER = "policyNumber";

    /**
     * 策略模式
     **/
    String PROPERTY_POLICY_MODE = "policyMode";

    /**
     * 策略执行开始时间
     **/
    String PROPERTY_EXECUTE_START_TIME = "executeStartTime";

    /**
     * 策略执行耗时时间
     **/
    String PROPERTY_EXECUTE_COST_TIME = "executeCostTime";

    /**
     * 策略表格式
     **/
    String PROPERTY_POLICY_EXT = "pExt";

    /**
     * 规则表格式
     **/
    String PROPERTY_RULE_EXT = "rExt";

    /**
     * 规则设计ID
     **/
    String PROPERTY_RULE_DESIGN_ID = "ruleDesignId";

    /**
     * 规则DRLNAME
     **/
    String PROPERTY_RULE_DRLNAME = "ruleDrlName";

    /**
     * 扩展信息
     **/
    String PROPERTY_EXTJSON_STR = "extJSONStr";

    /**
     * 匹配结果
     **/
    String PROPERTY_MATCH_RESULTS = "matchResults";

    /**
     * Undocumented key between matchResults and rosterResults; readers and writers must use this
     * exact camelCase spelling, "ruleResults".
     */
    String PROPERTY_RULE_RESULTS = "ruleResults";

    /**
     * 名单中间结果
     **/
    String PROPERTY_ROSTER_RESULTS = "rosterResults";

    /**
     * 默认结果
     **/
    String PROPERTY_DEFAULT_RESULTS = "defaultResults";

    /**
     * 最终结果集
     **/
    String PROPERTY_POLICY_RESULTS = "policyResults";

    /**
     * 策略ID
     **/
    String PROPERTY_POLICY_ID = "policyId";

    /**
     * 策略执行code
     **/
    String PROPERTY_RESP_CODE = "responseCode";

    /**
     * 策略执行desc
     **/
    String PROPERTY_RESP_DESC = "responseDesc";

    /**
     * 执行错误信息
     **/
    String PROPERTY_ERROR_MSG = "errorMsg";

    /**
     * 规则
     */
    String RULE_TYPE_RULE = "rule";

    /**
     * 指标
     */
    String RULE_TYPE_TARGET = "targetRule";

    /**
     * BU编码
     */
    String BU_NUMBER = "buNumber";

    /**
     * 操作来源-系统触发
     */
    String OPERATOR_SYSTEM_TYPE = "fi-er-formplugin";

    /**
     * 执行的策略ID集合
     */
    String EXECUTE_POLICY_IDS = "executePolicyIds";

    /**
     * 策略 规则条件结果
     */
    int RESULT_FIELD_SIZE = 4;

    /**
     * 策略 规则匹配过程结果
     */
    int RESULT_MATCH_RULE_SIZE = 3;

    /**
     * 策略结果 实体
     */
    String RESULT_ENTITY_TYPE = "entityType";

    /**
     * 策略结果 字段名
     */
    String RESULT_FIELD = "field";

    /**
     * 策略结果 字段类型
     */
    String RESULT_FIELD_TYPE = "fieldType";

    /**
     * 策略结果 字段值
     */
    String RESULT_VALUE = "value";

    /**
     * 业务异常
     */
    String BIZ_EXCEPTION = "KDBizException";

    /**
     * 系统异常
     */
    String SYSTEM_EXCEPTION = "SystemException";

    /**
     * 错误日志记录的字数长度
     */
    Integer ERR_MSG_LENGTH = 250;

    /**
     * 获取未来数据项boId编辑时field
     */
    String HIS_MODEL_BO_ID_KEY = "boid";

    /**
     * 获取未来数据项boId场景中用以处理数据对象名命名时field
     */
    String HIS_ENTITY_BO_SET = "hisEntityBOSet";


}
