/*
 * Lists the initialization states a rule-engine scene can be in, each pairing a numeric code from
 * 0 to 3 with a multilingual label that getDesc resolves through loadKDString on every call.
 */
package kd.hr.bree.common.constants;

/**
 * @desc 规则引擎：场景初始化状态
 */
public enum InitStateEnum {

    NON(0, new MultiLangEnumBridge("默认未初始化", "InitStateEnum_0", "hrmp-bree-common")),

    RUNNING(1, new MultiLangEnumBridge("初始化中", "InitStateEnum_1", "hrmp-bree-common")),

    COMPLETE(2, new MultiLangEnumBridge("初始化完成", "InitStateEnum_2", "hrmp-bree-common")),

    FAILURE(3, new MultiLangEnumBridge("初始化失败", "InitStateEnum_3", "hrmp-bree-common")),

    ;

    private final int code;
    private final MultiLangEnumBridge desc;


    InitStateEnum(int code, MultiLangEnumBridge desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc.loadKDString();
    }

    /**
     * Scans the constants by their code field, not by ordinal; a code outside 0–3, such as 4,
     * returns null, so callers must check.
     */
    public static String getDesc(int code) {
        for (InitStateEnum value : InitStateEnum.values()) {
            if (code == value.getCode()) {
                return value.getDesc();
            }
        }
        return null;
    }
}
