/*
 * Holds the form identifiers, entity numbers, field keys, cache keys and flag codes used by scene
 * design and its input and output parameters. Most field keys come as input/output pairs that
 * differ only by prefix, and history entities repeat the live ones with a _his suffix. Values are
 * case-sensitive literals, so mixed-case keys such as openType or Name must be matched exactly.
 */
package kd.hr.bree.common.constants;

/**
 * @desc ：定义常量
 */
public interface SceneConstants {

    //参数表单标识
    String SCENE_INPUT_PARAMS = "sceneinputparams";
    /**
     * Entity number for input parameters, distinct from the sceneinputparams form identifier
     * above.
     */
    String ENTITY_SCENE_INPUT = "brm_sceneinput";

    //返回参数表单标识
    String SCENE_OUTPUT_PARAMS = "sceneoutputparams";
    String ENTITY_SCENE_OUTPUT = "brm_sceneoutput";

    //参数属性
    String INDEX = "index";
    String PARAMS_TYPE = "paramstype";
    String MULTIPLE = "multiple";
    String DATE_FORMAT = "dateformat";
    String OBJECT = "object";
    String PARAMS_OBJ = "paramsobject";
    String BASE_DATA_FIELD = "basedatafield";
    String COMBO_FIELD = "combofield";

    //动态属性
    String DYN_PROPERTY = "dynprop";
    String TREE_LV = "treelv";
    String SHOW_TREE_LV = "showTreeLv";

    //参数字段标识
    String PARAM_INPUT_COMBO = "inputcombo";
    String PARAM_OUTPUT_COMBO = "outputcombo";
    /**
     * Field keys join the prefix input or output to an attribute key, e.g. "input" + MULTIPLE
     * gives "inputmultiple"; they are separate literals, so editing an attribute key leaves them
     * unchanged.
     */
    String PARAM_INPUT_MULTIPLE = "inputmultiple";
    String PARAM_INPUT_DATE_FORMAT = "inputdateformat";
    String PARAM_INPUT_DYN_PROP = "inputdynprop";
    String PARAM_INPUT_TREE_LV = "inputtreelv";
    String PARAM_OUTPUT_MULTIPLE = "outputmultiple";
    String PARAM_OUTPUT_DATE_FORMAT = "outputdateformat";
    String PARAM_OUTPUT_DYN_PROP = "outputdynprop";

    //返回参数回调启用
    String NEED_CALLBACK_KEY = "needcallback";
    String BIZ_APP_ID = "bizappid";

    //参数名标识
    String PARAM_INPUT_NUMBER = "inputnumber";
    String PARAM_OUTPUT_NUMBER = "outputnumber";
    String PARAM_INPUT_NAME = "inputname";
    String PARAM_OUTPUT_NAME = "outputname";
    /**
     * Here the attribute is PARAMS_TYPE, giving "inputparamstype" rather than "inputtype".
     */
    String PARAM_INPUT_TYPE = "inputparamstype";
    String PARAM_OUTPUT_TYPE = "outputparamstype";
    String PARAM_INPUT_OBJ = "inputobject";
    String PARAM_OUTPUT_OBJ = "outputobject";

    //场景标识
    String FLAG_SAVE_FOR_EDIT = "saveForEdit";
    String FLAG_NEED_TO_EDIT_LINE = "needToEditLine";
    String FLAG_ALL_INPUT_PARAM_NAME = "allInputParamName";
    String FLAG_ALL_INPUT_PARAM_NUMBER = "allInputParamNumber";
    String FLAG_ALL_OUTPUT_PARAM_NAME = "allOutputParamName";
    String FLAG_ALL_OUTPUT_PARAM_NUMBER = "allOutputParamNumber";
    String SCENE_ID = "sceneid";
    String FLAG_OPEN_TYPE = "openType";
    String ENTRY_NAME = "entryName";
    String IS_EDIT = "isEdit";
    String ENTITY_NUMBER = "entityNumber";

    //参数表实体
    String PARAM_SCENE = "scene";
    /**
     * Holds the bare names sceneinput and sceneoutput, without the brm_ prefix of the entity
     * numbers.
     */
    String PARAM_SCENE_INPUT = "sceneinput";
    String PARAM_SCENE_OUTPUT = "sceneoutput";
    String OPERATE = "operate";
    String OPERATE_TIME = "operatetime";
    String OPERATOR = "operator";

    //场景表属性
    String SCENE_NUMBER = "scenenumber";

    //参数实体
    String ENTITY_SCENE = "brm_scene";
    /**
     * Each history entity number is the live one plus "_his", e.g. brm_scene becomes
     * brm_scene_his.
     */
    String ENTITY_SCENE_HIS = "brm_scene_his";
    String ENTITY_SCENE_INPUT_HIS = "brm_sceneinput_his";
    String ENTITY_SCENE_OUTPUT_HIS = "brm_sceneoutput_his";

    //场景输入输出类型
    String PARAM_TYPE_INPUT = "input";
    String PARAM_TYPE_OUTPUT = "output";

    //缓存标识key
    String KEY_TREE_ROOT_NODE = "sceneTreeRootNode";
    /**
     * Cache keys are camelCase, unlike the lowercase field keys; a lookup with "sceneenable" would
     * miss.
     */
    String KEY_DEFAULT_APP_ID = "sceneDefaultAppId";
    String KEY_SCENE_ENABLE = "sceneEnable";
    String KEY_ALL_OUTPUT_PARAM_NUMBER_EXIST = "allOutputParamNumberExist";
    String KEY_ALL_INPUT_PARAM_NUMBER_EXIST = "allInputParamNumberExist";
    String KEY_IO_TYPE = "ioType";

    //REF_SUFFIX
    String INPUT_PARAMS_REF_SUFFIX = "input_params_ref_suffix_";
    /**
     * Ends in an underscore so any value appended to it stays separated from the prefix.
     */
    String OUTPUT_PARAMS_REF_SUFFIX = "output_params_ref_suffix_";

    //组合下拉内复杂类型对应内置标识字段
    String COMBO_AP = "comboap";
    String PROPERTY_AP = "propertyap";
    String COMBO_TITLE = "combotitle";
    String COMBO_VALUE = "combovalue";

    //参数引用表参数类型标识
    String FIELD_NUMBER = "fieldnumber";
    String FIELD_NAME = "fieldname";
    String FIELD_DISPLAY_NAME = "fielddisplayname";

    //参数引用表
    String BRM_BASE_PROPERTY_REF = "brm_sceneparamprop";

    //动态属性树
    String DYN_PROP_NUMBER = "Name";
    /**
     * These tree keys start with an upper-case N in "Name" but are mixed case elsewhere; match
     * them exactly.
     */
    String DYN_PROP_NAME = "fName";
    String DYN_PROP_DIS_NAME = "fDName";
    String DYN_PROP_PARENT_ID = "parentId";
    String DYN_PROP_IS_PARENT = "isParent";

    // 场景设计单据体标识
    String BILL_HEAD = "_headNode_";

    //参数是否可以多值
    String MULTIPLE_TRUE = "1";
    /**
     * Like MULTIPLE_TRUE, these codes are strings with "2" for false and "0" for unset, so parsing
     * them as a boolean or treating "0" as false would misread them.
     */
    String MULTIPLE_FALSE = "2";
    String MULTIPLE_NULL = "0";

    //是否编辑场景
    String IS_EDIT_SCENE = "iseditscene";
    String IS_EDIT_RULE = "iseditrule";

    //是否系统预制参数
    String INPUT_IS_SYS_PRE = "inputissyspreset";
    String OUTPUT_IS_SYS_PRE = "outputissyspreset";
    String KEY_IS_SYS = "isSys";
    //是否可编辑系统预制参数
    String PRESET_IS_EDIT = "presetisedit";
    /**
     * Built from the PRESET_IS_EDIT key with the input or output prefix.
     */
    String PARAM_INPUT_PRE_IS_EDIT = "inputpresetisedit";
    String PARAM_OUTPUT_PRE_IS_EDIT = "outputpresetisedit";

    //当前入参是否由未来数据项引用
    String ENTITY_ID = "entityId";
    String REF_PROP = "refProps";
}
